package app.net.download

/**
 * Receiver of the [create] block.
 */
class ServiceBuilder<T>
