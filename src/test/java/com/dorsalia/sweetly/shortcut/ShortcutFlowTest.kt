/*
 * Robolectric tests for the shortcut flow: opening ContainerActivity through navigation helpers,
 * picking a launchable app and pinning a shortcut or asking for permission, and the per-vendor
 * permission checkers. pickApp chains three activities by hand. It reads each intent the previous
 * step started, builds the next activity from it, and sends the container's result back to the
 * make-shortcut screen. setUp fixes the manufacturer and registers one launcher activity before
 * every test, so each test sees the same device state.
 */
package com.dorsalia.sweetly.shortcut

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.fadeNavOptions
import app.navigation.navigateToContainerActivity
import app.navigation.slideNavOptions
import app.shortcut.permission.ShortcutPermission
import app.shortcut.permission.VendorPermissionChecker
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.mainFragment
import com.dorsalia.sweetly.rows
import com.dorsalia.sweetly.ui.ContainerActivity
import com.dorsalia.sweetly.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * ShortcutPermission reads the manufacturer once, when first used: these are the only tests that use it, and all
 * of them on a Huawei phone.
 */
@RunWith(RobolectricTestRunner::class)
class ShortcutFlowTest {
    /**
     * A getter, so it always returns the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Registered in setUp as a launcher activity, so the app list has a row whose label contains
     * "notes".
     */
    private val launchable = ComponentName("com.example.notes", "com.example.notes.Main")

    @Before
    fun setUp() {
        // This runs before each test body, so the manufacturer is already set whenever
        // ShortcutPermission is first used.
        ShadowBuild.setManufacturer("HUAWEI")
        val packageManager = shadowOf(context.packageManager)
        // The MAIN/LAUNCHER filter lets queries for launchable activities find this component.
        packageManager.addActivityIfNotPresent(launchable)
        packageManager.addIntentFilterForActivity(launchable, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    @Test
    fun containerShowsTheDestinationWithTheCallersExtras() {
        val fragment = mainFragment()
        // The helper starts ContainerActivity and passes the bundle on as intent extras.
        fragment.findNavControllerOf().navigateToContainerActivity(R.id.appListFragment, bundleOf("from" to "main"))
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, intent.component!!.className)
        assertEquals("main", intent.getStringExtra("from"))
        // The container's nav host opens the requested destination and gets the extras as its
        // arguments.
        val container = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val navHost = container.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is AppListFragment)
        assertEquals("main", navHost.navController.currentBackStackEntry!!.arguments!!.getString("from"))
        // Finishing applies the slide-back transition asserted below.
        container.finish()
        assertEquals(R.anim.slide_in_left, shadowOf(container).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.slide_out_right, shadowOf(container).pendingTransitionExitAnimationResourceId)

        val slide = slideNavOptions()
        // The slide options use opposite directions for forward and pop.
        assertEquals(listOf(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right),
            listOf(slide.enterAnim, slide.exitAnim, slide.popEnterAnim, slide.popExitAnim))
        val fade = fadeNavOptions()
        assertEquals(listOf(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out),
            listOf(fade.enterAnim, fade.exitAnim, fade.popEnterAnim, fade.popExitAnim))
        // Both option sets launch single-top.
        assertTrue(slide.shouldLaunchSingleTop() && fade.shouldLaunchSingleTop())
    }

    /**
     * MainFragment sits directly in the NavHostFragment, so the parent's controller is the one to
     * navigate with.
     */
    private fun MainFragment.findNavControllerOf() = (parentFragment as NavHostFragment).navController

    /** Opens the make-shortcut screen from the home screen and picks the launchable app in the container. */
    private fun pickApp(): MakeShortcutActivity {
        mainFragment().binding.makeShortcutIv.performClick()
        // The icon click starts MakeShortcutActivity, and that intent is used to build it.
        val open = shadowOf(context).nextStartedActivity
        assertEquals(MakeShortcutActivity::class.java.name, open.component!!.className)
        val activity = Robolectric.buildActivity(MakeShortcutActivity::class.java, open).setup().get()
        activity.binding.selectAppLayout.performClick()
        // App selection starts the container for a result; the captured intent lets the result be
        // sent back.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val container = Robolectric.buildActivity(ContainerActivity::class.java, pick.intent).setup().get()
        // The container's start fragment uses a RecyclerView as its root view.
        val list = (container.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView() as RecyclerView
        // rows() lays the list out first, so every row can be found and clicked.
        list.rows().single { it.nameTv.text.contains("notes") }.root.performClick()
        // The click sets the result and finishes the container.
        assertTrue(container.isFinishing)
        // Passes the container's result code and intent back, as the system would after it
        // finishes.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(container).resultCode, shadowOf(container).resultIntent)
        return activity
    }

    @Test
    fun pickedAppComesBackAndGrantedPermissionPinsIt() {
        // Granted before the flow starts, so the done button pins the shortcut with no prompt.
        shadowOf(context).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT")
        val activity = pickApp()
        // The selected app's name and the default label both show the package name.
        assertEquals("com.example.notes", activity.binding.selectedAppNameTv.text.toString())
        assertEquals("com.example.notes", activity.binding.editShortcutLabelEt.text.toString())
        activity.binding.editShortcutLabelEt.setText("Notes")
        activity.binding.makeShortcutDone.performClick()
        // Exactly one shortcut is pinned, with the edited label and an intent for the picked
        // package.
        val pinned = context.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("Notes", pinned.shortLabel)
        assertEquals("com.example.notes", pinned.intent!!.`package`)
        activity.binding.backIv.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionAsksAndOpensTheSettings() {
        // No permission is granted here, so the done button shows a dialog instead of pinning.
        val activity = pickApp()
        activity.binding.makeShortcutDone.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.open_permission_tv).performClick()
        val settings = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen opens for this app, named by a package: URI.
        assertEquals("package:${context.packageName}", settings.dataString)
        assertTrue(context.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty())
    }

    @Test
    fun vendorCheckersReportTheDevicesAnswer() {
        val permission = "com.android.launcher.permission.INSTALL_SHORTCUT"
        // These three checkers follow the launcher permission; each is run through deny, grant and
        // a null context.
        val byPermission = listOf(VendorPermissionChecker::checkHuawei, VendorPermissionChecker::checkOppo, VendorPermissionChecker::checkVivo)
        for (check in byPermission) {
            shadowOf(context).denyPermissions(permission)
            assertEquals(ShortcutPermission.PERMISSION_DENIED, check(context))
            shadowOf(context).grantPermissions(permission)
            assertEquals(ShortcutPermission.PERMISSION_GRANTED, check(context))
            // A null context gives ASK, not an error.
            assertEquals(ShortcutPermission.PERMISSION_ASK, check(null))
        }
        // This checker reads an app-op mode instead of the permission.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val modes = mapOf(
            AppOpsManager.MODE_ALLOWED to ShortcutPermission.PERMISSION_GRANTED,
            AppOpsManager.MODE_IGNORED to ShortcutPermission.PERMISSION_DENIED,
            AppOpsManager.MODE_DEFAULT to ShortcutPermission.PERMISSION_ASK
        )
        for ((mode, expected) in modes) {
            // Each mode is set for this app's uid and package before the check.
            appOps.setMode(10017, Process.myUid(), context.packageName, mode)
            assertEquals(expected, VendorPermissionChecker.checkXiaomi(context))
        }
        // A null context again gives ASK.
        assertEquals(ShortcutPermission.PERMISSION_ASK, VendorPermissionChecker.checkXiaomi(null))
    }
}
