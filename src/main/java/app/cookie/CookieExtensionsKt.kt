/*
 * Lets a cookie be rebuilt with changed fields, because OkHttp cookies are immutable.
 */
package app.cookie

import okhttp3.Cookie

// Copies this cookie's attributes into a new builder.
fun Cookie.newBuilder(): Cookie.Builder {
    val builder = Cookie.Builder()
        .name(name)
        .value(value)
        .expiresAt(this.expiresAt)
        .path(path)

    // hostOnlyDomain matches only that exact host, while domain also matches its subdomains.
    if (hostOnly) {
        builder.hostOnlyDomain(domain)
    } else {
        builder.domain(domain)
    }

    if (httpOnly) {
        builder.httpOnly()
    }

    if (secure) {
        builder.secure()
    }
    return builder
}
