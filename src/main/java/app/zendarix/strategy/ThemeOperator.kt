package app.zendarix.strategy

import androidx.lifecycle.MutableLiveData
import app.AppDirs
import app.theme.callback.CategoriesCallback
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.sweetly.bean.ThemeConfig
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import java.io.File

interface ThemeOperator {

    fun fetchThemes(callback: CategoriesCallback)

    fun checkTheme(themeConfig: ThemeConfig.ConfigBean?, callback: CheckCallback, checkLiveData: MutableLiveData<Pair<Int, String>>)

    // Removes the given entry from the replaced theme archive
    fun restoreTheme(replaceThemeFileName: String, callback: RestoreCallback, restoreFileName: String = "") {
        // The archive is resolved by name under ThemeStorage.themeDir(), not under the theme root used
        // by packTheme.
        val restoreFile = File(ThemeStorage.themeDir(), replaceThemeFileName)
        try {
            val zipFile = ZipFile(restoreFile)
            if (zipFile.isValidZipFile()) {
                val fileHeader = zipFile.getFileHeader(restoreFileName)
                // A missing entry is skipped, yet success is still reported; an archive that fails
                // isValidZipFile reports failure.
                fileHeader?.apply { zipFile.removeFile(this) }
                callback.onResult(true, "恢复成功")
            } else {
                callback.onResult(false, "恢复失败")
            }
        } catch (e: ZipException) {
            e.printStackTrace()
            callback.onResult(false, "恢复失败")
        }
    }

    fun downloadTheme(context: BaseActivity, isCheckBg: Boolean, themeConfig: ThemeConfig.ConfigBean,
                      downloadCallback: DownloadCallback, showLoadingLiveData: MutableLiveData<Boolean>,
                      zipItemIndex: Int)

    /**
     * Default does nothing and never invokes the callback or touches the loading flag.
     */
    fun replaceTheme(replaceThemeFileName: String, themeDir: String, callback: ReplaceCallback, showLoadingLiveData: MutableLiveData<Boolean>) {
        return
    }

    // Adds the file from the theme directory to the origin archive under themeFileName
    fun packTheme(originThemeFile: File, themeDir: String, themeFileName: String) {
        val targetZipFile = File(AppDirs.themeRoot(), themeDir + File.separator + themeFileName)
        val originThemeZip = ZipFile(originThemeFile)
        val parameters = ZipParameters()
        // The entry name equals themeFileName with no directory part, so it lands at the archive
        // root and, for example, "a/b.png" on disk becomes "b.png".
        parameters.setFileNameInZip(themeFileName)
        originThemeZip.addFile(targetZipFile, parameters)
    }
}
