/*
 * Tests the replace strategies from StrategyFactory on theme archives copied into
 * ThemeStorage.themeDir(). Backup packs the part zip into the archive under an entry chosen by
 * type, and restore removes that entry again. Inputs that are not valid leave the files unchanged
 * and only report failure. Each call runs through onMain, and results are read from a Recorder's
 * events.
 */
package app.theme.strategy

import app.theme.storage.ThemeStorage
import app.zendarix.strategy.Recorder
import com.dorsalia.sweetly.onMain
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReplaceStrategyTest {
    /**
     * An absolute path, because backup takes the part as a path string and not as a File.
     */
    private val part = File("stubs/server/files/wechat_part.zip").absolutePath

    /**
     * Copies the stub archive under the given name, overwriting any earlier copy so each run
     * starts from the same bytes.
     */
    private fun archive(name: String) =
        File("stubs/server/files/theme.hwt").copyTo(File(ThemeStorage.themeDir(), name), overwrite = true)

    @Test
    fun backupAddsThePartAndRestoreRemovesIt() {
        for ((type, entry) in mapOf("we_chat_theme" to "com.tencent.mm", "qq_theme" to "com.tencent.mobileqq")) {
            val strategy = StrategyFactory.getInstance().createStrategy(type)
            val archive = archive("$type.hwt")
            val recorder = Recorder()
            onMain { strategy.backup(archive.name, part, recorder) }
            assertEquals(listOf("replaced true"), recorder.events)
            // The entry's uncompressed size equals the part file's length, so the whole part is
            // stored as that one entry.
            assertEquals(File(part).length(), ZipFile(archive).getFileHeader(entry).uncompressedSize)

            onMain { strategy.restore(archive.name, callback = recorder) }
            assertEquals("restored true 恢复成功", recorder.events.last())
            assertNull(ZipFile(archive).getFileHeader(entry))

            // A part path that does not exist makes backup report false.
            onMain { strategy.backup(archive.name, "$part.missing", recorder) }
            assertEquals("replaced false", recorder.events.last())
        }
    }

    @Test
    fun invalidArchivesAreLeftAloneAndReportFailure() {
        for (type in listOf("we_chat_theme", "qq_theme")) {
            val strategy = StrategyFactory.getInstance().createStrategy(type)
            // A text file with an archive name stands in the place of a zip.
            val notZip = File(ThemeStorage.themeDir(), "note.hwt").apply { writeText("not a zip") }
            val recorder = Recorder()
            onMain { strategy.backup(notZip.name, part, recorder) }
            onMain { strategy.restore(notZip.name, callback = recorder) }
            assertEquals(listOf("replaced false", "restored false 恢复失败"), recorder.events)
            // Both failed calls must leave the file's content untouched.
            assertEquals("not a zip", notZip.readText())
        }
    }

    @Test
    fun huaweiBackupDoesNothingAndUnknownTypesThrow() {
        val archive = archive("huawei.hwt")
        val recorder = Recorder()
        onMain { StrategyFactory.getInstance().createStrategy("hua_wei_theme").backup(archive.name, part, recorder) }
        // The hua_wei_theme backup reports nothing and leaves the archive identical to the stub.
        assertTrue(recorder.events.isEmpty())
        assertArrayEquals(File("stubs/server/files/theme.hwt").readBytes(), archive.readBytes())
        // A type the factory does not know throws IllegalArgumentException.
        assertTrue(runCatching { StrategyFactory.getInstance().createStrategy("theme") }.exceptionOrNull() is IllegalArgumentException)
    }
}
