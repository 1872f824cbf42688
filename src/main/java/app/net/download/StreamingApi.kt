/*
 * Retrofit call that fetches a full URL, streaming the body instead of buffering it.
 */
package app.net.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface StreamingApi : BaseApi {
    @Streaming
    @GET
    suspend fun fetchStream(@Url url: String): ResponseBody?
}
