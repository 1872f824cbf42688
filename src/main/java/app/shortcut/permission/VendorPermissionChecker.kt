/*
 * Maps the launcher's shortcut permission to one of the ShortcutPermission codes. checkXiaomi
 * reads an app-op through AppOpsManager and can answer granted, denied or ask. The other three
 * checks share a single plain permission check, which can only answer granted or denied. A null
 * context always gives PERMISSION_ASK.
 */
package app.shortcut.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import app.shortcut.permission.ShortcutPermission.PERMISSION_ASK
import app.shortcut.permission.ShortcutPermission.PERMISSION_DENIED
import app.shortcut.permission.ShortcutPermission.PERMISSION_GRANTED

/**
 * What each manufacturer's launcher reports for this app's shortcut permission.
 */
object VendorPermissionChecker {
    private const val INSTALL_SHORTCUT = "com.android.launcher.permission.INSTALL_SHORTCUT"

    /** Xiaomi's app-op for launcher shortcuts. */
    private const val OP_INSTALL_SHORTCUT = 10017

    /**
     * checkHuawei, checkOppo and checkVivo all delegate here, so they give the same answer for the
     * same context.
     */
    fun checkHuawei(context: Context?): Int = checkLauncherPermission(context)

    fun checkXiaomi(context: Context?): Int {
        context ?: return PERMISSION_ASK
        return try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Looked up by reflection. A platform with no checkOpNoThrow(int, int, String)
            // overload throws here, and the catch turns that into PERMISSION_ASK.
            val checkOpNoThrow = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            // MODE_ALLOWED means granted, and IGNORED or ERRORED means denied. Any other mode, for
            // example MODE_DEFAULT, falls through to ask, so the user is still offered the choice.
            when (checkOpNoThrow.invoke(appOps, OP_INSTALL_SHORTCUT, Process.myUid(), context.packageName)) {
                AppOpsManager.MODE_ALLOWED -> PERMISSION_GRANTED
                AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_ERRORED -> PERMISSION_DENIED
                else -> PERMISSION_ASK
            }
        } catch (e: Exception) {
            PERMISSION_ASK
        }
    }

    fun checkOppo(context: Context?): Int = checkLauncherPermission(context)

    fun checkVivo(context: Context?): Int = checkLauncherPermission(context)

    /**
     * These launchers keep the shortcut permission as the platform's install-shortcut permission.
     */
    private fun checkLauncherPermission(context: Context?): Int {
        context ?: return PERMISSION_ASK
        // Granted or denied only; there is no ask state here, unlike checkXiaomi.
        return if (context.checkCallingOrSelfPermission(INSTALL_SHORTCUT) == PackageManager.PERMISSION_GRANTED) {
            PERMISSION_GRANTED
        } else {
            PERMISSION_DENIED
        }
    }
}
