package app.console

/**
 * What the [console] extension gives.
 */
class Console
