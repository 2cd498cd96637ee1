/*
 * Guards RxJava emitter calls so nothing is sent after disposal and any exception from sending is
 * logged instead of propagating.
 */
@file:JvmName("RxUtilsKt")

package io.vallelin.wireless.utils

import android.util.Log

import io.reactivex.ObservableEmitter

const val RX_UTILS = "RxUtils"

inline fun <T> ObservableEmitter<T>.tryCatchOnError(throwable: Throwable) {

    try {
        if (!isDisposed) {
            tryOnError(throwable)
        }

    } catch (err: Throwable) {
        Log.e(RX_UTILS, "tryCatchOnError: $err")
    }
}

inline fun <T : Any> ObservableEmitter<T>.tryOnNext(value: T) {

    try {
        if (!isDisposed) {
            onNext(value)
        }
    } catch (err: Throwable) {
        Log.e(RX_UTILS, "tryOnNext: $err")
    }
}
