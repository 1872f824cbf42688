package app.adapter.delegate

import android.view.View
import com.dorsalia.base.adapter.ViewHolder

/**
 * An OnItemClickListener set up with one block per callback; a long click is not consumed when no block is set.
 */
abstract class ItemClickListenerBuilder : OnItemClickListener {
    /**
     * Null until a block is set, so a click with no block does nothing.
     */
    private var itemClick: ((view: View, holder: ViewHolder<*>, position: Int) -> Unit)? = null
    private var itemLongClick: ((view: View, holder: ViewHolder<*>, position: Int) -> Boolean)? = null

    /**
     * Setting a block again replaces the earlier one, and only the latest runs.
     */
    fun onItemClick(block: (view: View, holder: ViewHolder<*>, position: Int) -> Unit) {
        itemClick = block
    }

    fun onItemLongClick(block: (view: View, holder: ViewHolder<*>, position: Int) -> Boolean) {
        itemLongClick = block
    }

    override fun onItemClick(view: View, holder: ViewHolder<*>, position: Int) {
        itemClick?.invoke(view, holder, position)
    }

    /**
     * Returning false leaves the long press for the view to handle.
     */
    override fun onItemLongClick(view: View, holder: ViewHolder<*>, position: Int): Boolean =
        itemLongClick?.invoke(view, holder, position) ?: false
}
