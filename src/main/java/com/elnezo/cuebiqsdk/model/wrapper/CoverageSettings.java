package com.elnezo.cuebiqsdk.model.wrapper;

/** Coverage part of the server's answer: d = minutes until the next check. */
public class CoverageSettings {

    private long d;
    private String country;
    private boolean gdpr;
    private boolean open = true;

    public long getD() {
        return d;
    }

    public String getCountry() {
        return country;
    }

    public boolean isGdpr() {
        return gdpr;
    }

    public boolean isOpen() {
        return open;
    }
}
