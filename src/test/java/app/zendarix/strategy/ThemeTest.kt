/*
 * Tests the ThemeOperator strategies from ThemeStrategyFactory inside a running MainActivity:
 * checkTheme rules per device, SDK level and installed app version, theme lists from the server,
 * downloads, packing a part into an archive, and restoring it. Recorder turns every callback into
 * one text line, so whole sequences can be compared as lists. checkTheme either calls back with a
 * passing zip index or posts a code and message pair to the check LiveData, and checkResult folds
 * both cases into one string. Device facts come from ShadowBuild, an SDK_INT swapped through
 * reflection, and installApp.
 */
package app.zendarix.strategy

import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.AppDirs
import app.theme.callback.CategoriesCallback
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import com.dorsalia.sweetly.MediaStoreOnDevice
import com.dorsalia.sweetly.TestServer
import com.dorsalia.sweetly.installApp
import com.dorsalia.sweetly.bean.ThemeCategoryBean
import com.dorsalia.sweetly.bean.ThemeConfig.ConfigBean
import com.dorsalia.sweetly.bean.ThemeConfig.ZipBean
import com.dorsalia.sweetly.ui.MainActivity
import com.dorsalia.sweetly.waitUntil
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * Records what a strategy reports, one line per call.
 */
class Recorder : CheckCallback, DownloadCallback, CategoriesCallback, ReplaceCallback, RestoreCallback {
    /**
     * One line per callback, in call order; each test builds its own Recorder so the lists start
     * empty.
     */
    val events = mutableListOf<String>()
    override fun onCheckPassed(index: Int) { events += "passed $index" }
    override fun showLoading(isShow: Boolean) { events += "loading $isShow" }
    override fun onSuccess(name: String) { events += "success $name" }
    override fun onProgress(progress: Long) { events += "progress $progress" }
    override fun onError(msg: String) { events += "error $msg" }
    /**
     * Null data records "categories null".
     */
    override fun onSuccess(data: ThemeCategoryBean?) { events += "categories ${data?.list?.map { it.id }}" }
    override fun onResult(isReplace: Boolean) { events += "replaced $isReplace" }
    override fun onResult(isRestore: Boolean, msg: String) { events += "restored $isRestore $msg" }

    /**
     * True once any success or error line exists; loading and progress lines alone never end a
     * wait.
     */
    fun ended() = events.any { it.startsWith("success") || it.startsWith("error") }
}

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private lateinit var activity: MainActivity
    /**
     * Receives the code and message pair that a failing check posts.
     */
    private val check = MutableLiveData<Pair<Int, String>>()
    /**
     * Passed to download and replace; the tests read its last value to check that loading ends
     * false.
     */
    private val loading = MutableLiveData<Boolean>()

    @Before
    fun setUp() {
        // TestServer.server is read before the activity is built.
        TestServer.server
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun strategy(type: String) = ThemeStrategyFactory.getInstance().createStrategy(activity, type)

    /**
     * Builds a zip whose version range is min to max; the codes default to 1 and 2.
     */
    private fun zip(min: String, max: String, file: String = "wechat_part.zip", codeMin: Int = 1, codeMax: Int = 2) =
        ZipBean(TestServer.url("files/$file"), min, max, codeMin, codeMax)

    /**
     * Every theme has id "301" and the chat_bg.png picture; zips keep the order they are passed
     * in.
     */
    private fun theme(vararg zips: ZipBean, vip: Boolean = false, title: String = "森林") =
        ConfigBean("301", title, TestServer.url("files/chat_bg.png"), vip, zips.toList())

    /** The check code the strategy posts, or "passed n". */
    private fun checkResult(operator: ThemeOperator, theme: ConfigBean): String {
        val recorder = Recorder()
        // Reset first, so a check that neither calls back nor posts reads as "code -1", the same
        // as a posted -1.
        check.value = -1 to ""
        operator.checkTheme(theme, recorder, check)
        // Exactly one callback line is returned as is. Otherwise the posted code is used, so two
        // callback lines would also fall back to the code.
        return recorder.events.singleOrNull() ?: "code ${check.value!!.first}"
    }

    /**
     * Swaps SDK_INT for the block only; the finally restores the real level even when an assertion
     * inside throws.
     */
    private fun <T> onSdk(level: Int, block: () -> T): T {
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)
        try {
            return block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun unknownTypesThrow() {
        assertTrue(runCatching { strategy("theme") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun huaweiCheckRules() {
        val huawei = strategy("hua_wei_theme")
        // The SDK level Robolectric runs with, as text, so zip ranges can be built around it.
        val sdk = Build.VERSION.SDK_INT.toString()
        // Both zips cover the current level. The passing result names index 1, the second zip.
        val fits = theme(zip("21", sdk), zip(sdk, sdk))
        // With the default manufacturer the check posts code 0 even though the level fits.
        assertEquals("code 0", checkResult(huawei, fits))
        ShadowBuild.setManufacturer("HONOR")
        assertEquals("passed 1", checkResult(huawei, fits))
        // A range ending at 28 misses the current level and gives code 5.
        assertEquals("code 5", checkResult(huawei, theme(zip("21", "28"))))
        // A vip theme gives code 4 even though its range fits.
        assertEquals("code 4", checkResult(huawei, theme(zip("21", sdk), vip = true)))
        // This model is answered with code 0 even though the manufacturer would otherwise pass.
        ShadowBuild.setModel("YOK-AN10")
        assertEquals("code 0", checkResult(huawei, fits))
    }

    @Test
    fun weChatCheckRules() {
        val weChat = strategy("we_chat_theme")
        val fits = theme(zip("8.0.1", "8.0.30"), zip("8.0.31", "8.0.60"))
        // With the app not installed, the check posts -1 and shows a toast.
        assertEquals("code -1", checkResult(weChat, fits))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        installApp("com.tencent.mm", "8.0.32")
        assertEquals("code 0", checkResult(weChat, fits))
        ShadowBuild.setManufacturer("HUAWEI")
        // Version 8.0.32 falls in the second zip's range (8.0.31 to 8.0.60), so index 1 passes.
        assertEquals("passed 1", checkResult(weChat, fits))
        // At SDK 28 the same theme gives code 1.
        assertEquals("code 1", onSdk(28) { checkResult(weChat, fits) })
        assertEquals("code 4", checkResult(weChat, theme(zip("8.0.1", "8.0.60"), vip = true)))
        installApp("com.tencent.mm", "8.0")
        // Version 8.0 lies below every range and gives code 2. The message carries 8031, the
        // second zip's minimum with its dots dropped.
        assertEquals("code 2", checkResult(weChat, fits))
        assertEquals("你手机中的微信版本过低，请升级到8031以上", check.value!!.second)
        installApp("com.tencent.mm", "8.1.0")
        // Version 8.1.0 lies above every range and gives code 3.
        assertEquals("code 3", checkResult(weChat, fits))
        ShadowBuild.setModel("YOK-AN10")
        assertEquals("code 0", checkResult(weChat, fits))
    }

    @Test
    fun weChatVersionsCompareAsPaddedNumbers() {
        val weChat = strategy("we_chat_theme")
        ShadowBuild.setManufacturer("HUAWEI")
        installApp("com.tencent.mm", "8.0.9")
        // Parts compare as numbers, so 8.0.9 lies between 8.0.1 and 8.0.10, even though a plain
        // text comparison puts "8.0.9" after "8.0.10".
        assertEquals("passed 0", checkResult(weChat, theme(zip("8.0.1", "8.0.10"))))
        installApp("com.tencent.mm", "8.1")
        // 8.1 counts as equal to 8.1.0 and so lies within 8.0.99 to 8.1.0.
        assertEquals("passed 0", checkResult(weChat, theme(zip("8.0.99", "8.1.0"))))
        // Single-part versions cannot be converted. That zip is skipped with a toast, and the next
        // zip, index 1, passes.
        assertEquals("passed 1", checkResult(weChat, theme(zip("8", "9"), zip("8.0.1", "8.2"))))
        assertEquals("微信版本号转换错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun qqCheckRules() {
        val qq = strategy("qq_theme")
        val fits = theme(zip("8.9.0", "9.1.0", "qq_part.zip"))
        assertEquals("code -1", checkResult(qq, fits))
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())
        installApp("com.tencent.mobileqq", "9.0.5")
        assertEquals("code 0", checkResult(qq, fits))
        ShadowBuild.setManufacturer("HUAWEI")
        // Unlike the we_chat_theme strategy, this manufacturer alone lets the check pass, here for
        // the single zip at index 0.
        assertEquals("passed 0", checkResult(qq, fits))
        assertEquals("code 1", onSdk(28) { checkResult(qq, fits) })
        assertEquals("code 4", checkResult(qq, theme(zip("8.9.0", "9.1.0"), vip = true)))
        installApp("com.tencent.mobileqq", "8.8.9")
        assertEquals("code 2", checkResult(qq, fits))
        installApp("com.tencent.mobileqq", "9.1.1")
        assertEquals("code 3", checkResult(qq, fits))
        // Dots are dropped, so 8.9.10 is 8910, above 9.1.0's 910.
        installApp("com.tencent.mobileqq", "8.9.10")
        assertEquals("code 3", checkResult(qq, fits))
    }

    @Test
    fun themesComeFromTheServerOrReportTheFailure() {
        // The category ids that the stub server returns for each type.
        val lists = mapOf("hua_wei_theme" to "[1, 2]", "qq_theme" to "[3]", "we_chat_theme" to "[4]")
        for ((type, ids) in lists) {
            val recorder = Recorder()
            strategy(type).fetchThemes(recorder)
            // fetchThemes answers asynchronously, so the test waits for the first callback line.
            waitUntil { recorder.events.isNotEmpty() }
            assertEquals(listOf("categories $ids"), recorder.events)
        }
        TestServer.down {
            for (type in lists.keys) {
                val recorder = Recorder()
                strategy(type).fetchThemes(recorder)
                waitUntil { recorder.events.isNotEmpty() }
                // With the server down, every type reports the same single error line.
                assertEquals(listOf("error 请求失败"), recorder.events)
            }
        }
    }

    @Test
    fun huaweiThemeDownloadsWithProgress() {
        // Installed because the download also saves the chat_bg.png picture.
        MediaStoreOnDevice.install()
        val huawei = strategy("hua_wei_theme")
        val recorder = Recorder()
        val theme = theme(zip("29", "35", "theme.hwt"), title = "星空")
        huawei.downloadTheme(activity, true, theme, recorder, loading, 0)
        waitUntil { recorder.ended() }
        // The archive is saved under the theme's title with the .hwt suffix.
        val saved = File(ThemeStorage.themeDir(), "星空.hwt")
        assertArrayEquals(File("stubs/server/files/theme.hwt").readBytes(), saved.readBytes())
        assertTrue(File(AppDirs.rootDir(), "wechatTheme/chat_bg.png").isFile)
        // The sequence expected by the first run: loading off, one progress line at 100, then
        // success named by the type.
        assertEquals(listOf("loading false", "progress 100", "success hua_wei_theme"), recorder.events)

        TestServer.server.received.clear()
        val again = Recorder()
        // With the archive already saved, this run reports success without any progress line and
        // sends no request to the server.
        huawei.downloadTheme(activity, false, theme, again, loading, 0)
        waitUntil { again.ended() }
        assertEquals(listOf("loading false", "success hua_wei_theme"), again.events)
        assertTrue(TestServer.server.received.isEmpty())

        val failed = Recorder()
        huawei.downloadTheme(activity, false, theme(zip("29", "35", "none.hwt"), title = "无"), failed, loading, 0)
        waitUntil { failed.ended() }
        assertEquals("error 下载失败", failed.events.last())
        // A failed download leaves no archive file behind.
        assertFalse(File(ThemeStorage.themeDir(), "无.hwt").exists())
    }

    @Test
    fun weChatAndQqPartsDownloadThenPackIntoTheThemeAndRestore() {
        MediaStoreOnDevice.install()
        val parts = mapOf(
            "we_chat_theme" to Triple("wechatTheme", "com.tencent.mm", "wechat_part.zip"),
            "qq_theme" to Triple("qqTheme", "com.tencent.mobileqq", "qq_part.zip")
        )
        for ((type, part) in parts) {
            val (folder, entry, file) = part
            val operator = strategy(type)
            val recorder = Recorder()
            operator.downloadTheme(activity, true, theme(zip("1.0.0", "9.0.0", file, 8, 9)), recorder, loading, 0)
            waitUntil { recorder.ended() }
            // Success is reported as 30189 for both types.
            assertEquals(listOf("loading false", "success 30189"), recorder.events)
            assertEquals(false, loading.value)
            // The part is stored under themeRoot, in the type's folder, then 30189, under the
            // entry name.
            val downloaded = File(AppDirs.themeRoot(), "$folder/30189/$entry")
            assertArrayEquals(File("stubs/server/files/$file").readBytes(), downloaded.readBytes())
            // Both types are expected to leave the picture under qqTheme in pictureRoot.
            assertTrue(File(AppDirs.pictureRoot(), "qqTheme/chat_bg.png").isFile)

            val archive = File(ThemeStorage.themeDir(), "$type.hwt")
            File("stubs/server/files/theme.hwt").copyTo(archive, overwrite = true)
            val replaced = Recorder()
            operator.replaceTheme(archive.name, "30189", replaced, loading)
            // replaceTheme answers asynchronously, so the test waits for its callback line.
            waitUntil { replaced.events.isNotEmpty() }
            assertEquals(listOf("replaced true"), replaced.events)
            assertEquals(false, loading.value)
            // The archive entry must be the same size as the downloaded part.
            assertEquals(downloaded.length(), ZipFile(archive).getFileHeader(entry).uncompressedSize)

            val restored = Recorder()
            // restoreTheme answers before returning, so its events are checked without waiting.
            operator.restoreTheme(archive.name, restored)
            assertEquals(listOf("restored true 恢复成功"), restored.events)
            assertNull(ZipFile(archive).getFileHeader(entry))
            // Removing the entry must leave a valid zip.
            assertTrue(ZipFile(archive).isValidZipFile)
            // An archive that does not exist is reported as a failed restore.
            operator.restoreTheme("missing.hwt", restored)
            assertEquals("restored false 恢复失败", restored.events.last())
        }
    }
}
