package com.elnezo.cuebiqsdk.coverage;

public interface FlowInterface<A, B> {

    void notifyAPIResult(A result, B error);
}
