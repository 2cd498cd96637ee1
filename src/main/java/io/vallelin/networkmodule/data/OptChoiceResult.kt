package io.vallelin.networkmodule.data

/** Outcome of sending an opt-in choice: whether the server took it, and its HTTP code. */
data class OptChoiceResult(val successful: Boolean,
                           val code: Int)
