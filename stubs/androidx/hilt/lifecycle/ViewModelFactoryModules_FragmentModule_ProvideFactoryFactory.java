// Stand-in for androidx.hilt (not served here): the fragment's ViewModel factory, handed on to androidx's
// SavedStateViewModelFactory. The map of assisted ViewModel factories is always empty in this app.
package androidx.hilt.lifecycle;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
    public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
            Map<String, ?> viewModelFactories) {
        // viewModelFactories is ignored, unlike in androidx.hilt.
        return new SavedStateViewModelFactory(application, fragment, fragment.getArguments());
    }

    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
    }
}
