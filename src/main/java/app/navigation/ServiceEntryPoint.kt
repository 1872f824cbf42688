package app.navigation

import com.dorsalia.sweetly.ui.MainActivity

interface ServiceEntryPoint {
    fun injectMainActivity(activity: MainActivity)
}
