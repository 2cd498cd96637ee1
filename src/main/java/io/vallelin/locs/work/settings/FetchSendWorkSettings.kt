package io.vallelin.locs.work.settings

/**
 * Query and payload limits used when fetching and sending captured data.
 */
data class FetchSendWorkSettings(val batchQueryLimit: Int,
                                 val capturesQueryLimit: Long,
                                 var maxAgeBcnKnownMillis: Long,
                                 val payloadCapturesLimit: Int = capturesQueryLimit.toInt() * batchQueryLimit)
