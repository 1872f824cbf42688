/*
 * Retrofit endpoints for the theme screens. A list's categories call comes first, and each
 * category id it returns then pages that category's themes through the matching configs call.
 * Every call suspends and returns its payload wrapped in ResponseData.
 */
package app.theme.network

import app.net.ResponseData
import app.net.download.BaseApi
import com.dorsalia.sweetly.bean.ThemeCategoryBean
import com.dorsalia.sweetly.bean.ThemeConfig
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Three theme lists (hot, new, recommended), each with its categories and each category's themes by page.
 */
interface ThemeApiService : BaseApi {
    @GET("api/theme/hot/categories")
    suspend fun fetchHotCategories(): ResponseData<ThemeCategoryBean>

    /**
     * categoryId is a CategoryBean.id from fetchHotCategories; both values go out as query
     * parameters, e.g. api/theme/hot/configs?categoryId=3&pageNum=2.
     */
    @GET("api/theme/hot/configs")
    suspend fun fetchHotThemeConfigs(
        @Query("categoryId") categoryId: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseData<ThemeConfig>

    @GET("api/theme/new/categories")
    suspend fun fetchNewCategories(): ResponseData<ThemeCategoryBean>

    /**
     * Same paging as the hot list, with ids from fetchNewCategories.
     */
    @GET("api/theme/new/configs")
    suspend fun fetchNewThemeConfigs(
        @Query("categoryId") categoryId: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseData<ThemeConfig>

    @GET("api/theme/recommend/categories")
    suspend fun fetchRecommendCategories(): ResponseData<ThemeCategoryBean>

    /**
     * Same paging as the hot list, with ids from fetchRecommendCategories.
     */
    @GET("api/theme/recommend/configs")
    suspend fun fetchRecommendThemeConfigs(
        @Query("categoryId") categoryId: Int,
        @Query("pageNum") pageNum: Int
    ): ResponseData<ThemeConfig>
}
