/*
 * Lets a caller set a lambda for each SeekBar callback. Each block-taking overload stores its
 * lambda, and the matching override reads the field at every event.
 */
package com.dorsalia.base.adapter

import android.widget.SeekBar

/**
 * A SeekBar listener set up with one block per callback.
 */
class OnSeekProgressChangeListener : SeekBar.OnSeekBarChangeListener {
    private var progressChanged: ((seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit)? = null
    private var startTracking: ((seekBar: SeekBar) -> Unit)? = null
    private var stopTracking: ((seekBar: SeekBar) -> Unit)? = null

    fun onProgressChanged(block: (seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit) {
        progressChanged = block
    }

    fun onStartTrackingTouch(block: (seekBar: SeekBar) -> Unit) {
        startTracking = block
    }

    fun onStopTrackingTouch(block: (seekBar: SeekBar) -> Unit) {
        stopTracking = block
    }

    /**
     * A block set after the listener is attached still takes effect, since the field is read on
     * each call.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressChanged?.invoke(seekBar, progress, fromUser)
    }

    /**
     * An unset block makes the event a no-op; only one block is held per callback.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startTracking?.invoke(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        stopTracking?.invoke(seekBar)
    }
}
