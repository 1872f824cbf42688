/*
 * Small crypto helpers: one SecureRandom shared by every caller, a Base64 encoder over okio
 * ByteString, and an MD5 hex digest.
 */
package app.util

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import java.security.SecureRandom

object SecurityUtil {
    fun interface Encoder {
        fun encode(bytes: ByteString): String
    }

    private val random = SecureRandom()

    fun random(): SecureRandom = random

    /**
     * Base64.
     */
    fun encoder(): Encoder = Encoder { it.base64() }

    /**
     * MD5 of the UTF-8 text, in lower-case hex.
     */
    fun digest(text: String): String = text.encodeUtf8().md5().hex()
}
