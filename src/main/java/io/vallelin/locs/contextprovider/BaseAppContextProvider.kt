/*
 * Base for providers that keep the application context taken from a given context.
 */
package io.vallelin.locs.contextprovider

import android.content.Context

abstract class BaseAppContextProvider(context: Context,
                             val appContext: Context = context.applicationContext)
