/*
 * Hilt singleton-component module that provides App by casting the injected Application.
 */
package app.di2

import android.app.Application
import com.dorsalia.sweetly.App
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Provides
    fun provideApp(application: Application): App {
        // Fails with ClassCastException unless the Application instance is an App.
        return application as App
    }
}
