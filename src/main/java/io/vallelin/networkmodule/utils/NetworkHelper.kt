package io.vallelin.networkmodule.utils

import io.vallelin.networkmodule.NetworkService
import io.vallelin.utils.logging.XLog
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object NetworkHelper {


    @JvmStatic
    fun blockingDownloadConfig() {

        val compositeDisposable = CompositeDisposable()

        val networkService = NetworkService.get()

        networkService.settingRepository.encodedSdkSettings
                .blockingSubscribe(object: Observer<String> {

                    override fun onComplete() {
                        XLog.i("blockingDownloadConfig(), onComplete")
                        compositeDisposable.dispose()
                    }

                    override fun onSubscribe(d: Disposable) {
                        XLog.i("blockingDownloadConfig(), onSubscribe")
                        compositeDisposable.add(d)
                    }

                    override fun onNext(mainConfigReturned: String) {
                        XLog.d("blockingDownloadConfig(), onNext, mainConfig returned: $mainConfigReturned")
                        compositeDisposable.dispose()
                    }

                    override fun onError(e: Throwable) {
                        XLog.w("blockingDownloadConfig(), onError, mainConfig error", throwable = e)
                        compositeDisposable.dispose()
                    }
                })
    }
}
