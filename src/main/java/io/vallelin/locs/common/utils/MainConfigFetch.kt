/*
 * Rebuilds the main configuration from JSON stored in the default custom preferences, falling back
 * to a default MainConfig.
 */
package io.vallelin.locs.common.utils

import android.content.Context
import com.google.gson.Gson
import io.vallelin.locs.common.config.MainConfig
import io.vallelin.locs.common.storage.CustomPreferenceManager
import io.vallelin.utils.logging.XLog

internal object MainConfigFetch {

    fun getConfig(context: Context): MainConfig {

        val mainConfigPreferences = CustomPreferenceManager.getDefaultSharedPreferences(context)
        var mainConfig: MainConfig? = null

        val mainConfigString = mainConfigPreferences
                .getString("vallelin.mainConfig", null)

        // A missing key, unparseable JSON or a JSON null literal all end in a fresh MainConfig, so
        // callers never get null.
        mainConfigString?.let {

            try {
                mainConfig = Gson().fromJson<MainConfig>(
                        it, MainConfig::class.java)
            } catch (throwable: Throwable) {
                XLog.w(throwable)
                mainConfig = MainConfig()
            }
        }


        return mainConfig ?: MainConfig()

    }

}
