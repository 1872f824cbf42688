/*
 * Backs a RecyclerView with a caller-supplied list and hands view-type choice, binding creation
 * and binding to an ItemViewDelegateManager. getItemViewType asks the manager for each item's
 * type, onCreateViewHolder asks it for a binding of that type and wires clicks, and
 * onBindViewHolder passes it the item. The list is kept by reference, so changes the caller makes
 * to it show up in getItemCount and later binds.
 */
package com.dorsalia.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.delegate.ItemViewDelegate
import app.adapter.delegate.ItemViewDelegateManager

abstract class BaseMultiItemRVAdapter<T>(
    private val dataList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<ViewHolder<ViewBinding>>() {
    val multiItemManager = ItemViewDelegateManager<T>()

    /**
     * Returns this so that registrations can be chained.
     */
    fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T, ViewBinding>)
            : BaseMultiItemRVAdapter<T> {
        multiItemManager.addDelegate(viewType, itemViewDelegate)
        return this
    }

    fun appendItemViewDelegate(itemViewDelegate: ItemViewDelegate<T, ViewBinding>)
            : BaseMultiItemRVAdapter<T> {
        multiItemManager.addDelegate(itemViewDelegate)
        return this
    }

    override fun onBindViewHolder(holder: ViewHolder<ViewBinding>, position: Int) {
        // The item and the position the delegate receives are both the bind position.
        multiItemManager.convert(holder,dataList[position],position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : ViewHolder<ViewBinding> {
        val binding = multiItemManager.onCreateViewBinding(parent, viewType)
        val viewHolder = ViewHolder(binding)
        // The listener is checked only when the holder is created, so setting a listener
        // afterwards leaves this holder without click handlers. Inside the handlers it is looked
        // up again at click time, so a later replacement is the one that gets called.
        if (multiItemManager.getItemClickListener(viewType) != null) {
            viewHolder.itemView.setOnClickListener {
                multiItemManager.getItemClickListener(viewType)?.onItemClick(
                    it,
                    holder = viewHolder,
                    position = viewHolder.absoluteAdapterPosition
                )
            }

            viewHolder.itemView.setOnLongClickListener {
                multiItemManager.getItemClickListener(viewType)?.onItemLongClick(
                    it,
                    holder = viewHolder,
                    position = viewHolder.absoluteAdapterPosition
                ) ?: false
            }

        }
        return viewHolder
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Both the item and its position are passed, so the manager can choose the type by either.
     */
    override fun getItemViewType(position: Int): Int =
        multiItemManager.getItemViewType(dataList[position], position)
}
