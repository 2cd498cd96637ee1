package com.elnezo.cuebiqsdk.model.wrapper;

public class GDPRConsent {

    private final String googleAdvertiserID;
    private final int consent;

    public GDPRConsent(String googleAdvertiserID, int consent) {
        this.googleAdvertiserID = googleAdvertiserID;
        this.consent = consent;
    }
}
