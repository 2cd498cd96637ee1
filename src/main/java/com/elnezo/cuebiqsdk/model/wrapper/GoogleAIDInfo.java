/*
 * Immutable pair of an advertising ID and its opt-out flag, set once in the constructor and only
 * read afterwards.
 */
package com.elnezo.cuebiqsdk.model.wrapper;

public class GoogleAIDInfo {

    private final String id;
    private final boolean isOptOut;

    public GoogleAIDInfo(String id, boolean isOptOut) {
        this.id = id;
        this.isOptOut = isOptOut;
    }

    public String getId() {
        return id;
    }

    public boolean isOptOut() {
        return isOptOut;
    }
}
