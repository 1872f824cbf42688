/*
 * Retrofit endpoint for one page of home-screen icons, chosen by pageNum; the call suspends and
 * returns HomeIconData wrapped in ResponseData.
 */
package app.navigation.home

import app.net.ResponseData
import app.net.download.BaseApi
import com.dorsalia.sweetly.bean.HomeIconData
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeIconService : BaseApi {
    @GET("api/home/icons")
    suspend fun fetchHomeIcons(@Query("pageNum") pageNum: Int): ResponseData<HomeIconData>
}
