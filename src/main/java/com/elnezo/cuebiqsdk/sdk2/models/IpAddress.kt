package com.elnezo.cuebiqsdk.sdk2.models

data class IpAddress(val ip: String?)
