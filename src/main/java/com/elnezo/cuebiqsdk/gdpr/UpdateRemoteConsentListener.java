package com.elnezo.cuebiqsdk.gdpr;

public interface UpdateRemoteConsentListener {

  void onComplete(GDPRStatusProvider.GDPRComplianceStatus status, boolean success);
}
