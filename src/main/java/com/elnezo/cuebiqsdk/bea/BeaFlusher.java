package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.TrackRequest;
import com.elnezo.cuebiqsdk.utils.InformationList;

public class BeaFlusher {

    /** Time to flush: minb points buffered, or the buffer spans more than maxst hours. */
    public boolean isTimeToFlush(TrackRequest trackRequest, Settings settings) {
        if (trackRequest == null || trackRequest.getInformation() == null || trackRequest.getInformation().isEmpty())
            return false;
        InformationList informations = trackRequest.getInformation();
        return informations.size() >= settings.getMinb()
                || informations.getLast().getTimestamp() - informations.getFirst().getTimestamp() > settings.getMaxst() * 60L * 60L;
    }
}
