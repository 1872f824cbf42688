/*
 * The application class builds the Dagger component on demand and injects itself before the base
 * class runs. The screens' components are then derived from that component.
 */
package com.dorsalia.sweetly

import app.di.AppComponent
import app.di.DaggerAppComponent
import app.storage.MmkvManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: opens the stores and builds the injection component, which the screens' components derive
 * from.
 */
class App : com.dorsalia.base.App(), GeneratedComponentManager<Any> {
    /**
     * ApplicationComponentManager builds the component on the first generatedComponent() call and
     * returns that same component afterwards.
     */
    private val componentManager = ApplicationComponentManager {
        DaggerAppComponent.builder().setApplicationModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The stores are opened before injection so that injected objects find them ready.
     * App.getContext() is only set by super.onCreate, which runs after injection, so nothing built
     * during injection may call it.
     */
    override fun onCreate() {
        MmkvManager.init(this)
        (generatedComponent() as AppComponent).inject(this)
        super.onCreate()
    }
}
