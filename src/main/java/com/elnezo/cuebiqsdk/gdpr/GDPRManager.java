/*
 * Decides whether to show the GDPR consent dialog, stores the user's answer, and reports consent
 * codes to the server. A public entry point first finds out whether the user's country falls under
 * GDPR through verifyCoverage, which uses cached preference values or runs the coverage flow. Only
 * for a GDPR country does it check the stored compliance status and show the dialog through the
 * consent coordinator. Every consent path ends in sendConsentToServer, which encrypts the stored
 * advertising ID and clears, then sets, the "sent successfully" flag, so later calls can resend.
 * All persistent state lives in GDPRStatusProvider and GDPRSharedPref, and this class holds only
 * the collaborators.
 */
package com.elnezo.cuebiqsdk.gdpr;

import android.app.Activity;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.api.APIHelper;
import com.elnezo.cuebiqsdk.api.CoverageResponse;
import com.elnezo.cuebiqsdk.api.CoverageResultListener;
import com.elnezo.cuebiqsdk.api.GDPRConsentCallback;
import com.elnezo.cuebiqsdk.coverage.APICoverageResponseCallback;
import com.elnezo.cuebiqsdk.coverage.CoverageFlow;
import com.elnezo.cuebiqsdk.encryption.ICryptoHelper;
import com.elnezo.cuebiqsdk.model.wrapper.GDPRConsent;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;

public class GDPRManager {

  private ICryptoHelper cryptoHelper;
  private APIHelper networkManager;
  private GDPRSharedPref gdprSharedPref;
  /**
   * Package-private, unlike the other collaborators; every read and write of compliance, country
   * and the sent flag goes through it.
   */
  GDPRStatusProvider statusProvider;

  /**
   * Replaced on each showGDPRComplianceFlowIfNeededWithContext call, so the dialog comes from the
   * most recent call's coordinator rather than the constructor's.
   */
  private GDPRConsentCoordinator consentCoordinator;

  /**
   * The arguments are: whether the dialog was shown, a dismissed flag, whether consent is given,
   * and whether the coverage check failed. For example, a returning ACCEPTED user gets (false,
   * true, true, false).
   */
  public interface ElnezoCoreGDPRComplianceFlowCallback {
    void onResult(boolean flowHasBeenShown, boolean userDismissedFlow, boolean consentGiven, boolean errorCallingCoverage);
  }

  private CoverageFlow coverageFlow;

  /**
   * Runs once the country is known to be under GDPR. UNKNOWN shows the dialog, ACCEPTED resends
   * code 299 if the last send did not succeed, and REFUSED only reports.
   */
  private void showGDPRFlowIfNeededWithContext(final Activity cxt,
                                               final ElnezoCoreGDPRComplianceFlowCallback callback) {

    switch (statusProvider.complianceStatus()) {

      case UNKNOWN:
        consentCoordinator.startShowingDialog(cxt, new GDPRCoordinatorListener() {
          @Override
          public void onComplete(boolean agreedWithTerms, int userResponseConsent) {

            // The choice is stored before sending, so a failed network call still leaves it
            // persisted; the code from the dialog is sent in both branches.
            if (agreedWithTerms) {
              statusProvider.setCompliance(true);
              sendConsent(userResponseConsent);
              if (callback != null) {
                callback.onResult(true, true, true, false);
              }
            } else {
              // In the refusal branch the callback fires before setCompliance(false), so code that
              // reads the status inside the callback still sees UNKNOWN.
              if (callback != null) {
                callback.onResult(true, true, false, false);
              }
              statusProvider.setCompliance(false);
              sendConsent(userResponseConsent);
            }
          }
        });
        break;
      case ACCEPTED:
        // This retries only when the previous send failed or never finished, because
        // sendConsentToServer clears the flag before each request and sets it only on success.
        if (!statusProvider.isConsentSentSuccessfully()) {
          sendConsent(299);
        }
        if (callback != null) {
          callback.onResult(false, true, true, false);
        }
        break;
      case REFUSED:
        if (callback != null) {
          callback.onResult(false, true, false, false);
        }
        break;
    }
  }

  public GDPRManager(GDPRStatusProvider statusProvider,
                     GDPRConsentCoordinator consentCoordinator,
                     APIHelper networkManager,
                     ICryptoHelper cryptoHelper,
                     CoverageFlow covereageFlow,
                     GDPRSharedPref gdprSharedPref) {
    this.statusProvider = statusProvider;
    this.consentCoordinator = consentCoordinator;
    this.networkManager = networkManager;
    this.cryptoHelper = cryptoHelper;
    this.coverageFlow = covereageFlow;
    this.gdprSharedPref = gdprSharedPref;
  }

  /**
   * With no stored advertising ID (null or empty), it reports false to the listener without any
   * network call. Otherwise the ID is encrypted when a crypto helper is present, sent as is when
   * the helper is null, and posted with the app key.
   */
  private void sendConsentToServer(final int consent, final ConsentSentListener consentListener) {

    String GAIDClear = gdprSharedPref.retrieveGoogleAdvID();
    if (GAIDClear == null || "".equals(GAIDClear)) {
      if (consentListener != null) consentListener.onComplete(false);
      return;
    }
    String sdkID = gdprSharedPref.retrieveAppKey();
    String GAIDEncrypted = cryptoHelper != null ? cryptoHelper.encryptGoogleAID(GAIDClear) : GAIDClear;
    GDPRConsent gdprConsent = new GDPRConsent(GAIDEncrypted, consent);
    // Cleared before the request, so until the callback reports success, shouldUpdateRemoteConsent
    // and the ACCEPTED branch treat the consent as unsent.
    statusProvider.setConsentSentSuccessfully(false);
    networkManager.sendGDPRConsent(sdkID, gdprConsent, new GDPRConsentCallback() {
      @Override
      public void onResult(boolean result) {
        // A failed result leaves the flag false; the listener receives the result either way.
        if (result) {
          statusProvider.setConsentSentSuccessfully(true);
        }
        if (consentListener != null) {
          consentListener.onComplete(result);
        }
      }
    });
  }

  /**
   * Handles the dialog the same way as the UNKNOWN branch of showGDPRFlowIfNeededWithContext, but
   * does not check the stored status first.
   */
  private void showStep1GDPRComplianceWithContext(final Activity cxt,
                                                  final ElnezoCoreGDPRComplianceFlowCallback callback) {

    consentCoordinator.startShowingDialog(cxt, new GDPRCoordinatorListener() {
      @Override
      public void onComplete(boolean agreedWithTerms, int userResponseConsent) {
        if (agreedWithTerms) {
          statusProvider.setCompliance(true);
          sendConsent(userResponseConsent);
          if (callback != null) {
            callback.onResult(true, true, true, false);
          }
        } else {
          if (callback != null) {
            callback.onResult(true, true, false, false);
          }
          statusProvider.setCompliance(false);
          sendConsent(userResponseConsent);
        }
      }
    });
  }

  /**
   * Reports (resolved, isGDPRCountry, error) to the listener. The network is used only when no
   * country string is stored or the country status is UNKNOWN; otherwise the cached status answers
   * synchronously.
   */
  private void verifyCoverage(final CoverageResultListener coverageResultListener) {
    boolean isCoverageAlreadyVerified = statusProvider.isCoverageVerified();
    boolean isGDPRCountryKnown = statusProvider.GDPRCountryStatus() != GDPRStatusProvider.CountryGDPRStatus.UNKNOWN;

    if (!isCoverageAlreadyVerified || !isGDPRCountryKnown) {
      String sdkID = gdprSharedPref.retrieveAppKey();
      String pkgID = gdprSharedPref.retrievePackageName();
      coverageFlow.executeCoverage(sdkID, pkgID, null, new APICoverageResponseCallback() {
        @Override
        public void onResult(boolean success, CoverageResponse coverageResponse, boolean refuseCountry) {
          // A failed call and a null response both report (false, true, true): not resolved, with
          // an error.
          if (!success) {
            coverageResultListener.onResult(false, true, true);
          } else {
            if (coverageResponse == null) {
              coverageResultListener.onResult(false, true, true);
            } else {
              boolean isGDPR = coverageResponse.isGDPRCountry();
              coverageResultListener.onResult(true, isGDPR, false);
            }
          }
        }
      });

    } else {
      // In the cached case APPLICABLE gives (true, true, false) and NOT_APPLICABLE gives (true,
      // false, false).
      coverageResultListener.onResult(true, statusProvider.GDPRCountryStatus() == GDPRStatusProvider.CountryGDPRStatus.APPLICABLE, false);
    }
  }

  /**
   * Collection is allowed outright where GDPR does not apply. For APPLICABLE or UNKNOWN countries
   * it needs a stored ACCEPTED status; for example, REFUSED in an UNKNOWN country gives false.
   */
  public boolean canCollect() {

    boolean isAccepted = statusProvider.complianceStatus() == GDPRStatusProvider.GDPRComplianceStatus.ACCEPTED;
    switch (statusProvider.GDPRCountryStatus()) {
      case UNKNOWN:
        return isAccepted;
      case APPLICABLE:
        return isAccepted;
      case NOT_APPLICABLE:
        return true;
    }

    // Required by the compiler, because a switch over an enum is not treated as covering every
    // case.
    return isAccepted;
  }

  public void googleAdvertisingIDHasChanged(UpdateRemoteConsentListener listener) {
    updateRemoteConsent(listener);
  }

  /**
   * Stores the opt-out flag on every call. An ID seen for the first time is saved without
   * contacting the server. A different ID replaces the stored one and then the current consent is
   * resent.
   */
  public void handleGoogleAIDInfo(GoogleAIDInfo googleAIDInfo) {

    gdprSharedPref.setIsGAIDDisabled(googleAIDInfo.isOptOut());
    String googleAdvID = gdprSharedPref.retrieveGoogleAdvID();
    if (googleAdvID == null || "".equals(googleAdvID)) {
      gdprSharedPref.saveGoogleAdvID(googleAIDInfo.getId());
    } else if (!googleAdvID.equals(googleAIDInfo.getId())) {
      // Saved before updateRemoteConsent runs, because sendConsentToServer reads the ID from
      // preferences and so sends this new value.
      gdprSharedPref.saveGoogleAdvID(googleAIDInfo.getId());
      googleAdvertisingIDHasChanged(new UpdateRemoteConsentListener() {
        @Override
        public void onComplete(GDPRStatusProvider.GDPRComplianceStatus status, boolean success) {
          ElnezoSDKImpl.log("Google Advertising ID has changed, remote consent updated successfully: " + success);
        }
      });
    }
  }

  /**
   * No listener is passed, so the outcome is visible only through isConsentSentSuccessfully.
   */
  public void sendConsent(int userResponseConsent) {
    sendConsentToServer(userResponseConsent, null);
  }

  public boolean shouldRetrieveCountryStatus() {
    return statusProvider.GDPRCountryStatus() == GDPRStatusProvider.CountryGDPRStatus.UNKNOWN;
  }

  /**
   * False while no answer is stored, since there is nothing to send; otherwise true until a send
   * succeeds.
   */
  public boolean shouldUpdateRemoteConsent() {
    if (statusProvider.complianceStatus() == GDPRStatusProvider.GDPRComplianceStatus.UNKNOWN) {
      return false;
    }

    return !statusProvider.isConsentSentSuccessfully();
  }

  /**
   * Replaces the stored coordinator, then runs the coverage check, whose first argument is true
   * when coverage resolved. Unresolved coverage reports (false, false, false, coverageError). A
   * GDPR country goes on to the compliance branches. A non-GDPR country reports (false, false,
   * false, false) and shows nothing.
   */
  public void showGDPRComplianceFlowIfNeededWithContext(final Activity cxt,
                                                        GDPRConsentCoordinator consentCoordinator,
                                                        final ElnezoCoreGDPRComplianceFlowCallback listener) {

    this.consentCoordinator = consentCoordinator;
    verifyCoverage(new CoverageResultListener() {
      @Override
      public void onResult(boolean isCountryAPIResponseKO, boolean isGDPRCountry, boolean coverageError) {
        if (!isCountryAPIResponseKO) {
          if (listener != null) {
            listener.onResult(false, false, false, coverageError);
          }
        } else if (isGDPRCountry) {
          showGDPRFlowIfNeededWithContext(cxt, listener);
        } else if (listener != null) {
          listener.onResult(false, false, false, false);
        }
      }
    });

  }

  public void showGDPRComplianceFlowIfNeededWithContext(final Activity cxt,
                                                        boolean allOrNothing,
                                                        final ElnezoCoreGDPRComplianceFlowCallback listener) {

    // The flag is passed negated to GDPRConsentCoordinator.coordinator, and the new coordinator
    // also replaces the stored one.
    this.consentCoordinator = GDPRConsentCoordinator.coordinator(!allOrNothing);
    showGDPRComplianceFlowIfNeededWithContext(cxt, consentCoordinator, listener);
  }

  /**
   * Resends the stored answer as a fixed code: ACCEPTED as 299 and REFUSED as 599. With no stored
   * answer it reports (UNKNOWN, false) and sends nothing.
   */
  public void updateRemoteConsent(UpdateRemoteConsentListener listener) {

    final GDPRStatusProvider.GDPRComplianceStatus complianceStatus = statusProvider.complianceStatus();
    final UpdateRemoteConsentListener finalListener = listener;

    if (complianceStatus == GDPRStatusProvider.GDPRComplianceStatus.UNKNOWN) {
      if (finalListener != null) {
        finalListener.onComplete(GDPRStatusProvider.GDPRComplianceStatus.UNKNOWN, false);
      }
      return;
    }


    int consent = 0;
    switch (complianceStatus) {
      case ACCEPTED:
        consent = 299;
        break;
      case REFUSED:
        consent = 599;
        break;
      case UNKNOWN:
        listener.onComplete(complianceStatus, false);
        return;
    }
    sendConsentToServer(consent, new ConsentSentListener() {
      @Override
      public void onComplete(boolean result) {
        if (finalListener != null) {
          finalListener.onComplete(complianceStatus, result);
        }
      }
    });
  }

  /**
   * Stores refusal and sends code 501, whatever the previous status was.
   */
  public void userDenyGDPRConsent() {
    statusProvider.setCompliance(false);
    sendConsent(501);
  }

  /**
   * Returns false and sends nothing when the status is already ACCEPTED. Otherwise it stores
   * acceptance, sends code 100 and returns true, so a REFUSED user can switch to accepted.
   */
  public boolean userGaveGDPRConsent() {

    if (statusProvider.complianceStatus() == GDPRStatusProvider.GDPRComplianceStatus.ACCEPTED) {
      return false;
    }

    statusProvider.setCompliance(true);
    sendConsent(100);
    return true;
  }
}
