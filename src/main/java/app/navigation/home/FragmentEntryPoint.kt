package app.navigation.home

import com.dorsalia.sweetly.ui.main.MainFragment

interface FragmentEntryPoint {
    fun injectMainFragment(fragment: MainFragment)
}
