package com.dorsalia.sweetly

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The global actions of the main navigation graph.
 */
class MobileNavigationDirections private constructor() {
    /**
     * Opens ContainerActivity on [destinationFragment]; the arguments bundle is the one every call returns.
     */
    class ToContainerActivity : NavDirections {
        /**
         * Backs destinationFragment. getArguments returns this same object, so later changes show
         * in it.
         */
        private val bundle = Bundle()

        /**
         * Reads 0 until it is set.
         */
        var destinationFragment: Int
            get() = bundle.getInt(DESTINATION_FRAGMENT)
            set(value) = bundle.putInt(DESTINATION_FRAGMENT, value)

        override fun getActionId(): Int = R.id.action_global_navigation_container_activity

        override fun getArguments(): Bundle = bundle
    }

    companion object {
        const val DESTINATION_FRAGMENT = "destinationFragment"

        @JvmStatic
        fun toContainerActivity(): ToContainerActivity = ToContainerActivity()
    }
}
