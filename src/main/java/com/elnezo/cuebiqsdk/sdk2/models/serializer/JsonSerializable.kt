package com.elnezo.cuebiqsdk.sdk2.models.serializer

interface JsonSerializable {
    fun getSubtype(): String
}
