package app.theme.strategy

import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class WeChatReplaceStrategy : ReplaceStrategy {

    // Writes the file at filePath into the theme archive as its "com.tencent.mm" entry.
    override suspend fun backup(
        themeFileName: String,
        filePath: String,
        callback: ReplaceCallback
    ) {
        withContext(Dispatchers.IO) {
            val themeFile = File(ThemeStorage.themeDir(), themeFileName)
            val themeArchive = ZipFile(themeFile)
            val replacementFile = File(filePath)
            // If the archive check fails, failure is reported and the archive is left alone.
            if (!themeArchive.isValidZipFile()) {
                launch(Dispatchers.Main) { callback.onResult(false) }
                return@withContext
            }
            runCatching {
                val parameters = ZipParameters()
                parameters.setFileNameInZip("com.tencent.mm")
                themeArchive.addFile(replacementFile, parameters)
            }.also {
                if (it.isSuccess) {
                    // Callbacks are posted to the main thread; the IO work itself stays on
                    // Dispatchers.IO.
                    launch(Dispatchers.Main) { callback.onResult(true) }
                }
            }.getOrElse {
                // Any exception from building the parameters or writing the entry reports false
                // instead of propagating.
                launch(Dispatchers.Main) { callback.onResult(false) }
            }
        }
    }

    // The restore file name is not used; the entry is always restored under "com.tencent.mm".
    override suspend fun restore(
        themeFileName: String,
        restoreFileName: String,
        callback: RestoreCallback
    ) {
        // Whatever restoreFileName is passed, the fixed entry name is forwarded.
        super.restore(themeFileName, "com.tencent.mm", callback)
    }
}
