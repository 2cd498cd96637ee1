/*
 * Holds three defaulted flags that configure how a scan runs.
 */
package io.vallelin.wireless.scanning

data class ScannerRequest(

        val startScan: Boolean = true,
        val stopScanOnDispose: Boolean = true,
        val includeState: Boolean = false
)
