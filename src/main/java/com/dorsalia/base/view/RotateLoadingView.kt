/*
 * A spinner that draws a 270-degree white arc and moves it forward on every frame. Each onDraw
 * rotates the arc and schedules the next frame, so the animation keeps itself going while the view
 * is shown.
 */
package com.dorsalia.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A loading spinner: an arc that turns while the view is shown.
 */
class RotateLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()
    private var startAngle = 0f

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // The inset is the full stroke width, so the centred stroke stays clear of the view's
        // edges.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, startAngle, 270f, false, paint)
        // Each drawn frame adds 10 degrees, so a full turn takes 36 frames. Any extra invalidate
        // makes it turn faster.
        startAngle = (startAngle + 10) % 360
        // No frame is scheduled once the view is not shown, so the loop stops.
        if (isShown) postInvalidateOnAnimation()
    }
}
