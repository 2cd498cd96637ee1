/*
 * Supplies the scheme, base value and echo path for API requests.
 */
package com.elnezo.cuebiqsdk.network;

public interface APINetworkConfiguration {

    String scheme();
    String basePath();
    String echoPath();

}
