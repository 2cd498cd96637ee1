package com.elnezo.cuebiqsdk.bea;

import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Event;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;

public class BeaFlow {

    private final CollectFlow collectFlow;
    private final FlushFlow flushFlow;

    public BeaFlow(CollectFlow collectFlow, FlushFlow flushFlow) {
        this.collectFlow = collectFlow;
        this.flushFlow = flushFlow;
    }

    public void collectAndFlush(Geo geo, Event event, LocationDataProcessor locationDataProcessor, Settings settings) {
        collectFlow.collect(geo, event, locationDataProcessor, null);
        flushFlow.flush(settings);
    }
}
