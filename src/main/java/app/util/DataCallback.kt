/*
 * A single-method callback that hands a result of type T to the listener.
 */
package app.util

/**
 * 回调接口
 */
interface DataCallback<T> {
    fun onData(data: T)
}
