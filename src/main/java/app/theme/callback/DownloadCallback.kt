package app.theme.callback

/**
 * 下载回调
 */
interface DownloadCallback {
    /**
     * True shows the loading state and false hides it.
     */
    fun showLoading(isShow: Boolean)

    /**
     * Called with the name of the downloaded theme part.
     */
    fun onSuccess(name: String)

    fun onProgress(progress: Long)

    fun onError(msg: String)
}
