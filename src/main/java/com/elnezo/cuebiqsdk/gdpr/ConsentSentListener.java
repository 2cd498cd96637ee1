/*
 * Callback interface with one method that receives a boolean completion flag.
 */
package com.elnezo.cuebiqsdk.gdpr;

public interface ConsentSentListener {

  void onComplete(boolean isDone);
}
