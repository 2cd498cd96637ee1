package io.vallelin.networkmodule.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.functions.Function

/** On error, retries with the [legacy] observable when there is one; otherwise the error goes on. */
fun <T> Observable<T>.doLegacyFallback(observeOn: Scheduler,
                                       subscribeOn: Scheduler,
                                       observableHelperContract: ObservableHelperContract?,
                                       legacy: () -> Observable<T>?): Observable<T> =
        subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .onErrorResumeNext(Function<Throwable, ObservableSource<T>> { throwable ->
                    val fallback = legacy() ?: return@Function Observable.error<T>(throwable)
                    observableHelperContract?.onLegacyFallback(throwable)
                    fallback.subscribeOn(subscribeOn).observeOn(observeOn)
                })
