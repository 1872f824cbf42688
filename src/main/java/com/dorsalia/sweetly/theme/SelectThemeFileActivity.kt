/*
 * Lets the user pick a .hwt file from ThemeStorage.themeDir() and hands it to a strategy that
 * ThemeStrategyFactory builds from the intent's type. The strategy also gets the part folder from
 * the intent and loadingLiveData, which showLoadingWhile observes to drive the loading view. The
 * strategy reports back through this activity's two onResult overloads. chosenFile keeps the last
 * pick so that restore acts on that same file.
 */
package com.dorsalia.sweetly.theme

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.theme.callback.ReplaceCallback
import app.theme.callback.RestoreCallback
import app.theme.storage.ThemeStorage
import app.zendarix.strategy.ThemeOperator
import app.zendarix.strategy.ThemeStrategyFactory
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.base.toast
import com.dorsalia.sweetly.databinding.ActivitySelectThemeFileBinding

/**
 * Packs the downloaded WeChat or QQ part ([EXTRA_PART_FOLDER], of the kind ZendaRixListActivity.EXTRA_TYPE names)
 * into a Huawei theme file chosen from ThemeStorage.themeDir(), and takes it out again.
 */
class SelectThemeFileActivity : BaseActivity(), ReplaceCallback, RestoreCallback {
    companion object {
        const val EXTRA_PART_FOLDER = "partFolder"
    }

    lateinit var binding: ActivitySelectThemeFileBinding
    private lateinit var strategy: ThemeOperator
    /**
     * Null until a file is tapped in the dialog. Before that, restore only shows a toast.
     */
    private var chosenFile: String? = null
    private val loadingLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectThemeFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the starting intent lacks either extra, so callers must put both, as
        // ZendaRixListActivity does.
        val type = intent.getStringExtra(ZendaRixListActivity.EXTRA_TYPE)!!
        val partFolder = intent.getStringExtra(EXTRA_PART_FOLDER)!!
        strategy = ThemeStrategyFactory.getInstance().createStrategy(this, type)
        binding.backIv.setOnClickListener { finish() }
        showLoadingWhile(loadingLiveData)
        binding.selectFileIv.setOnClickListener {
            // Keeps only names ending in .hwt, sorted so the dialog order is stable. orEmpty
            // covers list() returning null when the directory cannot be read.
            val files = ThemeStorage.themeDir().list { _, name -> name.endsWith(".hwt") }.orEmpty().sorted()
            if (files.isEmpty()) return@setOnClickListener "主题文件夹里没有华为主题文件(.hwt)".toast()
            AlertDialog.Builder(this).setItems(files.toTypedArray()) { _, which ->
                chosenFile = files[which]
                strategy.replaceTheme(files[which], partFolder, this, loadingLiveData)
            }.show()
        }
        binding.restoreTv.setOnClickListener {
            chosenFile?.let { strategy.restoreTheme(it, this) } ?: "请先选择主题文件".toast()
        }
    }

    /**
     * Reports the replace outcome as one of two fixed toasts. The restore overload below shows
     * whatever message the strategy sends.
     */
    override fun onResult(isReplace: Boolean) = (if (isReplace) "替换成功" else "替换失败").toast()

    override fun onResult(isRestore: Boolean, msg: String) = msg.toast()
}
