package app.theme.strategy

import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QqThemeStrategy : ReplaceStrategy {
    override suspend fun restore(themeFileName: String, restoreFileName: String, callback: RestoreCallback) {
        // QQ themes are always restored under the QQ package name
        super.restore(themeFileName, "com.tencent.mobileqq", callback)
    }

    override suspend fun backup(themeFileName: String, filePath: String, callback: ReplaceCallback) {
        return withContext(Dispatchers.IO) {
            val themeArchive = ZipFile(File(ThemeStorage.themeDir(), themeFileName))
            val replacementFile = File(filePath)
            // When isValidZipFile() is false, failure is reported.
            if (themeArchive.isValidZipFile()) {
                // runCatching catches any exception from building the parameters or from addFile, so
                // failures reach the callback instead of the coroutine.
                val result = runCatching<Unit> {
                    val parameters = ZipParameters()
                    parameters.setFileNameInZip("com.tencent.mobileqq")
                    themeArchive.addFile(replacementFile, parameters)
                }
                if (result.isSuccess) {
                    // Results are delivered on the main dispatcher, while the file work stays on
                    // IO.
                    launch(Dispatchers.Main) {
                        callback.onResult(true)
                    }
                }
                if (result.isFailure) {
                    launch(Dispatchers.Main) {
                        callback.onResult(false)
                    }
                }
            } else {
                launch(Dispatchers.Main) { callback.onResult(false) }
            }
        }
    }
}
