package com.elnezo.cuebiqsdk.model.wrapper;

public class ServerResponseV2 {

    private CoverageSettings cs;

    public CoverageSettings getCs() {
        return cs;
    }
}
