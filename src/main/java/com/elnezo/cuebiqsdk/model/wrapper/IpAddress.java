package com.elnezo.cuebiqsdk.model.wrapper;

public class IpAddress {

    private String ipAddr;

    public String getIpAddr() {
        return ipAddr;
    }
}
