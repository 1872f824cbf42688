package app.di;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import app.di2.AppModule;
import app.di2.NetworkModule;
import app.navigation.ServiceEntryPoint;
import app.navigation.ViewEntryPoint;
import app.navigation.home.FragmentEntryPoint;
import app.core.di.shortcut.ActivityEntryPoint;
import app.core.di.shortcut.AppEntryPoint;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import javax.inject.Singleton;

/**
 * Declares the component hierarchy. Application holds ActivityRetained and ViewModel;
 * ActivityRetained holds Activity; Activity holds Fragment and View; Fragment holds Service.
 */
public final class Components {

    /**
     * Fragment component. ServiceComponentModule is installed here, so its subcomponent becomes a
     * child of each fragment.
     */
    @c.k(modules = {
        ServiceComponentModule.class,
        c.l.f.g.b.c_2.d_2.class,
        ViewModelFactoryModules.FragmentModule.class
    })
    @c.l.f.k.c_2
    public static abstract class FragmentComponent implements
        c.l.f.f.d_2, c.l.f.g.b.c_2.c_3, ViewComponentManager.b_2,
        c.l.i.b_2, AppEntryPoint,
        FragmentEntryPoint {

        @c.k.a_2
        public interface FragmentComponentBuilder extends c.l.f.g.a.c_2 {
        }
    }

    /**
     * Activity component. It installs the Fragment and View modules, so those subcomponents are
     * children of the activity.
     */
    @c.k(modules = {
        FragmentComponentModule.class,
        ViewComponentModule.class,
        c.l.f.g.b.c_2.b_2.class,
        c.l.f.g.e.f_2.class,
        ViewModelFactoryModules.ActivityModule.class
    })
    @c.l.f.k.b_2
    public static abstract class ActivityComponent implements
        c.l.f.f.a_2, c.l.f.g.b.c_2.a_2, c.l.f.g.c.f_2.a_2,
        ViewComponentManager.a_2, c.l.i.b_2, ActivityEntryPoint,
        ServiceEntryPoint, ViewEntryPoint {

        @c.k.a_2
        public interface ActivityComponentBuilder extends c.l.f.g.a.a_2 {
        }
    }

    /**
     * Service component, with no modules of its own.
     */
    @c.k
    @c.l.f.k.e_2
    public static abstract class ServiceComponent implements
        c.l.f.f.g_2, c.l.i.b_2 {

        @c.k.a_2
        public interface ServiceComponentBuilder extends c.l.f.g.a.f_2 {
        }
    }

    /**
     * View component, created from the activity.
     */
    @c.k
    @c.l.f.k.e_2
    public static abstract class ViewComponent implements
        c.l.f.f.f_2, c.l.i.b_2 {

        @c.k.a_2
        public interface ViewComponentBuilder extends c.l.f.g.a.e_2 {
        }
    }


    /**
     * ViewModel component, installed directly under the application component.
     */
    @c.k
    @c.l.f.k.d_2
    public static abstract class ViewModelComponent implements
        c.l.f.f.e_2, c.l.i.b_2 {

        @c.k.a_2
        public interface ViewModelComponentBuilder extends c.l.f.g.a.d_2 {
        }
    }

    /**
     * Activity-retained component. Its module makes ActivityComponent its child.
     */
    @c.k(modules = ActivityComponentModule.class)
    @c.l.f.k.a_2
    public static abstract class ActivityRetainedComponent implements
        c.l.f.f.b_2, c.l.f.g.c.a_2.a_3,
        c.l.i.b_2 {

        @c.k.a_2
        public interface ActivityRetainedComponentBuilder extends c.l.f.g.a.b_2 {
        }
    }

    /**
     * Application-scoped root. AppModule and NetworkModule are listed, but the generated builder
     * does not keep their instances.
     */
    @c.d_2(modules = {
        ActivityRetainedComponentModule.class,
        ViewModelComponentModule.class,
        c.l.f.g.e.c_2.class,
        AppModule.class,
        NetworkModule.class
    })
    @Singleton
    public static abstract class ApplicationComponent implements
            AppComponent,
            c.l.f.g.c.g_2,
            c.l.f.g.c.h_2.a_2,
            c.l.h.a_2,
            c.l.i.b_2 {

    }

    /**
     * Each of these modules links a child subcomponent to its parent by binding the builder to the
     * base type the parent returns.
     */
    @c.h_2(subcomponents = ServiceComponent.class)
    @c.l.j.b_2
    public interface ServiceComponentModule {
        @c.a_2
        c.l.f.g.a.f_2 bindServiceBuilder(ServiceComponent.ServiceComponentBuilder impl);
    }

    @c.h_2(subcomponents = ViewComponent.class)
    @c.l.j.b_2
    public interface ViewComponentModule {
        @c.a_2
        c.l.f.g.a.e_2 bindViewBuilder(ViewComponent.ViewComponentBuilder impl);
    }

    @c.h_2(subcomponents = FragmentComponent.class)
    @c.l.j.b_2
    public interface FragmentComponentModule {
        @c.a_2
        c.l.f.g.a.c_2 bindFragmentBuilder(FragmentComponent.FragmentComponentBuilder impl);
    }

    @c.h_2(subcomponents = ActivityComponent.class)
    @c.l.j.b_2
    public interface ActivityComponentModule {
        @c.a_2
        c.l.f.g.a.a_2 bindActivityBuilder(ActivityComponent.ActivityComponentBuilder impl);
    }

    @c.h_2(subcomponents = ViewModelComponent.class)
    @c.l.j.b_2
    public interface ViewModelComponentModule {
        @c.a_2
        c.l.f.g.a.d_2 bindViewModelBuilder(ViewModelComponent.ViewModelComponentBuilder impl);
    }

    @c.h_2(subcomponents = ActivityRetainedComponent.class)
    @c.l.j.b_2
    public interface ActivityRetainedComponentModule {
        @c.a_2
        c.l.f.g.a.b_2 bindActivityRetainedBuilder(
            ActivityRetainedComponent.ActivityRetainedComponentBuilder impl);
    }

    /**
     * Holder for nested types only, so it has no instances.
     */
    private Components() {
    }
}
