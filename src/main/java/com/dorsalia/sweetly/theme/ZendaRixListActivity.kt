/*
 * Lists the themes of one type and turns a tap into a check followed by a download. onCreate
 * builds the strategy for the intent's type and asks it for categories.
 * onSuccess(ThemeCategoryBean) takes the first category and loads page 1 from ThemeRepository,
 * through an endpoint chosen by type, into themes, the list the adapter reads. A tapped row goes
 * to strategy.checkTheme; a passed check calls downloadTheme with this activity as the
 * DownloadCallback. The download's onSuccess either toasts the theme directory or opens
 * SelectThemeFileActivity with the type and the downloaded name.
 */
package com.dorsalia.sweetly.theme

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.delegate.ItemClickListenerBuilder
import app.theme.callback.CategoriesCallback
import app.theme.callback.CheckCallback
import app.theme.callback.DownloadCallback
import app.theme.network.ThemeRepository
import app.theme.storage.ThemeStorage
import app.zendarix.strategy.ThemeOperator
import app.zendarix.strategy.ThemeStrategyFactory
import com.dorsalia.base.adapter.BaseItemViewAdapter
import com.dorsalia.base.adapter.ViewHolder
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.base.toast
import com.dorsalia.sweetly.bean.ThemeCategoryBean
import com.dorsalia.sweetly.bean.ThemeConfig.ConfigBean
import com.dorsalia.sweetly.databinding.ActivityZendaRixListBinding
import com.dorsalia.sweetly.databinding.ItemIconBinding
import kotlinx.coroutines.launch

/**
 * The themes of one kind ([EXTRA_TYPE], a ThemeStrategyFactory type): page 1 of the first category of the list its
 * strategy's categories come from. A tapped theme is checked, then downloaded; a WeChat or QQ part goes on to
 * SelectThemeFileActivity, to be packed into a Huawei theme file.
 */
class ZendaRixListActivity : BaseActivity(), CategoriesCallback, DownloadCallback {
    companion object {
        const val EXTRA_TYPE = "type"
    }

    lateinit var binding: ActivityZendaRixListBinding
    private lateinit var type: String
    private lateinit var strategy: ThemeOperator
    /**
     * Shared with the adapter. It is refilled in place and the adapter notified, so the adapter
     * keeps pointing at the same list.
     */
    private val themes = mutableListOf<ConfigBean>()
    /**
     * Results of theme checks. The observer in onCreate shows only the message (second) as a
     * toast; the Int is not used here.
     */
    private val checkLiveData = MutableLiveData<Pair<Int, String>>()
    private val loadingLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZendaRixListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getStringExtra(EXTRA_TYPE)!!
        strategy = ThemeStrategyFactory.getInstance().createStrategy(this, type)
        binding.backIv.setOnClickListener { finish() }
        val adapter = object : BaseItemViewAdapter<ConfigBean, ItemIconBinding>(themes) {
            override fun createBinding() = ItemIconBinding.inflate(layoutInflater)

            override fun bindItem(holder: ViewHolder<ItemIconBinding>, item: ConfigBean, position: Int) {
                holder.viewBinding.nameTv.text = item.title
            }
        }
        // The position comes from the adapter over themes, so themes[position] is the tapped item
        // as long as the list has not changed since binding.
        adapter.setItemClickListener(object : ItemClickListenerBuilder() {}.apply {
            onItemClick { _, _, position -> check(themes[position]) }
        })
        binding.zendaRixRv.layoutManager = LinearLayoutManager(this)
        binding.zendaRixRv.adapter = adapter
        checkLiveData.observe(this) { it.second.toast() }
        showLoadingWhile(loadingLiveData)
        // Called last, once the adapter and observers are wired. This activity is the callback,
        // and its onSuccess fills the list.
        strategy.fetchThemes(this)
    }

    override fun onSuccess(data: ThemeCategoryBean?) {
        // A null result, null list or empty list stops here with no message, leaving the list
        // empty.
        val category = data?.list?.firstOrNull() ?: return
        lifecycleScope.launch {
            val response = runCatching {
                // The endpoint depends on type: hot configs for hua_wei_theme, new ones for
                // qq_theme, and recommended ones for any other type, such as we_chat_theme from
                // MainFragment. Each asks for page 1 of the category.
                when (type) {
                    "hua_wei_theme" -> ThemeRepository.getHotThemeConfigs(category.id, 1)
                    "qq_theme" -> ThemeRepository.getNewThemeConfigs(category.id, 1)
                    else -> ThemeRepository.getRecommendThemeConfigs(category.id, 1)
                }
            }.getOrNull()
            // A thrown request, a null response and an unsuccessful one all lead to the same
            // toast. Otherwise page.list replaces the shown themes.
            val page = response?.takeIf { it.isSuccess }?.data ?: return@launch "请求失败".toast()
            themes.clear()
            themes.addAll(page.list)
            binding.zendaRixRv.adapter?.notifyDataSetChanged()
        }
    }

    private fun check(theme: ConfigBean) {
        strategy.checkTheme(theme, object : CheckCallback {
            override fun onCheckPassed(index: Int) {
                // The index reported by the passed check goes to downloadTheme unchanged, along
                // with the shared loading flag.
                strategy.downloadTheme(this@ZendaRixListActivity, true, theme, this@ZendaRixListActivity, loadingLiveData, index)
            }
        }, checkLiveData)
    }

    /**
     * The strategy drives the loading view through this override. The value lands in
     * loadingLiveData, which showLoadingWhile observes.
     */
    override fun showLoading(isShow: Boolean) {
        loadingLiveData.value = isShow
    }

    /**
     * For hua_wei_theme the download already lives in the theme directory, so only a toast is
     * shown. For other types, name is passed on as the part folder for SelectThemeFileActivity.
     */
    override fun onSuccess(name: String) {
        if (type == "hua_wei_theme") {
            "主题已保存到${ThemeStorage.themeDir()}".toast()
        } else {
            startActivity(Intent(this, SelectThemeFileActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(SelectThemeFileActivity.EXTRA_PART_FOLDER, name))
        }
    }

    /**
     * Progress is ignored; only the loading flag shows that a download is running.
     */
    override fun onProgress(progress: Long) = Unit

    override fun onError(msg: String) = msg.toast()
}
