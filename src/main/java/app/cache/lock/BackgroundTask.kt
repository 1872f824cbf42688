package app.cache.lock

/**
 * Represents a background task that can execute a runnable job and an actual
 * process.
 *
 * Implement the [execute] method. The runnable part is already
 * implemented.
 */
abstract class BackgroundTask : Job(), RunState, Executable<Void?> {

    /**
     * Synchronized accessors make other threads see the latest flag.
     */
    override var isRunning: Boolean = false
        @Synchronized get
        @Synchronized set

    override fun run() {
        // The flag reads true while execute runs, and is cleared even when it throws; its result is
        // discarded.
        isRunning = true
        try {
            execute()
        } finally {
            isRunning = false
        }
    }
}
