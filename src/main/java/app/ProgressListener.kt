package app

/**
 * Receives the progress of a copy or download, in percent.
 */
fun interface ProgressListener {
    /**
     * Called as the work advances, with the percent done so far.
     */
    fun onProgress(progress: Long)
}
