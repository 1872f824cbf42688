/*
 * Maps integer view types to item delegates. getItemViewType picks a type for an item,
 * onCreateViewBinding builds the binding for that type, and convert binds the item. Delegates are
 * keyed either by an explicit view type or by the current delegate count.
 */
package app.adapter.delegate

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.viewbinding.ViewBinding
import com.dorsalia.base.adapter.ViewHolder

class ItemViewDelegateManager<T> {

    private val delegates = SparseArrayCompat<ItemViewDelegate<T, ViewBinding>>()

    fun getDelegateCount() = delegates.size()

    fun addDelegate(delegate: ItemViewDelegate<T, ViewBinding>) = apply {
        // The key is the current count, e.g. 0 for the first delegate and 1 for the second; put
        // overwrites any delegate already stored under that key.
        val viewType = delegates.size()
        delegates.put(viewType, delegate)
    }

    fun addDelegate(viewType: Int, delegate: ItemViewDelegate<T, ViewBinding>) = apply {
        // A view type that is already taken throws here instead of being replaced.
        delegates[viewType]?.let {
            throw IllegalArgumentException(
                "An ItemViewDelegate is already registered for the viewType = $viewType. "
                    + "Already registered ItemViewDelegate is ${delegates[viewType]}"
            )
        }
        delegates.put(viewType, delegate)
    }

    fun removeDelegate(delegate: ItemViewDelegate<T, ViewBinding>) = apply {
        // Does nothing when the delegate is not registered.
        val index = delegates.indexOfValue(delegate)
        if (index >= 0) delegates.removeAt(index)
    }

    fun removeDelegate(itemType: Int) = apply {
        val index = delegates.indexOfKey(itemType)
        if (index >= 0) delegates.removeAt(index)
    }

    fun getItemViewType(item: T, position: Int): Int {
        // Keys are kept sorted, so this scan runs from the largest view type down; if delegates
        // with types 0 and 1 both claim an item, 1 is returned.
        for (i in delegates.size() - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) return delegates.keyAt(i)
        }
        // Every item must be claimed by some delegate, or type lookup fails here.
        throw IllegalArgumentException(
            "No ItemViewDelegate added that matches position=$position in data source"
        )
    }



    fun convert(holder: ViewHolder<ViewBinding>, item: T, position: Int) {
        // Scans from the highest key down, as getItemViewType does, so the delegate that gave the
        // view type binds it.
        for (i in delegates.size() - 1 downTo 0) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                delegate.bindViewHolder(holder, item, position)
                return
            }
        }
        throw IllegalArgumentException(
            "No ItemViewDelegateManager added that matches position=$position in data source"
        )
    }

    /**
     * An unregistered viewType throws via getDelegate; the returned listener itself may be null.
     */
    fun getItemClickListener(viewType: Int) = getDelegate(viewType).getItemClickListener()

    fun onCreateViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val delegate = delegates[viewType]?.createBinding(parent)
        // An unregistered viewType leaves this null, and !! then throws a NullPointerException.
        return delegate!!
    }

    fun getDelegateIndex(itemViewDelegate: ItemViewDelegate<T, ViewBinding>) =
        delegates.indexOfValue(itemViewDelegate)

    fun getDelegate(viewType: Int): ItemViewDelegate<T, ViewBinding> {
        return delegates[viewType] ?: throw IllegalStateException("viewType:$viewType does not have a delegate")
    }
}
