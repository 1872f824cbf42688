package com.dorsalia.base

import android.app.Application
import android.content.Context

/**
 * Base application: keeps the application context for code that has none at hand.
 */
open class App : Application() {
    companion object {
        /**
         * Set in onCreate. getContext throws before then.
         */
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
