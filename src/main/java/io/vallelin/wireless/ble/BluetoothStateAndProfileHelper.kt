/*
 * Classifies a scanned Bluetooth device into a wireless state and profile by looking up its
 * address in a cache that is rebuilt from connected profile proxies and, where supported, GATT
 * connection lists. init must run first: it requests a proxy for each non-GATT profile and counts
 * how many requests succeeded. Each proxy connection callback increments readyObservable, and when
 * that count equals the number of successful requests the helper becomes ready and onReady fires.
 * Until then addStateAndProfiles reports DISCOVERED. Cache entries expire after maxCacheLifetime
 * milliseconds, and a missing or stale entry triggers a refresh of every reported device.
 */
package io.vallelin.wireless.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.utils.is23AndAbove
import io.vallelin.wireless.utils.BluetoothUtils
import io.reactivex.subjects.BehaviorSubject

/**
 * Helper class used to cache device's state and profiles.
 */
internal class BluetoothStateAndProfileHelper(private val context: Context,
                                              private val maxCacheLifetime: Long = DEFAULT_MAX_CACHE_LIFETIME) {

    private val gattProfiles: Array<Int> = arrayOf(BluetoothProfile.GATT_SERVER, BluetoothProfile.GATT)
    val states: Array<Int> = arrayOf(BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED)

    /**
     * Keyed by device address, and each write replaces the earlier entry, so a device listed under
     * several profiles or states keeps the last one written: proxy results overwrite GATT results,
     * and DISCONNECTED overwrites CONNECTED within a profile.
     */
    val devicesCache: MutableMap<String, BluetoothDeviceCacheItem> = mutableMapOf()
    val proxies: MutableMap<Int, BluetoothProfile> = mutableMapOf()

    lateinit var bluetoothAdapter: BluetoothAdapter

    // readyObservable serves as counter of how many proxies were already connected.
    var readyObservable: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    var isReady: Boolean = false
        private set

    var availableProfilesCount: Int = 0
        private set

    fun init(adapter: BluetoothAdapter?,
             onReady: (android_ble: BluetoothStateAndProfileHelper) -> Unit,
             orError: (Throwable) -> Unit) {

        if (adapter == null) {
            orError(IllegalArgumentException("BluetoothAdapter is null"))
            isReady = false
            return
        }

        this.bluetoothAdapter = adapter

        val results = getNonGattProfiles().map { profile ->

            val result = adapter.getProfileProxy(context, profileListener, profile)
            Log.d(TAG, "profile $profile: $result")
            result
        }

        // Only requests that returned true lead to a callback, so only those are counted. If none
        // succeed the target is 0, which matches the subject's default value, so the helper
        // becomes ready as soon as it subscribes.
        availableProfilesCount = results.filter { it }.size

        // A BehaviorSubject hands its current value to a new subscriber, so proxy connections
        // counted before this subscription still reach the equality check.
        readyObservable.subscribe({ proxiesConnected ->
            if (proxiesConnected != null && proxiesConnected == availableProfilesCount) {
                Log.d(TAG, "BluetoothStateAndProfileHelper is ready")
                isReady = true
                onReady(this@BluetoothStateAndProfileHelper)
            }
        }, { error ->
            Log.e(TAG, error.localizedMessage)
        })
    }

    fun addStateAndProfiles(data: BluetoothScanData, device: BluetoothDevice): BluetoothScanData {

        if (!isReady) {
            Log.d(TAG, "addStateAndProfiles was called while BluetoothStateAndProfileHelper is not ready")
            return data.addStateAndProfile(WirelessState.DISCOVERED)
        }

        val cached: BluetoothDeviceCacheItem = checkCacheOrUpdate(device)

        // The bond check comes before the cached state, so a bonded device is reported PAIRED even
        // when it is connected. The lookup above still runs first and may refresh the cache.
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            return data.addStateAndProfile(WirelessState.PAIRED)
        }

        // Branch order matters: a connected audio profile must be tested before the generic
        // connected case. Placeholder entries with profile and state -1 fall through to
        // DISCOVERED.
        return when {
            BluetoothUtils.isAudioProfile(cached.profile)
                    && cached.state == BluetoothProfile.STATE_CONNECTED ->

                data.addStateAndProfile(WirelessState.CONNECTED_AUDIO, listOf(cached.profile))
            cached.state == BluetoothProfile.STATE_CONNECTED ->
                data.addStateAndProfile(WirelessState.CONNECTED, listOf(cached.profile))
            cached.state == BluetoothProfile.STATE_DISCONNECTED ->
                data.addStateAndProfile(WirelessState.DISCONNECTED, listOf(cached.profile))
            else -> data.addStateAndProfile(WirelessState.DISCOVERED)
        }
    }

    fun bluetoothManager(): BluetoothManager? =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    /**
     * With the default lifetime of 60000 ms, an entry written at 10000 ms is stale at 70000 ms,
     * because 70000 - 10000 = 60000 and the comparison is >=.
     */
    private fun shouldUpdateCache(lastUpdate: Long): Boolean =
            System.currentTimeMillis() - lastUpdate >= maxCacheLifetime

    /**
     * Check whether device is in cache with lastUpdate (time of last update) less than maxCacheLifetime
     * and if so returns it. In other case it makes update of the whole list of devices and
     * returns Cached device.
     */
    fun checkCacheOrUpdate(device: BluetoothDevice): BluetoothDeviceCacheItem {

        val cachedDevice = devicesCache[device.address]
        if (cachedDevice != null && !shouldUpdateCache(cachedDevice.lastUpdate)) {
            return cachedDevice
        }

        // A refresh re-caches every device reported for every profile and state, not just the
        // device that was requested.
        if (BluetoothUtils.isGattProfilesSupported()) {
            gattProfiles.forEach { profile ->
                bluetoothManager()?.let { manager ->
                    states.forEach { state ->
                        val list = manager.getDevicesMatchingConnectionStates(profile, intArrayOf(state))
                        cacheDevices(list, profile, state)
                    }
                }
            }
        }

        proxies.forEach { (profile, proxy) ->
            states.forEach { state ->
                val list = proxy.getDevicesMatchingConnectionStates(intArrayOf(state))
                cacheDevices(list, profile, state)
            }
        }

        // If device is still not in cache, put new empty data (without state and profile)
        if (!devicesCache.containsKey(device.address)) cacheDevice(device, -1, -1)

        // The non-null assertion holds because the line above inserts a placeholder whenever the
        // address is still absent.
        return devicesCache[device.address]!!
    }

    fun cacheDevices(devices: MutableList<BluetoothDevice>, profile: Int, state: Int) {
        devices.forEach { dev -> cacheDevice(dev, profile, state) }
    }

    fun cacheDevice(device: BluetoothDevice, profile: Int, state: Int) {
        devicesCache[device.address] = BluetoothDeviceCacheItem(profile, state, System.currentTimeMillis())
    }

    val profileListener = object : BluetoothProfile.ServiceListener {
        override fun onServiceDisconnected(profileID: Int) {
            Log.d(TAG, "Proxy for profile $profileID disconnected")
        }

        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            Log.d(TAG, "Proxy for profile $profile is now connected")

            if (proxy != null) proxies[profile] = proxy
            // Each connected service adds one to the counter, even when the proxy is null. init
            // compares the counter for exact equality with availableProfilesCount.
            readyObservable.value?.let { readyObservable.onNext(it + 1) }
        }
    }

    fun getNonGattProfiles(): List<Int> = mutableListOf(
            BluetoothProfile.HEADSET,
            BluetoothProfile.A2DP,
            BluetoothProfile.HEALTH).apply {
        if (is23AndAbove()) add(BluetoothProfile.SAP)
    }

    // API 22: HEADSET, A2DP, HEALTH = 3 profiles.
    // API 23: HEADSET, A2DP, HEALTH, SAP = 4 profiles.

    companion object {
        private const val TAG: String = "WirelessState&Profile"
        /**
         * 60 * 1000 milliseconds is one minute.
         */
        private const val DEFAULT_MAX_CACHE_LIFETIME: Long = 60 * 1000
    }
}
