/*
 * Lets the user pick an app and returns its package name as the activity's result. The fragment
 * queries every launcher activity, shows each entry's label and icon in a RecyclerView built in
 * code, and finishes the activity with RESULT_OK on a click. MakeShortcutActivity receives that
 * result through its pickApp launcher.
 */
package com.dorsalia.sweetly.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.ItemClickListenerBuilder
import app.core.di.shortcut.AppListFragmentEntryPoint
import com.dorsalia.base.adapter.BaseItemViewAdapter
import com.dorsalia.base.adapter.ViewHolder
import com.dorsalia.sweetly.databinding.ItemIconBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Lists the phone's launchable apps; the one picked is the activity's result, as [EXTRA_PACKAGE_NAME].
 */
class AppListFragment : Fragment() {
    companion object {
        const val EXTRA_PACKAGE_NAME = "packageName"
    }

    /**
     * Injection happens at attach, before onCreateView builds the list.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as AppListFragmentEntryPoint).injectAppListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val packageManager = requireContext().packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // There is one entry per launcher activity, not per package. An app with two launcher
        // activities is listed twice, and either entry returns the same package name.
        val apps = packageManager.queryIntentActivities(launcherIntent, 0)
        val adapter = object : BaseItemViewAdapter<ResolveInfo, ItemIconBinding>(apps) {
            override fun createBinding() = ItemIconBinding.inflate(inflater)

            // The label and icon are loaded on the main thread at bind time, for every row as it
            // scrolls in.
            override fun bindItem(holder: ViewHolder<ItemIconBinding>, item: ResolveInfo, position: Int) {
                holder.viewBinding.nameTv.text = item.loadLabel(packageManager)
                holder.viewBinding.iconIv.setImageDrawable(item.loadIcon(packageManager))
            }
        }
        // ItemClickListenerBuilder is abstract, hence the empty anonymous subclass. Only a click
        // block is set, so a long click returns false and is not consumed.
        adapter.setItemClickListener(object : ItemClickListenerBuilder() {}.apply {
            onItemClick { _, _, position ->
                val result = Intent().putExtra(EXTRA_PACKAGE_NAME, apps[position].activityInfo.packageName)
                requireActivity().setResult(Activity.RESULT_OK, result)
                requireActivity().finish()
            }
        })
        // The list has no layout file. A plain RecyclerView with a vertical LinearLayoutManager is
        // the whole view.
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
