/*
 * Lays out the Dagger component tree that the app's Hilt setup relies on: one root @Component and
 * six subcomponents, each with its scope annotation and a nested builder interface. Parent-child
 * links are made only through the small modules at the end. Each of those names a subcomponent in
 * @Module(subcomponents = ...) and binds its builder to Hilt's generic builder type. A component
 * that installs such a module becomes that subcomponent's parent. The entry-point interfaces a
 * component implements decide which builders and inject methods Hilt's managers can call on it.
 */
package app.di;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import app.di2.AppModule;
import app.di2.NetworkModule;
import app.navigation.MainActivityEntryPoint;
import app.navigation.ContainerActivityEntryPoint;
import app.navigation.home.MainFragmentEntryPoint;
import app.core.di.shortcut.MakeShortcutActivityEntryPoint;
import app.core.di.shortcut.AppListFragmentEntryPoint;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Declares the component hierarchy. Application holds ActivityRetained and Service;
 * ActivityRetained holds Activity; Activity holds Fragment and View; Fragment holds ViewWithFragment.
 */
public final class Components {

    /**
     * Fragment component. ViewWithFragmentComponentModule is installed here, so its subcomponent becomes
     * a child of each fragment.
     */
    @Subcomponent(modules = {
        ViewWithFragmentComponentModule.class,
        DefaultViewModelFactories.FragmentModule.class,
        ViewModelFactoryModules.FragmentModule.class
    })
    @FragmentScoped
    public static abstract class FragmentComponent implements
        dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent, AppListFragmentEntryPoint,
        MainFragmentEntryPoint {

        // Declares no methods; the builder methods (setting the Fragment, then build) are
        // inherited from Hilt's FragmentComponentBuilder, and FragmentComponentModule binds this
        // type to that one.
        @Subcomponent.Builder
        public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }
    }

    /**
     * Activity component, a child of ActivityRetainedComponent through ActivityComponentModule.
     * Installing FragmentComponentModule and ViewComponentModule makes Fragment and View
     * components its children, and its entry points expose inject methods for
     * MakeShortcutActivity, MainActivity and ContainerActivity.
     */
    @Subcomponent(modules = {
        FragmentComponentModule.class,
        ViewComponentModule.class,
        DefaultViewModelFactories.ActivityModule.class,
        HiltWrapper_ActivityModule.class,
        ViewModelFactoryModules.ActivityModule.class
    })
    @ActivityScoped
    public static abstract class ActivityComponent implements
        dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MakeShortcutActivityEntryPoint,
        MainActivityEntryPoint, ContainerActivityEntryPoint {

        // Inherits its methods (setting the Activity, then build) from Hilt's
        // ActivityComponentBuilder; ActivityComponentModule binds it to that type.
        @Subcomponent.Builder
        public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }
    }

    /**
     * View-with-fragment component, with no modules of its own.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewWithFragmentComponent implements
        dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {

        /**
         * Bound by ViewWithFragmentComponentModule, which FragmentComponent installs;
         * FragmentComponent hands it out through ViewWithFragmentComponentBuilderEntryPoint.
         */
        @Subcomponent.Builder
        public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * View component without a fragment, a child of ActivityComponent through ViewComponentModule,
     * with no modules of its own.
     */
    @Subcomponent
    @ViewScoped
    public static abstract class ViewComponent implements
        dagger.hilt.android.components.ViewComponent, GeneratedComponent {

        /**
         * Reached from ActivityComponent through ViewComponentBuilderEntryPoint; its methods come
         * from Hilt's ViewComponentBuilder.
         */
        @Subcomponent.Builder
        public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }
    }


    /**
     * Service component, installed directly under the application component.
     */
    @Subcomponent
    @ServiceScoped
    public static abstract class ServiceComponent implements
        dagger.hilt.android.components.ServiceComponent, GeneratedComponent {

        /**
         * Obtained from the root through ServiceComponentBuilderEntryPoint; ServiceComponentModule
         * binds it to Hilt's ServiceComponentBuilder.
         */
        @Subcomponent.Builder
        public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }
    }

    /**
     * Sits between the root and each activity: ApplicationComponent reaches it through
     * ActivityRetainedComponentModule. It installs ActivityComponentModule and exposes that
     * builder through ActivityComponentBuilderEntryPoint.
     */
    @Subcomponent(modules = ActivityComponentModule.class)
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedComponent implements
        dagger.hilt.android.components.ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        GeneratedComponent {

        /**
         * Requested by Hilt's retained-component manager through the root's lifecycle builder
         * entry point.
         */
        @Subcomponent.Builder
        public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }
    }

    @Component(modules = {
        ActivityRetainedComponentModule.class,
        ServiceComponentModule.class,
        ApplicationContextModule.class,
        AppModule.class,
        NetworkModule.class
    })
    @Singleton
    public static abstract class ApplicationComponent implements
            AppComponent,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {

    }

    @Module(subcomponents = ViewWithFragmentComponent.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentComponentModule {
        @Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bindViewWithFragmentBuilder(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder impl);
    }

    /**
     * Installed by ActivityComponent, which makes ViewComponent a per-activity child.
     */
    @Module(subcomponents = ViewComponent.class)
    @DisableInstallInCheck
    public interface ViewComponentModule {
        /**
         * Code asking for Hilt's ViewComponentBuilder receives ViewComponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bindViewBuilder(ViewComponent.ViewComponentBuilder impl);
    }

    /**
     * Installed by ActivityComponent, so each activity component can create fragment components.
     */
    @Module(subcomponents = FragmentComponent.class)
    @DisableInstallInCheck
    public interface FragmentComponentModule {
        /**
         * Lets Hilt's fragment manager obtain the builder through the generic
         * FragmentComponentBuilder type.
         */
        @Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentBuilder(FragmentComponent.FragmentComponentBuilder impl);
    }

    /**
     * Installed by ActivityRetainedComponent, which makes activities children of the retained
     * level.
     */
    @Module(subcomponents = ActivityComponent.class)
    @DisableInstallInCheck
    public interface ActivityComponentModule {
        /**
         * Maps Hilt's ActivityComponentBuilder to this subcomponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bindActivityBuilder(ActivityComponent.ActivityComponentBuilder impl);
    }

    /**
     * Installed by the root, so services skip the activity levels entirely.
     */
    @Module(subcomponents = ServiceComponent.class)
    @DisableInstallInCheck
    public interface ServiceComponentModule {
        /**
         * Maps Hilt's ServiceComponentBuilder to this subcomponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceBuilder(ServiceComponent.ServiceComponentBuilder impl);
    }

    /**
     * Installed by the root; this link starts the whole activity branch.
     */
    @Module(subcomponents = ActivityRetainedComponent.class)
    @DisableInstallInCheck
    public interface ActivityRetainedComponentModule {
        /**
         * Maps Hilt's ActivityRetainedComponentBuilder to this subcomponent's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindActivityRetainedBuilder(
            ActivityRetainedComponent.ActivityRetainedComponentBuilder impl);
    }

    /**
     * Private constructor: the class only groups nested types and is never instantiated.
     */
    private Components() {
    }
}
