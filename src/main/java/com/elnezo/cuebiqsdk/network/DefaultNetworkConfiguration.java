/*
 * Implements both configuration interfaces. Scheme and host are parsed from
 * ApiConfiguration.baseUrl on every call, while the echo and disclaimer paths are fixed strings.
 */
package com.elnezo.cuebiqsdk.network;

import com.elnezo.cuebiqsdk.api.ApiConfiguration;

import okhttp3.HttpUrl;

public class DefaultNetworkConfiguration implements NetworkConfiguration {

    @Override
    public String scheme() {
        return HttpUrl.get(ApiConfiguration.baseUrl).scheme();
    }

    @Override
    public String basePath() {
        // Both basePath and basePrivacyPath return the host of the same base URL, not a path.
        return HttpUrl.get(ApiConfiguration.baseUrl).host();
    }

    @Override
    public String echoPath() {
        return "/bea/echo";
    }

    @Override
    public String basePrivacyPath() {
        return HttpUrl.get(ApiConfiguration.baseUrl).host();
    }

    @Override
    public String disclaimerPath() {
        return "/gdpr/disclaimertext";
    }
}
