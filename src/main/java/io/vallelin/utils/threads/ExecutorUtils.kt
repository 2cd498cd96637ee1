/*
 * Runs lambdas on a ThreadPoolExecutor, reports whether it still accepts work, and builds one with
 * twice the processor count as its thread count.
 */
package io.vallelin.utils.threads

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun ThreadPoolExecutor.callExec(action: () -> Unit) {
    execute { action() }
}

fun ThreadPoolExecutor.isCurrentlyAlive(): Boolean {

    return !isTerminating && !isShutdown && !isTerminated

}

/**
 * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the queue
 * rather than adding threads.
 */
fun provideWithThreadPoolExecutor() = ThreadPoolExecutor(
    Runtime.getRuntime().availableProcessors() * 2,
    Runtime.getRuntime().availableProcessors() * 2,
    5L, TimeUnit.SECONDS,
    LinkedBlockingQueue())
