/*
 * Encrypts sensitive fields of an outgoing TrackRequest in place: the IPv4 and IPv6 addresses of
 * each Information entry, and the advertiser ID, which goes into a newly built Auth.
 * handleFailRequest instead rebuilds the Auth through Auth.Builder.fromAuth and sets both IP
 * addresses to null on every entry. All string work goes through BaseCryptoHelper.encrypt and
 * decrypt.
 */
package com.elnezo.cuebiqsdk.encryption;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.model.wrapper.Auth;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class PeelCyptoHelper extends BaseCryptoHelper implements ICryptoHelper {

  public PeelCyptoHelper(AsymmetricCryptography asm) {
    super(asm);
  }

  private Auth encryptAuth(Auth auth) {
    // Only the advertiser ID is transformed; the app key, version, publisher ID and package name
    // are copied as they are.
    Auth.Builder b = new Auth.Builder();
    b.withAppKey(auth.getAppKey());
    b.withAppVersion(auth.getAppVersion());
    b.withCustomPublisherID(auth.getCustomPublisherID());
    b.withAppPackageName(auth.getAppPackageName());
    b.withGoogleAdvertiserID(encryptGoogleAID(auth.getGoogleAdvertiserID()));
    return b.build();
  }

  @Override
  public String decryptGoogleAID(String aid) {
    try {
      return decrypt(aid);
    } catch (Exception e) {
      ElnezoSDKImpl.log(e.getMessage());
    }
    return aid;
  }

  @Override
  public String encryptGoogleAID(String aid) {
    try {
      return encrypt(aid);
    } catch (Exception e) {
      ElnezoSDKImpl.log(e.getMessage());
    }
    return aid;
  }

  @Override
  public InformationList encryptInformation(InformationList informationList) {
    // An exception ends the loop and is logged. Entries already handled stay encrypted, and the
    // same list object is returned either way.
    try {
      for (Information i : informationList) {
        i.setIpAddressV4(encrypt(i.getIpAddressV4()));
        i.setIpAddressV6(encrypt(i.getIpAddressV6()));
      }
    } catch (Exception e) {
      ElnezoSDKImpl.log(e.getMessage());
    }
    return informationList;
  }

  @Override
  public TrackRequest encryptTrackRequest(TrackRequest trackRequest) {
    // Mutates and returns the same TrackRequest. The information list is encrypted before the Auth
    // is replaced.
    trackRequest.setInformation(encryptInformation(trackRequest.getInformation()));
    trackRequest.setAuth(encryptAuth(trackRequest.getAuth()));
    return trackRequest;
  }

  @Override
  public TrackRequest handleFailRequest(TrackRequest trackRequest) {
    // Any exception is ignored, so the request is returned with whatever changes were made before
    // it.
    try {
      trackRequest.setAuth(new Auth.Builder().fromAuth(trackRequest.getAuth()).build());
      for (Information i : trackRequest.getInformation()) {
        i.setIpAddressV4(null);
        i.setIpAddressV6(null);
      }
    } catch (Exception ignored) {
    }
    return trackRequest;
  }
}
