package com.dorsalia.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A badge: white text on a red rounded background, with a white outline of the given width.
 */
class MsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val badge = GradientDrawable().apply {
        setColor(Color.RED)
        // Example: at density 3 this is 300 px, beyond half the height of a small badge, so it
        // draws as a pill.
        cornerRadius = 100 * resources.displayMetrics.density
    }

    init {
        background = badge
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    /**
     * strokeWidth is in pixels and replaces any earlier outline.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        badge.setStroke(strokeWidth, Color.WHITE)
    }
}
