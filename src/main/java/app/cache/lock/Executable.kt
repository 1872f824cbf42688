package app.cache.lock

/**
 * Simple interface representing a task.
 *
 * @param V The type to return
 */
interface Executable<out V> {

    /**
     * Runs the task and returns its result; BackgroundTask calls it from run.
     */
    fun execute(): V
}
