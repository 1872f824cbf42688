package app.cache.lock

/**
 * A unit of work that a thread can run.
 */
abstract class Job : Runnable
