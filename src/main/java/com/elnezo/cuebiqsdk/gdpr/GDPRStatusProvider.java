/*
 * Reads and writes GDPR state as integers and a boolean in the given SharedPreferences, where a
 * missing int defaults to -1 and maps to UNKNOWN.
 */
package com.elnezo.cuebiqsdk.gdpr;

import android.content.SharedPreferences;

public class GDPRStatusProvider {

  public enum CountryGDPRStatus {
    APPLICABLE,
    NOT_APPLICABLE,
    UNKNOWN
  }

  public enum GDPRComplianceStatus {
    UNKNOWN,
    ACCEPTED,
    REFUSED
  }

  private SharedPreferences preferences;

  public GDPRStatusProvider(SharedPreferences preferences) {
    this.preferences = preferences;
  }


  public CountryGDPRStatus GDPRCountryStatus() {

    // Only 1 means APPLICABLE; any other stored value except -1 reads as NOT_APPLICABLE. No method
    // in this class writes this key.
    int currentValue = preferences.getInt("q_is_gdpr_country", -1);

    if (currentValue == -1) {
      return CountryGDPRStatus.UNKNOWN;
    }

    return currentValue == 1 ? CountryGDPRStatus.APPLICABLE : CountryGDPRStatus.NOT_APPLICABLE;
  }

  public GDPRComplianceStatus complianceStatus() {

    int currentValue = preferences.getInt("q_gdpr_compliance_flow_already_run", -1);

    if (currentValue == -1) {
      return GDPRComplianceStatus.UNKNOWN;
    }

    return currentValue == 1 ? GDPRComplianceStatus.ACCEPTED : GDPRComplianceStatus.REFUSED;
  }

  public boolean isConsentSentSuccessfully() {
    return preferences.getBoolean("q_gdpr_consent_sent_successfully", false);
  }

  /**
   * True as soon as any country string is stored, whatever its value.
   */
  public boolean isCoverageVerified() {
    return preferences.getString("q_country", null) != null;
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so an
   * immediate complianceStatus() call already sees the new value.
   */
  public void setCompliance(boolean result) {
    preferences.edit().putInt("q_gdpr_compliance_flow_already_run", result ? 1 : 0).apply();
  }

  public void setConsentSentSuccessfully(boolean consentSentSuccessfully) {
    preferences.edit().putBoolean("q_gdpr_consent_sent_successfully", consentSentSuccessfully).apply();
  }
}
