/*
 * Creates Retrofit service instances and caches them at two levels: one Retrofit per base URL, and
 * one service instance per interface class. getService first looks up the class in map. On a miss,
 * it asks the shared retrofitBuilder instance for a Retrofit for the base URL and creates the
 * service from it. Every Retrofit routes its calls through a SignInterceptor that wraps the
 * network module's client, so each request passes through its header and signing steps.
 */
package app.net.download

import app.di.AppEnvironment
import app.di2.NetworkModule
import okhttp3.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServiceFactory {

    companion object {
        val map = mutableMapOf<Class<*>, BaseApi>()

        val retrofitBuilder = ServiceFactory()

        //缓存retrofit
        private val retrofitMap: MutableMap<String, Retrofit> = mutableMapOf()

        inline fun <reified T : BaseApi> getService(baseUrl: String = AppEnvironment.baseUrl, isJsonConverter: Boolean = true): T {
            // The cache is keyed by interface class only, so once a service is cached, later calls
            // return it whatever baseUrl or converter flag they pass.
            return map.getOrPut(T::class.java) {
                retrofitBuilder.createRetrofit(baseUrl, isJsonConverter).create(T::class.java)
            } as T
        }
    }

    @Inject
    lateinit var mSignerCallFactory: Call.Factory

    /**
     * 创建retrofit
     */
    fun createRetrofit(baseUrl: String, isJsonConverter: Boolean = true): Retrofit {
        // This cache is keyed by base URL alone, so a hit returns the Retrofit with the converter
        // it was first built with, and isJsonConverter is ignored.
        var retrofit = retrofitMap[baseUrl]
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .apply {
                    if (isJsonConverter) {
                        addConverterFactory(GsonConverterFactory.create())
                    } else {
                        addConverterFactory(ScalarsConverterFactory.create()) //addConverterFactory方法增加解析器,
                    }
                }
                .callFactory(SignInterceptor(NetworkModule.instance.client()))
                .build()
            retrofitMap[baseUrl] = retrofit
        }
        return retrofit
    }
}
