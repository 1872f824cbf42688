/*
 * Defines how a theme archive is backed up and restored. Backup is left to implementers. The
 * default restore deletes one named entry from the theme zip under ThemeStorage.themeDir() and
 * reports the outcome through RestoreCallback on the main dispatcher.
 */
package app.theme.strategy

import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader
import java.io.File

/**
 * 替换策略
 */
interface ReplaceStrategy {

    /**
     * 备份
     */
    suspend fun backup(
        themeFileName: String,
        filePath: String,
        callback: ReplaceCallback
    )

    /**
     * 恢复
     */
    suspend fun restore(
        themeFileName: String,
        restoreFileName: String = "",
        callback: RestoreCallback
    ) {
        // File and zip work runs on the IO dispatcher; because withContext waits for its child
        // launches, restore returns only after the callback has run.
        withContext(Dispatchers.IO) {
            try {
                val file = File(ThemeStorage.themeDir(), themeFileName)
                val zipFile = ZipFile(file)
                // If the archive is not a valid zip, failure is reported.
                if (zipFile.isValidZipFile()) {
                    // A missing entry is not an error: nothing is removed and success is still
                    // reported.
                    val fileHeader: FileHeader? = zipFile.getFileHeader(restoreFileName)
                    if (fileHeader != null) {
                        zipFile.removeFile(fileHeader)
                    }
                    launch(Dispatchers.Main){
                        callback.onResult(true,"恢复成功")
                    }
                } else {
                    launch(Dispatchers.Main) { callback.onResult(false, "恢复失败") }
                }
            }catch (e: Throwable) {
                // Any throwable raised while opening or modifying the archive becomes a failure
                // result rather than propagating to the caller.
                launch(Dispatchers.Main){
                    callback.onResult(false, "恢复失败")
                }
            }
        }
    }
}
