package io.vallelin.networkmodule

import android.content.Context
import android.content.SharedPreferences

import io.vallelin.networkmodule.modules.LibraryModule
import io.vallelin.networkmodule.network.beacon.BeaconRepository
import io.vallelin.networkmodule.network.event.EventsRepository
import io.vallelin.networkmodule.network.ipv4.Ipv4Repository
import io.vallelin.networkmodule.network.location.LocationRepository
import io.vallelin.networkmodule.network.optant.OptantsRepository
import io.vallelin.networkmodule.network.setting.SettingRepository
import io.vallelin.networkmodule.network.wirelessregistry.WirelessRegistryRepository

/**
 * This is the main interface of the library. You can obtain the instance of the main service
 * after calling the [initialize] method.
 */
@Suppress("MemberVisibilityCanBePrivate")
interface NetworkService {

    /**
     * Call this method with an implementation of [NetworkSettings] interface.
     */
    fun reinitialize(context: Context, config: NetworkSettings, debug: Boolean): NetworkService

    var sharedPreferences: SharedPreferences
    val networkSettings: NetworkSettings
    val libraryModule: LibraryModule
    val locationsRepository: LocationRepository
    val settingRepository: SettingRepository
    val optantsRepository: OptantsRepository
    val beaconRepository: BeaconRepository
    val wirelessRegistryRepository: WirelessRegistryRepository
    val ipv4Repository: Ipv4Repository
    val eventsRepository: EventsRepository

    companion object {

        /**
         * Volatile because NetworkServiceImpl.init writes this while holding the instance lock,
         * not the companion lock.
         */
        @Volatile
        var INSTANCE: NetworkService? = null

        private const val CLIENT_NOT_INITIALIZED_PLEASE_CALL_NETWORK_SERVICE_INIT = "Client is not yet initialized. Please call NetworkService.initialize(context,networkSettings)"

        /**
         * Overwritten by every init and reinitialize, so the most recent call decides the value
         * for the whole process.
         */
        @Volatile
        var debug: Boolean = false

        /**
         * Use this function after calling the [initialize] method.
         */
        @Synchronized
        fun get(): NetworkService {
            // Throws IllegalStateException until some initialization has stored an instance.
            return INSTANCE ?: throw IllegalStateException(CLIENT_NOT_INITIALIZED_PLEASE_CALL_NETWORK_SERVICE_INIT)
        }

        /**
         * Initializes the library once if not already initialized and returns the instance of [NetworkService].
         */
        @Synchronized
        fun getOrInitialize(context: Context, networkSettings: NetworkSettings, debug: Boolean): NetworkService {
            // Once an instance exists, the given context, settings and debug flag are ignored and
            // the existing instance is returned.
            return INSTANCE ?: NetworkServiceImpl(context, networkSettings, debug).also { INSTANCE = it}
        }

        @Synchronized
        fun initializeIfNeeded(context: Context, networkSettings: NetworkSettings, debug: Boolean): NetworkService {
            return getOrInitialize(context, networkSettings, debug)
        }

        /**
         * Always call this method before calling the main function [NetworkService.get].
         */
        @Synchronized
        fun initialize(context: Context, networkSettings: NetworkSettings, debug: Boolean): NetworkService {
            // A second call throws; use forceInitialize or reinitialize to replace settings.
            if (isInitialized()) throw IllegalStateException("Already initialized.")

            return forceInitialize(context, networkSettings, debug)
        }

        /**
         * Force initialization of the library.
         */
        @Synchronized
        fun forceInitialize(context: Context, networkSettings: NetworkSettings, debug: Boolean) = NetworkServiceImpl(context, networkSettings, debug).also {
            // NetworkServiceImpl already stores itself in INSTANCE while constructing; this
            // assignment repeats it so the rule holds here too.
            INSTANCE = it
        }

        @Synchronized
        fun isInitialized(): Boolean {
            return INSTANCE != null
        }

        @Synchronized
        fun isNotInitialized(): Boolean {
            return !isInitialized()
        }

        fun provideDebugValue(context: Context): Boolean {
            // Used as the default debug flag when NetworkServiceImpl is built without one.
            return context.resources.getBoolean(R.bool.xm_network_debug)
        }
    }
}
