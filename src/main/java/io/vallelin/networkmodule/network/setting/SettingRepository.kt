package io.vallelin.networkmodule.network.setting

import android.content.SharedPreferences
import io.reactivex.Observable
import io.vallelin.networkmodule.utils.EncoderHelper

/** Downloads the SDK settings and stores the decoded main config under [mainConfigKey]. */
class SettingRepository(private val settingsApi: SettingsApi,
                        private val sharedPreferences: SharedPreferences,
                        private val mainConfigKey: String,
                        private val encoderHelper: EncoderHelper) {

    /** Emits the main config JSON once it is stored. */
    val encodedSdkSettings: Observable<String>
        get() = settingsApi.getEncodedSdkSettings()
                .map { body -> encoderHelper.decode(body.string().trim()) }
                .doOnNext { mainConfig -> sharedPreferences.edit().putString(mainConfigKey, mainConfig).apply() }
}
