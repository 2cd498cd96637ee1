package com.elnezo.cuebiqsdk.bea;

public interface CollectFlowCallback {

}
