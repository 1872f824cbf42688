/*
 * Lets a caller set a lambda for each animation callback. Each block-taking overload stores its
 * lambda, and the interface override of the same name runs it.
 */
package com.dorsalia.base.adapter

import android.view.animation.Animation

/**
 * An AnimationListener set up with one block per callback.
 */
class AnimationListenerAdapter : Animation.AnimationListener {
    private var start: ((Animation) -> Unit)? = null
    private var end: ((Animation) -> Unit)? = null
    private var repeat: ((Animation) -> Unit)? = null

    fun onAnimationStart(block: (animation: Animation) -> Unit) {
        start = block
    }

    fun onAnimationEnd(block: (animation: Animation) -> Unit) {
        end = block
    }

    fun onAnimationRepeat(block: (animation: Animation) -> Unit) {
        repeat = block
    }

    /**
     * A callback with no block set does nothing; setting a block again replaces the earlier one.
     */
    override fun onAnimationStart(animation: Animation) {
        start?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        end?.invoke(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {
        repeat?.invoke(animation)
    }
}
