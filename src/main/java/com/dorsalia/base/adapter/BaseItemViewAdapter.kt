/*
 * Adapts a single-layout list to BaseMultiItemRVAdapter by registering, at construction, one
 * delegate that accepts every item and passes binding creation and binding on to the subclass's
 * createBinding and bindItem. The click listener is stored on the adapter and shared with that
 * delegate.
 */
package com.dorsalia.base.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.delegate.ItemViewDelegate
import app.adapter.delegate.OnItemClickListener

abstract class BaseItemViewAdapter <T, V : ViewBinding>
    (dataList: MutableList<T>) : BaseMultiItemRVAdapter<T>(dataList) {

    var listener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    abstract fun createBinding(): V

    abstract fun bindItem(holder: ViewHolder<V>, item: T, position: Int)

    init {
        appendItemViewDelegate(object : ItemViewDelegate<T, ViewBinding> {
            // Reads and sets the adapter's listener, so one set at any time before the holders are
            // created reaches them.
            override fun getItemClickListener() = listener

            override fun setItemClickListener(listener: OnItemClickListener?) {
                this@BaseItemViewAdapter.listener = listener
            }

            // The parent is not passed on, so subclasses create their binding without it.
            override fun createBinding(parent: ViewGroup): ViewBinding = createBinding()

            override fun bindViewHolder(holder: ViewHolder<ViewBinding>, item: T, position: Int) {
                // The cast relies on the binding having come from createBinding(), whose type is
                // V.
                this@BaseItemViewAdapter.bindItem(holder as ViewHolder<V>, item, position)
            }

            // Matching every item and position makes this delegate serve every row.
            override fun isForViewType(item: T, position: Int): Boolean = true
        })
    }

}
