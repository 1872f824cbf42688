/*
 * Declares the application-level Hilt entry point in the singleton component, with one inject
 * method that takes the App instance.
 */
package app.di;

import com.dorsalia.sweetly.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
public interface AppComponent {
    void inject(App application);
}
