/*
 * Joins the API and privacy configuration contracts into one type to implement.
 */
package com.elnezo.cuebiqsdk.network;

public interface NetworkConfiguration extends APINetworkConfiguration, PrivacyConfiguration {

}
