/*
 * Holds the HTML-formatted disclaimer texts and button labels for the two consent dialog styles
 * and for the more-info screen. The texts come either from a JSON object through fromJson or from
 * built-in defaults through fallback. Button labels always start as fixed English defaults and
 * change only through setters, while the three texts have no setters.
 */
package com.elnezo.cuebiqsdk.gdpr;

import org.json.JSONException;
import org.json.JSONObject;

public class GDPRText {

  /**
   * The defaults contain HTML markup, such as <br> breaks and anchor links, rather than plain
   * newlines.
   */
  private static final String ALL_OR_NOTHING_DEFAULT = "Location information allows us to provide you with an exceptional user experience." +
      "<br><br>" +
      "By clicking “Allow” on the upcoming Location Permission request, you consent to sharing collected location and related information with <a href=\"https://www.geovant.example/privacypolicy\">Geovant</a> for purposes related to enhancing your advertising experiences, measuring ad performance, providing analytics, supporting research through Geovant’s Data for Good program, and supporting their <a href=\"http://www2.geovant.example/tp\">partners</a> in doing the same." +
      "<br><br>" +
      "You are not required to consent and you can withdraw this consent at any time." +
      "<br>";

  /**
   * Opens the same way as the all-or-nothing default, but asks for consent through the dialog's
   * own Allow button instead of the system location permission request, and lists different ways
   * to withdraw.
   */
  private static final String INDIPENDENT_CONSENT_DEFAULT = "Location information allows us to provide you with an exceptional user experience." +
      "<br><br>" +
      "By clicking “Allow” you consent to sharing collected location and related information with <a href=\"https://www.geovant.example/privacypolicy\">Geovant</a> for purposes related to enhancing your advertising experiences, measuring ad performance, providing analytics, supporting research through Geovant’s Data for Good program, and supporting their <a href=\"http://www2.geovant.example/tp\">partners</a> in doing the same." +
      "<br><br>" +
      "You can withdraw your consent at any time by turning off location services, opting out via the Geovant App, or turning on your device’s opt-out." +
      "<br>";

  /**
   * Only one more-info text exists, with no separate version for each dialog style.
   */
  private static final String MORE_INFO_DEFAULT =
      "Geovant is invested in the movement to drive innovation and enhance the quality of life across the globe. We collect and process de-identified data from users who consent to location data sharing via our partner’s apps for purposes related to advertising, attribution, analytics and research to support causes such as improving quality of life in underserved communities, natural disaster response, and smart city development through our Data for Good initiatives. Geovant may share the data with its trusted <a href=\"http://www2.geovant.example/tp\">partners</a> for similar purposes." +
      "<br><br>" +
      "You can withdraw your consent to share location data with Geovant by:" +
      "<br>" +
      "- Turning off location services for this app or for your entire device." +
      "<br>" +
      "- <a href=\"http://www.networkadvertising.org/mobile-choice\">Opting out</a> of ad personalization from your mobile device operating system." +
      "<br>" +
      "- Downloading the Geovant App (<a href=\"https://itunes.apple.com/vn/app/geovant/id0000000000\">iOS</a>, <a href=\"https://play.google.com/store/apps/details?id=com.geovant.app.data\">Android</a>) and activating your options there." +
      "<br><br>" +
      "For more information, visit Geovant's <a href=\"https://www.geovant.example/privacypolicy\">Privacy Policy</a>." +
      "<br>";

  /**
   * Keys read by fromJson. The independent-consent key must appear in the JSON spelled exactly as
   * written here.
   */
  private static final String JSON_ALL_OR_NOTHING_KEY = "disclaimer";
  private static final String JSON_INDEPENDENT_CONSENT_KEY = "disclaimer_indipendent_consent";
  private static final String JSON_MORE_INFO_KEY = "more_info";

  /**
   * Three groups of fields: the body text and button labels for each dialog style, plus the
   * more-info text and its close label.
   */
  private String allOrNothingConsent;
  private String allOrNothingMoreInfoButtonText;
  private String allOrNothingProceedButtonText;

  private String independentConsent;
  private String independentConsentAcceptButtonText;
  private String independentConsentDenyButtonText;

  private String moreInfo;
  private String moreInfoCloseButtonText;

  /**
   * Labels are set here rather than passed in, so fromJson and fallback produce identical labels
   * until a setter changes them.
   */
  public GDPRText(String allOrNothingConsent, String independentConsent, String moreInfo) {

    // ALL OR NOTHING
    this.allOrNothingConsent = allOrNothingConsent;
    this.allOrNothingMoreInfoButtonText = "MORE INFO ON GEOVANT";
    this.allOrNothingProceedButtonText = "PROCEED";

    // INDEPENDENT CONSENT
    this.independentConsent = independentConsent;
    this.independentConsentAcceptButtonText = "ALLOW";
    this.independentConsentDenyButtonText = "NO THANKS";

    // MORE INFO
    this.moreInfo = moreInfo;
    this.moreInfoCloseButtonText = "CLOSE";
  }

  /**
   * getString throws JSONException when any of the three keys is missing, so callers get either
   * all three texts or an exception, never a partly filled object.
   */
  public static GDPRText fromJson(JSONObject gdprJson) throws JSONException {
    String disclaimer = gdprJson.getString(JSON_ALL_OR_NOTHING_KEY);
    String indipendentConsent = gdprJson.getString(JSON_INDEPENDENT_CONSENT_KEY);
    String moreInfo = gdprJson.getString(JSON_MORE_INFO_KEY);

    return new GDPRText(disclaimer, indipendentConsent, moreInfo);
  }

  /**
   * Takes no input and cannot fail. It builds a new instance on each call, so label changes made
   * on one instance do not reach another.
   */
  public static GDPRText fallback() {
    return new GDPRText(ALL_OR_NOTHING_DEFAULT, INDIPENDENT_CONSENT_DEFAULT, MORE_INFO_DEFAULT);
  }

  /**
   * Getters return the stored strings as given, HTML included, with no escaping or formatting.
   */
  public String getAllOrNothingConsent() {
    return allOrNothingConsent;
  }

  public String getAllOrNothingMoreInfoButtonText() {
    return allOrNothingMoreInfoButtonText;
  }

  public String getAllOrNothingProceedButtonText() {
    return allOrNothingProceedButtonText;
  }

  public String getIndependentConsent() {
    return independentConsent;
  }

  public String getIndependentConsentAcceptButtonText() {
    return independentConsentAcceptButtonText;
  }

  public String getIndependentConsentDenyButtonText() {
    return independentConsentDenyButtonText;
  }

  public String getMoreInfo() {
    return moreInfo;
  }

  public String getMoreInfoCloseButtonText() {
    return moreInfoCloseButtonText;
  }

  /**
   * Label setters accept any value, null included, and the matching getters return it unchanged.
   */
  public void setAllOrNothingMoreInfoButtonText(String allOrNothingMoreInfoButtonText) {
    this.allOrNothingMoreInfoButtonText = allOrNothingMoreInfoButtonText;
  }

  public void setAllOrNothingProceedButtonText(String allOrNothingProceedButtonText) {
    this.allOrNothingProceedButtonText = allOrNothingProceedButtonText;
  }

  public void setIndependentConsentAcceptButtonText(String independentConsentAcceptButtonText) {
    this.independentConsentAcceptButtonText = independentConsentAcceptButtonText;
  }

  public void setIndependentConsentDenyButtonText(String independentConsentDenyButtonText) {
    this.independentConsentDenyButtonText = independentConsentDenyButtonText;
  }

  public void setMoreInfoCloseButtonText(String moreInfoCloseButtonText) {
    this.moreInfoCloseButtonText = moreInfoCloseButtonText;
  }
}
