/*
 * Carries a response's code, message and optional payload; code 0 counts as success.
 */
package app.net

data class ResponseData<T>(val code: Int, val msg: String, val data: T?){
    val isSuccess: Boolean get() = code == 0
}
