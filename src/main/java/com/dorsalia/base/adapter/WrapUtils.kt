package com.dorsalia.base.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Span handling for adapters that wrap another one (HeaderAndFooterWrapper).
 */
object WrapUtils {
    interface SpanSizeCallback {
        /**
         * @param spanSizeLookup the lookup the grid had before the wrapper took it over
         */
        fun getSpanSize(
            layoutManager: GridLayoutManager,
            spanSizeLookup: GridLayoutManager.SpanSizeLookup?,
            position: Int
        ): Int
    }

    /**
     * Tells the inner adapter it is attached and, in a grid, lets the callback size every span.
     */
    fun onAttachedToRecyclerView(
        innerAdapter: RecyclerView.Adapter<*>,
        recyclerView: RecyclerView,
        callback: SpanSizeCallback
    ) {
        // The inner adapter is told first, so its own setup runs before the lookup is replaced.
        innerAdapter.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The grid's previous lookup is kept and handed to the callback, so wrapped rows can
            // keep their sizes.
            val spanSizeLookup = layoutManager.spanSizeLookup
            // Each call wraps whatever lookup is current, including one installed by an earlier
            // call.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    callback.getSpanSize(layoutManager, spanSizeLookup, position)
            }
        }
    }

    /**
     * In a staggered grid, the holder's row takes the full width.
     */
    fun setFullSpan(holder: RecyclerView.ViewHolder) {
        // Only staggered grids use these params. Other layouts are left unchanged.
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }
}
