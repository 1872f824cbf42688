/*
 * Opens streams for asset, file and android.resource URIs, falling back to the content resolver,
 * and copies streams into files or into the MediaStore image collection. openUriStream picks a
 * branch by URI scheme, and resolveResourceRef turns an android.resource URI into a Resources
 * object and resource id. copyStreamToPath and copyStreamToFile both end in
 * copyStreamWithProgress, which closes the input stream it is given. Small helpers check external
 * storage state, create directories and map a file suffix to an image MIME type.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import app.ProgressListener
import com.dorsalia.base.App
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object MediaFiles {
  private const val SCHEME_FILE = "file"

  private const val SCHEME_ANDROID_RESOURCE = "android.resource"

  private const val SCHEME_ASSET = "asset"

  /**
   * Buffer size used only on the listener path of copyStreamWithProgress.
   */
  private const val BUFFER_SIZE = 8 * 1024

  /**
   * Pairs a Resources object with a resource id; resolveResourceRef fills both fields.
   */
  class ResourceRef {
    var resources: Resources? = null

    var id: Int = 0
  }

  @Throws(FileNotFoundException::class)
  private fun resolveResourceRef(context: Context, uri: Uri): ResourceRef? {
    val authority = uri.authority
    if (TextUtils.isEmpty(authority)) throw FileNotFoundException("No authority: $uri")
    val r: Resources? =
      try {
        context.packageManager?.getResourcesForApplication(authority!!)
      } catch (nnfe: PackageManager.NameNotFoundException) {
        throw FileNotFoundException("No package found for authority: $uri")
      }
    val path = uri.pathSegments ?: throw FileNotFoundException("No path: $uri")
    val len = path.size
    val id =
      when (len) {
        1 -> {
          try {
            Integer.parseInt(path[0])
          } catch (e: NumberFormatException) {
            throw FileNotFoundException("Single path segment is not a resource ID: $uri")
          }
        }
        2 -> {
          r!!.getIdentifier(path[1], path[0], authority)
        }
        else -> {
          throw FileNotFoundException("More than two path segments: $uri")
        }
      }
    if (id == 0) {
      throw FileNotFoundException("No resource found for: $uri")
    }
    return ResourceRef().also {
      it.resources = r
      it.id = id
    }
  }

  @JvmStatic
  fun isExternalStorageMounted(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
  }

  @JvmStatic
  fun isWritableDir(dir: File): Boolean {
    return ensureDir(dir) && dir.canWrite()
  }

  private fun ensureDir(dir: File?): Boolean {
    if (dir == null) return false
    // Returns true when dir already is a directory or mkdirs creates it; a path that exists but is
    // not a directory falls through to mkdirs.
    return if (!dir.exists()) dir.mkdirs() else dir.isDirectory || dir.mkdirs()
  }

  /**
   * Both streams are closed. If openInputStream yields null, destFile is still created or
   * truncated and left empty.
   */
  fun copyUriToFile(context: Context, uri: Uri, destFile: File) {
    context.contentResolver.openInputStream(uri).use { input ->
      destFile.outputStream().use { input?.copyTo(it) }
    }
  }

  /**
   * The match is exact and case-sensitive with no leading dot, so "PNG" or ".png" maps to
   * image/jpeg.
   */
  fun getMimeType(suffix: String): String = when (suffix) {
    "gif" -> "image/gif"
    "png" -> "image/png"
    else -> "image/jpeg"
  }

  /**
   * A FileNotFoundException from any scheme branch is caught below, and a null stream from any
   * scheme, including content and unknown ones, is retried through the content resolver, whose
   * FileNotFoundException reaches the caller.
   */
  @Throws(FileNotFoundException::class)
  fun openUriStream(context: Context, uri: Uri): InputStream? {
    var `is`: InputStream? = null
    try {
      when (uri.scheme) {
        // Assets.
        SCHEME_ASSET -> {
          try {
            `is` = context.assets.open("${uri.host}${uri.path}")
          } catch (e: Exception) {
            FileNotFoundException("Asset File Not Found: $uri").initCause(e)
          }
        }
        SCHEME_FILE -> {
          try {
            `is` = FileInputStream(File(uri.path))
          } catch (e: Exception) {
            FileNotFoundException("File Not Found: $uri").initCause(e)
          }
        }
        // Android res.
        SCHEME_ANDROID_RESOURCE -> {
          // Failures in resolveResourceRef are FileNotFoundException, so they reach the outer
          // catch and the content resolver fallback runs.
          val resourceRef = resolveResourceRef(context, uri)
          if (resourceRef != null) {
            try {
              val resources = resourceRef.resources
              if (resources != null) {
                `is` = resources.openRawResource(resourceRef.id)
              }
            } catch (e: Exception) {
              FileNotFoundException("File Not Found: $uri").initCause(e)
              throw FileNotFoundException("Resource does not exist: $uri")
            }
          }
        }
      }
    } catch (e: FileNotFoundException) {
      // Ignored.
    }
    if (`is` == null) {
      `is` = context.contentResolver.openInputStream(uri)
    }
    return `is`
  }

  /**
   * 保存图片到相册
   */
  fun saveImageToGallery(inputStream: InputStream, displayName: String, mimeType: String): Uri? {
    // From Android Q the image goes to DCIM through RELATIVE_PATH; on older versions an absolute
    // DATA path under external storage DCIM is built from displayName.
    val values = ContentValues().apply {
      put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
      put(MediaStore.Images.Media.MIME_TYPE, mimeType)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
      } else {
        val imagePath =
          Environment.getExternalStorageDirectory().path + "/" +
            Environment.DIRECTORY_DCIM + "/" + displayName
        put(MediaStore.Images.Media.DATA, imagePath)
      }
    }

    val bis = BufferedInputStream(inputStream)
    // insert the image into the MediaStore
    val uri = App.getContext().contentResolver.insert(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
    )

    // A null insert result or output stream skips the copy; inputStream is closed either way.
    uri?.let {
      App.getContext().contentResolver.openOutputStream(uri)?.let { os ->
        val bos = BufferedOutputStream(os)
        // bis.use closes the caller's input stream once the copy finishes.
        bis.use { input ->
          bos.use { input.copyTo(it) }
        }
      }
    }
    bis.close()
    return uri
  }
  /**
   * Length -1 with no listener takes the runCatching path of copyStreamWithProgress.
   */
  fun copyStreamToFile(inputStream: InputStream, targetFile: File): Boolean {
    return copyStreamWithProgress(inputStream, targetFile, -1, null)
  }
  /**
   * 拷贝流文件到指定文件
   *
   * @param destFile    存储文件
   * @param totalLength 总长度
   * @param listener    监听回调
   */
  fun copyStreamWithProgress(
    inputStream: InputStream,
    destFile: File,
    totalLength: Long,
    listener: ProgressListener? = null
  ): Boolean {
    // Any existing file is deleted, and outputStream creates it anew.
    if (destFile.exists()) destFile.delete()
    val os = destFile.outputStream()
    try {
      var sum: Long = 0
      if (listener == null) {
        // Without a listener any failure, not only IOException, is turned into false; the input
        // stream is closed here, and in finally on the listener path.
        return runCatching {
          inputStream.use { input -> os.use { input.copyTo(it) } }
          true
        }.getOrDefault(false)
      } else {
        var bytesRead: Int
        val buffer = ByteArray(BUFFER_SIZE)
        // The 100 ms progress window is measured from the copy's start.
        var curTime = SystemClock.elapsedRealtime()
        // Reads into this copy's own buffer; read returns -1 at end of stream, and bytesRead
        // holds the count actually filled.
        while (-1 != inputStream.read(buffer).also { b -> bytesRead = b }) {
          os.write(buffer, 0, bytesRead)
          val nowTime = SystemClock.elapsedRealtime()
          sum += bytesRead
          // Progress is reported at most about every 100 ms of elapsed realtime, so fast copies
          // call the listener rarely, and only when the total length is known.
          if (nowTime - curTime > 100 && totalLength > 0){
            // Float division, so 512 of 2048 bytes gives 25.
            val progress = (sum.toFloat() / totalLength * 100).toLong()
            listener.onProgress(progress)
            curTime = nowTime
          }

        }
        // Long division truncates before scaling, so this reports 100 only when sum reaches
        // totalLength and 0 for a partial sum; an unknown (-1) or zero length reports nothing.
        if (totalLength > 0) listener.onProgress((sum / totalLength) * 100)
        return true
      }
    } catch (e: IOException) {
      e.printStackTrace()
    } finally {
      os.close()
      inputStream.close()
    }
    return false
  }
  /**
   * The string is used as a file path as given, with no check.
   */
  fun copyStreamToPath(inputStream: InputStream, filePath: String): Boolean = copyStreamToFile(inputStream, File(filePath))
}
