/*
 * Injects through its entry point before super.onCreate, so injected members are set before the
 * base class runs. It then inflates the layout whose nav host shows the start screen.
 */
package com.dorsalia.sweetly.ui

import android.os.Bundle
import app.navigation.MainActivityEntryPoint
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.sweetly.databinding.ActivityMainBinding

/**
 * The launcher screen: its nav host starts on MainFragment.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivityEntryPoint).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
