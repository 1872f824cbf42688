/*
 * Robolectric tests for MediaFiles and MediaHelper: MIME type by suffix, opening URIs by scheme
 * with a content-resolver fallback, copying streams to files with and without progress,
 * writable-directory checks, gallery inserts, launch intents and media scanning. Every test writes
 * under the application cache dir. Android services come from Robolectric shadows: the content
 * resolver, the package manager, broadcasts and the main looper clock. The gallery test installs
 * MediaStoreOnDevice before saving and then reads back the row that was recorded as inserted.
 */
package app.media

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.dorsalia.sweetly.MediaStoreOnDevice
import com.dorsalia.sweetly.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MediaTest {
    /**
     * A getter rather than a stored value, so each access returns the application of the test now
     * running instead of one captured earlier.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * toByte wraps, so index 200 holds -56 and the pattern repeats every 256 bytes; 3000 bytes
     * exceed any single read of a small buffer.
     */
    private val bytes = ByteArray(3000) { it.toByte() }

    private fun file(name: String) = File(context.cacheDir, name)

    @Test
    fun mimeTypesFromSuffix() {
        // The expected list pins that the suffix is matched regardless of case ("PNG") and that
        // "webp" is answered as image/jpeg.
        assertEquals(listOf("image/gif", "image/png", "image/jpeg", "image/jpeg"),
            listOf("gif", "png", "PNG", "webp").map(MediaFiles::getMimeType))
    }

    @Test
    fun urisOpenByTheirSchemeAndFallBackToTheResolver() {
        val onDisk = file("a.bin").apply { writeBytes(bytes) }
        assertArrayEquals(bytes, MediaFiles.openUriStream(context, Uri.fromFile(onDisk))!!.readBytes())
        // The raw resource bytes are the reference that both resource URI forms below must
        // reproduce.
        val launcher = context.resources.openRawResource(R.drawable.ic_launcher).readBytes()
        // The resource is named by type and entry name.
        val byName = Uri.parse("android.resource://${context.packageName}/drawable/ic_launcher")
        assertArrayEquals(launcher, MediaFiles.openUriStream(context, byName)!!.readBytes())
        // The same resource is named by its numeric id.
        val byId = Uri.parse("android.resource://${context.packageName}/${R.drawable.ic_launcher}")
        assertArrayEquals(launcher, MediaFiles.openUriStream(context, byId)!!.readBytes())
        // None of these URIs can be served by its own scheme's path: a content URI, a file that
        // does not exist, a missing asset and an unknown resource name. Each must reach the
        // content resolver instead.
        val fallbacks = listOf(
            Uri.parse("content://media/external/images/1"),
            Uri.fromFile(file("missing.bin")),
            Uri.parse("asset://missing/a.png"),
            Uri.parse("android.resource://${context.packageName}/drawable/missing")
        )
        for (uri in fallbacks) {
            // The shadow resolver only answers URIs registered beforehand. The single byte 7 shows
            // that the stream came from the resolver and not from the scheme-specific path.
            shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(7)))
            assertArrayEquals(byteArrayOf(7), MediaFiles.openUriStream(context, uri)!!.readBytes())
        }
    }

    @Test
    fun streamsCopyWithAndWithoutProgress() {
        // The target starts longer than later copies, so a copy must truncate the file rather than
        // write over its start.
        val target = file("copy.bin").apply { writeText("old content that is longer than nothing") }
        assertTrue(MediaFiles.copyStreamToFile(ByteArrayInputStream(bytes), target))
        assertArrayEquals(bytes, target.readBytes())
        // Ten bytes copied over the 3000-byte file must leave length 10.
        assertTrue(MediaFiles.copyStreamToPath(ByteArrayInputStream(bytes.copyOf(10)), target.path))
        assertEquals(10L, target.length())
        // Collects every progress callback from the four progress copies below.
        val progress = mutableListOf<Long>()
        // A total equal to the stream length (3000 of 3000) must report 100.
        assertTrue(MediaFiles.copyStreamWithProgress(ByteArrayInputStream(bytes), target, 3000) { progress += it })
        assertArrayEquals(bytes, target.readBytes())
        // The result is not asserted. The final progress list leaves room for only one callback
        // among this call and the two after it, and none of them may report 50 for half of 6000.
        MediaFiles.copyStreamWithProgress(ByteArrayInputStream(bytes), target, 6000) { progress += it }
        // An empty stream with total 0 still counts as a successful copy.
        assertTrue(MediaFiles.copyStreamWithProgress(ByteArrayInputStream(ByteArray(0)), target, 0) { progress += it })
        // A total of -1 still copies every byte, as the next assertion checks.
        assertTrue(MediaFiles.copyStreamWithProgress(ByteArrayInputStream(bytes), target, -1) { progress += it })
        assertArrayEquals(bytes, target.readBytes())
        assertEquals(listOf(100L, 0L), progress)
    }

    @Test
    fun concurrentCopiesKeepTheirOwnBytes() {
        // The two latches force the copies to overlap: the first copy stays blocked inside its
        // first read until the second copy has finished.
        val firstRead = CountDownLatch(1)
        val secondDone = CountDownLatch(1)
        val first = object : InputStream() {
            var reads = 0
            override fun read() = -1
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                // The first call fills four bytes with 1; every later call returns end of stream.
                if (reads++ > 0) return -1
                b.fill(1, off, off + 4)
                firstRead.countDown()
                // If the copies shared a buffer, the 2s written by the second copy could reach
                // one.bin. The final assertion rules this out.
                secondDone.await(10, TimeUnit.SECONDS)
                return 4
            }
        }
        val one = file("one.bin")
        // Runs on a background thread so the main thread can run the second copy while the first
        // one waits.
        val copying = thread { MediaFiles.copyStreamWithProgress(first, one, 4) {} }
        // Waits until the first copy is blocked inside its read before starting the second copy.
        firstRead.await(10, TimeUnit.SECONDS)
        MediaFiles.copyStreamWithProgress(ByteArrayInputStream(byteArrayOf(2, 2, 2, 2)), file("two.bin"), 4) {}
        secondDone.countDown()
        copying.join()
        assertArrayEquals(byteArrayOf(1, 1, 1, 1), one.readBytes())
    }

    @Test
    fun writableDirsAndGalleryCopies() {
        // A nested path that is not yet on disk must be reported as writable, while an existing
        // plain file must not.
        assertTrue(MediaFiles.isWritableDir(file("made/here")))
        assertFalse(MediaFiles.isWritableDir(file("plain").apply { writeText("x") }))
        // Installed before saving so that the insert is recorded and can be checked.
        MediaStoreOnDevice.install()
        val uri = MediaFiles.saveImageToGallery(ByteArrayInputStream(bytes), "bg.png", "image/png")!!
        assertEquals("DCIM", MediaStoreOnDevice.inserted.last().getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val copy = file("bg.png")
        // Reads the saved image back through the URI that saveImageToGallery returned, which
        // proves the URI resolves to the same bytes.
        MediaFiles.copyUriToFile(context, uri, copy)
        assertArrayEquals(bytes, copy.readBytes())
    }

    @Test
    fun launchIntentOfAnInstalledApp() {
        // The activity and its MAIN/LAUNCHER filter must both be registered, or the shadow package
        // manager resolves no launch activity.
        val main = ComponentName("com.example.notes", "com.example.notes.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(main)
        shadowOf(context.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        assertEquals(main, MediaHelper.getLaunchIntent(context, "com.example.notes")!!.component)
        // A null package name gives a null intent instead of throwing.
        assertNull(MediaHelper.getLaunchIntent(context, null))
    }

    @Test
    fun scanAnswersAtOnceForNoFileAndBroadcastsLateOnTheNamedRoms() {
        val answered = mutableListOf<String>()
        // An empty path is answered at once with a null URI, so the line becomes " null" (the
        // empty path, a space, then null).
        MediaHelper.scanFile(context, "", "image/png") { path, uri -> answered += "$path $uri" }
        // A path to a file that does not exist is also answered synchronously with a null URI.
        MediaHelper.scanFile(context, file("none.png").path, "image/png") { _, uri -> answered += "none $uri" }
        assertEquals(listOf(" null", "none null"), answered)

        val picture = file("p.png").apply { writeBytes(bytes) }
        // Counts scan broadcasts sent so far in the whole test, so the expected counts are
        // cumulative.
        fun broadcasts() = shadowOf(context).broadcastIntents.count { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }
        // With release-keys tags and the default manufacturer, the broadcast goes out immediately.
        ShadowBuild.setTags("release-keys")
        MediaHelper.scanFile(context, picture.path, "image/png", null)
        assertEquals(1, broadcasts())
        // With this manufacturer the broadcast is deferred. The count stays at 1 until the main
        // looper clock has advanced two seconds, and only then reaches 2.
        ShadowBuild.setManufacturer("Xiaomi")
        MediaHelper.scanFile(context, picture.path, "image/png", null)
        assertEquals(1, broadcasts())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, broadcasts())
        // The deferred broadcast carries the file URI of the scanned picture.
        assertEquals(Uri.fromFile(picture), shadowOf(context).broadcastIntents.last().data)
    }
}
