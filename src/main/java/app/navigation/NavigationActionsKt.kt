/*
 * Extension helpers on NavController open the container activity through a global navigation
 * action, with shared NavOptions builders for slide and fade transitions.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.dorsalia.sweetly.MobileNavigationDirections
import com.dorsalia.sweetly.R

fun NavController.navigateToLogin() = Unit
fun NavController.navigateToContainerActivity(destinationFragment: Int, bundle: Bundle? = null) {
    MobileNavigationDirections.toContainerActivity().apply {
        this.destinationFragment = destinationFragment
        bundle?.let(this.arguments::putAll)
    }.let {
        // Forward moves slide in from the right, and back moves slide in from the left.
        navigate(R.id.action_global_navigation_container_activity, it.arguments, slideNavOptions())
    }
}

/**
 * Both option sets use launchSingleTop, so navigating to the destination already on top reuses it
 * instead of stacking a copy.
 */
fun slideNavOptions() = NavOptions.Builder()
    .setLaunchSingleTop(true)
    .setEnterAnim(R.anim.slide_in_right)
    .setExitAnim(R.anim.slide_out_left)
    .setPopEnterAnim(R.anim.slide_in_left)
    .setPopExitAnim(R.anim.slide_out_right)
    .build()

fun fadeNavOptions() = NavOptions.Builder()
    .setLaunchSingleTop(true)
    .setEnterAnim(R.anim.fade_in)
    .setExitAnim(R.anim.fade_out)
    .setPopEnterAnim(R.anim.fade_in)
    .setPopExitAnim(R.anim.fade_out)
    .build()
