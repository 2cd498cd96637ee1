/*
 * Holds the live service. The constructor opens a private SharedPreferences file named by the
 * settings, then init builds a LibraryModule and copies its repositories into the interface's
 * properties. reinitialize reruns init with new settings but reuses the preferences opened at
 * construction, so a new sharedPrefsFilename has no effect. Each init also sets the global debug
 * flag and makes this object the companion INSTANCE.
 */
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

class NetworkServiceImpl(
        context: Context,
        @Volatile override var networkSettings: NetworkSettings,
        debug: Boolean = NetworkService.provideDebugValue(context)
) : NetworkService {

    override var sharedPreferences: SharedPreferences
    /**
     * These lateinit properties are set by init, which the init block calls, so they are filled
     * before construction ends.
     */
    override lateinit var libraryModule: LibraryModule
    override lateinit var locationsRepository: LocationRepository
    override lateinit var settingRepository: SettingRepository
    override lateinit var optantsRepository: OptantsRepository
    override lateinit var beaconRepository: BeaconRepository
    override lateinit var wirelessRegistryRepository: WirelessRegistryRepository
    override lateinit var ipv4Repository: Ipv4Repository
    override lateinit var eventsRepository: EventsRepository


    init {
        sharedPreferences = context.getSharedPreferences(networkSettings.sharedPrefsFilename, Context.MODE_PRIVATE)

        // This must come after the assignment above, because init receives the preferences as an
        // argument.
        init(context, networkSettings, debug, sharedPreferences)
    }

    @Synchronized
    override fun reinitialize(context: Context, config: NetworkSettings, debug: Boolean): NetworkService {
        init(context, config, debug, sharedPreferences)

        return this
    }

    @Synchronized
    fun init(context: Context, networkSettings: NetworkSettings, debug: Boolean, sharedPreferences: SharedPreferences) {
        this.networkSettings = networkSettings
        NetworkService.debug = debug
        this.libraryModule = LibraryModule.initialize(context, networkSettings, sharedPreferences, debug)

        // These copies must follow the LibraryModule.initialize call above, so they come from the
        // new module and not an earlier one.
        this.locationsRepository = libraryModule.locationsRepository
        this.settingRepository = libraryModule.settingRepository
        this.optantsRepository = libraryModule.optantsRepository
        this.beaconRepository = libraryModule.beaconRepository
        this.wirelessRegistryRepository = libraryModule.wirelessRegistryRepository
        this.ipv4Repository = libraryModule.ipv4Repository
        this.eventsRepository = libraryModule.eventsRepository

        // A directly constructed or reinitialized object becomes the one that NetworkService.get()
        // returns.
        NetworkService.INSTANCE = this

    }


}
