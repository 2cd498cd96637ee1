package com.elnezo.cuebiqsdk.bea;

public interface BeaFlowCallback {

    void disableTracking();
}
