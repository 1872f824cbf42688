package app.core.di.shortcut

import com.dorsalia.sweetly.shortcut.MakeShortcutActivity

interface ActivityEntryPoint {
    fun injectMakeShortcutActivity(activity: MakeShortcutActivity)
}
