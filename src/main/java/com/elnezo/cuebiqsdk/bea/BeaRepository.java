package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.api.ElnezoAbstractRepository;
import com.elnezo.cuebiqsdk.api.ElnezoRequest;
import com.elnezo.cuebiqsdk.api.IElnezoAPIHelper;
import com.elnezo.cuebiqsdk.model.wrapper.ServerResponseV2;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.Utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The buffered payload and the BEA track call (a sent payload leaves storage). */
public class BeaRepository extends ElnezoAbstractRepository<ElnezoRequest, ServerResponseV2, String> {

    private final BeaSharedPref beaSharedPref;
    private TrackRequest pendingRequest;
    private BeaRepositoryCallback callback;

    public BeaRepository(IElnezoAPIHelper apiHelper, BeaSharedPref beaSharedPref) {
        super(apiHelper);
        this.beaSharedPref = beaSharedPref;
    }

    public TrackRequest getSavedPayload() {
        return beaSharedPref.retrieveRequest();
    }

    public void savePayload(TrackRequest trackRequest) {
        beaSharedPref.persistRequest(trackRequest);
    }

    public ElnezoRequest createRequest(final TrackRequest trackRequest) {
        pendingRequest = trackRequest;
        return new ElnezoRequest() {
            {
                mBuilder.encodedPath("/bea/track");
                mRequest = new Request.Builder().url(mBuilder.build())
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Utils.GSON.toJson(trackRequest)))
                        .build();
            }
        };
    }

    public void executeCall(ElnezoRequest request, BeaRepositoryCallback callback) {
        this.callback = callback;
        getApiHelper().executeCall(request, this);
    }

    @Override
    public ServerResponseV2 parseBodyToResponse(String body) {
        return Utils.GSON.fromJson(body, ServerResponseV2.class);
    }

    @Override
    public void fail(IOException exception) {
        ElnezoSDKImpl.log("BeaRepository -> track API call failed");
        callback.onError(pendingRequest);
    }

    @Override
    public void onError(int statusCode) {
        ElnezoSDKImpl.log("BeaRepository -> track API call onError " + statusCode);
        callback.onError(pendingRequest);
    }

    @Override
    public void parsingResponseAndDeliverResults(String body) {
        try {
            ServerResponseV2 serverResponse = parseBodyToResponse(body);
            beaSharedPref.persistRequest(null);
            callback.onSuccess(serverResponse);
        } catch (Exception e) {
            callback.onError(pendingRequest);
        }
    }
}
