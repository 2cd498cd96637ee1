package io.vallelin.locs.initialize

/** What the SDK reports to its [AndroidValleLinStatusCallback]s; [throwable] explains a failure. */
data class AndroidValleLinResult(val androidValleLinStatus: AndroidValleLinStatus,
                                 val throwable: Throwable? = null)
