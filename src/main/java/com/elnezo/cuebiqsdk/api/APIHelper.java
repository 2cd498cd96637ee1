package com.elnezo.cuebiqsdk.api;

import com.elnezo.cuebiqsdk.model.wrapper.GDPRConsent;

public interface APIHelper extends IElnezoAPIHelper {

    void sendGDPRConsent(String appKey, GDPRConsent consent, GDPRConsentCallback callback);
}
