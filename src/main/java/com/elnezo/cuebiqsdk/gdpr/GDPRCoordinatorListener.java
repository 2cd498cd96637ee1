/*
 * Receives the outcome of a coordinator's dialog together with an integer consent value.
 */
package com.elnezo.cuebiqsdk.gdpr;

public interface GDPRCoordinatorListener {

  void onComplete(boolean success, int consent);

}
