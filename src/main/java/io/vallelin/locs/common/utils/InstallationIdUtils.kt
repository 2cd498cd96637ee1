/*
 * Keeps one random UUID per app installation in a private preferences file. It creates the UUID on
 * the first request and returns the stored value afterwards, so the ID stays stable while that
 * file survives.
 */
@file:JvmName("InstallationIdUtils")

package io.vallelin.locs.common.utils

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

/**
 * The preferences file is named with the same string as the key stored inside it.
 */
fun provideInstallationSharedPrefs(context: Context) = context.getSharedPreferences(
        INSTALL_ID_KEY,
        Context.MODE_PRIVATE)

fun currentInstallId(context: Context,
                     sharedPreferences: SharedPreferences =
        provideInstallationSharedPrefs(context)): String?{

    return sharedPreferences.getString(INSTALL_ID_KEY, null)
}

fun currentInstallIdAndGenerateIfNeeded(context: Context): String{
    val sharedPreferences = provideInstallationSharedPrefs(context)
    var installId = currentInstallId(context, sharedPreferences)

    if (installId == null) {
        installId = UUID.randomUUID().toString()
        // commit writes synchronously, so the new ID is on disk before it is returned.
        sharedPreferences.edit().putString(INSTALL_ID_KEY, installId).commit()
    }

    return installId
}

const val INSTALL_ID_KEY = "vallelin.installId"
