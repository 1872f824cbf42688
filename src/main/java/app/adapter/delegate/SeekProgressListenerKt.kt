package app.adapter.delegate

import com.dorsalia.base.adapter.OnSeekProgressChangeListener

/**
 * Applies the block to a new OnSeekProgressChangeListener and returns that same instance.
 */
fun createOnSeekProgressChangeListener(
    block: OnSeekProgressChangeListener.() -> Unit
): OnSeekProgressChangeListener = OnSeekProgressChangeListener().also(block)
