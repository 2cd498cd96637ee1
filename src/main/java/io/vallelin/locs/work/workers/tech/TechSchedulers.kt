/*
 * Groups the RxJava schedulers for subscribing to and observing each scan source (Bluetooth
 * classic, BLE and Wi-Fi) and the location updater, so callers receive them as one value.
 */
package io.vallelin.locs.work.workers.tech

import io.reactivex.Scheduler

internal data class TechSchedulers(val btClassicObserve: Scheduler,
                                   val btClassicSubscribe: Scheduler,
                                   val bleObserve: Scheduler,
                                   val bleSubscribe: Scheduler,
                                   val wifiObserve: Scheduler,
                                   val wifiSubscribe: Scheduler,
                                   val locUpdaterSubscribe: Scheduler,
                                   val locUpdaterObserve: Scheduler)
