/*
 * Robolectric start-up checks: the manifest application class, the first screen that
 * MainActivity's nav host shows, and the generated view bindings. One test inflates every compiled
 * binding class in both modules by reflection, with a fixed expected count. Another checks the
 * error that bind raises when a required view is missing.
 */
package com.dorsalia.sweetly

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.dorsalia.sweetly.databinding.FragmentMainBinding
import com.dorsalia.sweetly.ui.MainActivity
import com.dorsalia.sweetly.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startShowsMainFragment() {
        // The Application built from the manifest must be App.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment
        // The nav host's primary fragment is the start destination.
        assertTrue(fragment is MainFragment)
        assertTrue((fragment as MainFragment).binding.makeShortcutIv.isShown)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = Robolectric.buildActivity(MainActivity::class.java).setup().get().layoutInflater
        // Lists the compiled binding classes of the "sweetly" and "base" modules from
        // target/classes and skips nested classes, whose file names contain '$'.
        val bindings = listOf("sweetly", "base").flatMap { module ->
            File("target/classes/com/dorsalia/$module/databinding").list()!!.filter { !it.contains('$') }
                .map { Class.forName("com.dorsalia.$module.databinding.${it.removeSuffix(".class")}") }
        }
        // Adding or removing a layout that has a binding changes this count.
        assertEquals(25, bindings.size)
        for (binding in bindings) {
            // inflate is static, so it is invoked with a null receiver.
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            // The one-argument inflate does not attach the root; the class name labels a failure.
            assertTrue(binding.simpleName, inflated.root.parent == null)
        }
    }

    @Test
    fun bindNamesTheMissingView() {
        // Gives an inflater with the app theme from the application alone, with no activity.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val root = FragmentMainBinding.inflate(inflater).root
        // Removing a view that the binding requires makes bind throw.
        root.removeView(root.findViewById(R.id.home_bg))
        val error = runCatching { FragmentMainBinding.bind(root) }.exceptionOrNull()!!
        // The message names the missing view by its full resource name.
        assertEquals("Missing required view with ID: com.dorsalia.sweetly:id/home_bg", error.message)
    }
}
