/*
 * Converts JSON text to and from objects of a given class, returning the result or an ElnezoError
 * failure in QTry.
 */
package com.elnezo.cuebiqsdk.sdk2

import com.elnezo.cuebiqsdk.kotlinfeat.ElnezoError
import com.elnezo.cuebiqsdk.kotlinfeat.QTry

interface JsonParser {
    fun <S> fromJsonToObject(json: String, classType: Class<S>) : QTry<S, ElnezoError>
    fun <S> fromObjectToJson(obj: S, classType: Class<S>) : QTry<String, ElnezoError>
}
