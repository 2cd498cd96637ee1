package io.vallelin.locs.contextprovider

import android.content.Context

/** Holds the application context for the parts of the SDK that are not handed one. */
object ContextProvider {

    @Volatile
    lateinit var applicationContext: Context
        private set

    @Synchronized
    fun initIfNeeded(context: Context) {
        if (!::applicationContext.isInitialized) applicationContext = context.applicationContext ?: context
    }
}
