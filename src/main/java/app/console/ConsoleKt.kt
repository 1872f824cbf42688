/*
 * Adds a console property to any value, building a new Console on every read.
 */
package app.console

val <T> T.console: Console
    get() = Console()
