/*
 * Reports the outcome of a theme replace as one boolean.
 */
package app.theme.callback

/**
 * 替换回调
 */
interface ReplaceCallback {
    fun onResult(isReplace: Boolean)
}
