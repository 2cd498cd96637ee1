/*
 * Holds one immutable set of work-scheduling settings (event intervals in milliseconds, feature
 * flags, a priority and nested setting groups) and derives from one interval whether the empty
 * worker is on.
 */
package io.vallelin.locs.work.settings

/**
 * As a data class, equality, hashCode and copy() cover all constructor properties, so a changed
 * setting is made with copy() rather than by mutation.
 */
data class WorkSettings(val sendDataEventMillis: Long,
                        val configRefreshEventMillis: Long,
                        val initSdksEventMillis: Long,
                        val emptyWorkerMillis: Long,
                        val shouldCollectSignals: Boolean,
                        val wrSendEventMillis: Long,
                        val collectTechEventMillis: Long,
                        val schedLocReqEventMillis: Long,
                        val collectCapturesEventMillis: Long,
                        val fetchUmmEventMillis: Long,
                        val sendCaptEventMillis: Long,
                        val sendXLogsEventMillis: Long,
                        val beaconsEnabled: Boolean,
                        val enqueueOneTimeWorkRequests: Boolean,
                        val wrEnabled: Boolean,
                        val initEventMillis: Long,
                        val bcnMinVersionCode: Int,
                        val isLocal: Boolean,
                        val priority: Int,
                        val initializeOnPwrConn: Boolean,
                        val fetchSendWorkSettings: FetchSendWorkSettings,
                        val locWorkSettings: LocWorkSettings,
                        val techSignalWorkSettings: TechSignalWorkSettings,
                        val startupWorkSettings: StartupWorkSettings) {
    /**
     * Any negative value disables the empty worker: -1 gives false, while 0 and 60000 both give
     * true.
     */
    fun emptyWorkerEnabled(): Boolean {
        return this@WorkSettings.emptyWorkerMillis > -1
    }
}
