/*
 * Unlocker that releases the wrapped java.util.concurrent Lock on each unlock call.
 */
package app.cache.lock

import java.util.concurrent.locks.Lock

class LockUnlocker(private val lock: Lock) : Unlocker {
    override fun unlock() = lock.unlock()
}
