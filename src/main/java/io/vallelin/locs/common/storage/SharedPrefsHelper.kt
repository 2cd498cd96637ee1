/*
 * Opens private SharedPreferences files for the SDK version and for work scheduling, and gives a
 * custom default preferences instance. It also holds a tag constant for work info.
 */
@file:JvmName("SharedPrefsHelper")

package io.vallelin.locs.common.storage

import android.content.Context
import android.content.SharedPreferences

const val sdkVersionSharedPrefsKey = "sdkVersionSharedPrefsKey"
/**
 * The version file name reuses the key string, so the file and the key share one name.
 */
const val SDKVersionPrefsKeys_FILENAME = sdkVersionSharedPrefsKey

const val SCHEDULING_SHARED_PREFS_FILENAME = "XSCHEDULING_SHARED_PREFS_FILENAME"

const val WORK_INFO_TAG = "xworkInfoTag"

fun sdkVersionPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(
                SDKVersionPrefsKeys_FILENAME, Context.MODE_PRIVATE)



/**
 * Delegates to CustomPreferenceManager rather than the platform default preferences file.
 */
fun provideCustomSharedPrefs(context: Context): SharedPreferences =
        CustomPreferenceManager.getDefaultSharedPreferences(context)


fun provideWorkSchedulingSharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(
                SCHEDULING_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
        )
