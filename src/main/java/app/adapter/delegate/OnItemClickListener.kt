package app.adapter.delegate

import android.view.View
import com.dorsalia.base.adapter.ViewHolder

/**
 * Receives an adapter's item clicks, with the clicked view, its holder and the adapter position.
 */
interface OnItemClickListener {
    fun onItemClick(view: View, holder: ViewHolder<*>, position: Int)

    /**
     * True when the long click is consumed.
     */
    fun onItemLongClick(view: View, holder: ViewHolder<*>, position: Int): Boolean
}
