package app.navigation.home

import app.di.AppEnvironment
import app.net.ResponseData
import app.net.download.ServiceFactory
import com.dorsalia.sweetly.bean.HomeIconData

object HomeIconRepository {

    // Cached per service class by the factory; created on first use
    private val mService = ServiceFactory.getService<HomeIconService>(AppEnvironment.baseUrl)

    /**
     * Page numbering starts at 1.
     */
    suspend fun fetchHomeIcons(pageNum: Int = 1): ResponseData<HomeIconData> {
        return mService.fetchHomeIcons(pageNum)
    }
}
