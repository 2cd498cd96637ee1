package io.vallelin.locs.work.workers.tech

import io.vallelin.wireless.bt.BluetoothScanData

data class BluetoothScanDataHolder(val bluetoothScanData: BluetoothScanData)
