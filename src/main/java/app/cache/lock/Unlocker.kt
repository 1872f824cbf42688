package app.cache.lock

/**
 * Releases the lock it was handed out for.
 */
interface Unlocker {
    /**
     * Releases one hold, so pair each call with one taking of the lock.
     */
    fun unlock()
}
