/*
 * Checks whether the installed QQ app and the device can use a theme, downloads the theme zip and
 * an optional chat background, and packs the downloaded zip into place. checkTheme finds the
 * zipList entry whose version range holds the installed QQ version and reports its index.
 * downloadTheme takes an index as zipItemIndex and hands the name of the directory it saved into
 * to onSuccess. replaceTheme takes that name as themeDir and packs the zip found there. Loading
 * state and check dialogs go out through the MutableLiveData arguments.
 */
package app.zendarix.strategy

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.AppDirs
import app.media.FeatureFlags
import app.net.download.FileDownloader
import app.theme.callback.CategoriesCallback
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.network.ThemeRepository
import app.theme.storage.ThemeStorage
import com.dorsalia.base.App
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.base.toast
import com.dorsalia.sweetly.bean.ThemeConfig.ConfigBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Used to look up the installed version and also as the file name of the saved zip and of the
 * restore target.
 */
private const val PACKAGE_QQ_NAME = "com.tencent.mobileqq"

class QQThemeStrategy(val lifecycleOwner: LifecycleOwner) : ThemeOperator {
    /**
     * Returns the index of the first matching zipList entry, or -1, paired with whether every gate
     * passed. For example, installed "8.9.10" becomes 8910, and an entry with min "8.9.0" (890)
     * and max "8.9.99" (8999) matches.
     */
    private fun checkQqVersion(
        themeConfig: ConfigBean,
        showCheckDialog: MutableLiveData<Pair<Int, String>>
    ): Pair<Int, Boolean> {
        // After the loop, minQqCode and maxQqCode hold the bounds of the matched entry, or of the
        // last entry tried, and feed the too-low and too-high messages below.
        var minQqCode: Long = 0
        var maxQqCode: Long = 0
        var localQqCode: Long = 0
        var suitIndex = -1
        var suitableFlag = true
        try {
            // When QQ is missing, qqVersionName is empty, toLong throws, and the result is (-1,
            // false) with no dialog posted.
            localQqCode = qqVersionName.removeDot().toLong()
        } catch (e: Exception) {
            "未安装QQ".toast()
            return suitIndex to false
        }

        for ((index, zipBean) in themeConfig.zipList.withIndex()) {
            try {
                minQqCode = zipBean.wxVersionNameMin.removeDot().toLong()
                maxQqCode = zipBean.wxVersionNameMax.removeDot().toLong()
                if (minQqCode <= localQqCode && maxQqCode >= localQqCode) {
                    suitIndex = index
                    break
                }
            } catch (e: Exception) {
                // An entry that fails to parse is logged and skipped, and the loop goes on to the
                // next one.
                e.printStackTrace()
                "QQ版本号转换错误".toast()
            }
        }
        // Gates are tried in order (device, SDK level, too low, too high, VIP), and only the first
        // failure posts its code, 0 to 4, to showCheckDialog.
        if (FeatureFlags.isHuawei() && Build.MODEL != "YOK-AN10") {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                showCheckDialog.value = 1 to "该功能仅支持系统10以上的手机"
                suitableFlag = false
            } else if (localQqCode < minQqCode) {
                showCheckDialog.value = 2 to "你手机中的QQ版本过低，请升级到${minQqCode}以上"
                suitableFlag = false
            } else if (localQqCode > maxQqCode) {
                showCheckDialog.value = 3 to "你的QQ版本过高，该模块暂不支持。请等待更新"
                suitableFlag = false
            } else {
                // VIP is checked only once the version lies inside the range.
                if (themeConfig.isVip) {
                    showCheckDialog.value = 4 to "该主题只有VIP才能使用"
                    suitableFlag = false
                }
            }
        } else {
            showCheckDialog.value = 0 to "该功能仅支持华为(包括荣耀,V40暂不支持)手机"
            suitableFlag = false
        }
        return suitIndex to suitableFlag


    }

    private fun startDownload(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ConfigBean,
        downloadCallback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>,
        zipItemIndex: Int
    ) {
        downloadCallback.showLoading(false)
        downloadQQThemeAndChatBg(
            context,
            isCheckBg,
            themeConfig,
            zipItemIndex,
            downloadCallback,
            showLoadingLiveData
        )
    }

    private fun downloadQQThemeAndChatBg(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ConfigBean,
        zipItemIndex: Int,
        callback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>
    ) {
        // Any exception in the coroutine is reported as a download error and also clears the
        // loading flag.
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            callback.onError("下载失败")
            showLoadingLiveData.value = false
        }
        // Runs in GlobalScope, so unlike fetchThemes and replaceTheme it is not cancelled with
        // lifecycleOwner.
        GlobalScope.launch(Dispatchers.Main + handler) {
            val dir = File(AppDirs.themeRoot(), "qqTheme")
            val pictureDir = File(AppDirs.pictureRoot(), "qqTheme")
            if (!dir.exists()) {
                // mkdir creates only the last level, so AppDirs roots must already exist.
                dir.mkdir()
            }
            if (!pictureDir.exists()) {
                pictureDir.mkdir()
            }
            //保存聊天背景
            val chatBgFileName = themeConfig.chatBgUrl.split("/").last()
            // The file name is the last URL segment, e.g. ".../bg/a.jpg" gives "a.jpg".
            val saveChatBgFile = File(pictureDir, chatBgFileName)
            showLoadingLiveData.value = true
            // The background is fetched only when requested and not already saved.
            if (isCheckBg && !saveChatBgFile.exists()) {
                FileDownloader.savePictureToMedia(
                    context,
                    themeConfig.chatBgUrl,
                    saveChatBgFile
                )
            }

            //下载主题
            val zipBean = themeConfig.zipList[zipItemIndex]
            // Joins id, min code and max code with no separator, e.g. id 12, 100 and 200 give
            // "12100200". It uses the wxVersionCode fields rather than the name fields used for
            // matching.
            val zipFileChildDir =
                "${themeConfig.id}${zipBean.wxVersionCodeMin}${zipBean.wxVersionCodeMax}"
            val themeFile = File(dir, zipFileChildDir)
            if (!themeFile.exists()) {
                themeFile.mkdir()
            }
            val saveZipFile = File(themeFile, PACKAGE_QQ_NAME)
            //主题文件存在
            if (saveZipFile.exists()) {
                // An existing zip counts as success without downloading again.
                callback.onSuccess(zipFileChildDir)
                showLoadingLiveData.value = false
                return@launch
            }
            // A false return goes to onError but, unlike an exception, the zip file is left
            // wherever the downloader put it.
            val isDownloadSuccess = FileDownloader.downloadToFile(zipBean.zipUrl, saveZipFile)
            if (isDownloadSuccess) {
                callback.onSuccess(zipFileChildDir)
            } else {
                callback.onError("下载失败")
            }
            showLoadingLiveData.value = false
        }
    }

    // Drops the dots so that version names compare as plain numbers
    private fun String.removeDot(): String {
        // "8.9.5" becomes "895".
        val versionName = this.split(".")
        return StringBuilder().run {
            versionName.forEach {
                append(it)
            }
            toString()
        }
    }

    /**
     * Returns an empty string when QQ is not installed, which makes the parse in checkQqVersion
     * fail.
     */
    private val qqVersionName: String
        get() {
            return try {
                App.getContext()
                    .packageManager
                    .getPackageInfo(PACKAGE_QQ_NAME, 0).versionName

            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    override fun checkTheme(
        themeConfig: ConfigBean?,
        callback: CheckCallback,
        checkLiveData: MutableLiveData<Pair<Int, String>>
    ) {
        // A null config throws here. On failure, only checkLiveData hears about it and the
        // callback is not called.
        val result = checkQqVersion(themeConfig!!, checkLiveData)
        if (result.second) {
            callback.onCheckPassed(result.first)
        }
    }

    override fun fetchThemes(callback: CategoriesCallback) {

        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            callback.onError("请求失败")
            throwable.printStackTrace()
        }
        // Scoped to lifecycleOwner, so it is cancelled when the owner is destroyed. Request errors
        // reach onError.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main + handler) {
            callback.onSuccess(ThemeRepository.getNewCategories().data)
        }
    }

    override fun restoreTheme(
        replaceThemeFileName: String,
        callback: RestoreCallback,
        restoreFileName: String
    ) {
        // The restoreFileName argument is ignored and the package name is passed, matching the
        // name the zip is saved under.
        super.restoreTheme(replaceThemeFileName, callback, PACKAGE_QQ_NAME)
    }

    override fun packTheme(originThemeFile: File, themeDir: String, themeFileName: String) {
        // Delegates unchanged to the ThemeOperator default.
        super.packTheme(originThemeFile, themeDir, themeFileName)
    }

    override fun replaceTheme(
        replaceThemeFileName: String,
        themeDir: String,
        callback: ReplaceCallback,
        showLoadingLiveData: MutableLiveData<Boolean>
    ) {
        // The target file lives in ThemeStorage.themeDir() under replaceThemeFileName.
        val originThemeFile = File(ThemeStorage.themeDir(), replaceThemeFileName)
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            showLoadingLiveData.value = false
            callback.onResult(false)
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main + handler) {
            showLoadingLiveData.value = true
            // The "qqTheme" prefix matches the directory that downloads are saved under. themeDir
            // is the child directory name passed to onSuccess. The packing runs off the main thread.
            withContext(Dispatchers.IO) { packTheme(originThemeFile, "qqTheme" + File.separator + themeDir, PACKAGE_QQ_NAME) }
            showLoadingLiveData.value = false
            // Reached only if packTheme returns without throwing. Otherwise the handler reports
            // false.
            callback.onResult(true)
        }
    }

    override fun downloadTheme(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ConfigBean,
        downloadCallback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>,
        zipItemIndex: Int
    ) {
        // Delegates directly. zipItemIndex must be a valid zipList index, or the download
        // coroutine throws and reports an error.
        startDownload(
            context,
            isCheckBg,
            themeConfig,
            downloadCallback,
            showLoadingLiveData,
            zipItemIndex
        )
    }
}
