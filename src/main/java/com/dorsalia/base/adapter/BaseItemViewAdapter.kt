package com.dorsalia.base.adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import core.base.adapter.delegate.ItemViewDelegate
import core.base.adapter.delegate.OnItemClickListener

/**
 * Single-type adapter: one delegate that accepts every item, with subclasses supplying the binding
 * and the bind step.
 */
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
            // Copies the adapter's listener once, at construction, so a listener set later through
            // setItemClickListener never reaches this delegate.
            private var listener: OnItemClickListener? = this@BaseItemViewAdapter.listener

            override fun getListener() = listener

            override fun setItemClickListener(listener: OnItemClickListener?) {
                this.listener = listener
            }

            // The parent is ignored; subclasses build the binding without it.
            override fun createBinding(parent: ViewGroup): ViewBinding = createBinding()

            override fun bindItem(holder: ViewHolder<ViewBinding>, item: T, position: Int) {
                // The cast is unchecked; it holds because this delegate's holders are built from
                // createBinding(), which returns V.
                this@BaseItemViewAdapter.bindItem(holder as ViewHolder<V>, item, position)
            }

            override fun isForItem(item: T, position: Int): Boolean = true
        })
    }

}
