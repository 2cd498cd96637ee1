/*
 * Supplies the host and disclaimer path used for privacy requests.
 */
package com.elnezo.cuebiqsdk.network;

public interface PrivacyConfiguration {

    String basePrivacyPath();
    String disclaimerPath();

}
