package com.dorsalia.sweetly.ui

import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.fragment.NavHostFragment
import app.navigation.ContainerActivityEntryPoint
import com.dorsalia.base.base.BaseActivity
import com.dorsalia.sweetly.MobileNavigationDirections
import com.dorsalia.sweetly.R
import com.dorsalia.sweetly.databinding.ActivityContainerBinding

/**
 * Shows the destination its intent names (destinationFragment) in its nav host, with the intent's extras as the
 * destination's arguments. Closing it plays the pop animations its intent was given.
 */
class ContainerActivity : BaseActivity() {
    lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ContainerActivityEntryPoint).injectContainerActivity(this)
        // Injection precedes super.onCreate, so members are set before any restored fragment is
        // created.
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.xml.mobile_navigation)
        // The intent's destination replaces the graph's start; without the extra, the graph's own
        // start is kept.
        graph.startDestination = intent.getIntExtra(MobileNavigationDirections.DESTINATION_FRAGMENT, graph.startDestination)
        // The graph must be set only after its start is changed, since setGraph navigates to the
        // start destination at once, passing the extras as its arguments.
        navController.setGraph(graph, intent.extras)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish(), because a pending-transition override only applies to a
        // finish already requested.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }
}
