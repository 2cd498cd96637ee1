package io.vallelin.locs.utils

import android.content.Context
import android.content.SharedPreferences
import io.vallelin.locs.common.storage.provideWorkSchedulingSharedPrefs

object SharedPrefsUtil {
    /** When each one-time work event last ran (read by the event enforcers). */
    fun provideEnqueueOneTimeSharedPrefs(context: Context): SharedPreferences = provideWorkSchedulingSharedPrefs(context)
}
