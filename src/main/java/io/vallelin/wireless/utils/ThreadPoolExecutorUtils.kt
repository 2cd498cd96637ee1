/*
 * Builds and inspects a thread pool whose size is based on the processor count.
 */
@file:JvmName("ThreadPoolExecutorUtils")

package io.vallelin.wireless.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun ThreadPoolExecutor.callAndExec(action: () -> Unit) {

    execute {
        action()
    }
}

fun ThreadPoolExecutor.isCurrentlyAlive(): Boolean {

    // Returns false as soon as shutdown has begun, not only once it has finished.
    return !isTerminating
            && !isShutdown
            && !isTerminated
}

/**
 * Core and maximum sizes are equal, for example 8 threads on 4 processors, and the queue is
 * unbounded, so the pool never grows past core size.
 */
fun provideThreadPoolExecutor(): ThreadPoolExecutor = ThreadPoolExecutor(
        2 * Runtime.getRuntime().availableProcessors(),
        2 * Runtime.getRuntime().availableProcessors(),
        5,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
)
