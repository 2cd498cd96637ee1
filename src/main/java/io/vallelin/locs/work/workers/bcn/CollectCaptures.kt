/*
 * Declares callbacks for a LocXEntity, storing a BluetoothScanDataHolder against a location time,
 * and cleanup over received entities, with an AppDatabase for implementers.
 */
package io.vallelin.locs.work.workers.bcn

import io.vallelin.locs.work.workers.tech.BluetoothScanDataHolder
import io.vallelin.persistence.AppDatabase
import io.vallelin.persistence.db.entity.LocXEntity

internal interface CollectCaptures {

    val db: AppDatabase

    fun onLocXEntity(locXEntity: LocXEntity)

    fun storeAsBCaptureEntity(locationAt: Long, bluetoothScanDataHolder: BluetoothScanDataHolder)

    fun cleanup(locationsReceived: Collection<LocXEntity>)
}
