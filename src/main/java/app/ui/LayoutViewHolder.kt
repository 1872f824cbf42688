/*
 * Holds one content view, inflated from a layout or set directly, and finds its child views by id,
 * caching each found view through a weak reference so repeat lookups skip the tree search; setText
 * and setClickListener build on that lookup.
 */
package app.ui

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 *@description:自定义一个带有layout的viewholder
 **/
class LayoutViewHolder{
    var mContentView: View? = null

    private val mViews = SparseArray<WeakReference<View?>>()

    constructor() {

    }

    constructor(context: Context, viewLayoutId: Int) : this() {
        // Inflating with a null parent means the root's XML layout params are not applied against
        // a parent.
        mContentView = LayoutInflater.from(context).inflate(viewLayoutId, null)
    }
    fun getContentView(): View {
        return mContentView!!
    }

    @Suppress("UNCHECKED_CAST")
    fun<T : View> findViewById(viewId: Int): T {
        val viewRef = mViews[viewId]
        var view: View? = null
        if (viewRef != null) {
            view = viewRef.get()
        }
        // A missing or cleared cache entry falls back to the tree search; an id that is not found
        // is never cached, so it is searched again on every call.
        if (view == null) {
            view = mContentView?.findViewById(viewId)
            if (view != null) mViews.put(viewId, WeakReference(view))
        }
        return view as T
    }

    fun setContentView(view: View?) {
        mContentView = view
    }

    fun setClickListener(viewId: Int, onClickListener: View.OnClickListener?) {
        findViewById<View>(viewId).setOnClickListener(onClickListener)
    }

    fun setText(viewId: Int, charSequence: CharSequence?) {
        findViewById<TextView>(viewId).text = charSequence
    }
}
