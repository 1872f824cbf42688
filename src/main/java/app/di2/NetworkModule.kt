/*
 * Dagger module, installed in the singleton component, that provides one OkHttpClient per module
 * object. Every module object builds its own client on first use, and that includes the companion
 * instance.
 */
package app.di2

import app.cookie.AndroidCookieJar
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    companion object {
        val instance = NetworkModule()
    }

    /**
     * Built on the first client() call, not when the module is constructed.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().cookieJar(AndroidCookieJar()).build()
    }

    /**
     * One client for every service, keeping its cookies in the WebView CookieManager.
     */
    @Provides
    @Singleton
    fun client(): OkHttpClient = client
}
