/*
 * Wraps an OkHttpClient as a call factory. Each request gets a User-Agent (when not blank) and an
 * Authorization header. GET queries and POST form bodies with at least one field also get extra
 * oaid, ts, salt and sign parameters. newCall builds the altered request and hands it to the
 * wrapped client. The salt is shared across calls through two volatile fields and is rebuilt once
 * it is more than two minutes old.
 */
package app.net.download

import app.console.ServerTime
import app.util.SecurityUtil
import com.dorsalia.sweetly.manager.UserManager
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.math.abs

/**
 * Call factory that adds headers and a signature to requests before passing them to the client.
 */
class SignInterceptor(val mClient: OkHttpClient) : Call.Factory {

    @Volatile
    private var salt = ""

    @Volatile
    private var lastSaltTime = 0L

    private fun addAuthHeader(builder: Request.Builder) {
        builder.header("Authorization", UserManager.instance.authorization())
    }

    private fun addUserAgent(builder: Request.Builder) {
        val ua = UserManager.instance.userAgent()
        if (!ua.isBlank()) {
            builder.header("User-Agent", ua)
        }
    }

    private fun createSalt(): String {
        val bytes = ByteArray(128)
        SecurityUtil.random().nextBytes(bytes)
        // The salt time as 8 big-endian bytes.
        val salt = ByteBuffer.allocate(8).putLong(ServerTime.saltTime()).array()
        // Time bytes, reversed, go into the even positions of the random bytes
        run {
            var i = 0
            while (i < 8) {
                // At i=0 the lowest time byte goes to index 0, and at i=7 the highest goes to
                // index 14. Odd indices below 15 and indices 15 to 127 keep their random values.
                bytes[i + i] = salt[7 - i]
                i++
            }
        }
        return "salt:" + SecurityUtil.encoder().encode(bytes.toByteString())
    }

    private fun getSalt(): String {
        // Each volatile field is read once into a local, so the check and the return work on the
        // same values even if another thread replaces them.
        var salt = salt
        val lastSaltTime = lastSaltTime
        val currentTime = ServerTime.currentTimeMillis()
        // Rebuilds the salt when it is blank or when more than 120000 ms separate now from the
        // last build in either direction; abs covers the server time moving backwards.
        if (salt.isBlank() || abs(currentTime - lastSaltTime) > 2 * 60 * 1000L) {
            salt = createSalt()
            this.salt = salt
            this.lastSaltTime = currentTime
        }
        return salt
    }

    private fun signGetRequest(request: Request, builder: Request.Builder) {
        val url = request.url
        val size = url.querySize
        // With no query parameters, the URL is left as is and no signing fields are added.
        if (size <= 0) {
            return
        }
        val params = mutableListOf<Pair<String, String?>>()
        var i = 0
        while (i < size) {
            val name = url.queryParameterName(i)
            val value = url.queryParameterValue(i)
            params.add(name to value)
            i++
        }
        val newUrlBuilder = url.newBuilder()
        // Clears the whole query. The signed list is then re-added, and addQueryParameter encodes
        // the decoded values read above.
        newUrlBuilder.query(null)

        signParams(params).forEach { (name, value) ->
            newUrlBuilder.addQueryParameter(name, value)
        }

        builder.url(newUrlBuilder.build())
    }

    /**
     * @param oldParams: old parameters
     * @return new parameters adding signature field
     */
    private fun signParams(oldParams: List<Pair<String, String?>>): List<Pair<String, String?>> {
        val newParams = oldParams.toMutableList()

        newParams.add("oaid" to UserManager.instance.oaid())
        newParams.add("ts" to ServerTime.timestamp().toString())
        newParams.add("salt" to getSalt())

        // Sorts by name only. sortBy is stable, so duplicate names keep their original relative
        // order in both the list and the signed string.
        newParams.sortBy { it.first }

        val sb = StringBuilder()
        // Example: a=1 and b=null give "a=1&b=&oaid=…&salt=…&ts=…&" before the key part, so a null
        // value still contributes "name=".
        for ((key, value) in newParams) {
            sb.append(key).append("=")
            if (value != null) {
                sb.append(value)
            }
            sb.append("&")
        }
        sb.append("key=").append("<SIGN_KEY>")
        val sign = SecurityUtil.digest(sb.toString()).toUpperCase(Locale.ROOT)
        // sign is added after sorting, so it comes last and is not part of its own digest input.
        newParams.add("sign" to sign)

        return newParams
    }

    private fun signPostRequest(request: Request, builder: Request.Builder) {
        val oldBody = request.body
        // Only form-encoded bodies are signed; other POST bodies and empty forms pass through with
        // just the headers.
        if (oldBody == null || oldBody !is FormBody) {
            return
        }
        val formBody = oldBody
        val size = formBody.size
        if (size <= 0) {
            return
        }
        val params = mutableListOf<Pair<String, String?>>()
        var i = 0
        while (i < size) {
            params.add(formBody.name(i) to formBody.value(i))
            i++
        }
        val newBody = FormBody.Builder()
        // A null value is signed as "name=" but left out of the rebuilt body.
        signParams(params).forEach { (name, value) ->
            if (value != null) {
                newBody.add(name, value)
            }
        }

        // Replaces the body and keeps the original method.
        builder.method(request.method, newBody.build())
    }

    /**
     * Sign request according to its method.
     */
    private fun signRequest(request: Request, builder: Request.Builder) {
        // Methods other than GET and POST are sent unsigned, but they still get the headers.
        when (request.method.toUpperCase(Locale.ROOT)) {
            "GET" -> {
                signGetRequest(request, builder)
            }

            "POST" -> signPostRequest(request, builder)
        }
    }

    override fun newCall(request: Request): Call {
        val newRequestBuilder = request.newBuilder()
        addUserAgent(newRequestBuilder)
        addAuthHeader(newRequestBuilder)
        // Signing reads the original request but writes into the builder that already carries the
        // new headers, so both sets of changes end up in the built request.
        signRequest(request, newRequestBuilder)
        return mClient.newCall(newRequestBuilder.build())
    }
}
