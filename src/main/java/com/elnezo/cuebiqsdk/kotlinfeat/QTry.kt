package com.elnezo.cuebiqsdk.kotlinfeat

import com.elnezo.cuebiqsdk.sdk2.api.ElnezoException

typealias ElnezoError = ElnezoException

sealed class QTry<out S, out E> {
    data class Success<out S>(val value: S) : QTry<S, Nothing>()
    data class Failure<out E>(val error: E) : QTry<Nothing, E>()
}
