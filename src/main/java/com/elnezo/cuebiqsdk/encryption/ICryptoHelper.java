/*
 * Operations that encrypt or restore an outgoing TrackRequest, its information list and the
 * advertiser ID; an implementation may return the very object it was given.
 */
package com.elnezo.cuebiqsdk.encryption;

import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

public interface ICryptoHelper {

  TrackRequest encryptTrackRequest(TrackRequest trackRequest);

  InformationList encryptInformation(InformationList informationList);

  String encryptGoogleAID(String aid);

  String decryptGoogleAID(String aid);

  TrackRequest handleFailRequest(TrackRequest trackRequest);
}
