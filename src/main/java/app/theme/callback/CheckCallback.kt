package app.theme.callback

/**
 * 检查回调
 */
interface CheckCallback {
    /**
     * Called with the index of the zip that fits this phone.
     */
    fun onCheckPassed(index: Int)
}
