/*
 * Runs caller blocks in viewModelScope under a timeout and reports the outcome through LiveData
 * for loading, error and code. launchIO runs on IO and posts values, while launchUI runs on Main
 * and sets them directly.
 */
package com.dorsalia.base.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

open class BaseViewModel : ViewModel(), LifecycleObserver {
    /**
     * Milliseconds given to withTimeout, so 5000 stops a block after five seconds; subclasses may
     * override it.
     */
    open  var TIME_OUT: Long = 5000

    //错误
    private val error: MutableLiveData<Exception> by lazy {
        MutableLiveData<Exception>()
    }

    fun getError(): LiveData<Exception> = error

    //code
    private val code: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    fun getCode(): LiveData<Int> = code

    //加载
    val loading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            loading.postValue(true)
            // A timeout throws TimeoutCancellationException, which is an Exception, so the catch
            // below records it.
            withTimeout(TIME_OUT) {
                block()
            }
        } catch (e: Exception) {
            println("error:$e")
            error.postValue(e)
        } finally {
            // Runs after success and failure alike, so code receives 200 after every block.
            loading.postValue(false)
            println(200)
            code.postValue(200)
        }

    }

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withTimeout(TIME_OUT) {
                    block()
                }
            } catch (e: Exception) {
                // setValue is allowed here because this coroutine runs on the main thread.
                error.setValue(e)
            } finally {
                code.setValue(200)
            }
        }
}
