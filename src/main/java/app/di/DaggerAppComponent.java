/*
 * Implements the component tree declared in Components as nested builder and component classes,
 * each inner class holding a reference to its enclosing component. Construction starts at
 * builder(), whose build() requires an ApplicationContextModule. From the resulting root,
 * retainedComponentBuilder() leads to activity components, which lead to fragment and view
 * components, while serviceComponentBuilder() builds service components. Nothing is cached: each
 * builder call makes a new object, and each view-model factory set is rebuilt on request. The
 * Activity and Fragment passed to builders are kept only to create those factories; View and
 * Service arguments are checked and then dropped.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModelProvider;

import app.di.Components.ActivityComponent;
import app.di.Components.ActivityRetainedComponent;
import app.di.Components.FragmentComponent;
import app.di.Components.ViewWithFragmentComponent;
import app.di.Components.ViewComponent;
import app.di.Components.ServiceComponent;
import app.di2.AppModule;
import app.di2.NetworkModule;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import com.dorsalia.sweetly.App;
import com.dorsalia.sweetly.shortcut.AppListFragment;
import com.dorsalia.sweetly.shortcut.MakeShortcutActivity;
import com.dorsalia.sweetly.ui.ContainerActivity;
import com.dorsalia.sweetly.ui.MainActivity;
import com.dorsalia.sweetly.ui.main.MainFragment;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent extends Components.ApplicationComponent {
  // The only state in the root; inner components read it through getApplicationModule to obtain
  // the Application.
  private final ApplicationContextModule applicationModule;

  // Reached only from DaggerAppComponentBuilder.build, after the module has been checked as
  // non-null.
  private DaggerAppComponent(ApplicationContextModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  // Returns a fresh builder; call setApplicationModule on it, then build.
  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  @Override
  public void inject(App instance) {
    // This component does not have members to inject.
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder on every call, so each service gets its own component.
    return new ServiceComponentBuilderImpl();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call yields a separate builder and so a separate retained component; the root keeps no
    // reference to it.
    return new ActivityRetainedComponentBuilderImpl();
  }

  // Inner classes pass DaggerAppComponent.this here to fetch the module when they create
  // view-model factories.
  private static ApplicationContextModule getApplicationModule(DaggerAppComponent instance) {
    return instance.applicationModule;
  }

  public static final class DaggerAppComponentBuilder {
    /**
     * Stays null until setApplicationModule is called; build checks it.
     */
    private ApplicationContextModule applicationModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder setApplicationModule(ApplicationContextModule applicationModule) {
      // checkNotNull is applied to every builder argument before storing it, so the arguments are passed
      // through a check rather than stored as is.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component.
     */
    @Deprecated
    public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
      // The argument goes through checkNotNull but is then thrown away; the component never uses it.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component.
     */
    @Deprecated
    public DaggerAppComponentBuilder setNetworkModule(NetworkModule networkModule) {
      // Throws NullPointerException on null even though the argument is not kept.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Components.ApplicationComponent build() {
      // build requires setApplicationModule to have been called first; checkBuilderRequirement is given the field and
      // its class.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // Calling build twice on the same builder gives two distinct roots that hold the same module
      // instance.
      return new DaggerAppComponent(applicationModule);
    }
  }

  public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private ActivityRetainedComponentBuilderImpl() {
    }

    @Override
    public ActivityRetainedComponent build() {
      // No arguments are needed, because the retained component holds nothing but its link to the
      // enclosing root.
      return new ActivityRetainedComponentImpl();
    }
  }

  // Holds no fields; it only hands out activity builders tied to the same root.
  public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private ActivityRetainedComponentImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A fresh builder per request, so each activity gets its own component.
      return new ActivityComponentBuilderImpl();
    }

    public final class ActivityComponentBuilderImpl implements ActivityComponent.ActivityComponentBuilder {
      /**
       * Null until activity(...) sets it; build fails its requirement check if it is still null.
       */
      private Activity activity;

      private ActivityComponentBuilderImpl() {
      }

      @Override
      public ActivityComponentBuilderImpl activity(Activity activity) {
        // The activity must be set before build; checkBuilderRequirement checks this.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        // Throws IllegalStateException when activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    public final class ActivityComponentImpl extends ActivityComponent {
      /**
       * Kept so that each view-model factory created here is tied to this activity.
       */
      private final Activity activity;

      private ViewModelProvider.Factory provideViewModelFactory() {
        // A new factory is made on each call, from the activity, the application the
        // application module gives, and an empty map.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationModule(DaggerAppComponent.this)), Collections.emptyMap());
      }

      private ActivityComponentImpl(Activity activity) {
        this.activity = activity;
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // Wraps a freshly made factory in an immutable one-element set; callers get a new factory
        // on every call.
        return Collections.singleton(provideViewModelFactory());
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        // A new view builder per call; views of one activity do not share a component.
        return new ViewComponentBuilderImpl();
      }

      @Override
      public void injectMakeShortcutActivity(MakeShortcutActivity activity) {
        // This component does not have members to inject.
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        // This component does not have members to inject.
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new fragment builder per call, each producing its own fragment component.
        return new FragmentComponentBuilderImpl();
      }

      @Override
      public void injectContainerActivity(ContainerActivity activity) {
        // This component does not have members to inject.
      }

      public final class ViewComponentBuilderImpl implements ViewComponent.ViewComponentBuilder {
        /**
         * Set by view(...) and required by build, but ViewComponentImpl does not keep it after
         * construction.
         */
        private View view;

        private ViewComponentBuilderImpl() {
        }

        @Override
        public ViewComponentBuilderImpl view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ViewComponent build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewComponentImpl(view);
        }
      }

      public final class ViewComponentImpl extends ViewComponent {
        /**
         * The view is accepted but not stored; this component holds no state.
         */
        private ViewComponentImpl(View view) {
        }
      }

      public final class FragmentComponentBuilderImpl implements FragmentComponent.FragmentComponentBuilder {
        /**
         * Null until fragment(...) sets it, and build rejects a missing value.
         */
        private Fragment fragment;

        private FragmentComponentBuilderImpl() {
        }

        @Override
        public FragmentComponentBuilderImpl fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          // Throws IllegalStateException when fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      public final class FragmentComponentImpl extends FragmentComponent {
        /**
         * Used together with the Application to make fragment view-model factories.
         */
        private final Fragment fragment;

        private ViewModelProvider.Factory provideViewModelFactory() {
          // Same construction as the activity-level factory, but keyed on the fragment: a new
          // factory each call, with an empty map.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationModule(DaggerAppComponent.this)), Collections.emptyMap());
        }

        private FragmentComponentImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * viewWithFragmentComponentBuilder returns the ViewWithFragmentComponent builder; this is the Fragment to
         * ViewWithFragment link from Components.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentComponentBuilderImpl();
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // A one-element set holding a freshly built factory; nothing is reused between calls.
          return Collections.singleton(provideViewModelFactory());
        }

        @Override
        public void injectMainFragment(MainFragment fragment) {
          // This component does not have members to inject.
        }

        @Override
        public void injectAppListFragment(AppListFragment fragment) {
          // This component does not have members to inject.
        }

        /**
         * Takes a View and builds a ViewWithFragmentComponent. The view must be set before build.
         */
        public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponent.ViewWithFragmentComponentBuilder {
          /**
           * Required by build but discarded by ViewWithFragmentComponentImpl.
           */
          private View view;

          private ViewWithFragmentComponentBuilderImpl() {
          }

          @Override
          public ViewWithFragmentComponentBuilderImpl view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public ViewWithFragmentComponent build() {
            // Throws IllegalStateException when view(...) was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(view);
          }
        }

        public final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponent {
          /**
           * Accepts the view only to match the builder; no field is set.
           */
          private ViewWithFragmentComponentImpl(View view) {
          }
        }
      }
    }
  }

  // Takes a Service and builds a ServiceComponent. The service must be set before build, and it
  // is not stored afterward.
  public final class ServiceComponentBuilderImpl implements ServiceComponent.ServiceComponentBuilder {
    /**
     * Null until service(...) sets it.
     */
    private Service service;

    private ServiceComponentBuilderImpl() {
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(service);
    }
  }

  public final class ServiceComponentImpl extends ServiceComponent {
    /**
     * No fields: the service argument is accepted and ignored.
     */
    private ServiceComponentImpl(Service service) {
    }
  }
}
