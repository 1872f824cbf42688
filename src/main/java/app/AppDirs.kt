package app

import com.dorsalia.base.App
import java.io.File

/**
 * The app's own folders: its external files folder (internal storage when none is mounted), with one folder for
 * theme parts and one for pictures.
 */
object AppDirs {
    /**
     * getExternalFilesDir returns null when shared storage is unavailable. mkdirs leaves an
     * existing folder as it is.
     */
    fun rootDir(): File {
        val context = App.getContext()
        return (context.getExternalFilesDir(null) ?: context.filesDir).also { it.mkdirs() }
    }

    fun themeRoot(): File = File(rootDir(), "theme").also { it.mkdirs() }

    fun pictureRoot(): File = File(rootDir(), "picture").also { it.mkdirs() }
}
