package com.elnezo.cuebiqsdk.network;

public class DefaultNetworkConfiguration implements NetworkConfiguration {

    @Override
    public String scheme() {
        return "https";
    }

    @Override
    public String basePath() {
        return "api.example";
    }

    @Override
    public String echoPath() {
        return "/bea/echo";
    }

    @Override
    public String basePrivacyPath() {
        return "privacy.example";
    }

    @Override
    public String disclaimerPath() {
        return "/gdpr/disclaimertext";
    }
}
