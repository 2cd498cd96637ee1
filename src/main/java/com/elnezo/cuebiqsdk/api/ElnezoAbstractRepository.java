package com.elnezo.cuebiqsdk.api;

public abstract class ElnezoAbstractRepository<Q extends ElnezoRequest, R, B> implements RestClientCallback {

    private final IElnezoAPIHelper apiHelper;

    public ElnezoAbstractRepository(IElnezoAPIHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    public IElnezoAPIHelper getApiHelper() {
        return apiHelper;
    }

    public abstract R parseBodyToResponse(B body);
}
