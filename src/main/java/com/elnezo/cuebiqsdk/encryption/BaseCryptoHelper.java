/*
 * Holds the optional AsymmetricCryptography shared by the helpers and picks an ICryptoHelper from
 * a publisher ID. A match on the constant gives PeelCyptoHelper; any other value, including null,
 * gives VoidCryptoHelper.
 */
package com.elnezo.cuebiqsdk.encryption;

@SuppressWarnings("WeakerAccess")
public abstract class BaseCryptoHelper {

  private static final String PEEL_PUBLISHER_ID = "aPeelIQ";

  private final AsymmetricCryptography crypto;

  BaseCryptoHelper(AsymmetricCryptography crypto) {
    this.crypto = crypto;
  }

  public static ICryptoHelper getCryptoHelperNeeded(AsymmetricCryptography crypto,
      String publisherId) {
    if (PEEL_PUBLISHER_ID.equals(publisherId)) {
      return new PeelCyptoHelper(crypto);
    }
    return new VoidCryptoHelper(crypto);
  }

  String decrypt(String msg) {
    // With a null crypto the text is passed through unchanged.
    return crypto == null ? msg : crypto.decryptText(msg);
  }

  String encrypt(String msg) {
    return crypto == null ? msg : crypto.encryptText(msg);
  }
}
