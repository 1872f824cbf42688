package app.di

/**
 * Where the app's server is. The default is the server stand-in on this machine (stubs/server); set it before the
 * first request, since each repository reads it once.
 */
object AppEnvironment {
    /**
     * Keep the trailing slash, because Retrofit rejects a base URL without one.
     */
    @JvmStatic
    var baseUrl: String = "http://localhost:8866/"
}
