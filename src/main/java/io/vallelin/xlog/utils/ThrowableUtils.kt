/*
 * Runs an action and, when debug is false, logs IllegalStateException and SQLiteException as
 * warnings; otherwise it rethrows them, and other throwables always propagate.
 */
package io.vallelin.xlog.utils

import android.database.sqlite.SQLiteException
import android.util.Log

internal inline fun tryCatchISEAndSQLE(debug: Boolean = false,
                                       action: () -> Unit) = try {
  action()
} catch (t: Throwable) {
  when (t) {
    is IllegalStateException,
    is SQLiteException -> if (!debug) {
       Log.w("xlog", t)
     } else {
       throw t
     }
    else -> throw t
  }
}
