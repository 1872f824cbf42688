package com.dorsalia.sweetly

import android.os.Looper
import app.di.AppEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * One server stand-in for the whole run: the repositories read the base URL once.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start().also { AppEnvironment.baseUrl = it.baseUrl } }

    fun url(path: String) = server.baseUrl + path
}

/**
 * Runs the main looper until [condition] holds, letting background threads post to it.
 */
fun waitUntil(condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(2000) {
        looper.idle()
        if (condition()) return
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}

/**
 * Runs [block] on the main dispatcher and returns its result.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
    val deferred = GlobalScope.async(Dispatchers.Main, block = block)
    waitUntil { deferred.isCompleted }
    return deferred.getCompleted()
}
