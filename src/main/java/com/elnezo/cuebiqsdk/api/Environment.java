package com.elnezo.cuebiqsdk.api;

public enum Environment {
    PRODUCTION,
    DEVELOPMENT
}
