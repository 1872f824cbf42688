/*
 * Builds a pinned home-screen shortcut for an app the user picks. Tapping the picker opens
 * ContainerActivity on AppListFragment, and the returned package fills in the icon, name and an
 * editable label. Done checks the shortcut permission: granted or unknown pins at once, and any
 * other answer shows a dialog. From that dialog the user either opens the permission request or
 * pins anyway.
 */
package com.dorsalia.sweetly.shortcut

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import app.core.di.shortcut.MakeShortcutActivityEntryPoint
import app.media.MediaHelper
import app.shortcut.permission.ShortcutPermission
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.sweetly.MobileNavigationDirections
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.databinding.ActivityMakeShortcutBinding
import com.dorsalia.sweetly.databinding.DialogRequestShortcutPermissionBinding
import com.dorsalia.sweetly.ui.ContainerActivity

/**
 * Makes a home-screen shortcut that launches the app picked from AppListFragment, under the label typed here.
 */
class MakeShortcutActivity : BaseActivity() {
    lateinit var binding: ActivityMakeShortcutBinding
    /**
     * Null until a pick returns, and makeShortcut does nothing while it stays null.
     */
    private var selectedPackage: String? = null

    /**
     * Registered as a field so it exists before the activity starts, which
     * registerForActivityResult requires. A cancelled pick has no data and changes nothing.
     */
    private val pickApp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra(AppListFragment.EXTRA_PACKAGE_NAME)?.let(::showSelectedApp)
    }

    /**
     * Injection runs before super.onCreate, as it does in Hilt's generated activities.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MakeShortcutActivityEntryPoint).injectMakeShortcutActivity(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMakeShortcutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIv.setOnClickListener { finish() }
        binding.selectAppLayout.setOnClickListener {
            // destinationFragment travels in the arguments bundle, which becomes the intent extras
            // that tell ContainerActivity which fragment to open.
            val directions = MobileNavigationDirections.toContainerActivity()
            directions.destinationFragment = R.id.appListFragment
            pickApp.launch(Intent(this, ContainerActivity::class.java).putExtras(directions.arguments))
        }
        binding.makeShortcutDone.setOnClickListener { makeShortcut() }
    }

    /**
     * This sets the state that pinShortcut later reads: the package, the icon drawable it turns
     * into a bitmap, and the app's label, which is written into the label field as the default.
     */
    private fun showSelectedApp(packageName: String) {
        val appInfo = packageManager.getApplicationInfo(packageName, 0)
        val label = appInfo.loadLabel(packageManager)
        selectedPackage = packageName
        binding.selectedAppNameTv.text = label
        binding.selectAppIv.setImageDrawable(appInfo.loadIcon(packageManager))
        binding.editShortcutLabelEt.setText(label)
    }

    private fun makeShortcut() {
        val packageName = selectedPackage ?: return
        // PERMISSION_GRANTED and PERMISSION_UNKNOWN both pin directly. DENIED, ASK or any other
        // value goes through the dialog first.
        when (ShortcutPermission.checkPermission(this)) {
            ShortcutPermission.PERMISSION_GRANTED, ShortcutPermission.PERMISSION_UNKNOWN -> pinShortcut(packageName)
            else -> showPermissionDialog(packageName)
        }
    }

    private fun pinShortcut(packageName: String) {
        // A package with no launch intent makes the call return without pinning anything.
        val launchIntent = MediaHelper.getLaunchIntent(this, packageName) ?: return
        // A blank label, for example only spaces, falls back to the app name shown above it.
        val label = binding.editShortcutLabelEt.text.toString().ifBlank { binding.selectedAppNameTv.text.toString() }
        // The bitmap is drawn from the icon showSelectedApp put in the ImageView, at the
        // drawable's intrinsic size.
        val icon = binding.selectAppIv.drawable.toBitmap()
        // The shortcut id is the package name, so pinning the same app again reuses that id.
        val shortcut = ShortcutInfoCompat.Builder(this, packageName)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithBitmap(icon))
            .setIntent(launchIntent)
            .build()
        // No callback intent is passed, so the user's accept or decline in the launcher is not
        // reported back.
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null)
    }

    private fun showPermissionDialog(packageName: String) {
        val dialogBinding = DialogRequestShortcutPermissionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // This button only dismisses the dialog and requests the permission; it does not pin the
        // shortcut.
        dialogBinding.openPermissionTv.setOnClickListener {
            dialog.dismiss()
            ShortcutPermission.requestPermission(this)
        }
        // This button pins regardless of the permission result, and leaves the outcome to the
        // launcher.
        dialogBinding.confirmToMakeShortcut.setOnClickListener {
            dialog.dismiss()
            pinShortcut(packageName)
        }
        dialog.show()
    }
}
