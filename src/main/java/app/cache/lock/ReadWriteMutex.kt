/*
 * Wraps a ReentrantReadWriteLock: callers either acquire and get back a key to unlock later, or
 * pass a block whose key is unlocked in a finally, even when the block throws.
 */
package app.cache.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class ReadWriteMutex {

    private val lock: ReadWriteLock = ReentrantReadWriteLock()
    private val readLock: Lock = lock.readLock()
    private val writeLock: Lock = lock.writeLock()
    /**
     * One key per lock is made here and returned by every acquire.
     */
    private val readKey: Unlocker = LockUnlocker(readLock)
    private val writeKey: Unlocker = LockUnlocker(writeLock)

    fun acquireRead(): Unlocker {
        readLock.lock()
        return readKey
    }

    fun acquireWrite(): Unlocker {
        writeLock.lock()
        return writeKey
    }

    /**
     * The block must not call withWriteLock, because this lock cannot upgrade a held read lock to
     * a write lock.
     */
    fun <R> withReadLock(block: () -> R): R {
        val key = acquireRead()
        try {
            return block()
        } finally {
            key.unlock()
        }
    }

    fun <R> withWriteLock(block: () -> R): R {
        val key = acquireWrite()
        try {
            return block()
        } finally {
            key.unlock()
        }
    }
}
