/*
 * Builds the home screen: a two-column icon grid plus entry buttons. onViewCreated wires an
 * adapter over icons, which loadIcons refills from page 1 of HomeIconRepository, both at start and
 * on pull-to-refresh. Each bound row fetches its own picture in the view's lifecycle scope, using
 * view tags to avoid showing another row's icon. The shortcut button opens MakeShortcutActivity,
 * and the three theme buttons open ZendaRixListActivity with their type.
 */
package com.dorsalia.sweetly.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.navigation.home.MainFragmentEntryPoint
import app.navigation.home.HomeIconRepository
import app.net.download.FileDownloader
import com.dorsalia.base.adapter.BaseItemViewAdapter
import com.dorsalia.base.adapter.ViewHolder
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.bean.HomeIconData
import com.dorsalia.sweetly.databinding.FragmentMainBinding
import com.dorsalia.sweetly.databinding.ItemIconBinding
import com.dorsalia.sweetly.shortcut.MakeShortcutActivity
import com.dorsalia.sweetly.theme.ZendaRixListActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen: the entries to the app's jobs, and the first page of the home icons, reloaded when the list is
 * pulled down.
 */
class MainFragment : Fragment() {
    lateinit var binding: FragmentMainBinding
    /**
     * Shared with the adapter. loadIcons changes it in place and then notifies the adapter.
     */
    private val icons = mutableListOf<HomeIconData.IconBean>()

    /**
     * Injection happens in onAttach, before any view of this fragment is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as MainFragmentEntryPoint).injectMainFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.iconDataRv.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.iconDataRv.adapter = object : BaseItemViewAdapter<HomeIconData.IconBean, ItemIconBinding>(icons) {
            override fun createBinding() = ItemIconBinding.inflate(layoutInflater)

            override fun bindItem(holder: ViewHolder<ItemIconBinding>, item: HomeIconData.IconBean, position: Int) {
                val row = holder.viewBinding
                row.nameTv.text = item.title
                // The row's tag is the icon it is bound to; the picture's tag, the icon it shows. A row bound again
                // to the same loaded icon (a reload) keeps it; any other shows the placeholder until its own arrives.
                row.root.tag = item.iconUrl
                if (row.iconIv.tag == item.iconUrl) return
                row.iconIv.tag = null
                row.iconIv.setImageResource(R.drawable.bg_placeholder)
                // Runs in the view's lifecycle scope, so a download still pending when the view is
                // destroyed is cancelled with it.
                viewLifecycleOwner.lifecycleScope.launch {
                    val icon = runCatching {
                        val body = FileDownloader.openStream(item.iconUrl)
                        // Decoding runs on the IO dispatcher. A null body or undecodable data
                        // gives null, and runCatching turns a failed request into null as well; in
                        // each case the placeholder stays.
                        withContext(Dispatchers.IO) { body?.byteStream()?.use(BitmapFactory::decodeStream) }
                    }.getOrNull()
                    // A recycled row may be bound to another icon by now.
                    if (icon != null && row.root.tag == item.iconUrl) {
                        row.iconIv.setImageBitmap(icon)
                        row.iconIv.tag = item.iconUrl
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener { loadIcons() }
        binding.makeShortcutIv.setOnClickListener {
            startActivity(Intent(requireContext(), MakeShortcutActivity::class.java))
        }
        // Each button carries the type string that ZendaRixListActivity and ThemeStrategyFactory
        // receive. These must match the strings ZendaRixListActivity compares against, for example
        // hua_wei_theme.
        val themeEntries = listOf(binding.zendaRixIv to "hua_wei_theme", binding.weChatThemeIv to "we_chat_theme", binding.qqThemeIv to "qq_theme")
        for ((entry, type) in themeEntries) {
            entry.setOnClickListener {
                startActivity(Intent(requireContext(), ZendaRixListActivity::class.java).putExtra(ZendaRixListActivity.EXTRA_TYPE, type))
            }
        }
        // First load. Later loads come from pull-to-refresh.
        loadIcons()
    }

    private fun loadIcons() {
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching { HomeIconRepository.fetchHomeIcons(1) }.getOrNull()
            // On a failed or thrown request, icons keep their previous contents.
            val page = response?.takeIf { it.isSuccess }?.data
            if (page != null) {
                icons.clear()
                icons.addAll(page.list)
                binding.iconDataRv.adapter?.notifyDataSetChanged()
            }
            // Reached whether or not the load worked, so the refresh indicator stops either way.
            // The flag tells it whether loading succeeded.
            binding.refreshLayout.finishRefresh(page != null)
        }
    }
}
