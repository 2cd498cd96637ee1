package com.elnezo.cuebiqsdk.model.wrapper;

import com.elnezo.cuebiqsdk.utils.InformationList;

public class TrackRequest {

    private Auth auth;
    private Device device;
    private InformationList information;

    public InformationList getInformation() {
        return information;
    }

    public void setInformation(InformationList information) {
        this.information = information;
    }

    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }
}
