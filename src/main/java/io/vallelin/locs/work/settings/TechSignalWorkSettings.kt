package io.vallelin.locs.work.settings

/** Settings of the tech-signal (Wi-Fi / BLE / Bluetooth) scans. */
class TechSignalWorkSettings
