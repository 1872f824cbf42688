/*
 * Defines one item view type for a delegating list: the delegate builds the binding, binds items,
 * and claims items through isForViewType.
 */
package app.adapter.delegate

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorsalia.base.adapter.ViewHolder

interface ItemViewDelegate<T, V : ViewBinding> {

    /**
     * 创建view
     */
    fun createBinding(parent: ViewGroup): V

    fun bindViewHolder(holder: ViewHolder<V>, item: T, position: Int)

    fun isForViewType(item: T, position: Int): Boolean

    fun getItemClickListener(): OnItemClickListener?
    fun setItemClickListener(listener: OnItemClickListener?)
    /**
     * Returns a new anonymous ItemClickListenerBuilder configured by block, without registering
     * it.
     */
    fun createItemClickListener(block: ItemClickListenerBuilder.() -> Unit): OnItemClickListener =
        object : ItemClickListenerBuilder(){}.also(block)
}
