package app.core.di.shortcut

import com.dorsalia.sweetly.shortcut.AppListFragment

interface AppEntryPoint {
    fun injectAppListFragment(fragment: AppListFragment)
}
