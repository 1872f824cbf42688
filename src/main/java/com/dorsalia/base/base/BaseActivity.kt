package com.dorsalia.base.base

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.dorsalia.base.databinding.DialogLoadingBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base activity: its injection component comes from the application's, through the activity-retained one, as
 * Hilt's generated activities do; its ViewModels come from that component's factory.
 */
open class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component is built on first use, once the activity is attached to the
     * application.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Falls back to the platform factory when Hilt supplies none.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this) ?: super.getDefaultViewModelProviderFactory()

    /**
     * Shows dialog_loading while [loading] is true.
     */
    fun showLoadingWhile(loading: LiveData<Boolean>) {
        // Each call makes a new dialog, so two calls give two dialogs following the same data.
        val dialog = Dialog(this).apply { setContentView(DialogLoadingBinding.inflate(layoutInflater).root) }
        // Observation follows this activity's lifecycle and stops when the activity is destroyed.
        loading.observe(this) { if (it) dialog.show() else dialog.dismiss() }
    }
}
