package app.navigation

import com.dorsalia.sweetly.ui.ContainerActivity

interface ViewEntryPoint {
    fun injectContainerActivity(activity: ContainerActivity)
}
