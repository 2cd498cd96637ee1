package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.model.wrapper.ServerResponseV2;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;

public interface BeaRepositoryCallback {

    void onError(TrackRequest trackRequest);

    void onSuccess(ServerResponseV2 serverResponse);
}
