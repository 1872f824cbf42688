/*
 * Lets the OkHttp client and WebViews share one cookie store, the CookieManager singleton:
 * requests read the manager's cookies for the URL and parse them back into Cookie objects, and
 * responses write each received cookie into the manager under the response URL.
 */
package app.cookie

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

// Bridges the HTTP client's cookie jar to the WebView CookieManager.
class AndroidCookieJar : CookieJar {
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookieManager = CookieManager.getInstance()
        val urlString = url.toString()

        val cookiestring = cookieManager.getCookie(urlString)
        return if (cookiestring != null && cookiestring.isNotEmpty()) {
            // getCookie gives only name=value pairs joined by semicolons, so each piece is parsed
            // as a cookie for this url without its original attributes.
            val splitCookies = cookiestring.split(";".toRegex()).toTypedArray()
            val cookies = ArrayList<Cookie>(splitCookies.size)

            for (cookie in splitCookies) {
                val cook = Cookie.parse(url, cookie)
                // Pieces that Cookie.parse rejects come back null and are skipped.
                if (cook != null) {
                    cookies.add(cook)
                }
            }
            return cookies
        } else {
            emptyList()
        }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie> ) {
        val cookieManager = CookieManager.getInstance()
        val urlString = url.toString()

        for (cookie in cookies) {
            // toString gives the Set-Cookie form, attributes included.
            cookieManager.setCookie(urlString, cookie.toString())
        }
    }
}
