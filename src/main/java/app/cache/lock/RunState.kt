package app.cache.lock

/**
 * Lets a caller both read and change whether the work is in progress.
 */
interface RunState {
    /**
     * True while the work runs.
     */
    var isRunning: Boolean
}
