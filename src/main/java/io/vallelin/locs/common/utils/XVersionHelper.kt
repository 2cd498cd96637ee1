/*
 * Works out the SDK version string and its variant by checking which BuildConfig class is present,
 * and stores a version in shared preferences. The subtype picks a package from subTypeToClassPath,
 * and that package's VERSION_NAME field is read by reflection; sdkVersionCommon is the fallback
 * throughout.
 */
@file:JvmName("XVersionHelper")

package io.vallelin.locs.common.utils

import android.content.Context
import io.vallelin.locs.common.storage.sdkVersionPrefs
import io.vallelin.utils.logging.XLog

const val sdkVersionCommon = "2.5.4-common"
const val bcn = "bcn"
const val bsc = "bsc"
const val pl = "pl"
const val ps = "ps"

const val VERSION_NAME_STRING = "VERSION_NAME"

val subTypeToClassPath = mapOf(
        bsc to "io.vallelin.locs",
        bcn to "io.vallelin.xbcn",
        pl to "io.vallelin.pl"
)


/**
 * commit writes synchronously and returns only after the write, while apply queues the write in
 * the background.
 */
fun saveSDKVersionToSharedPrefs(context: Context, useCommit: Boolean = false) {
    val editor = sdkVersionPrefs(context)
            .edit()
            .putString("sdkVersionSharedPrefsKey", getSdkVersion())

    if (useCommit) {
        editor.commit()
    } else {
        editor.apply()
    }
}


/**
 * Returns sdkVersionCommon when nothing has been saved yet.
 */
fun getSDKVersionFromSharedPrefs(context: Context): String {
    return sdkVersionPrefs(context)
            .getString("sdkVersionSharedPrefsKey", sdkVersionCommon) ?: ""
}

fun getVersionSubType() : String {
    var defaultSubType = ""
   // Entries are checked in map order, and the last one whose BuildConfig exists wins; if none is
   // found, the result stays empty.
   subTypeToClassPath.forEach { (subType, classPath) ->
       if(doesBuildConfigExist(classPath)){
           defaultSubType = subType
       }
   }
    return defaultSubType
}

fun getFullSdkVersion(): String {
    return getSdkVersionNameWithReflection()
}

fun getSdkVersion(): String {
    return VersionHelper.sdkVersion() ?: sdkVersionCommon
}

fun getSdkVersionNameWithReflection(defaultClassPath: String? = null,
                                    withSubType: Boolean = true,
                                    subType: String = getVersionSubType()): String {

    var versionSubType = ""
    // An explicit defaultClassPath overrides the subtype lookup; an empty or unknown subtype falls
    // back to io.vallelin.locs.
    if(defaultClassPath == null){
        versionSubType = subTypeToClassPath[subType] ?: ""
    }

    val classPath =
            if(versionSubType.isNotEmpty()) versionSubType else defaultClassPath ?: "io.vallelin.locs"

    val version = try {
        provideDeclaredFieldValueWithClassPath(classPath,
                        VERSION_NAME_STRING)
    } catch (e: Throwable){
        XLog.Forest.i(e.localizedMessage)
        sdkVersionCommon
    }
    // For example, subtype bcn reads io.vallelin.xbcn's VERSION_NAME and appends "-bcn"; if the
    // read throws, the result is "2.5.4-common-bcn".
    return if (withSubType) { "$version-$subType" } else { version }
}

fun buildConfigPath(packagePath: String): String {
    return "$packagePath.BuildConfig"
}
