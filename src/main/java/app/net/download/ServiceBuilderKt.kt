/*
 * Creates a ServiceBuilder, runs the configuration block on it and returns it.
 */
package app.net.download

fun <T> create(block: ServiceBuilder<T>.() -> Unit): ServiceBuilder<T> {
    val builder = ServiceBuilder<T>()
    block.invoke(builder)
    return builder
}
