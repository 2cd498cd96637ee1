/*
 * Pass-through ICryptoHelper: every method returns its argument unchanged and never calls the
 * crypto object held by BaseCryptoHelper.
 */
package com.elnezo.cuebiqsdk.encryption;

import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

@SuppressWarnings("WeakerAccess")
public class VoidCryptoHelper extends BaseCryptoHelper implements ICryptoHelper {

  public VoidCryptoHelper(AsymmetricCryptography crypto) {
    super(crypto);
  }

  @Override
  public TrackRequest encryptTrackRequest(TrackRequest trackRequest) {
    return trackRequest;
  }

  @Override
  public InformationList encryptInformation(InformationList informationList) {
    return informationList;
  }

  @Override
  public String encryptGoogleAID(String aid) {
    return aid;
  }

  @Override
  public String decryptGoogleAID(String aid) {
    return aid;
  }

  @Override
  public TrackRequest handleFailRequest(TrackRequest trackRequest) {
    return trackRequest;
  }
}
