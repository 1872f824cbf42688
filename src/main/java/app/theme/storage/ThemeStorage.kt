package app.theme.storage

import android.os.Environment
import java.io.File

/**
 * The folder of the phone's Huawei theme files (.hwt), on the external storage.
 */
object ThemeStorage {
    /**
     * Each call makes the folder when it is missing and leaves an existing one as it is.
     */
    fun themeDir(): File =
        File(Environment.getExternalStorageDirectory(), "Huawei/Themes").also { it.mkdirs() }
}
