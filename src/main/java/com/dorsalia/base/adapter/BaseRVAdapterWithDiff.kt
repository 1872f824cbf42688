/*
 * Base ListAdapter that leaves view creation to subclasses through createBinding and binds each
 * row in two steps: first onBindItem, which by default runs the block given to setOnBind, then
 * onPostBind. Click and long click on every row go to a single listener, set by whichever of
 * configure or setClickListener was called last.
 */
package com.dorsalia.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.adapter.delegate.ItemClickListenerBuilder
import app.adapter.delegate.OnItemClickListener

abstract class BaseRVAdapterWithDiff<T, R : ViewBinding>(
  callback: DiffUtil.ItemCallback<T>) :
      ListAdapter<T, ViewHolder<R>>(callback) {

  private var itemClickListener: OnItemClickListener? = null
  private var onBind: ((holder: ViewHolder<R>, data: T, position: Int) -> Unit)? = null

  abstract fun createBinding(parent: ViewGroup, viewType: Int): R

  open fun onBindItem(holder: ViewHolder<R>, data: T, position: Int) {
    this.onBind?.invoke(holder, data, position)
  }

  open fun onPostBind(holder: ViewHolder<R>, data: T, position: Int) {
    /*不处理，子类可选*/
  }

  /**
   *使用此属性设置向UI分牌时的执行代码
   * 例：在此函数内设置对Item UI的处理
   */
  @Suppress("unused","MemberVisibilityCanBePrivate")
  public final fun setOnBind(block: (holder: ViewHolder<R>, data: T, position: Int) -> Unit) {
    this.onBind = block
  }

  /**
   * 当需要在绑定Item前提前处理一些东西，或者绑定时提取某些数据传递给Item时，可将响应逻辑在此函数实现
   */
  override fun onBindViewHolder(holder: ViewHolder<R>, position: Int) {
    // getItem is called once for each hook, and both hooks receive the same item and position.
    onBindItem(holder, getItem(position), position)
    onPostBind(holder, getItem(position), position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<R> {
    val viewHolder = ViewHolder(createBinding(parent, viewType))

    viewHolder.itemView.setOnClickListener {
      // The position is read when the click happens, not when the holder is created, because a
      // holder is reused for different rows.
      itemClickListener?.onItemClick(it, viewHolder, viewHolder.absoluteAdapterPosition)
    }
    viewHolder.itemView.setOnLongClickListener {
      // With no listener set, the long click returns false, so the event is not consumed.
      itemClickListener?.onItemLongClick(it, viewHolder, viewHolder.absoluteAdapterPosition) ?: false
    }

    return viewHolder
  }

  fun configure(block: ItemClickListenerBuilder.() -> Unit): BaseRVAdapterWithDiff<T, R> {
    itemClickListener = object : ItemClickListenerBuilder() {}.apply(block)
    return this
  }

  fun setClickListener(block: OnItemClickListener): BaseRVAdapterWithDiff<T, R> {
    itemClickListener = block
    return this
  }
}
