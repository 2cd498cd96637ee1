package io.vallelin.xlog.config

import io.vallelin.xlog.data.ConfigSettings

/** Where the exception logs go ([environment] fills the base URL) and with which settings. */
data class RemoteConfig(val environment: String,
                        val configSettings: ConfigSettings)
