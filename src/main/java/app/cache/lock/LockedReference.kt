/*
 * Holds one nullable value behind a ReadWriteMutex: get, isPresent and isEmpty take the shared
 * read lock, while every method that may change the value takes the exclusive write lock, so each
 * check and update happens as one step.
 */
package app.cache.lock

/**
 * A thread-safe reference implementation using ReadWriteMutex for
 * synchronization.
 */
class LockedReference<T>(referent: T? = null) {

    private var referent: T? = referent

    private val mLock: ReadWriteMutex = ReadWriteMutex()

    fun getAndSet(value: T): T? = mLock.withWriteLock {
        val old = referent
        referent = value
        old
    }

    fun isPresent(): Boolean = mLock.withReadLock { referent != null }
    fun isEmpty(): Boolean = mLock.withReadLock { referent == null }

    /**
     * It guarantees that the value is only changed if the condition is met.
     */
    fun setIf(value: T, condition: (T?) -> Boolean): Boolean = mLock.withWriteLock {
        // The condition sees the current value under the write lock, so no thread can change it
        // between the test and the assignment.
        val booleanValue = condition(referent)
        if (booleanValue) {
            referent = value
        }
        booleanValue
    }

    fun transformAndGet(conditionAndCreator: (T?) -> T?): T? = mLock.withWriteLock {
        // The returned value is stored as is, so returning null empties the reference.
        referent = conditionAndCreator(referent)
        referent
    }

    fun setIfEmpty(value: T): Boolean = mLock.withWriteLock {
        val isEmpty = referent == null
        if (isEmpty) {
            referent = value
        }
        isEmpty
    }

    fun getOrCreate(creator: () -> T): T = mLock.withWriteLock {
        // The creator runs under the write lock, so concurrent callers never both create; if it
        // throws, the value stays null.
        referent ?: creator().also { referent = it }
    }

    fun get(): T? = mLock.withReadLock {
        referent
    }

    fun set(value: T?) = mLock.withWriteLock {
        referent = value
    }

}
