package io.vallelin.locs.utils

import android.content.Context
import android.content.pm.PackageManager
import io.vallelin.locs.BuildConfig
import io.vallelin.locs.R
import io.vallelin.locs.common.storage.CustomPreferenceManager
import io.vallelin.locs.common.utils.MainConfigFetch
import io.vallelin.locs.common.utils.currentInstallIdAndGenerateIfNeeded
import io.vallelin.locs.common.utils.getSdkVersion
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.utils.GzipRequestInterceptor
import io.vallelin.xlog.data.ConfigSettings
import java.util.concurrent.TimeUnit

/** Turns the stored main config into the settings of the network module and of the exception logger. */
object MainConfigUtil {

    const val MAIN_CONFIG_KEY = "vallelin.mainConfig"
    private const val GAID_KEY = "x.adid.key"

    /** The host app's API key: manifest meta-data [BuildConfig.metaDataKeyForApiKey]. */
    fun provideApiKey(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(BuildConfig.metaDataKeyForApiKey) ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The SDK's server (host:port): the one the stored config names, else the setting `vallelin_base_url_domain`. */
    fun provideBaseUrlDomain(context: Context): String =
            MainConfigFetch.getConfig(context).android.baseUrlDomain ?: context.getString(R.string.vallelin_base_url_domain)

    fun provideNetworkSettings(context: Context): NetworkSettings {
        val droidConfig = MainConfigFetch.getConfig(context).android
        return NetworkSettings(
                apiKey = provideApiKey(context),
                sharedPrefsFilename = CustomPreferenceManager.PREFERENCES_NAME,
                sharedPrefsMainConfigKey = MAIN_CONFIG_KEY,
                sharedPrefsGaidKey = GAID_KEY,
                baseUrlDomain = provideBaseUrlDomain(context),
                daysRefreshEUCountries = droidConfig.daysRefreshEUCountries.toInt(),
                maxIpv4AgeMinutes = droidConfig.maxIpv4AgeMinutes,
                connectTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.connectTimeout),
                readTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.readTimeout),
                writeTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.writeTimeout),
                gdprConnectTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.gdprConnectTimeout),
                gdprReadTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.gdprReadTimeout),
                gdprWriteTimeoutMillis = TimeUnit.SECONDS.toMillis(droidConfig.gdprWriteTimeout),
                gzipInterceptor = GzipRequestInterceptor(),
                stage = droidConfig.stage,
                ipv4Url = droidConfig.ipv4Url,
                legacyFallbackEnabled = droidConfig.isLegacyFallbackEnabled)
    }

    fun provideXLoggerSettings(context: Context): ConfigSettings {
        val droidConfig = MainConfigFetch.getConfig(context).android
        val logConfig = droidConfig.logConfig
        return ConfigSettings(
                crashPackage = logConfig.crashPackages,
                sdkVersion = getSdkVersion(),
                logcatEnabled = logConfig.logcatEnabled,
                retryEnabled = logConfig.retryEnabled,
                install_id = currentInstallIdAndGenerateIfNeeded(context),
                sendCaughtExceptions = logConfig.sendCaught,
                saveUncaughtXLogs = logConfig.saveUncaught,
                saveCaughtXLogs = logConfig.saveCaught,
                saveCaughtMinPriority = logConfig.saveCaughtMinPriority,
                cleanupMaxAgeDays = logConfig.cleanupMaxAgeDays,
                sendQueryLimit = droidConfig.xlogQueryLimit.toInt(),
                setRxJavaErrorHandler = logConfig.setRxJavaErrorHandler,
                suppressedPackages = logConfig.suppressedPackages,
                exceptionApiKey = provideApiKey(context),
                gzipInterceptor = GzipRequestInterceptor(),
                environment = provideBaseUrlDomain(context))
    }
}
