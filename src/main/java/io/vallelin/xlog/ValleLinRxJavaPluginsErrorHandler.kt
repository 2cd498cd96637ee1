/*
 * An RxJava error consumer that logs each non-null throwable at error level through XLogger, then
 * forwards it to an earlier handler, by default RxJavaPluginsHelper.nonValleLinErrorHandler.
 */
package io.vallelin.xlog

import android.util.Log

import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.utils.RxJavaPluginsHelper
import io.reactivex.functions.Consumer

class ValleLinRxJavaPluginsErrorHandler(
        val configSettings: ConfigSettings,
        val existingErrorHandler: Consumer<in Throwable>? =
                RxJavaPluginsHelper.nonValleLinErrorHandler) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {

        throwable?.let {

            XLogger.println(Log.ERROR, "XLog Swallowing: ", (it.localizedMessage))

            // A null handler, or one of this same type, is skipped, so the error is only logged;
            // anything thrown while forwarding is swallowed.
            try {
                /**
                 * Forward to the existing handler unless it is another ValleLinRxJavaPluginsErrorHandler.
                 */
                if (existingErrorHandler !is ValleLinRxJavaPluginsErrorHandler) {
                    existingErrorHandler?.accept(it)
                }

            } catch (any: Throwable) {
                // Errors thrown by the existing handler are ignored.
            }
        }

    }

}
