/*
 * Runs the app's start-up under Robolectric as a single test, with native graphics on a 360x640 dp
 * xhdpi screen. It starts StubServer and points AppEnvironment.baseUrl at it before building
 * MainActivity, so requests made during setup go to that address. It then pumps the main looper
 * and prints the app class, the shown fragment and the visible view tree. Finally it writes a PNG
 * of the decor view and stops the server.
 */
package com.dorsalia.sweetly

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.AppEnvironment
import com.dorsalia.sweetly.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * The app's start under Robolectric, its host here: starts the server stand-in, launches App and MainActivity,
 * prints the screen and its views, and saves a screenshot to target/start-screen.png.
 * Run: mvn -q test -Dtest=StartApp (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start()
        // Set before the activity is built, because MainFragment requests the home icons while the
        // activity is being set up.
        AppEnvironment.baseUrl = server.baseUrl
        println("Server stand-in at ${server.baseUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = navHost.childFragmentManager.primaryNavigationFragment
        // Idles the main looper 200 times with 10 ms sleeps, about 2 s in all, so replies from
        // other threads can reach the main thread before anything is printed.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        println("App: ${activity.application.javaClass.name}")
        println("Screen: ${activity.javaClass.simpleName} showing ${fragment?.javaClass?.simpleName}")
        printViews(activity.findViewById(android.R.id.content), "")

        val decor = activity.window.decorView
        // Sized from the laid-out decor view. At xhdpi, 2 px per dp, the 360x640 dp screen is
        // 720x1280 px.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val screenshot = File("target/start-screen.png")
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
        server.stop()
    }

    /**
     * Depth-first walk that skips any view not shown, and with it that view's children. Each
     * printed line gives the class, the resource entry name if there is one, and any non-empty
     * text, indented two spaces per level.
     */
    private fun printViews(view: View, indent: String) {
        if (!view.isShown) return
        // Only positive ids are looked up. runCatching turns ids without a resource entry into no
        // name instead of an exception.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { printViews(view.getChildAt(it), "$indent  ") }
    }
}
