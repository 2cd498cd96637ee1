/*
 * Tells whether an intent has an action and carries this app's package name under aidKey.
 */
@file:JvmName("ReceiverHelper")

package io.vallelin.locs.common.utils

import android.content.Context
import android.content.Intent

@Deprecated("No longer in use")
fun isFromSameApp(context: Context, intent: Intent, aidKey: String): Boolean {
    return (intent.action != null) &&
            (intent.getStringExtra(aidKey) == context.packageName)
}
