/*
 * Lets a caller set a lambda for each ViewPager2 page callback. The block-taking overloads store
 * lambdas, and the framework's overrides invoke them.
 */
package com.dorsalia.base.adapter

import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 page change callback set up with one block per callback.
 */
class ViewPager2OnPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    private var scrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null
    private var selected: ((position: Int) -> Unit)? = null
    private var scrollStateChanged: ((state: Int) -> Unit)? = null

    fun onPageScrolled(block: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit) {
        scrolled = block
    }

    fun onPageSelected(block: (position: Int) -> Unit) {
        selected = block
    }

    fun onPageScrollStateChanged(block: (state: Int) -> Unit) {
        scrollStateChanged = block
    }

    /**
     * The field is read at every call, so a block set after registerOnPageChangeCallback still
     * applies.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    /**
     * An unset block makes the callback a no-op; a second block replaces the first.
     */
    override fun onPageSelected(position: Int) {
        selected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollStateChanged?.invoke(state)
    }
}
