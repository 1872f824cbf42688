/*
 * Hilt entry point through which AppListFragment's generated component injects the fragment.
 */
package app.core.di.shortcut

import com.dorsalia.sweetly.shortcut.AppListFragment

interface AppListFragmentEntryPoint {
    fun injectAppListFragment(fragment: AppListFragment)
}
