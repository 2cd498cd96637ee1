package io.vallelin.locs.utils

import android.content.SharedPreferences

/** The workers' preferences, cleared together when all SDK work is cancelled. */
class SharedPrefsHolder(private vararg val workerSharedPrefs: SharedPreferences) {

    fun clearAllWorkerSharedPrefs() {
        workerSharedPrefs.forEach { it.edit().clear().apply() }
    }
}
