/*
 * Tests the shared library helpers under Robolectric; each test drives one helper through its
 * calls and asserts what it returns or records. Concurrency tests use latches and threads to fix
 * the order in which locks are taken and released. UI tests inflate real layouts or build
 * MainActivity or a plain FragmentActivity. The rest read reflection results, stores, the log or
 * live data. The application from RuntimeEnvironment is the context throughout, and the component
 * test requires it to be the app's App class.
 */
package app

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adapter.delegate.createAnimationListener
import app.adapter.delegate.createOnSeekProgressChangeListener
import app.adapter.delegate.createViewPager2OnPageChangeCallback
import app.analytics.EventTracker
import app.cache.lock.BackgroundTask
import app.cache.lock.LockedReference
import app.cache.lock.ReadWriteMutex
import app.config.AppConfig
import app.console.Console
import app.console.console
import app.di.Components
import app.di.DaggerAppComponent
import app.media.build
import app.net.download.create
import app.storage.MmkvManager
import app.ui.LayoutViewHolder
import app.ui.tabs.BadgeViewUtils
import app.ui.tabs.FragmentSwitcher
import app.util.DateFormatter
import app.util.describeParameterTypes
import app.util.getDeclaredMethodDeeply
import app.util.getDeclaredMethodDeeplyAndSafely
import com.dorsalia.base.base.BaseViewModel
import com.dorsalia.base.databinding.LayoutTabBinding
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.ui.MainActivity
import com.dorsalia.sweetly.waitUntil
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import method.MethodAnnotation
import method.annotation.ClassValueMethod
import method.annotation.FlagMethod
import method.annotation.IntValueMethod
import method.annotation.LongValueMethod
import method.annotation.StringValueMethod
import org.dranetix.device.id.service.ServiceApi
import org.dranetix.service.connection.ServiceConnectionBinder
import org.dranetix.service.connection.ServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun listenerBuildersDeliverEachCallbackToItsBlock() {
        // All three builders append to one list, so the final assertion also checks the order in
        // which the callbacks fired.
        val events = mutableListOf<String>()
        val animation = AlphaAnimation(0f, 1f)
        createAnimationListener {
            onAnimationStart { events += "start" }
            onAnimationRepeat { events += "repeat" }
            // Records whether onAnimationEnd got the same animation object, which shows that the
            // block receives the callback's argument.
            onAnimationEnd { events += "end ${it === animation}" }
        }.run { onAnimationStart(animation); onAnimationRepeat(animation); onAnimationEnd(animation) }
        createViewPager2OnPageChangeCallback {
            onPageScrolled { position, offset, pixels -> events += "scrolled $position $offset $pixels" }
            onPageSelected { events += "selected $it" }
            onPageScrollStateChanged { events += "state $it" }
        }.run { onPageScrolled(1, 0.5f, 20); onPageSelected(2); onPageScrollStateChanged(1) }
        val seekBar = SeekBar(context)
        createOnSeekProgressChangeListener {
            onProgressChanged { bar, progress, fromUser -> events += "progress ${bar === seekBar} $progress $fromUser" }
            onStartTrackingTouch { events += "touch start" }
            onStopTrackingTouch { events += "touch stop" }
        }.run { onStartTrackingTouch(seekBar); onProgressChanged(seekBar, 30, true); onStopTrackingTouch(seekBar) }
        // The order follows the calls made in each run block. The offset 0.5f prints as 0.5.
        assertEquals(listOf("start", "repeat", "end true", "scrolled 1 0.5 20", "selected 2", "state 1",
            "touch start", "progress true 30 true", "touch stop"), events)
    }

    @Test
    fun readersShareTheLockAndAWriterHoldsItAlone() {
        val mutex = ReadWriteMutex()
        val reading = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The reader takes the read lock, signals through reading that it is inside, and stays
        // there until release opens.
        val reader = thread { mutex.withReadLock { reading.countDown(); release.await() } }
        reading.await()
        // A second reader gets in while the first still holds the read lock.
        assertEquals("read", mutex.withReadLock { "read" })
        var wrote = false
        val writer = thread { mutex.withWriteLock { wrote = true } }
        // The writer gets 200 ms, so wrote still being false shows it is blocked behind the open
        // read.
        writer.join(200)
        assertFalse(wrote)
        release.countDown()
        // Once the reader leaves, the writer must finish within 5 s.
        writer.join(5000)
        reader.join(5000)
        assertTrue(wrote)
        // An exception thrown inside withWriteLock comes out as the same type.
        assertTrue(runCatching { mutex.withWriteLock { throw IOException() } }.exceptionOrNull() is IOException)
        // Taking and releasing the write lock on a fresh thread must not hang. This also shows
        // that the throwing withWriteLock above gave the lock back.
        assertTrue(thread { mutex.acquireWrite().unlock() }.let { it.join(5000); !it.isAlive })
    }

    @Test
    fun lockedReferenceOperations() {
        val reference = LockedReference<String>()
        assertTrue(reference.isEmpty())
        // getOrCreate runs its block only when the reference is empty, so the next call keeps a
        // instead of b.
        assertEquals("a", reference.getOrCreate { "a" })
        assertEquals("a", reference.getOrCreate { "b" })
        assertFalse(reference.setIfEmpty("c"))
        // setIf swaps only when the check on the current value passes: x fails, while a passes and
        // stores d.
        assertFalse(reference.setIf("d") { it == "x" })
        assertTrue(reference.setIf("d") { it == "a" })
        assertEquals("d", reference.getAndSet("e"))
        // getAndSet left e, so the transform gives e + e = ee.
        assertEquals("ee", reference.transformAndGet { it + "e" })
        // Transforming to null empties the reference, which lets setIfEmpty(f) succeed next.
        assertNull(reference.transformAndGet { null })
        assertTrue(reference.setIfEmpty("f"))
        assertTrue(reference.isPresent())
        reference.set(null)
        assertNull(reference.get())
    }

    @Test
    fun backgroundTaskRunsOnlyWhileExecuting() {
        // seen captures isRunning from inside execute, to compare with its value after run
        // returns.
        val task = object : BackgroundTask() {
            var seen = false
            override fun execute(): Void? {
                seen = isRunning
                return null
            }
        }
        task.run()
        assertTrue(task.seen)
        assertFalse(task.isRunning)
    }

    @Test
    fun switcherShowsOneFragmentAtATime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Gives the activity a container with the id the switcher places fragments into.
        activity.setContentView(FrameLayout(activity).apply { id = R.id.nav_host_fragment })
        val fragments = arrayListOf(Fragment(), Fragment(), Fragment())
        val switcher = FragmentSwitcher(activity.supportFragmentManager, R.id.nav_host_fragment, fragments)
        activity.supportFragmentManager.executePendingTransactions()
        // Right after construction the first fragment shows, while the other two are added but
        // hidden.
        assertEquals(listOf(false, true, true), fragments.map { it.isHidden })
        switcher.setCurrentIndex(2)
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(listOf(true, true, false), fragments.map { it.isHidden })
        assertSame(fragments[2], switcher.currentFragment)
        // Switching only hides and shows; every fragment stays added.
        assertTrue(fragments.all { it.isAdded })
    }

    /**
     * xxhdpi is 3 px per dp, so 54 px is 18 dp, 15 px is 5 dp, and the 18 px and 6 px paddings are
     * 6 dp and 2 dp.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun badgesSizeByCount() {
        val badge = LayoutTabBinding.inflate(android.view.LayoutInflater.from(context)).rtvMsgTip
        fun shown() = listOf(badge.layoutParams.width, badge.layoutParams.height, badge.text.toString(), badge.paddingLeft)
        BadgeViewUtils.setBadgeCount(badge, 0)
        // Zero shows a 15 px dot with no text and no padding.
        assertEquals(listOf(15, 15, "", 0), shown())
        BadgeViewUtils.setBadgeCount(badge, 9)
        // A single digit gets a 54 px square.
        assertEquals(listOf(54, 54, "9", 0), shown())
        BadgeViewUtils.setBadgeCount(badge, 100)
        // Counts above 99 show 99+, wrap their width and use 6 px side padding.
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, 54, "99+", 6), shown())
        BadgeViewUtils.setBadgeCount(badge, 10)
        // Two digits also wrap their width, with the wider 18 px padding.
        assertEquals(listOf(ViewGroup.LayoutParams.WRAP_CONTENT, 54, "10", 18), shown())
        BadgeViewUtils.setBadgeSize(badge, 30)
        // Unlike the counts above, 30 comes out as exactly 30 px, so setBadgeSize takes pixels.
        assertEquals(listOf(30, 30), shown().take(2))
        // None of the counts tried hides the badge, not even 0.
        assertEquals(View.VISIBLE, badge.visibility)
    }

    @Test
    fun viewHolder2FindsAndCachesViews() {
        val holder = LayoutViewHolder(ContextThemeWrapper(context, R.style.AppTheme), R.layout.item_icon)
        val name = holder.findViewById<TextView>(R.id.name_tv)
        // Repeated lookups of the same id return the same view object.
        assertSame(name, holder.findViewById<TextView>(R.id.name_tv))
        holder.setText(R.id.name_tv, "hi")
        assertEquals("hi", name.text)
        var clicked = false
        holder.setClickListener(R.id.icon_iv) { clicked = true }
        // The click is fired on the view found through the content view, so the listener must sit
        // on that view.
        holder.getContentView().findViewById<View>(R.id.icon_iv).performClick()
        assertTrue(clicked)
    }

    /**
     * secret is private and declared only in Parent, so Child.class.getDeclaredMethod cannot see
     * it; the deep lookup has to walk up to the superclass.
     */
    open class Parent {
        @Suppress("unused")
        private fun secret(name: String, count: Int) = "$name$count"
    }

    class Child : Parent()

    @Test
    fun methodsAreFoundUpTheHierarchy() {
        /**
         * int is passed as the primitive class, matching secret's compiled signature; boxed
         * Integer would not match.
         */
        val method = Child::class.java.getDeclaredMethodDeeply("secret", String::class.java, Int::class.javaPrimitiveType!!)
        assertSame(Parent::class.java, method.declaringClass)
        val error = runCatching { Child::class.java.getDeclaredMethodDeeply("missing", String::class.java) }.exceptionOrNull()!!
        assertTrue(error is NoSuchMethodException)
        /**
         * The message names the class the search started from, followed by the method and its
         * parameter types.
         */
        assertEquals("Can not found method: ${Child::class.java.name}.missing(java.lang.String)", error.message)
        assertEquals(3, error.suppressed.size)
        assertNull(Child::class.java.getDeclaredMethodDeeplyAndSafely("missing"))
        /**
         * Parameter types print as Class names, comma-separated in parentheses, or as () when
         * there are none.
         */
        assertEquals("()", describeParameterTypes())
        assertEquals("(java.lang.String,int)", describeParameterTypes(String::class.java, Int::class.javaPrimitiveType!!))
    }

    @Test
    fun datesFormatInChinese() {
        // Sets the default zone to UTC so that epoch milliseconds map to fixed wall-clock text.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals("1970年1月1日", DateFormatter.formatDate(0))
        // 1000 ms after midnight is 12:00:01 on the 12-hour clock this format uses.
        assertEquals("上午12:00:01", DateFormatter.formatTime(1000))
        // The 42 ms go in a final three-digit field after a colon.
        assertEquals("1970-01-01 00:00:00:042", DateFormatter.getDateTimeFormat().format(42L))
        // Only the shape is checked, because the date depends on when the test runs.
        assertTrue(DateFormatter.getToday().matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
    }

    /**
     * Read back by reflection in the next test. getMethod finds it because Kotlin members are
     * public by default.
     */
    @IntValueMethod(7)
    @LongValueMethod(8L)
    @StringValueMethod("s")
    @ClassValueMethod(String::class)
    @FlagMethod
    fun annotated() = Unit

    @Test
    fun methodAnnotationsAreReadAtRunTime() {
        val method = javaClass.getMethod("annotated")
        assertEquals(7, method.getAnnotation(IntValueMethod::class.java).value)
        assertEquals(8L, method.getAnnotation(LongValueMethod::class.java).value)
        assertEquals("s", method.getAnnotation(StringValueMethod::class.java).value)
        assertSame(String::class.java, method.getAnnotation(ClassValueMethod::class.java).value.java)
        assertTrue(method.isAnnotationPresent(FlagMethod::class.java))
        // IntValueMethod carries the MethodAnnotation marker, while FlagMethod, which has no
        // value, does not.
        assertTrue(IntValueMethod::class.java.isAnnotationPresent(MethodAnnotation::class.java))
        assertFalse(FlagMethod::class.java.isAnnotationPresent(MethodAnnotation::class.java))
    }

    @Test
    fun builderEntryPointsRunTheirBlockOnce() {
        var runs = 0
        create<String> { runs++ }
        build { runs++ }
        // Each entry point ran its block once, so the two calls leave runs at 2.
        assertEquals(2, runs)
        assertTrue(1.console is Console)
        // Each read of console yields a new Console, so two reads on the same receiver are
        // different objects.
        assertNotSame(1.console, 1.console)
    }

    @Test
    fun storesKeepTheirValues() {
        MmkvManager.init(context)
        MmkvManager.getDefaultMmkv().encode("k", "default")
        assertEquals("default", MmkvManager.getDefaultMmkv().decodeString("k", ""))
        // Written through a store opened with isMulti and read through a plain openMmkv call of
        // the same name, so both calls reach the same data.
        MmkvManager.openMmkv("shared", isMulti = true).encode("k", "multi")
        assertEquals("multi", MmkvManager.openMmkv("shared").decodeString("k", ""))
        AppConfig.userConfig.encode("token", "t")
        assertEquals("t", AppConfig.userConfig.decodeString("token", ""))
    }

    @Test
    fun eventsCarryAnAttributeOnlyWithKeyAndValue() {
        // Only the third call, with both key and value non-empty, logs an attribute map. The share
        // call's empty value is dropped, leaving the bare event name.
        EventTracker.reportEvent(context, "open")
        EventTracker.reportEvent(context, "share", "to", "")
        EventTracker.reportEvent(context, "theme", "type", "qq")
        // Reads what EventTracker wrote to the log under this tag, in call order.
        assertEquals(listOf("open", "share", "theme {type=qq}"), ShadowLog.getLogsForTag("MobclickAgent").map { it.msg })
    }

    @Test
    fun viewModelReportsLoadingErrorsAndCode() {
        val model = BaseViewModel()
        val loading = mutableListOf<Boolean>()
        val errors = mutableListOf<Exception>()
        val codes = mutableListOf<Int>()
        // observeForever needs no lifecycle owner, so every value posted to these live data is
        // recorded.
        model.loading.observeForever { loading += it }
        model.getError().observeForever { errors += it }
        model.getCode().observeForever { codes += it }
        model.launchIO { }
        // An empty launchIO sets loading true and then false, and posts one code; the test waits
        // for that code.
        waitUntil { codes.size == 1 }
        assertEquals(listOf(true, false), loading)
        // With TIME_OUT at 50, the 5000 ms delay times out and arrives as the only error so far, a
        // TimeoutCancellationException.
        model.TIME_OUT = 50
        model.launchIO { delay(5000) }
        waitUntil { codes.size == 2 }
        assertTrue(errors.single() is TimeoutCancellationException)
        // A failure inside launchUI also reaches the error live data, with its own message.
        model.launchUI { throw IOException("ui") }
        waitUntil { codes.size == 3 }
        assertEquals("ui", errors.last().message)
        // Code 200 is posted after every launch, including the two that failed.
        assertEquals(listOf(200, 200, 200), codes)
    }

    /**
     * Minimal service that allows no binding, used only to build a service component.
     */
    class PlainService : Service() {
        override fun onBind(intent: Intent?): IBinder? = null
    }

    @Test
    fun componentChainBuildsEveryScopeAndItsViewModelFactories() {
        // Building the app component straight from its builder, without what the builder requires,
        // fails with IllegalStateException.
        assertTrue(runCatching { DaggerAppComponent.builder().build() }.exceptionOrNull() is IllegalStateException)
        // Each scope below is built from the one above it: retained from the app, activity from
        // retained, views from activity and fragment, and the service component again from the
        // app.
        val app = (context as com.dorsalia.sweetly.App).generatedComponent()
        val retained = (app as HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint)
            .retainedComponentBuilder().build()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activityComponent = (retained as ActivityComponentManager.ActivityComponentBuilderEntryPoint)
            .activityComponentBuilder().activity(activity).build()
        assertTrue(activity.generatedComponent() is Components.ActivityComponent)
        val view = View(activity)
        assertTrue((activityComponent as ViewComponentManager.ViewComponentBuilderEntryPoint)
            .viewComponentBuilder().view(view).build() is Components.ViewComponent)
        // single() requires MainActivity to hold exactly one fragment at this level, its nav host.
        val fragment = activity.supportFragmentManager.fragments.single()
        val fragmentComponent = (activityComponent as FragmentComponentManager.FragmentComponentBuilderEntryPoint)
            .fragmentComponentBuilder().fragment(fragment).build()
        assertTrue((fragmentComponent as ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint)
            .viewWithFragmentComponentBuilder().view(view).build() is Components.ViewWithFragmentComponent)
        val service = Robolectric.buildService(PlainService::class.java).get()
        assertTrue((app as ServiceComponentManager.ServiceComponentBuilderEntryPoint)
            .serviceComponentBuilder().service(service).build() is Components.ServiceComponent)
        // Each view-model factory set holds exactly one factory, and that factory can create
        // BaseViewModel.
        val activityFactory = (activityComponent as DefaultViewModelFactories.ActivityEntryPoint).activityViewModelFactory.single()
        assertTrue(activityFactory.create(BaseViewModel::class.java) is BaseViewModel)
        val fragmentFactory = (fragmentComponent as DefaultViewModelFactories.FragmentEntryPoint).fragmentViewModelFactory.single()
        assertTrue(fragmentFactory.create(BaseViewModel::class.java) is BaseViewModel)
    }

    @Test
    fun boundServiceWakesTheWaitingThreadAndClearsOnDisconnect() {
        val holder = ServiceHolder()
        val connection = ServiceConnectionBinder(holder)
        val waiting = CountDownLatch(1)
        // The waiter holds holder.lock and waits on it, so onServiceConnected has to notify on
        // that same object to wake it.
        val waiter = thread {
            synchronized(holder.lock) {
                waiting.countDown()
                (holder.lock as Object).wait()
            }
        }
        // countDown runs while the waiter holds the lock, so any notify made under that lock can
        // only come after wait() has released it.
        waiting.await()
        val binder = Binder()
        connection.onServiceConnected(ComponentName(context, "Device"), binder)
        waiter.join(5000)
        assertFalse(waiter.isAlive)
        // The plain Binder has no local interface attached, so the stored service only wraps that
        // binder.
        assertSame(binder, holder.service.asBinder())
        val local = object : ServiceApi { override fun asBinder() = binder }
        // After attachInterface, queryLocalInterface returns local, so the second connection
        // stores that object itself.
        binder.attachInterface(local, ServiceApi.DESCRIPTOR)
        connection.onServiceConnected(ComponentName(context, "Device"), binder)
        assertSame(local, holder.service)
        connection.onServiceDisconnected(ComponentName(context, "Device"))
        // Disconnecting clears the stored service.
        assertNull(holder.service)
    }
}
