package com.dorsalia.sweetly

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppEnvironment
import com.dorsalia.sweetly.databinding.ItemIconBinding
import com.dorsalia.sweetly.ui.MainActivity
import com.dorsalia.sweetly.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File
import java.net.URI

/**
 * One server stand-in for the whole run: the repositories read the base URL once.
 */
object TestServer {
    private var current: StubServer? = null

    /**
     * The server starts on first read and publishes its URL to AppEnvironment.baseUrl only then;
     * later restarts reuse the port, so that URL stays valid.
     */
    val server: StubServer
        get() = current ?: StubServer.start().also {
            current = it
            AppEnvironment.baseUrl = it.baseUrl
        }

    fun url(path: String) = server.baseUrl + path

    /**
     * Runs [block] while the server is stopped, or while one serving [root] stands in its place, then starts it
     * again on its port.
     */
    fun <T> down(root: File? = null, block: () -> T): T {
        // The port is read before stopping, so the replacement and the restarted server take the
        // same address.
        val port = URI(server.baseUrl).port
        server.stop()
        // With no [root], current stays null and nothing listens while [block] runs.
        current = root?.let { StubServer.start(it, port) }
        try {
            return block()
        } finally {
            // Because this is in finally, the server restarts even if [block] throws, so later
            // tests still reach it.
            current?.stop()
            current = StubServer.start(port = port)
        }
    }
}

/**
 * The home screen, as the app starts.
 */
fun mainFragment(): MainFragment {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return navHost.childFragmentManager.primaryNavigationFragment as MainFragment
}

/**
 * The rows of a list of item_icon rows, laid out.
 */
fun RecyclerView.rows(): List<ItemIconBinding> {
    // Measuring and laying out by hand at 1000x2000 gives the rows holders; a row outside that
    // area has none, and the !! throws.
    measure(0, 0)
    layout(0, 0, 1000, 2000)
    return (0 until adapter!!.itemCount).map { ItemIconBinding.bind(findViewHolderForAdapterPosition(it)!!.itemView) }
}

/**
 * Installs [packageName] at [versionName] on the phone.
 */
fun installApp(packageName: String, versionName: String) {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().also {
        it.packageName = packageName
        it.versionName = versionName
        it.applicationInfo = ApplicationInfo().also { info -> info.packageName = packageName }
    })
}

/**
 * The phone's MediaStore: each inserted item is a file.
 */
class MediaStoreOnDevice : ContentProvider() {
    companion object {
        /**
         * This list is shared by every instance and every test, and nothing here clears it.
         */
        val inserted = mutableListOf<ContentValues>()

        fun install() = Robolectric.setupContentProvider(MediaStoreOnDevice::class.java, MediaStore.AUTHORITY)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        inserted += values!!
        // Ids are 1-based counts of inserts: the third insert gets id 3, and openFile maps it to
        // cache file "media-3".
        return ContentUris.withAppendedId(uri, inserted.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(context!!.cacheDir, "media-${ContentUris.parseId(uri)}")
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * Runs the main looper until [condition] holds, letting background threads post to it.
 */
fun waitUntil(condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    // 2000 rounds with a 5 ms sleep each come to at least 10 s before the timeout.
    repeat(2000) {
        looper.idle()
        if (condition()) return
        // The sleep lets background threads post their work before the next idle.
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}

/**
 * Runs [block] on the main dispatcher and returns its result.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
    // The coroutine runs on the main looper, so it advances only while waitUntil idles that
    // looper.
    val deferred = GlobalScope.async(Dispatchers.Main, block = block)
    waitUntil { deferred.isCompleted }
    // If [block] threw, getCompleted rethrows that exception here.
    return deferred.getCompleted()
}
