/*
 * Downloads a URL's body to a file or into the device gallery, on the IO dispatcher. A single
 * StreamingApi service is built or reused once, then both download methods open the stream through
 * openStream and hand its bytes to MediaFiles helpers.
 */
package app.net.download

import android.content.Context
import app.di.AppEnvironment
import app.ProgressListener
import app.media.MediaFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The init block runs once, on first access, so the base URL read then stays fixed for the
 * object's lifetime.
 */
object FileDownloader {
    private val mService: StreamingApi

    init {
        val baseUrl = AppEnvironment.baseUrl
        // Reuse a cached service instance when one was already created for this API
        var service = ServiceFactory.map[StreamingApi::class.java]
        if (service == null) {
            service = ServiceFactory.retrofitBuilder
                .createRetrofit(baseUrl, true)
                .create(StreamingApi::class.java)
            ServiceFactory.map[StreamingApi::class.java] = service
        }
        mService = service as StreamingApi
    }

    /**
     * Null when the request fails (Retrofit throws for an error status), so callers skip the copy.
     */
    suspend fun openStream(url: String) = runCatching { mService.fetchStream(url) }.getOrNull()

    suspend fun downloadToFile(url: String, file: File, listener: ProgressListener? = null): Boolean = withContext(Dispatchers.IO) {
        val resp = openStream(url)
        if (resp != null) {
            val totalSize = resp.contentLength()
            // A missing content length makes contentLength() return -1, which is passed through as
            // the total size.
            MediaFiles.copyStreamWithProgress(resp.byteStream(), file, totalSize, object : ProgressListener {
                override fun onProgress(done: Long) {
                    // Progress is reported on the main thread
                    launch(Dispatchers.Main) { listener?.onProgress(done) }
                }
            })
        } else false
    }

    suspend fun savePictureToMedia(context: Context, url: String, file: File) = withContext(Dispatchers.IO) {
        val resp = openStream(url)
        if (resp != null) {
            // "photo.jpg" gives "jpg"; a name without a dot yields the whole name.
            val mimeType = MediaFiles.getMimeType(file.name.split(".").last())
            val uri = MediaFiles.saveImageToGallery(resp.byteStream(), file.name, mimeType)
            // When the gallery insert returns no URI, nothing is copied into the file.
            uri?.let { MediaFiles.copyUriToFile(context, it, file) }
        }
    }
}
