package app.di;

import com.dorsalia.sweetly.App;

/**
 * Root injection interface for App; DaggerAppComponent implements it.
 */
@c.l.e_2(c.l.h.a_2.class)
@c.l.g.a_2(topLevelClass = App.class)
@c.l.i.e_2
public interface AppComponent {
    /**
     * Injects the application instance.
     */
    void inject(App application);
}
