// Stand-in for androidx.hilt's ViewModel factory modules (androidx.hilt is not served here): the module classes the
// activity and fragment components list. Their factories are in the *_ProvideFactoryFactory classes beside this.
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
    public static final class ActivityModule {
    }

    public static final class FragmentModule {
    }

    private ViewModelFactoryModules() {
    }
}
