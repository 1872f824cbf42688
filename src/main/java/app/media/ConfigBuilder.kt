package app.media

/**
 * Receiver of the [build] block.
 */
class ConfigBuilder
