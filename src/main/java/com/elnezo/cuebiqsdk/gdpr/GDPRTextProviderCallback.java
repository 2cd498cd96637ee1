package com.elnezo.cuebiqsdk.gdpr;

public interface GDPRTextProviderCallback {

  void onResult(GDPRText text, boolean success);
}
