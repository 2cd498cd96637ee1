/*
 * Installs and removes the library's RxJava global error handler and restores the handler it
 * wrapped. setupRxJavaErrorHandler first undoes any earlier install, then sets a new handler if
 * the config asks for one. The getters inspect RxJavaPlugins' current handler to tell the
 * library's handler apart from any other.
 */
package io.vallelin.xlog.utils

import android.util.Log
import io.vallelin.xlog.ValleLinRxJavaPluginsErrorHandler
import io.vallelin.xlog.data.ConfigSettings
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

object RxJavaPluginsHelper {

  val valleLinErrorHandler: ValleLinRxJavaPluginsErrorHandler?
    get() {
      val handler = RxJavaPlugins.getErrorHandler()

      return if (handler != null && handler is ValleLinRxJavaPluginsErrorHandler)
        handler else null
    }

  val nonValleLinErrorHandler: Consumer<in Throwable>?
    get() {
      return if (!currentErrorHandlerIsValleLin()) RxJavaPlugins.getErrorHandler() else null
    }

  fun currentErrorHandlerIsValleLin(): Boolean =
      RxJavaPlugins.getErrorHandler() is ValleLinRxJavaPluginsErrorHandler

  fun resetRxJavaPluginsErrorHandlers() {
    val valleLinErrorHandler = valleLinErrorHandler

    // Only the library's own handler is replaced, using the handler it stored; a handler from
    // elsewhere stays in place.
    if (valleLinErrorHandler != null)
      RxJavaPlugins.setErrorHandler(valleLinErrorHandler.existingErrorHandler)
  }

  @Synchronized
  fun setupRxJavaErrorHandler(configSettings: ConfigSettings): ValleLinRxJavaPluginsErrorHandler? {
    resetRxJavaPluginsErrorHandlers()

    var handler: ValleLinRxJavaPluginsErrorHandler? = null

    if (configSettings.setRxJavaErrorHandler) {
      try {

        handler = ValleLinRxJavaPluginsErrorHandler(configSettings)
        RxJavaPlugins.setErrorHandler(handler)
      } catch (e: IllegalStateException) {
        val error = "RxJavaPlugins.lockdown as been set to true"
        Log.e("RxJavaPluginsHelper", error)
        handler = null
      }
    }
    return handler
  }
}
