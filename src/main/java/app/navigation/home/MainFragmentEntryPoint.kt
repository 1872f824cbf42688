/*
 * Hilt entry point through which MainFragment's generated component injects the fragment.
 */
package app.navigation.home

import com.dorsalia.sweetly.ui.main.MainFragment

interface MainFragmentEntryPoint {
    fun injectMainFragment(fragment: MainFragment)
}
