/*
 * Robolectric tests for the theme screens, starting from the home entries. Each test opens a list
 * from its entry, then taps a theme and checks toasts, the files written and the requests
 * TestServer saw. Downloads and packing run on background threads, so the tests use waitUntil to
 * drain the main looper until a result shows. setUp clears the server's request log and registers
 * MediaStoreOnDevice before each test, so the checks on received requests only see the current
 * test.
 */
package com.dorsalia.sweetly.theme

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.theme.storage.ThemeStorage
import com.dorsalia.sweetly.MediaStoreOnDevice
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.TestServer
import com.dorsalia.sweetly.databinding.FragmentMainBinding
import com.dorsalia.sweetly.installApp
import com.dorsalia.sweetly.mainFragment
import com.dorsalia.sweetly.rows
import com.dorsalia.sweetly.waitUntil
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The theme jobs as a user reaches them: from a home entry to its list, then a download, and for WeChat the
 * packing into a Huawei theme file and the restore.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeScreensTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Touching server also starts it once per run and points AppEnvironment at it.
        TestServer.server.received.clear()
        MediaStoreOnDevice.install()
    }

    /** Taps the home entry and opens the list it starts, once the list shows its themes. */
    private fun openList(entry: (FragmentMainBinding) -> View, type: String): ZendaRixListActivity {
        // The entry's click starts ZendaRixListActivity, and the list is built from that intent.
        entry(mainFragment().binding).performClick()
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(ZendaRixListActivity::class.java.name, intent.component!!.className)
        // EXTRA_TYPE selects which themes the list loads.
        assertEquals(type, intent.getStringExtra(ZendaRixListActivity.EXTRA_TYPE))
        val list = Robolectric.buildActivity(ZendaRixListActivity::class.java, intent).setup().get()
        // The themes load in the background, so rows only appear after the looper has been drained
        // a few times.
        waitUntil { list.binding.zendaRixRv.adapter!!.itemCount > 0 }
        return list
    }

    private fun ZendaRixListActivity.tap(title: String) =
        binding.zendaRixRv.rows().single { it.nameTv.text == title }.root.performClick()

    @Test
    fun huaweiEntryListsTheHotThemesAndDownloadsOne() {
        ShadowBuild.setManufacturer("HUAWEI")
        val list = openList({ it.zendaRixIv }, "hua_wei_theme")
        // Rows appear in the order the server returns them.
        assertEquals(listOf("星空", "极光"), list.binding.zendaRixRv.rows().map { it.nameTv.text.toString() })
        list.tap("星空")
        val saved = File(ThemeStorage.themeDir(), "星空.hwt")
        // The toast naming themeDir only appears once the download has finished.
        waitUntil { ShadowToast.getTextOfLatestToast() == "主题已保存到${ThemeStorage.themeDir()}" }
        // The saved file must match the served bytes exactly.
        assertArrayEquals(File("stubs/server/files/theme.hwt").readBytes(), saved.readBytes())
        list.tap("极光")
        // Checked without waiting, so this toast is shown during the tap itself.
        assertEquals("该主题只有VIP才能使用", ShadowToast.getTextOfLatestToast())
        list.binding.backIv.performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun weChatPartIsPackedIntoAChosenThemeFileAndRestored() {
        ShadowBuild.setManufacturer("HUAWEI")
        installApp("com.tencent.mm", "8.0.32")
        val list = openList({ it.weChatThemeIv }, "we_chat_theme")
        list.tap("森林")
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        // A dialog containing the avi_loading view was shown during the work and then closed.
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.avi_loading) != null && !it.isShowing })
        val next = shadowOf(list).nextStartedActivity
        assertEquals(SelectThemeFileActivity::class.java.name, next.component!!.className)
        // The part folder is passed on to the next screen as an extra.
        assertEquals("30123012600", next.getStringExtra(SelectThemeFileActivity.EXTRA_PART_FOLDER))

        val screen = Robolectric.buildActivity(SelectThemeFileActivity::class.java, next).setup().get()
        screen.binding.selectFileIv.performClick()
        // With no .hwt file in themeDir yet, the tap only shows a toast.
        assertEquals("主题文件夹里没有华为主题文件(.hwt)", ShadowToast.getTextOfLatestToast())
        val themeFile = File(ThemeStorage.themeDir(), "我的主题.hwt")
        File("stubs/server/files/theme.hwt").copyTo(themeFile)
        screen.binding.selectFileIv.performClick()
        // With one .hwt file present, the tap shows a chooser that lists it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("我的主题.hwt", dialog.listView.adapter.getItem(0))
        // Picking the file starts the packing in the background; the success toast marks the end.
        dialog.listView.performItemClick(null, 0, 0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "替换成功" }
        // Packing adds an entry named by the installed package to the zip.
        assertTrue(ZipFile(themeFile).getFileHeader("com.tencent.mm") != null)
        screen.binding.restoreTv.performClick()
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast())
        // The restore runs during the tap and removes that entry again.
        assertNull(ZipFile(themeFile).getFileHeader("com.tencent.mm"))
    }

    @Test
    fun failedCheckShowsItsMessageAndDownloadsNothing() {
        // Unlike the other tests, no manufacturer is set here.
        val list = openList({ it.qqThemeIv }, "qq_theme")
        // Installed after the list is open; the check runs when a theme is tapped.
        installApp("com.tencent.mobileqq", "9.0.5")
        list.tap("清新")
        assertEquals("该功能仅支持华为(包括荣耀,V40暂不支持)手机", ShadowToast.getTextOfLatestToast())
        // The failed check stops the flow before either part file is requested.
        assertTrue(TestServer.server.received.none { it.path == "files/qq_part.zip" || it.path == "files/chat_bg.png" })
        // No next screen is started.
        assertEquals(null, shadowOf(list).peekNextStartedActivity())
    }
}
