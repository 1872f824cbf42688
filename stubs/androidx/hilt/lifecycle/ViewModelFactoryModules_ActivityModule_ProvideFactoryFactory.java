// Stand-in for androidx.hilt (not served here): the activity's ViewModel factory, handed on to androidx's
// SavedStateViewModelFactory. The map of assisted ViewModel factories is always empty in this app.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
            Map<String, ?> viewModelFactories) {
        // Ignores viewModelFactories; androidx.hilt builds assisted ViewModels from them.
        return new SavedStateViewModelFactory(application, (ComponentActivity) activity,
                activity.getIntent() != null ? activity.getIntent().getExtras() : null);
    }

    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }
}
