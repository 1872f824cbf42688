package com.dorsalia.sweetly

import androidx.navigation.fragment.NavHostFragment
import com.dorsalia.sweetly.ui.MainActivity
import com.dorsalia.sweetly.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startShowsMainFragment() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is MainFragment)
        assertTrue((fragment as MainFragment).binding.makeShortcutIv.isShown)
    }
}
