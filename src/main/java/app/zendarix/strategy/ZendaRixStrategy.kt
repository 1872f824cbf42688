/*
 * Checks whether a theme config suits this device, downloads the chosen theme zip into local
 * storage, and loads hot theme categories. checkTheme runs validateTheme, which reports failure
 * codes through checkLiveData and calls onCheckPassed with the matched zip index only on success;
 * downloadTheme takes a zip index of the same kind as zipIndex. Downloads run in a global
 * coroutine on the main dispatcher, and DownloadErrorHandler turns uncaught exceptions into
 * onError calls. Category fetching is bound to the lifecycle owner's scope, and replace, restore
 * and pack call the interface's default implementations.
 */
package app.zendarix.strategy

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.AppDirs
import app.ProgressListener
import app.media.FeatureFlags
import app.net.download.FileDownloader
import app.theme.callback.CategoriesCallback
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.network.ThemeRepository
import app.theme.storage.ThemeStorage
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.sweetly.bean.ThemeCategoryBean
import com.dorsalia.sweetly.bean.ThemeConfig
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZendaRixStrategy(private val lifecycleOwner: LifecycleOwner) : ThemeOperator {

    private fun validateTheme(
        bean: ThemeConfig.ConfigBean?,
        checkLiveData: MutableLiveData<Pair<Int, String>>
    ): Pair<Int, Boolean> {
        // -1 means no zip matched. It stays -1 when bean is null or zipList is empty.
        var themePos = -1
        // Picks the last zip whose SDK range covers this device
        bean?.let {
            it.zipList.forEachIndexed { index, item ->
                try {
                    // Non-numeric bounds throw NumberFormatException, which the catch below
                    // absorbs, so that entry is skipped and the scan goes on. For example, on SDK
                    // 30 with ranges [26..29], [28..33] and [30..30], indexes 1 and 2 both match
                    // and themePos ends at 2.
                    val minSdk = item.wxVersionNameMin.toInt()
                    val maxSdk = item.wxVersionNameMax.toInt()
                    if (minSdk <= Build.VERSION.SDK_INT && maxSdk >= Build.VERSION.SDK_INT) {
                        themePos = index
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If this is not a Huawei phone or it is this excluded model, the result is code 0
        // and the check fails, whatever zip matched.
        if (FeatureFlags.isHuawei() && Build.MODEL != "YOK-AN10") {
            if (themePos == -1) {
                // Code 5 means no zip's SDK range includes this device.
                checkLiveData.value = 5 to "该主题暂不支持您的手机系统"
                return themePos to false
            } else {
                // bean cannot be null here, because a non-negative themePos can only come from
                // bean's zipList. A VIP theme is refused with code 4 without any check of the
                // user's status.
                if (bean!!.isVip) {
                    checkLiveData.value = 4 to "该主题只有VIP才能使用"
                    return themePos to false
                }
            }
        } else {
            checkLiveData.value =
                0 to "该功能仅支持华为(包括荣耀,V40暂不支持)手机"
            return themePos to false
        }
        // Success posts nothing to checkLiveData, so only failures reach that observer.
        return themePos to true
    }

    private fun prepareDownload(
        activity: BaseActivity,
        bean: ThemeConfig.ConfigBean,
        callback: DownloadCallback,
        zipIndex: Int,
        isCheckBg: Boolean
    ) {
        callback.showLoading(false)
        startDownload(activity, bean, zipIndex, callback, isCheckBg)
    }

    private fun startDownload(
        activity: BaseActivity,
        bean: ThemeConfig.ConfigBean,
        zipIndex: Int,
        callback: DownloadCallback,
        isCheckBg: Boolean
    ) {
        // Exceptions thrown in this block, such as an out-of-range zipIndex or a file error, are
        // passed to DownloadErrorHandler instead of crashing.
        GlobalScope.launch(Dispatchers.Main + DownloadErrorHandler(callback)) {
            val zipUrl = bean.zipList[zipIndex].zipUrl
            // The file is named after the theme title. If it already exists, it counts as
            // downloaded, and its size and content are not checked.
            val themeSaveFile = File(ThemeStorage.themeDir(), "${bean.title}.hwt")
            val wechatThemeDir = File(AppDirs.rootDir(), "wechatTheme")
            if (!wechatThemeDir.exists()) {
                wechatThemeDir.mkdir()
            }
            // The background file is named after the last path segment of its URL, so
            // ".../bg/chat1.png" is saved as "chat1.png" in that folder.
            val bgFileName = bean.chatBgUrl.split("/").last()
            val chatBgFile = File(wechatThemeDir, bgFileName)
            // The background is fetched only when requested and not already cached. Its result
            // does not affect the success or error callback.
            if (isCheckBg && !chatBgFile.exists()) {
                FileDownloader.savePictureToMedia(activity, bean.chatBgUrl, chatBgFile)
            }
            if (!themeSaveFile.exists()) {
                val requestSuccess = FileDownloader.downloadToFile(
                    zipUrl, themeSaveFile,
                    ProgressListener { progress -> callback.onProgress(progress) }
                )
                if (requestSuccess) {
                    callback.onSuccess("hua_wei_theme")
                } else {
                    // A partial file is removed so that the exists check above does not treat it
                    // as a finished download on the next attempt.
                    themeSaveFile.delete()
                    callback.onError("下载失败")
                }
            } else {
                // A cached file reports success at once, without any onProgress calls.
                callback.onSuccess("hua_wei_theme")
            }
        }
    }

    override fun downloadTheme(
        context: BaseActivity,
        isCheckBg: Boolean,
        themeConfig: ThemeConfig.ConfigBean,
        downloadCallback: DownloadCallback,
        showLoadingLiveData: MutableLiveData<Boolean>,
        zipIndex: Int
    ) {
        prepareDownload(context, themeConfig, downloadCallback, zipIndex, isCheckBg)
    }

    override fun checkTheme(bean: ThemeConfig.ConfigBean?, callback: CheckCallback, checkLiveData: MutableLiveData<Pair<Int, String>>) {
        val checkResult = validateTheme(bean, checkLiveData)
        if (!checkResult.second) {
            // On failure the callback gets nothing, and the reason arrives only through
            // checkLiveData.
            return
        }
        callback.onCheckPassed(checkResult.first)
    }

    override fun fetchThemes(callback: CategoriesCallback) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CategoryErrorHandler(callback)) {
            // If the response data is not a ThemeCategoryBean, the cast throws, and
            // CategoryErrorHandler reports the error. The launch is cancelled along with the
            // lifecycle owner's scope.
            val categoryBean = ThemeRepository.getHotCategories().data as ThemeCategoryBean
            callback.onSuccess(categoryBean)
        }
    }

    override fun replaceTheme(
        replaceThemeFileName: String,
        themeDir: String,
        callback: ReplaceCallback,
        showLoadingLiveData: MutableLiveData<Boolean>
    ) {
        super.replaceTheme(replaceThemeFileName, themeDir, callback, showLoadingLiveData)
    }

    override fun restoreTheme(
        replaceThemeFileName: String,
        callback: RestoreCallback,
        restoreFileName: String
    ) {
        super.restoreTheme(replaceThemeFileName, callback, restoreFileName)
    }

    override fun packTheme(
        originThemeFile: File,
        themeDir: String,
        themeFileName: String
    ) {
        super.packTheme(originThemeFile, themeDir, themeFileName)
    }

    class DownloadErrorHandler(private val callback: DownloadCallback) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The exception's message is appended to the error text, so it is visible to whoever
            // receives onError.
            callback.onError("下载失败:${exception.message}")
        }
    }

    class CategoryErrorHandler(private val callback: CategoriesCallback) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The callback receives only a generic message, and the exception's details go only to
            // the stack trace print.
            callback.onError("请求失败")
            exception.printStackTrace()
        }
    }
}
