/*
 * Wraps the default Bluetooth adapter to report whether it is on, whether a given profile is in a
 * given connection state, and which profiles the SDK level supports. Every profile check goes
 * through isProfileInState, which first reads the adapter's enabled flag.
 */
package io.vallelin.wireless.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.util.Log

object BluetoothUtils {

    private const val TAG: String = "BluetoothUtils"

    fun isEnabled(): Boolean = btAdapter()?.isEnabled ?: false

    fun isNotEnabled(): Boolean = !isEnabled()

    fun btAdapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    fun isA2DPConnected(): Boolean? = isProfileConnected(BluetoothProfile.A2DP)

    fun isHeadsetConnected(): Boolean? = isProfileConnected(BluetoothProfile.HEADSET)

    @Suppress("MemberVisibilityCanBePrivate")
    fun isHealthConnected(): Boolean? = isProfileConnected(BluetoothProfile.HEALTH)

    fun isProfileConnected(profile: Int): Boolean? = isProfileInState(profile, BluetoothProfile.STATE_CONNECTED)

    /** Returns null when there is no adapter or the state could not be read. */
    fun isProfileInState(profile: Int, state: Int): Boolean? {

        // A missing adapter also lands here, because isEnabled reads false when btAdapter() is
        // null.
        if (isNotEnabled()) {

            return false
        }

        return try {
            // The adapter is fetched again, so this yields null only if it has vanished since the
            // enabled check.
            btAdapter()?.let { it.getProfileConnectionState(profile) == state }
        } catch (throwable: Throwable) {

            // Any throwable from the state query is logged and reported as null instead of being
            // rethrown.
            Log.w(TAG, "error = ${throwable.localizedMessage}")
            null
        }
    }

    /**
     * GATT support is decided purely by SDK level 18 or higher.
     */
    fun isGattProfilesSupported(): Boolean = is18AndAbove()

    fun isSapProfileSupported(): Boolean = is23AndAbove()

    fun isAudioProfile(profile: Int): Boolean = (profile == BluetoothProfile.HEADSET)
            || (profile ==  BluetoothProfile.A2DP)

}
