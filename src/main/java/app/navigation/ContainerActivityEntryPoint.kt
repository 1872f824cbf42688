/*
 * Hilt entry point through which ContainerActivity's generated component injects the activity.
 */
package app.navigation

import com.dorsalia.sweetly.ui.ContainerActivity

interface ContainerActivityEntryPoint {
    fun injectContainerActivity(activity: ContainerActivity)
}
