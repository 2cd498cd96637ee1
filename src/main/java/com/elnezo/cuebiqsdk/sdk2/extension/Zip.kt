package com.elnezo.cuebiqsdk.sdk2.extension

/** Both values as a pair, or null when either is null. */
fun <A, B> A?.zip(other: B?): Pair<A, B>? =
    if (this != null && other != null) Pair(this, other) else null
