package io.vallelin.networkmodule.modules

import android.content.Context
import android.content.SharedPreferences

import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.network.beacon.BeaconRepository
import io.vallelin.networkmodule.network.event.EventsRepository
import io.vallelin.networkmodule.network.ipv4.Ipv4Repository
import io.vallelin.networkmodule.network.location.LocationRepository
import io.vallelin.networkmodule.network.optant.OptantsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.optant.OptantsRepository
import io.vallelin.networkmodule.network.setting.SettingRepository
import io.vallelin.networkmodule.network.wirelessregistry.WirelessRegistryRepository

/** Builds the network modules and the repositories that [io.vallelin.networkmodule.NetworkService] hands out. */
class LibraryModule private constructor(context: Context,
                                        val networkSettings: NetworkSettings,
                                        sharedPreferences: SharedPreferences,
                                        debug: Boolean) {

    val sharedModule = SharedModule(networkSettings, debug)

    val locationsRepository = LocationRepository()

    val settingRepository = SettingRepository(SettingsModule(context, sharedModule).api, sharedPreferences,
            networkSettings.sharedPrefsMainConfigKey, sharedModule.encoderHelper)

    val optantsRepository: OptantsRepository = OptantsModule(context, sharedModule).let { module ->
        OptantsLegacyRepositoryImpl(context, module.api, module.legacyApi, sharedPreferences,
                sharedModule.encoderHelper, sharedModule.gson, networkSettings)
    }

    val beaconRepository = BeaconRepository(BeaconsModule(context, sharedModule))

    val wirelessRegistryRepository = WirelessRegistryRepository()

    val ipv4Repository = Ipv4Repository(Ipv4Module(sharedModule))

    val eventsRepository = EventsRepository(EventsModule(context, sharedModule))

    companion object {
        fun initialize(context: Context, networkSettings: NetworkSettings, sharedPreferences: SharedPreferences,
                       debug: Boolean): LibraryModule = LibraryModule(context, networkSettings, sharedPreferences, debug)
    }
}
