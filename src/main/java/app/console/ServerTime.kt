package app.console

import android.os.SystemClock

/**
 * The time requests are signed with: the clock read when the app started, carried on by the monotonic clock, so
 * a change of the phone's clock while the app runs does not move it.
 */
object ServerTime {
    /**
     * Both start values are read together when this object is first used.
     */
    private val startMillis = System.currentTimeMillis()
    private val startElapsed = SystemClock.elapsedRealtime()

    /**
     * Example: a start of 1,000,000 ms at elapsed 5,000 gives 1,003,000 at elapsed 8,000.
     */
    fun currentTimeMillis(): Long = startMillis + SystemClock.elapsedRealtime() - startElapsed

    /**
     * Seconds.
     */
    fun timestamp(): Long = currentTimeMillis() / 1000

    /**
     * The time written into a salt.
     */
    fun saltTime(): Long = currentTimeMillis()
}
