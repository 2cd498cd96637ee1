/*
 * Lets an implementer supply a receiver and its filter, and inherits register and unregister
 * helpers that do nothing for a null context and run inside tryCatchThrowable.
 */
package io.vallelin.locs.state.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import io.vallelin.locs.common.utils.tryCatchThrowable

interface ReceiverContract {

    /**
     * provideIntentFilter
     *
     * @return [IntentFilter]
     */
    fun provideIntentFilter(): IntentFilter

    /**
     * provideReceiver
     *
     * @return [BroadcastReceiver]
     */
    fun provideReceiver(): BroadcastReceiver

    /**
     * registerReceiver
     *
     * @param context [Context]
     */
    fun registerReceiver(context: Context?) {
        tryCatchThrowable {
            context?.registerReceiver(provideReceiver(), provideIntentFilter())
        }
    }

    /**
     * unregisterReceiver
     *
     * @param context [Context]
     */
    fun unregisterReceiver(context: Context?) {
        tryCatchThrowable {
            // Unregistering works only if provideReceiver returns the same instance that was
            // registered.
            context?.unregisterReceiver(provideReceiver())
        }
    }

}
