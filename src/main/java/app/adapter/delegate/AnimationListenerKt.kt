/*
 * Creates an AnimationListenerAdapter, runs the configuring block on it, and returns it as the
 * listener.
 */
package app.adapter.delegate

import android.view.animation.Animation
import com.dorsalia.base.adapter.AnimationListenerAdapter

fun createAnimationListener(adapter: AnimationListenerAdapter.() -> Unit): Animation.AnimationListener =
    AnimationListenerAdapter().also(adapter)
