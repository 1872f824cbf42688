/*
 * Creates a ConfigBuilder, runs the block on it as receiver, and returns it.
 */
package app.media

inline fun build(block: ConfigBuilder.() -> Unit): ConfigBuilder = ConfigBuilder().apply(block)
