/*
 * Wraps another adapter so that header bindings come before its items and footer bindings after
 * them, all in one position space. Positions below headerCount are headers, and positions at or
 * past headerCount plus the inner count are footers. The rest are shifted down by headerCount and
 * handed to the inner adapter. Header and footer view types are their SparseArray keys, so
 * onCreateViewHolder tells them apart from inner types by lookup.
 */
package com.dorsalia.base.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class HeaderAndFooterWrapper(private val innerAdapter: RecyclerView.Adapter<ViewHolder<ViewBinding>>) :
        RecyclerView.Adapter<ViewHolder<ViewBinding>>() {

    companion object {
        /**
         * Header keys run upward from 100000 and footer keys upward from 200000. An inner view
         * type equal to one of these keys would be taken for a header or footer.
         */
        private const val BASE_ITEM_TYPE_HEADER = 100000
        private const val BASE_ITEM_TYPE_FOOTER = 200000
    }

    private val mHeaderViews = SparseArray<ViewBinding>()
    private val mFootViews = SparseArray<ViewBinding>()

    private val footerCount: Int
        get() = mFootViews.size()

    private val headerCount: Int
        get() = mHeaderViews.size()

    private fun isFooterPosition(position: Int): Boolean {
        return position >= headerCount + innerAdapter.itemCount
    }

    private fun isHeaderPosition(position: Int): Boolean {
        return position < headerCount
    }

    fun addFootView(view: ViewBinding?) {
        // The key is the current size, so with two footers already added the third gets 200002.
        // Since keys only grow, SparseArray's sorted order matches insertion order, which keyAt
        // relies on.
        mFootViews.put(BASE_ITEM_TYPE_FOOTER + mFootViews.size(), view)
    }

    fun addHeaderView(view: ViewBinding?) {
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view)
    }

    override fun getItemCount(): Int {
        return headerCount + footerCount + innerAdapter.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderPosition(position) -> {
                // Example with 2 headers and 5 inner items: positions 0 and 1 are headers,
                // positions 2 to 6 map to inner positions 0 to 4, and footer indexes start at
                // position 7.
                mHeaderViews.keyAt(position)
            }
            isFooterPosition(position) -> {
                mFootViews.keyAt(position - headerCount - innerAdapter.itemCount)
            }
            else -> {
                innerAdapter.getItemViewType(position - headerCount)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        when {
            isHeaderPosition(position) -> {
                // Header and footer holders wrap a binding that was supplied already built, so
                // there is nothing to bind.
                return
            }
            isFooterPosition(position) -> {
                return
            }
            else -> {
                innerAdapter.onBindViewHolder(holder, position - headerCount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        return when {
            mHeaderViews.get(viewType) != null -> {
                val headerView = mHeaderViews.get(viewType)
                ViewHolder(headerView)
            }
            mFootViews.get(viewType) != null -> {
                val footerView = mFootViews.get(viewType)
                ViewHolder(footerView)
            }
            else -> {
                // Generic erasure means this cast is not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                innerAdapter.onCreateViewHolder(parent, viewType) as ViewHolder<ViewBinding>
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder<ViewBinding>) {
        innerAdapter.onViewAttachedToWindow(holder)
        // The inner adapter is told of every attach, but only header and footer holders are passed
        // to WrapUtils.setFullSpan.
        val position = holder.layoutPosition
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapUtils.setFullSpan(holder)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        WrapUtils.onAttachedToRecyclerView(innerAdapter, recyclerView, object : WrapUtils.SpanSizeCallback {
            override fun getSpanSize(layoutManager: GridLayoutManager,
                           spanSizeLookup: GridLayoutManager.SpanSizeLookup?, position: Int): Int {
                // In a grid, header and footer rows take the full spanCount. Inner rows use the
                // existing lookup, or 1 when there is none, and the lookup receives the wrapper
                // position unshifted.
                val viewType = getItemViewType(position)
                return when {
                    mHeaderViews.get(viewType) != null -> {
                        layoutManager.spanCount
                    }
                    mFootViews.get(viewType) != null -> {
                        layoutManager.spanCount
                    }
                    else -> {
                        spanSizeLookup?.getSpanSize(position) ?: 1
                    }
                }
            }
        })
    }
}
