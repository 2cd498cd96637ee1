package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.model.wrapper.Event;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;

/** Adds a point (and/or event) to the stored payload. */
public class CollectFlow {

    private final BeaSharedPref beaSharedPref;

    public CollectFlow(BeaSharedPref beaSharedPref) {
        this.beaSharedPref = beaSharedPref;
    }

    public void collect(Geo geo, Event event, LocationDataProcessor locationDataProcessor,
                        CollectFlowCallback collectFlowCallback) {
        Information information = new Information(geo, event, System.currentTimeMillis() / 1000L);
        TrackRequest saved = beaSharedPref.retrieveRequest();
        TrackRequest trackRequest = saved == null || saved.getInformation() == null || saved.getInformation().isEmpty()
                ? locationDataProcessor.createNewPayload(information)
                : locationDataProcessor.processNewPoint(saved, information);
        beaSharedPref.persistRequest(trackRequest);
        ElnezoSDKImpl.log("CollectFlow -> points in payload: " + trackRequest.getInformation().size());
    }
}
