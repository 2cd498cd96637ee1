package io.vallelin.locs.common.storage

import android.content.Context
import android.content.SharedPreferences
import io.vallelin.locs.BuildConfig

/** The SDK's own default preferences (its main config, cached ids), apart from the host app's. */
object CustomPreferenceManager {

    const val PREFERENCES_NAME = "${BuildConfig.APPLICATION_ID}_preferences"

    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
