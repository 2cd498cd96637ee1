package com.elnezo.cuebiqsdk.api;

public interface IElnezoAPIHelper {

    void executeCall(ElnezoRequest elnezoRequest, RestClientCallback callback);
}
