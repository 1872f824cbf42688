package app.adapter.delegate

import com.dorsalia.base.adapter.ViewPager2OnPageChangeCallback

/**
 * Applies the block to a new ViewPager2OnPageChangeCallback and returns that same instance.
 */
fun createViewPager2OnPageChangeCallback(
    block: ViewPager2OnPageChangeCallback.() -> Unit
): ViewPager2OnPageChangeCallback = ViewPager2OnPageChangeCallback().also(block)
