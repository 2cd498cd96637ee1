package io.vallelin.networkmodule.data

data class OkHttpTimeouts(val readTimeoutMillis: Long,
                          val writeTimeoutMillis: Long,
                          val connectTimeoutMillis: Long)
