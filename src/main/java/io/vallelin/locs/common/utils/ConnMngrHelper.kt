/*
 * Answers connectivity questions from ConnectivityManager: whether a Wi-Fi network is up, whether
 * the active network is roaming or metered, and combinations of these. Each check fetches the
 * manager fresh through the context. A missing manager counts as not connected, or as roaming for
 * the roaming check, so failures lean towards reporting no usable Wi-Fi. The combined
 * Wi-Fi-and-not-roaming check reads both the Wi-Fi network's own flags and the active network's
 * roaming flag.
 */
package io.vallelin.locs.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import io.vallelin.utils.logging.XLog

object ConnMngrHelper {

    
    fun isNotConnectedThroughWifi(context: Context): Boolean {
        return !isConnectedThroughWifi(context)
    }

    /**
     * Only SecurityException, as thrown when the network state permission is absent, becomes
     * false; other exceptions still propagate.
     */
    fun isConnectedToWiFiAndNotRoamingSafely(context: Context): Boolean {
        return try {
            isConnectedToWiFiAndNotRoaming(context)
        } catch (throwable: SecurityException) {
            XLog.w(throwable)
            false
        }
    }

    fun isConnectedToWiFiAndNotRoaming(context: Context): Boolean {
        val connectedViaWifi = isConnectedThroughWifi(context)
        val isNotRoaming = isConnectedNetworkNotRoaming(context)

        // This is a non-short-circuit and, so both lookups run even when Wi-Fi is absent.
        return connectedViaWifi and isNotRoaming
    }
    
    /**
     * Gets the service through the application context; a null at either step yields null.
     */
    fun provideConnectionManager(context: Context): ConnectivityManager? {
        return context.applicationContext
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }


    /**
     * A method used in retrieving information about the state devices network interfaces. Required
     * is the android permission [android.Manifest.permission.ACCESS_NETWORK_STATE].
     *
     * @param context from which this method was called from.
     *
     * @return true if a Wi-Fi network is available, connected and not roaming.
     */
    fun isConnectedThroughWifi(context: Context): Boolean {

        val connManager = provideConnectionManager(context)

        return if (connManager == null) {
            false
        } else {

            val networkInfo =
                    if (isLollipopAndAbove()) {
                        // From Lollipop on, every network is scanned, and if several are Wi-Fi,
                        // the last one found is the one checked.
                        connManager.allNetworks.let { networks ->

                            var wifiNetworkInfo: NetworkInfo? = null

                            for (network in networks) {
                                if (network != null) {
                                    val networkInfo = connManager.getNetworkInfo(network)

                                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                                        wifiNetworkInfo = networkInfo
                                    }
                                }
                            }

                            wifiNetworkInfo
                        }
                    } else {
                        connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) }

            isWifiNetworkValid(networkInfo)
        }
    }

    /** Checks whether the active network is metered.
     * @param context
     * @return false if no connectivity manager is available
     */
    fun isActiveNetworkMetered(context: Context): Boolean {

        val connManager = provideConnectionManager(context)
        // A null manager gives false, which reads as unmetered.
        return connManager?.isActiveNetworkMetered ?: false
    }

    fun isWifiNetworkValid(networkInfo: NetworkInfo?): Boolean {

        // Roaming Wi-Fi counts as invalid even when it is connected.
        return networkInfo != null &&
                networkInfo.isAvailable &&
                networkInfo.isConnected &&
                !networkInfo.isRoaming
    }

    fun isConnectedNetworkNotRoaming(context: Context): Boolean{
        return  !isConnectedNetworkRoaming(context)
    }

    fun isConnectedNetworkRoaming(context: Context): Boolean{

        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        connectivityManager?.let {  cm  ->

            return cm.activeNetworkInfo?.isRoaming ?: true
        }

        //best assumption
        return true
    }


}
