/*
 * Wraps the shared NetworkService as an IEntity: constructing one sets up ContextProvider, then
 * makes sure the service singleton is ready, and get() hands back that singleton.
 */
package io.vallelin.locs.finder.network

import android.content.Context
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.finder.IEntity
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.networkmodule.NetworkService
import io.vallelin.networkmodule.NetworkSettings

class NetworkEntity(context: Context): IEntity {

    init {
        ContextProvider.initIfNeeded(context)
        ensureNetworkServiceInitialization(context)
    }

    override fun get(): NetworkService = NetworkService.get()

    companion object {
        // Synchronized on the companion, so concurrent callers cannot both see the service as
        // uninitialized; an already initialized service is reinitialized with the given settings
        // rather than left as is.
        @Synchronized
        fun ensureNetworkServiceInitialization(context: Context,
                                               networkSettings: NetworkSettings = MainConfigUtil.provideNetworkSettings(context),
                                               debugValue: Boolean = NetworkService.provideDebugValue(context)) {

            if (NetworkService.isInitialized()) {
                NetworkService.get().reinitialize(context, networkSettings, debugValue)
            } else {
                NetworkService.initializeIfNeeded(context, networkSettings, debugValue)
            }
        }
    }
}
