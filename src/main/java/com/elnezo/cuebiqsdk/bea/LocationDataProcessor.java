package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;
import com.elnezo.cuebiqsdk.model.wrapper.Information;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class LocationDataProcessor {


    private final Settings settings;

    public LocationDataProcessor(Settings settings) {
        this.settings = settings;
    }

    public TrackRequest createNewPayload(Information information) {
        ElnezoSDKImpl.log("CollectFlow -> create new payload");

        TrackRequest trackRequest = new TrackRequest();

        InformationList informationList = new InformationList();
        informationList.add(information);
        trackRequest.setInformation(informationList);

        return trackRequest;
    }


    public TrackRequest processNewPoint(TrackRequest trackRequest, Information newLocation) {
        ElnezoSDKImpl.log("processNewPoint -> add geo in saved payload");

        if (trackRequest.getInformation().size() >= settings.getMaxb()) {
            trackRequest.getInformation().removeFirst();
            ElnezoSDKImpl.log("processNewPoint -> buffer is full then remove first information");
        }

        Information lastInformation = trackRequest.getInformation().getLast();
        if (newLocation.getEvent() != null || lastInformation.getEvent() != null) {
            trackRequest.getInformation().add(newLocation);
            ElnezoSDKImpl.log("processNewPoint -> acquisition contains custom event");
            return trackRequest;
        }

        Geo lastGeo = lastInformation.getGeo();
        if (lastGeo == null || !lastGeo.isValid()) {
            trackRequest.getInformation().add(newLocation);
            ElnezoSDKImpl.log("processNewPoint -> lastGeo is null or not valid");
            return trackRequest;
        }

        double haversineDistance = newLocation.getGeo().haversineDistance(lastGeo);

        if (haversineDistance >= settings.getTr()) {
            trackRequest.getInformation().add(newLocation);
            ElnezoSDKImpl.log("processNewPoint -> distance between new and old location is greater than threshold");
        } else {
            lastInformation.setLastSeen(newLocation.getTimestamp());
            ElnezoSDKImpl.log("processNewPoint -> Increase Lastseen");

            if (newLocation.getGeo().equals(lastGeo)) {
                float newAccuracy = newLocation.getGeo().getHaccuracy();
                if (newAccuracy < lastGeo.getHaccuracy())
                    lastGeo.setHaccuracy(newAccuracy);
            }
        }

        return trackRequest;
    }

    boolean needIPAddress(InformationList informationList) {
        if (informationList == null || informationList.size() == 0) return false;

        Information lastInfo = informationList.getLast();

        if (settings.getCiaa() == 0 || lastInfo == null || lastInfo.getLastSeen() == null ||
                lastInfo.getTimestamp() == null || lastInfo.hasIpAddress())
            return false;

        long ipad = settings.getIpad();
        return lastInfo.getLastSeen() - lastInfo.getTimestamp() >= ipad;
    }


}
