/*
 * Robolectric tests for the adapter library: ItemViewDelegateManager choosing a delegate per item,
 * the multi-type, single-type and diffing adapters, and HeaderAndFooterWrapper. Every test records
 * clicks and binds as strings in the shared events list and then asserts the exact list, so the
 * order of entries matters. show() attaches an adapter to a sized RecyclerView and drains the main
 * looper, and row() must only be used after that. JUnit builds a new instance for each test, so
 * events and activity never carry over between tests.
 */
package com.dorsalia.base.adapter

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.delegate.ItemClickListenerBuilder
import app.adapter.delegate.ItemViewDelegate
import app.adapter.delegate.ItemViewDelegateManager
import app.adapter.delegate.OnItemClickListener
import com.dorsalia.sweetly.databinding.ItemIconBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdapterTest {
    /**
     * A real set-up Activity gives every inflater and RecyclerView a themed context, and show()
     * makes it the content host.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Appended to by click handlers and onPostBind and compared as a whole, so one extra or
     * reordered entry fails a test.
     */
    private val events = mutableListOf<String>()

    /** Rows of "name:item"; takes the items [accept] says. */
    inner class Delegate(private val name: String, private val accept: (String) -> Boolean) : ItemViewDelegate<String, ViewBinding> {
        // Stays null until setItemClickListener is called; once every delegate is removed, the
        // manager test expects getItemClickListener(1) to throw IllegalStateException.
        private var listener: OnItemClickListener? = null
        // Inflates against the parent without attaching, so the RecyclerView can add the root
        // itself.
        override fun createBinding(parent: ViewGroup): ViewBinding = ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Writing "name:item" shows which delegate bound a row, for example "b:bee" when delegate
        // b bound "bee".
        override fun bindViewHolder(holder: ViewHolder<ViewBinding>, item: String, position: Int) {
            (holder.viewBinding as ItemIconBinding).nameTv.text = "$name:$item"
        }
        // Both "any" and "b" accept "bee", yet the manager test expects view type 1, which is b's
        // key.
        override fun isForViewType(item: String, position: Int) = accept(item)
        override fun getItemClickListener() = listener
        override fun setItemClickListener(listener: OnItemClickListener?) { this.listener = listener }
    }

    /**
     * Anonymous subclass, because the builder is only subclassed here; the long-click handler
     * returns true, so performLongClick reports the click as consumed.
     */
    private fun recording() = object : ItemClickListenerBuilder() {}.apply {
        onItemClick { _, holder, position -> events += "click $position ${text(holder)}" }
        onItemLongClick { _, _, position -> events += "long $position"; true }
    }

    /**
     * Casts to ItemIconBinding, so it only works for holders built from item_icon.
     */
    private fun text(holder: ViewHolder<*>) = (holder.viewBinding as ItemIconBinding).nameTv.text.toString()

    /**
     * The 1000×2000 size and the looper drain let the layout pass run, so holders exist for
     * findViewHolderForAdapterPosition; the default layout manager is linear.
     */
    private fun show(adapter: RecyclerView.Adapter<*>, layout: RecyclerView.LayoutManager = LinearLayoutManager(activity)): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = layout; this.adapter = adapter }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1000, 2000) })
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * A position that is not laid out gives null, and the cast then throws instead of returning a
     * holder.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position) as ViewHolder<*>

    @Test
    fun managerPicksDelegatesByKey() {
        val manager = ItemViewDelegateManager<String>()
        val any = Delegate("any") { true }
        val b = Delegate("b") { it.startsWith("b") }
        // Chained adds give "any" key 0 and b key 1, as the view-type asserts below show.
        manager.addDelegate(any).addDelegate(b)
        assertEquals(2, manager.getDelegateCount())
        // Adding at key 1, which is already taken, must fail with IllegalArgumentException, even
        // for a delegate that is already registered.
        assertTrue(runCatching { manager.addDelegate(1, any) }.exceptionOrNull() is IllegalArgumentException)
        assertEquals(1, manager.getItemViewType("bee", 0))
        assertEquals(0, manager.getItemViewType("ant", 0))
        // View type 1 routes creation to b's createBinding.
        val holder = ViewHolder<ViewBinding>(manager.onCreateViewBinding(FrameLayout(activity), 1))
        manager.convert(holder, "bee", 0)
        assertEquals("b:bee", text(holder))
        // Removing by instance leaves only b, so "ant" matches no delegate, and both the type
        // lookup and convert then throw IllegalArgumentException.
        manager.removeDelegate(any)
        assertTrue(runCatching { manager.getItemViewType("ant", 0) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { manager.convert(holder, "ant", 0) }.exceptionOrNull() is IllegalArgumentException)
        // Removing by key: key 1 drops b, and key 7, which was never used, is accepted without
        // error.
        manager.removeDelegate(1).removeDelegate(7)
        assertEquals(0, manager.getDelegateCount())
        assertTrue(runCatching { manager.getItemClickListener(1) }.exceptionOrNull() is IllegalStateException)
        // With no delegate for the type, creating a binding throws NullPointerException, not the
        // IllegalStateException thrown by the listener lookup.
        assertTrue(runCatching { manager.onCreateViewBinding(FrameLayout(activity), 1) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun multiItemAdapterBindsAndClicksThroughItsDelegates() {
        val b = Delegate("b") { it.startsWith("b") }
        // createItemClickListener turns a builder block into a listener; only onItemClick is set,
        // so long clicks stay unhandled.
        b.setItemClickListener(b.createItemClickListener { onItemClick { _, holder, position -> events += "click $position ${text(holder)}" } })
        val adapter = object : BaseMultiItemRVAdapter<String>(mutableListOf("ant", "bee")) {}
        // The delegate added at key 0 is the catch-all; appended b gets the next key and still
        // wins for "bee".
        adapter.addItemViewDelegate(0, Delegate("any") { true }).appendItemViewDelegate(b)
        val list = show(adapter)
        assertEquals("any:ant", text(list.row(0)))
        assertEquals("b:bee", text(list.row(1)))
        list.row(1).itemView.performClick()
        // No long-click handler was configured, so the long click returns false and logs nothing.
        assertFalse(list.row(1).itemView.performLongClick())
        // The "any" delegate has no listener, and its row ends up with no click listener at all.
        assertFalse(list.row(0).itemView.hasOnClickListeners())
        assertEquals(listOf("click 1 b:bee"), events)
        // Every call builds a new listener object.
        assertNotSame(b.createItemClickListener {}, b.createItemClickListener {})
    }

    /**
     * Single-type adapter; createBinding inflates with no parent, unlike the delegate's binding.
     */
    private fun itemAdapter(items: List<String>) = object : BaseItemViewAdapter<String, ItemIconBinding>(items.toMutableList()) {
        override fun createBinding() = ItemIconBinding.inflate(LayoutInflater.from(activity))
        override fun bindItem(holder: ViewHolder<ItemIconBinding>, item: String, position: Int) {
            holder.viewBinding.nameTv.text = item
        }
    }

    @Test
    fun itemViewAdapterReachesTheListenerSetAfterItIsBuilt() {
        val adapter = itemAdapter(listOf("a", "b"))
        // Set before show(), so the listener is already present when the rows are created and
        // bound.
        adapter.setItemClickListener(recording())
        val list = show(adapter)
        list.row(1).itemView.performClick()
        assertTrue(list.row(0).itemView.performLongClick())
        assertEquals(listOf("click 1 b", "long 0"), events)
    }

    @Test
    fun wrapperAddsHeadersAndFootersAroundTheInnerRows() {
        val wrapper = HeaderAndFooterWrapper(itemAdapter(listOf("a", "b", "c")))
        wrapper.addHeaderView(ItemIconBinding.inflate(LayoutInflater.from(activity)).apply { nameTv.text = "header" })
        wrapper.addFootView(ItemIconBinding.inflate(LayoutInflater.from(activity)).apply { nameTv.text = "footer" })
        assertEquals(5, wrapper.itemCount)
        // Header types start at 100000 and footer types at 200000; the three inner rows keep the
        // inner adapter's type 0.
        assertEquals(listOf(100000, 0, 0, 0, 200000), (0 until 5).map(wrapper::getItemViewType))
        val grid = GridLayoutManager(activity, 3)
        val list = show(wrapper, grid)
        assertEquals(listOf("header", "a", "b", "c", "footer"), (0 until 5).map { text(list.row(it)) })
        // Once attached to a 3-column grid, header and footer span all 3 columns and inner rows
        // span 1.
        assertEquals(listOf(3, 1, 1, 1, 3), (0 until 5).map(grid.spanSizeLookup::getSpanSize))

        // The same rule with a staggered grid: only the header's layout params are full span.
        val staggered = show(HeaderAndFooterWrapper(itemAdapter(listOf("a"))).apply {
            addHeaderView(ItemIconBinding.inflate(LayoutInflater.from(activity)))
        }, StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        val params = { position: Int -> staggered.row(position).itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams }
        assertTrue(params(0).isFullSpan)
        assertFalse(params(1).isFullSpan)
    }

    @Test
    fun diffAdapterBindsInOrderAndClicksTheLastListener() {
        // The callback compares strings for both identity and contents.
        val adapter = object : BaseRVAdapterWithDiff<String, ItemIconBinding>(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }) {
            override fun createBinding(parent: ViewGroup, viewType: Int) =
                ItemIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // Logging the text here proves that setOnBind ran first: "post x X" means "x" was
            // already upper-cased.
            override fun onPostBind(holder: ViewHolder<ItemIconBinding>, data: String, position: Int) {
                events += "post $data ${holder.viewBinding.nameTv.text}"
            }
        }
        // The bind lambda set here does the binding; createBinding only inflates.
        adapter.setOnBind { holder, data, _ -> holder.viewBinding.nameTv.text = data.uppercase() }
        adapter.setClickListener(recording())
        // configure replaces the listener from setClickListener: only "configured 1" is logged,
        // and the long click below returns false.
        adapter.configure { onItemClick { _, _, position -> events += "configured $position" } }
        adapter.submitList(listOf("x", "y"))
        val list = show(adapter)
        list.row(1).itemView.performClick()
        assertFalse(list.row(0).itemView.performLongClick())
        // The bind entries come in adapter order, and the click entry comes last.
        assertEquals(listOf("post x X", "post y Y", "configured 1"), events)
        // Set again after the rows are bound; the next click already uses it, with no rebind, so
        // the listener is read when the click happens.
        adapter.setClickListener(recording())
        list.row(0).itemView.performClick()
        assertEquals("click 0 X", events.last())
    }
}
