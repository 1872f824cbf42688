/*
 * Implements the theme operations for WeChat. checkTheme matches the installed WeChat version
 * against the theme's zip list and tests device rules, then hands the index of the matching zip to
 * the callback. downloadTheme uses that index to fetch the chat background and the zip into a
 * per-version folder and reports that folder's name. replaceTheme packs a folder named by themeDir
 * under wechatTheme for the WeChat package. The long-running steps report progress through a
 * shared loading LiveData flag.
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
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.callback.CategoriesCallback
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.network.ThemeRepository
import app.theme.storage.ThemeStorage
import com.dorsalia.base.App
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.base.toast
import com.dorsalia.sweetly.bean.ThemeConfig.ConfigBean
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeChatConfigStrategy(val lifecycleOwner: LifecycleOwner) : ThemeOperator {

    override fun checkTheme(
        themeConfig: ConfigBean?,
        callback: CheckCallback,
        checkLiveData: MutableLiveData<Pair<Int, String>>
    ) {
        // A null themeConfig throws here. The pair is (index of the matching zip, or -1; whether
        // every check passed).
        val result = checkSupport(themeConfig!!, checkLiveData)
        // On refusal the callback is not called. The reason reaches the UI only through
        // checkLiveData, which checkSupport sets.
        if (result.second) {
            callback.onCheckPassed(result.first)
        }
    }

    override fun fetchThemes(callback: CategoriesCallback) {
        //协程处理
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
            callback.onError("请求失败")
        }) {
            callback.onSuccess(ThemeRepository.getRecommendCategories().data)
        }
    }

    override fun restoreTheme(replaceThemeFileName: String, callback: RestoreCallback, restoreFileName: String) {
        // Ignores the restoreFileName argument and always passes the WeChat package name to the
        // interface's default restore.
        super.restoreTheme(replaceThemeFileName,callback, "com.tencent.mm")
    }

    override fun replaceTheme(replaceThemeFileName: String, themeDir: String, callback: ReplaceCallback, showLoadingLiveData: MutableLiveData<Boolean>) {
        val replaceThemeFile = File(ThemeStorage.themeDir(), replaceThemeFileName)
        // If packing throws, the handler clears the loading flag and reports false, so the UI
        // never stays stuck in loading.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            showLoadingLiveData.value = false
            callback.onResult(false)
        }) {
            showLoadingLiveData.value = true
            // The theme source lives under wechatTheme in a folder named after themeDir, and it is
            // packed for the WeChat package, off the main thread.
            withContext(Dispatchers.IO) { packTheme(replaceThemeFile,"wechatTheme${File.separator}$themeDir","com.tencent.mm") }
            showLoadingLiveData.value = false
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
        prepareDownload(context, isCheckBg,themeConfig,downloadCallback,showLoadingLiveData,zipItemIndex)
    }

    /**
     * 检查当前手机和微信版本是否支持该主题
     * @themeConfig 选择的主题
     * @showCheckDialog 不支持时的提示码和提示文字
     */
    private fun checkSupport(
        themeConfig: ConfigBean,
        showCheckDialog: MutableLiveData<Pair<Int, String>>
    ): Pair<Int, Boolean> {
        var supportIndex: Int = -1
        var pass = true
        //首先检测微信版本号
        val wxVersionName = try {
            // An uninstalled WeChat yields "", and "".toLong() throws. The catch shows the
            // not-installed toast and rejects with index -1.
            normalizeVersion(weChatVersionName).toLong()
        } catch (e: Exception) {
            "未安装微信".toast()
            return supportIndex to false
        }

        var min: Long = 0
        var max: Long = 0
        // Picks the first zip whose inclusive [min, max] range contains the installed version. If
        // none matches, min and max keep the last parsed zip's bounds, which then decide the
        // too-low or too-high message below.
        for ((i, zip) in themeConfig.zipList.withIndex()) {
            try {
                min = normalizeVersion(zip.wxVersionNameMin).toLong()
                max = normalizeVersion(zip.wxVersionNameMax).toLong()
                if (min <= wxVersionName && max >= wxVersionName) {
                    supportIndex = i
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "微信版本号转换错误".toast()
            }
        }
        // The brand check runs only after the version scan. This rejection carries the found index
        // but still fails.
        if (!FeatureFlags.isHuawei() || Build.MODEL == "YOK-AN10") {
            showCheckDialog.value = 0 to "该功能仅支持华为(包括荣耀,V40暂不支持)手机"
            return supportIndex to false
        }
        //sdk需要29以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            showCheckDialog.value = 1 to "该功能仅支持系统10以上的手机"
            pass = false
        } else if (wxVersionName < min) {
            showCheckDialog.value = 2 to "你手机中的微信版本过低，请升级到${min}以上"
            pass = false
        } else if (wxVersionName > max) {
            showCheckDialog.value = 3 to "你的微信版本过高，该模块暂不支持。请等待更新"
            pass = false
        }
        //VIP主题
        else if (themeConfig.isVip) {
            showCheckDialog.value = 4 to "该主题只有VIP才能使用"
            pass = false
        }
        return supportIndex to pass
    }

    private fun prepareDownload(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ConfigBean,
        downloadCallback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>,
        zipItemIndex: Int
    ) {
        downloadCallback.showLoading(false)
        launchDownload(context, isCheckBg, themeConfig, zipItemIndex, downloadCallback, showLoadingLiveData)
    }

    private fun launchDownload(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ConfigBean,
        zipItemIndex: Int,
        callback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>
    ) {
        // Runs in GlobalScope, so it outlives the lifecycle owner. An invalid zipItemIndex, such
        // as -1, throws on the list lookup and is reported through the handler as a download
        // failure.
        GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
            callback.onError("下载失败")
            showLoadingLiveData.value = false
        }) {
            val wx = File(AppDirs.themeRoot(), "wechatTheme")
            val qq = File(AppDirs.pictureRoot(), "qqTheme")
            if (!wx.exists()) {
                wx.mkdir()
            }
            if (!qq.exists()) {
                qq.mkdir()
            }
            // The background is cached under qqTheme by the last URL segment and only downloaded
            // when isCheckBg is set and it is not already saved.
            val bgFileName = themeConfig.chatBgUrl.split("/").last()
            val newBg = File(qq, bgFileName)
            showLoadingLiveData.value = true
            if (isCheckBg && !newBg.exists()) {
                FileDownloader.savePictureToMedia(context, themeConfig.chatBgUrl, newBg)
            }
            val zip = themeConfig.zipList[zipItemIndex]
            // Plain string concatenation: id "12", codes 1800 and 1900 give the folder
            // "1218001900".
            val zipFileName = themeConfig.id + zip.wxVersionCodeMin + zip.wxVersionCodeMax
            val zipDir = File(wx, zipFileName)
            if (!zipDir.exists()) {
                zipDir.mkdir()
            }
            val newZip = File(zipDir, "com.tencent.mm")
            val downUrl = zip.zipUrl
            // An existing zip file acts as a cache hit and skips the download.
            if (newZip.exists()) {
                callback.onSuccess(zipFileName)
                showLoadingLiveData.value = false
                return@launch
            }
            val res = FileDownloader.downloadToFile(downUrl, newZip)
            if (res) callback.onSuccess(zipFileName) else {
                callback.onError("下载失败")
            }
            showLoadingLiveData.value = false
        }
    }

    /**
     * 转换成long类型直接比较
     *
     */
    private fun normalizeVersion(versionName: String): String {
        val result = StringBuilder()
        // Joins the parts of a dotted version into one number string. The third part is padded to
        // two digits, and a two-part version gets "00". Examples: "8.0.1"→"8001", "8.0.16"→"8016",
        // "8.0"→"8000". Blank input gives "", which fails toLong in the caller.
        versionName.trim().apply {
            if (this.isEmpty()) {
                return@apply
            }
            this.split(".").run {
                result.append(this[0])
                if (this.size >= 3) {
                    if (this[2].length < 2) {
                        result.append(this[1])
                        result.append("0")
                        result.append(this[2])
                    } else {
                        result.append(this[1])
                        result.append(this[2])
                    }
                } else {
                    result.append(this[1])
                    result.append("00")
                }
            }
        }
        return result.toString()
    }

    private val weChatVersionName: String
        get() {
            // Returns "" when the WeChat package is not installed, instead of throwing.
            return try {
                val packageInfo = App.getContext()
                    .packageManager
                    .getPackageInfo("com.tencent.mm", 0)
                packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }
}
