/*
 * Reports whether the app process is outside the foreground, or returns null when the SDK level
 * check does not pass.
 */
package com.elnezo.cuebiqsdk.sdk2.dirty

import android.app.ActivityManager
import android.os.Build

class AppStatusManager(private val runningProcess: ActivityManager.RunningAppProcessInfo) {

    fun isAppInBackground(): Boolean? {
        val process =
            if (runningProcess != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                runningProcess
            } else {
                null
            }
        process?.let {
            // getMyMemoryState fills the given process info in place with current state, so the
            // importance read below is fresh.
            ActivityManager.getMyMemoryState(it)
        }

        // Any importance other than foreground, such as visible or service, counts as background.
        return process?.let { it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }

    }
}
