/*
 * Helpers to look up a package's launch intent and to ask the media scanner to index a file.
 * scanFile sends a scan broadcast, either at once or after a 2-second main-looper delay on certain
 * ROMs. It then also calls MediaScannerConnection. On invalid input or a failed scan call, it
 * reports to the callback with a null Uri.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.OnScanCompletedListener
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import java.io.File

object MediaHelper {
    /**
     * 获取启动Intent
     */
    fun getLaunchIntent(context: Context, packageName: String?): Intent? {
        // Any failure, including a null packageName hitting !!, yields null instead of throwing.
        return try {
            context.packageManager?.getLaunchIntentForPackage(packageName!!)
        } catch (e: Throwable) {
            null
        }
    }

    /** 扫描指定文件  */
    fun scanFile(context: Context, filePath: String, mimeType: String, callback: OnScanCompletedListener?) {
        // An empty path or a non-file reports completion with a null Uri and skips all scanning.
        if (TextUtils.isEmpty(filePath)) {
            callback?.onScanCompleted(filePath, null)
            return
        }
        val f = File(filePath)
        if (!f.isFile) {
            callback?.onScanCompleted(filePath, null)
            return
        }
        try {
            // 部分ROM上延迟2秒再发送扫描广播
            if (RomChecker.isCustomRom() ||
                RomChecker.isVendorRom() ||
                RomChecker.isLegacyRom() ||
                RomChecker.isRestrictedRom()) {
                // ScanFileRunnable sends the broadcast later on the main looper, and the Context
                // stays referenced until it runs.
                Handler(context.mainLooper).postDelayed(ScanFileRunnable(f, context), 2000)
            } else {
                val intent = Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                )
                intent.data = Uri.fromFile(f)
                context.sendBroadcast(intent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Runs whichever broadcast path was taken, and a thrown error is reported to the callback
        // as a null Uri.
        try {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(filePath),
                arrayOf(mimeType),  /* callback */
                callback
            )
        } catch (e: Throwable) {
            callback?.onScanCompleted(filePath, null)
        }
    }

    private class ScanFileRunnable(private val file: File, private val context: Context) : Runnable {
        override fun run() {
            val intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            )
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
        }
    }

}
