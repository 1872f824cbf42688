/*
 * Hilt entry point through which MakeShortcutActivity's generated component injects the activity.
 */
package app.core.di.shortcut

import com.dorsalia.sweetly.shortcut.MakeShortcutActivity

interface MakeShortcutActivityEntryPoint {
    fun injectMakeShortcutActivity(activity: MakeShortcutActivity)
}
