/*
 * Receives the outcome of a restore as a flag and message.
 */
package app.theme.callback

/**
 * 恢复回调
 */
interface RestoreCallback {
    fun onResult(isRestore: Boolean, msg: String)
}
