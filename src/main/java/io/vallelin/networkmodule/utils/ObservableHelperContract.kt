package io.vallelin.networkmodule.utils

/** Told when a call falls back to the legacy API (see [doLegacyFallback]). */
interface ObservableHelperContract {
    fun onLegacyFallback(throwable: Throwable)
}
