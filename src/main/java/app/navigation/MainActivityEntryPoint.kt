/*
 * Hilt entry point through which MainActivity's generated component injects the activity.
 */
package app.navigation

import com.dorsalia.sweetly.ui.MainActivity

interface MainActivityEntryPoint {
    fun injectMainActivity(activity: MainActivity)
}
