package app.shortcut.permission

import android.content.Context
import android.os.Build
import java.util.Locale

object ShortcutPermission {

    @Retention(AnnotationRetention.SOURCE)
    annotation class PermissionState

    const val PERMISSION_GRANTED = 0
    const val PERMISSION_DENIED = -1
    const val PERMISSION_ASK = 1
    /**
     * Returned for any manufacturer not listed below.
     */
    const val PERMISSION_UNKNOWN = 2

    private val TAG = "ShortcutPermission"
    /**
     * Lowercased once at class load, so the matches below are case-insensitive substring checks;
     * lowercasing uses the root locale, so a Turkish default locale does not change the letters.
     */
    private val manufacturer = Build.MANUFACTURER.lowercase(Locale.ROOT)

    fun checkPermission(context: Context?): Int {
        return when {
            // The first matching branch wins, so order matters only if one manufacturer string
            // contains two of these names.
            manufacturer.contains("huawei") -> VendorPermissionChecker.checkHuawei(context)
            manufacturer.contains("xiaomi") -> VendorPermissionChecker.checkXiaomi(context)
            manufacturer.contains("oppo") -> VendorPermissionChecker.checkOppo(context)
            manufacturer.contains("vivo") -> VendorPermissionChecker.checkVivo(context)
            // Samsung and Meizu are treated as always granted
            manufacturer.contains("samsung") -> PERMISSION_GRANTED
            manufacturer.contains("meizu") -> PERMISSION_GRANTED
            else -> PERMISSION_UNKNOWN
        }
    }

    fun requestPermission(context: Context) {
        PermissionNavigator.openPermissionSettings(context)
    }
}
