/*
 * Creates a fixed-size thread pool, checks whether it is alive and submits work to it.
 */
@file:JvmName("ThreadPoolExecutorUtils")

package io.vallelin.locs.common.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun ThreadPoolExecutor.callAndExec(action: () -> Unit) {
    this.execute(action)
}

fun ThreadPoolExecutor.isCurrentlyAlive(): Boolean {
    return !this.isTerminating && !this.isShutdown && !this.isTerminated
}

fun provideThreadPoolExecutor(): ThreadPoolExecutor {
    // Core and maximum sizes both equal twice the processor count (8 on 4 cores), so the unbounded
    // queue holds extra tasks instead of adding threads.
    return ThreadPoolExecutor(Runtime.getRuntime().availableProcessors().times(2),
            Runtime.getRuntime().availableProcessors().times(2), 5, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>())
}
