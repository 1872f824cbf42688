/*
 * Robolectric tests of the network layer against TestServer. They cover list parsing and paging in
 * the repositories, the main fragment's list with pull-to-refresh, downloads with progress on the
 * main thread, and saving a picture to the media store. They also cover request signing, salt
 * reuse, the cookie round trip, copying okhttp cookies, ResponseData success and ServiceFactory
 * caching. Most tests call a repository inside onMain and then inspect server.received, which
 * setUp clears before each test. Signatures are checked by recomputing the digest from the
 * parameters the server received.
 */
package app.net

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.webkit.CookieManager
import app.config.AppConfig
import app.cookie.newBuilder
import app.di2.NetworkModule
import app.navigation.home.HomeIconRepository
import app.navigation.home.HomeIconService
import app.net.download.FileDownloader
import app.net.download.ServiceFactory
import app.net.download.SignInterceptor
import app.theme.network.ThemeRepository
import com.dorsalia.sweetly.MediaStoreOnDevice
import com.dorsalia.sweetly.TestServer
import com.dorsalia.sweetly.databinding.ItemIconBinding
import com.dorsalia.sweetly.manager.UserManager
import com.dorsalia.sweetly.mainFragment
import com.dorsalia.sweetly.onMain
import com.dorsalia.sweetly.waitUntil
import okhttp3.Cookie
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val server get() = TestServer.server
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server's received list outlives single tests; clearing it keeps single() and the
        // index-based checks limited to this test's own requests.
        server.received.clear()
    }

    @Test
    fun themeRepositoryAnswersEveryList() = onMain {
        // The expected ids are those in the stub server's category and theme data.
        assertEquals(listOf(1, 2), ThemeRepository.getHotCategories().data!!.list.map { it.id })
        assertEquals(listOf(3), ThemeRepository.getNewCategories().data!!.list.map { it.id })
        assertEquals(listOf(4), ThemeRepository.getRecommendCategories().data!!.list.map { it.id })
        assertEquals(listOf("101", "102"), ThemeRepository.getHotThemeConfigs(1, 1).data!!.list.map { it.id })
        assertEquals(listOf("201"), ThemeRepository.getNewThemeConfigs(3, 1).data!!.list.map { it.id })
        val theme = ThemeRepository.getRecommendThemeConfigs(4, 1).data!!.list.single()
        // Index 1 is the second zip of the single recommended theme.
        assertEquals("8.0.31", theme.zipList[1].wxVersionNameMin)
        // The zip URL comes back as the full server URL that TestServer.url builds.
        assertEquals(TestServer.url("files/wechat_part.zip"), theme.zipList[1].zipUrl)
    }

    @Test
    fun homeIconsComeByPage() = onMain {
        val first = HomeIconRepository.fetchHomeIcons(1).data!!
        // A total of 12 with 10 on the first page leaves 2 for page two, as the next assertion
        // checks.
        assertEquals(12, first.total)
        assertEquals(10, first.list.size)
        assertEquals(2, HomeIconRepository.fetchHomeIcons(2).data!!.list.size)
    }

    @Test
    fun mainFragmentShowsFirstPageAndReloadsWhenPulled() {
        server
        val fragment = mainFragment()
        val list = fragment.binding.iconDataRv
        // Waits both for the first page of 10 items and for rows to be laid out, since the
        // bindings below read child views.
        waitUntil { list.adapter!!.itemCount == 10 && list.childCount > 0 }
        assertEquals("微信", ItemIconBinding.bind(list.getChildAt(0)).nameTv.text.toString())
        // Every visible row must show a loaded bitmap before the reload, so the later check that
        // row 0 has none is meaningful.
        waitUntil { (0 until list.childCount).all { ItemIconBinding.bind(list.getChildAt(it)).iconIv.drawable is BitmapDrawable } }

        // Pulled down, the list holds one new item whose icon is missing: a row that showed another icon shows
        // the placeholder, and the icon is asked for again on the next reload.
        val root = File(context.cacheDir, "server")
        // Writes replacement list data into the server root under the cache dir that is handed to
        // TestServer.down.
        File(root, "data/home_icons.json").apply { parentFile!!.mkdirs() }
            .writeText("""[{"id": 13, "title": "Nova", "iconUrl": "files/nova.png"}]""")
        TestServer.down(root) {
            for (reload in 1..2) {
                // Advances the main looper clock two seconds before each pull.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                fragment.binding.refreshLayout.autoRefresh()
                // The request count must reach 1 and then 2, so the second pass waits for a fresh
                // request and cannot be satisfied by the first one.
                waitUntil { server.received.count { it.path == "files/nova.png" } == reload }
                val row = ItemIconBinding.bind(list.getChildAt(0))
                assertEquals("Nova", row.nameTv.text.toString())
                // Row 0 showed a bitmap before the reload; after it, the row must show something
                // other than a BitmapDrawable.
                assertFalse(row.iconIv.drawable is BitmapDrawable)
            }
        }
    }

    @Test
    fun downloadWritesTheFileAndReportsProgressOnMain() {
        val file = File(context.cacheDir, "theme.hwt")
        val progress = mutableListOf<Long>()
        // onMain returns the download's boolean result, so success is asserted directly.
        assertTrue(onMain {
            FileDownloader.downloadToFile(TestServer.url("files/theme.hwt"), file) {
                // Every progress callback must arrive on the main looper.
                assertSame(Looper.getMainLooper(), Looper.myLooper())
                progress += it
            }
        })
        // The stubs/server/files directory holds the files the test server serves, so the download
        // must match it byte for byte.
        assertArrayEquals(File("stubs/server/files/theme.hwt").readBytes(), file.readBytes())
        assertEquals(100L, progress.last())
        // A file missing on the server makes downloadToFile return false.
        assertFalse(onMain { FileDownloader.downloadToFile(TestServer.url("files/none.hwt"), File(context.cacheDir, "none")) })
    }

    @Test
    fun pictureGoesToMediaStoreAndTheFile() {
        MediaStoreOnDevice.install()
        val file = File(context.cacheDir, "chat_bg.png")
        // One call must both write the file and add a media store row with the PNG MIME type.
        onMain { FileDownloader.savePictureToMedia(context, TestServer.url("files/chat_bg.png"), file) }
        assertArrayEquals(File("stubs/server/files/chat_bg.png").readBytes(), file.readBytes())
        assertEquals("image/png", MediaStoreOnDevice.inserted.last().getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun signedRequestsCarryUserValuesAndSign() {
        // These user values feed the user-agent and authorization headers and the signed oaid
        // parameter.
        AppConfig.userConfig.encode(UserManager.KEY_AUTHORIZATION, "Bearer t1")
        AppConfig.userConfig.encode(UserManager.KEY_USER_AGENT, "SweetlyTest/1.0")
        AppConfig.userConfig.encode(UserManager.KEY_OAID, "oaid-1")
        onMain { ThemeRepository.getHotThemeConfigs(1, 1) }
        // single() holds because setUp emptied the list and this is the only request so far.
        val get = server.received.single()
        assertEquals("SweetlyTest/1.0", get.headers["user-agent"])
        assertEquals("Bearer t1", get.headers["authorization"])
        // A GET is signed through its query parameters.
        assertSigned(get.query, "categoryId", "pageNum")

        // The interceptor is used here as a call factory, so a request built by hand goes through
        // signing without a repository.
        val signer = SignInterceptor(NetworkModule.instance.client())
        val form = FormBody.Builder().add("content", "hello").build()
        signer.newCall(Request.Builder().url(TestServer.url("api/feedback")).post(form).build()).execute().close()
        // A POST is signed through its form body.
        assertSigned(server.received.last().form, "content")

        onMain { ThemeRepository.getHotCategories() }
        // This request carries no query at all, so it is sent without signing.
        assertTrue(server.received.last().query.isEmpty())
        // A PUT keeps its query and form exactly as built, with nothing added.
        signer.newCall(Request.Builder().url(TestServer.url("api/feedback?a=1")).put(form).build()).execute().close()
        assertEquals(mapOf("a" to "1"), server.received.last().query)
        assertEquals(mapOf("content" to "hello"), server.received.last().form)
    }

    /**
     * The parameters must be exactly the caller's own keys plus oaid, ts, salt and sign, and sign
     * must equal the recomputed digest.
     */
    private fun assertSigned(params: Map<String, String>, vararg own: String) {
        assertEquals(setOf(*own, "oaid", "ts", "salt", "sign"), params.keys)
        assertEquals("oaid-1", params["oaid"])
        // Joins all parameters except sign in sorted key order, each as key=value&, then appends
        // the key. For the form that gives content=hello&oaid=oaid-1&salt=…&ts=…&key=… .
        val text = (params - "sign").toSortedMap().entries.joinToString("") { "${it.key}=${it.value}&" } + "key=<SIGN_KEY>"
        // MD5 rendered as upper-case hex, two digits per byte.
        val md5 = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
        assertEquals(md5, params["sign"])
    }

    @Test
    fun saltIsReusedForTwoMinutesOfServerTime() {
        // Makes a signed request and returns the salt it carried.
        fun salt() = onMain { ThemeRepository.getHotThemeConfigs(1, 1) }.let { server.received.last().query["salt"] }
        val first = salt()
        // After 100 seconds on the main looper clock the same salt is still sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        assertEquals(first, salt())
        // Another 21 seconds, 121 in total, passes the two minutes named in the test, and a new
        // salt is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        assertNotEquals(first, salt())
    }

    @Test
    fun serverCookieIsStoredAndSentBack() {
        // Cleared so that the first request starts without any cookie.
        CookieManager.getInstance().removeAllCookies(null)
        onMain { ThemeRepository.getHotCategories(); ThemeRepository.getNewCategories() }
        val cookie = CookieManager.getInstance().getCookie(server.baseUrl)
        assertTrue(cookie.startsWith("session="))
        // The first request carries no cookie; the second must send back exactly what the first
        // response stored.
        assertEquals(null, server.received[0].headers["cookie"])
        assertEquals(cookie, server.received[1].headers["cookie"])
    }

    @Test
    fun cookieCopyKeepsEveryAttribute() {
        // One host-only cookie and one domain cookie with different flags. okhttp's Cookie
        // equality compares every attribute, so newBuilder must carry host-only, path, expiry,
        // secure and httpOnly over.
        val hostOnly = Cookie.Builder().name("a").value("1").hostOnlyDomain("example.com").path("/p")
            .expiresAt(1_000_000L).secure().build()
        val httpOnly = Cookie.Builder().name("b").value("2").domain("example.com").expiresAt(2_000_000L).httpOnly().build()
        assertEquals(hostOnly, hostOnly.newBuilder().build())
        assertEquals(httpOnly, httpOnly.newBuilder().build())
    }

    @Test
    fun successIsCodeZeroOnly() {
        // Code 0 counts as success even with null data, while any other code fails even with data.
        assertTrue(ResponseData(0, "ok", null).isSuccess)
        assertFalse(ResponseData(1, "bad", "data").isSuccess)
        // Page 0 makes the server answer with a non-success code.
        assertFalse(onMain { ThemeRepository.getHotThemeConfigs(1, 0) }.isSuccess)
    }

    @Test
    fun factoryCachesRetrofitPerUrlAndServicePerClass() {
        val factory = ServiceFactory.retrofitBuilder
        val retrofit = factory.createRetrofit("http://localhost:1/")
        // The same base URL returns the cached Retrofit, and the extra false argument does not
        // change that.
        assertSame(retrofit, factory.createRetrofit("http://localhost:1/", false))
        assertNotSame(retrofit, factory.createRetrofit("http://localhost:2/"))
        val service = ServiceFactory.getService<HomeIconService>()
        // Services are cached per class, so a different base URL still returns the first instance.
        assertSame(service, ServiceFactory.getService<HomeIconService>("http://localhost:2/"))
    }
}
