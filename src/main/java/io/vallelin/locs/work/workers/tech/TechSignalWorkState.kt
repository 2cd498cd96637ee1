/*
 * Holds the shared state of one tech signal scan run: which scans are wanted or running, timing,
 * whether the run is done, and the signals found for each location. The flags are @Volatile so
 * that writes from one thread are seen by other threads without locking. lastLocXEntity and
 * firstLocXEntity read the location map through performSynchronizedActionOnMap, which locks both
 * this object and the map. The companion builds a report tag for each tech by joining the work
 * type and the tech type with an underscore.
 */
package io.vallelin.locs.work.workers.tech

import io.vallelin.locs.common.models.wr.TechType
import io.vallelin.locs.work.workers.loc.SimpleLoc
import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.persistence.db.entity.SignalEntity
import io.vallelin.persistence.db.entity.XTechSignalEntity
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet

data class TechSignalWorkState(val workType: String,
                               val startRunTime: Long = System.currentTimeMillis(),
                               @Volatile var wifiScanning: Boolean = false,
                               @Volatile var bleScanning: Boolean = false,
                               @Volatile var bluetoothScanning: Boolean = false,
                               @Volatile var startScanTime: Long = 0L,
                               @Volatile var finished: Boolean = false,
                               @Volatile var shouldWifiScan: Boolean = false,
                               @Volatile var shouldBleScan: Boolean = false,
                               @Volatile var shouldBtClassicScan: Boolean = false,
                               @Volatile var shouldFinish: Boolean = false,
                               private val locToTechSignals:
                               MutableMap<LocXEntity, CopyOnWriteArraySet<XTechSignalEntity>> =
                                       Collections.synchronizedMap(
                                               provideEmptyMap()),
                               val signalEntities: CopyOnWriteArraySet<SignalEntity> = CopyOnWriteArraySet(),
                               @Volatile var firstLocation: SimpleLoc? = null) {

    /**
     * Takes this object's lock and then the map's own lock, so the action sees a map that no other
     * caller holding either lock can change during the call. The action receives the live map
     * itself.
     */
    @Synchronized
    fun <T> performSynchronizedActionOnMap(
        action: (Map<LocXEntity, CopyOnWriteArraySet<XTechSignalEntity>>) -> T): T {
        synchronized(locToTechSignals) {
            return action.invoke(locToTechSignals)
        }
    }

    @Synchronized fun lastLocXEntity(): LocXEntity? =
            performSynchronizedActionOnMap {
                // The backing map keeps insertion order, so this is the most recently added
                // location, or null when the map is empty.
                locToTechSignals.keys.lastOrNull()
            }

    @Synchronized fun firstLocXEntity(): LocXEntity? =
            performSynchronizedActionOnMap {
                locToTechSignals.keys.firstOrNull()
            }

    fun atLeastOneScanning() = wifiScanning || bleScanning || bluetoothScanning

    /**
     * Counts the keys under this object's lock only, not the map's own lock. Three keys give false
     * and four give true.
     */
    @Synchronized fun atLeastFourLocs() = locToTechSignals.keys.size > 3

    // Leaves out the work type, shouldFinish, the collections and the first location
    override fun toString(): String =
            "TechSignalWorkState(xLocEntityIsNull=startRunTime=$startRunTime, wifiScanning=$wifiScanning" +
                    ", bleScanning=$bleScanning, bluetoothScanning=$bluetoothScanning, startScanTime=" +
                    "$startScanTime, finished=$finished, shouldWifiScan=$shouldWifiScan, shouldBleScan=" +
                    "$shouldBleScan, shouldBtClassicScan=$shouldBtClassicScan)"

    companion object {
        /**
         * mutableMapOf keeps insertion order, which the first and last lookups rely on.
         */
        private fun provideEmptyMap():MutableMap<LocXEntity, CopyOnWriteArraySet<XTechSignalEntity>> = mutableMapOf()

        /**
         * Gives the work type, then "_", then TechType.wifi in its string form.
         */
        fun getWifiWorkReportTag(workType: String) = workType + "_" + TechType.wifi
        fun getBluetoothWorkReportTag(workType: String) = workType + "_" + TechType.bluetooth
        fun getBleWorkReportTag(workType: String) = workType + "_" + TechType.ble
    }
}
