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
import app.di.Components.ServiceComponent;
import app.di.Components.ViewComponent;
import app.di.Components.ViewModelComponent;
import app.di2.AppModule;
import app.di2.NetworkModule;

import c.m.p;

import com.dorsalia.sweetly.App;
import com.dorsalia.sweetly.shortcut.AppListFragment;
import com.dorsalia.sweetly.shortcut.MakeShortcutActivity;
import com.dorsalia.sweetly.ui.ContainerActivity;
import com.dorsalia.sweetly.ui.MainActivity;
import com.dorsalia.sweetly.ui.main.MainFragment;

import java.util.Collections;
import java.util.Set;

/**
 * The generated root component. Only applicationModule is kept, and it is required at build time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent extends Components.ApplicationComponent {
  private final c.l.f.g.e.c_2 applicationModule;

  private DaggerAppComponent(c.l.f.g.e.c_2 applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  // Empty because App has no injected members here.
  @Override
  public void inject(App instance) {
    // This component does not have members to inject.
  }

  // Method b returns a builder whose name says service, but it builds a ViewModelComponent.
  @Override
  public c.l.f.g.a.d_2 b() {
    return new ServiceComponentBuilderImpl();
  }

  @Override
  public c.l.f.g.a.b_2 c() {
    return new ActivityRetainedComponentBuilderImpl();
  }

  private static c.l.f.g.e.c_2 getApplicationModule(DaggerAppComponent instance) {
    return instance.applicationModule;
  }

  public static final class DaggerAppComponentBuilder {
    private c.l.f.g.e.c_2 applicationModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder setApplicationModule(c.l.f.g.e.c_2 applicationModule) {
      // p.b is applied to every builder argument before storing it, so the arguments are passed
      // through a check rather than stored as is.
      this.applicationModule = p.b(applicationModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component.
     */
    @Deprecated
    public DaggerAppComponentBuilder setAppModule(AppModule appModule) {
      // The argument goes through p.b but is then thrown away; the component never uses it.
      p.b(appModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component.
     */
    @Deprecated
    public DaggerAppComponentBuilder setNetworkModule(NetworkModule networkModule) {
      p.b(networkModule);
      return this;
    }

    public Components.ApplicationComponent build() {
      // build requires setApplicationModule to have been called first; p.a is given the field and
      // its class.
      p.a(applicationModule, c.l.f.g.e.c_2.class);
      return new DaggerAppComponent(applicationModule);
    }
  }

  // A new retained component is created on every build call; nothing is cached here.
  public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
    private ActivityRetainedComponentBuilderImpl() {
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  public final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private ActivityRetainedComponentImpl() {
    }

    @Override
    public c.l.f.g.a.a_2 a() {
      return new ActivityComponentBuilderImpl();
    }

    public final class ActivityComponentBuilderImpl implements ActivityComponent.ActivityComponentBuilder {
      private Activity activity;

      private ActivityComponentBuilderImpl() {
      }

      @Override
      public ActivityComponentBuilderImpl a(Activity activity) {
        // The activity must be set before build; p.a checks this at line 480.
        this.activity = p.b(activity);
        return this;
      }

      @Override
      public ActivityComponent build() {
        p.a(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    public final class ActivityComponentImpl extends ActivityComponent {
      private final Activity activity;

      private ViewModelProvider.Factory provideViewModelFactory() {
        // A new factory is made on each call, from the activity, the value c_2 gives for the
        // application module, and an empty map.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, c.l.f.g.e.d_2.c(getApplicationModule(DaggerAppComponent.this)), Collections.emptyMap());
      }

      private ActivityComponentImpl(Activity activity) {
        this.activity = activity;
      }

      @Override
      public Set<ViewModelProvider.Factory> b() {
        // A one-element set holding the factory for this activity.
        return Collections.singleton(provideViewModelFactory());
      }

      @Override
      public c.l.f.g.a.e_2 c() {
        return new ViewComponentBuilderImpl();
      }

      /**
       * The inject methods are empty because none of these classes have injected members.
       */
      @Override
      public void injectMakeShortcutActivity(MakeShortcutActivity activity) {
        // This component does not have members to inject.
      }

      @Override
      public void injectMainActivity(MainActivity activity) {
        // This component does not have members to inject.
      }

      @Override
      public c.l.f.g.a.c_2 f() {
        return new FragmentComponentBuilderImpl();
      }

      @Override
      public void injectContainerActivity(ContainerActivity activity) {
        // This component does not have members to inject.
      }

      public final class ViewComponentBuilderImpl implements ViewComponent.ViewComponentBuilder {
        private View view;

        private ViewComponentBuilderImpl() {
        }

        @Override
        public ViewComponentBuilderImpl a(View view) {
          this.view = p.b(view);
          return this;
        }

        @Override
        public ViewComponent build() {
          p.a(view, View.class);
          return new ViewComponentImpl(view);
        }
      }

      public final class ViewComponentImpl extends ViewComponent {
        /**
         * The view is accepted but not stored, since nothing in this component uses it.
         */
        private ViewComponentImpl(View view) {
        }
      }

      public final class FragmentComponentBuilderImpl implements FragmentComponent.FragmentComponentBuilder {
        private Fragment fragment;

        private FragmentComponentBuilderImpl() {
        }

        @Override
        public FragmentComponentBuilderImpl a(Fragment fragment) {
          this.fragment = p.b(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          p.a(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }
      }

      public final class FragmentComponentImpl extends FragmentComponent {
        private final Fragment fragment;

        private ViewModelProvider.Factory provideViewModelFactory() {
          // Same as the activity factory, but keyed to this fragment.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, c.l.f.g.e.d_2.c(getApplicationModule(DaggerAppComponent.this)), Collections.emptyMap());
        }

        private FragmentComponentImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        /**
         * Method a returns a view builder whose type is the ServiceComponent builder; this is the
         * Fragment to Service link from Components.
         */
        @Override
        public c.l.f.g.a.f_2 a() {
          return new ViewWithFragmentComponentBuilderImpl();
        }

        @Override
        public Set<ViewModelProvider.Factory> c() {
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
         * Takes a View but builds a ServiceComponent. The view must be set before build.
         */
        public final class ViewWithFragmentComponentBuilderImpl implements ServiceComponent.ServiceComponentBuilder {
          private View view;

          private ViewWithFragmentComponentBuilderImpl() {
          }

          @Override
          public ViewWithFragmentComponentBuilderImpl a(View view) {
            this.view = p.b(view);
            return this;
          }

          @Override
          public ServiceComponent build() {
            p.a(view, View.class);
            return new ViewWithFragmentComponentImpl(view);
          }
        }

        public final class ViewWithFragmentComponentImpl extends ServiceComponent {
          private ViewWithFragmentComponentImpl(View view) {
          }
        }
      }
    }
  }

  // Takes a Service but builds a ViewModelComponent. The service must be set before build, and it
  // is not stored afterward.
  public final class ServiceComponentBuilderImpl implements ViewModelComponent.ViewModelComponentBuilder {
    private Service service;

    private ServiceComponentBuilderImpl() {
    }

    @Override
    public ServiceComponentBuilderImpl a(Service service) {
      this.service = p.b(service);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      p.a(service, Service.class);
      return new ServiceComponentImpl(service);
    }
  }

  public final class ServiceComponentImpl extends ViewModelComponent {
    private ServiceComponentImpl(Service service) {
    }
  }
}
