/*
 * Exposes suspend calls for hot, new and recommended theme categories and paged theme configs,
 * each forwarding directly to a ThemeApiService. The service is resolved once, when the object
 * initializes. It reuses an instance cached in ServiceFactory.map, or builds one with Retrofit
 * against AppEnvironment.baseUrl and caches it there.
 */
package app.theme.network

import app.di.AppEnvironment
import app.net.ResponseData
import app.net.download.ServiceFactory
import com.dorsalia.sweetly.bean.ThemeCategoryBean
import com.dorsalia.sweetly.bean.ThemeConfig

object ThemeRepository {
    private val service: ThemeApiService

    init {
        val baseUrl: String = AppEnvironment.baseUrl
        val serviceMap = ServiceFactory.map
        // The map is a shared cache keyed by service class, so other code asking for
        // ThemeApiService can reuse this same instance.
        var api = serviceMap[ThemeApiService::class.java] as ThemeApiService?
        if (api == null) {
            api = ServiceFactory.retrofitBuilder.createRetrofit(baseUrl, true).create(ThemeApiService::class.java)
            serviceMap[ThemeApiService::class.java] = api
        }
        service = api
    }

    /**
     * The response comes straight from the service, and any network or parsing error propagates to
     * the caller.
     */
    suspend fun getHotThemeConfigs(categoryId: Int, pageNum: Int): ResponseData<ThemeConfig> {
        return service.fetchHotThemeConfigs(categoryId, pageNum)
    }

    suspend fun getHotCategories(): ResponseData<ThemeCategoryBean> {
        return service.fetchHotCategories()
    }

    suspend fun getNewThemeConfigs(categoryId: Int, pageNum: Int): ResponseData<ThemeConfig> {
        return service.fetchNewThemeConfigs(categoryId, pageNum)
    }

    suspend fun getNewCategories(): ResponseData<ThemeCategoryBean> {
        return service.fetchNewCategories()
    }

    suspend fun getRecommendThemeConfigs(categoryId: Int, pageNum: Int): ResponseData<ThemeConfig> {
        return service.fetchRecommendThemeConfigs(categoryId, pageNum)
    }

    suspend fun getRecommendCategories(): ResponseData<ThemeCategoryBean> {
        return service.fetchRecommendCategories()
    }
}
