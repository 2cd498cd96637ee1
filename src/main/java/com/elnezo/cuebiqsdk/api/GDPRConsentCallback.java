package com.elnezo.cuebiqsdk.api;

public interface GDPRConsentCallback {
    void onResult(boolean isSuccessful);
}
