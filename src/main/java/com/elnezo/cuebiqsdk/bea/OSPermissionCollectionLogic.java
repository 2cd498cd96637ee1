package com.elnezo.cuebiqsdk.bea;

import android.os.Build;

import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.preferences.BaseSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.Event;

/**
 * OSPermissionCollectionLogic is a class made of utility methods
 * that takes care of building custom events for location permission changes,
 * collecting them via CollectFlow and flushing them to server.
 */
public class OSPermissionCollectionLogic {
    private final CollectFlow collectFlow;
    private final FlushFlow flushFlow;
    private final BaseSharedPref sharedPref;
    private final LocationDataProcessor locationDataProcessor;

    public OSPermissionCollectionLogic(CollectFlow collectFlow, FlushFlow flushFlow, BaseSharedPref sharedPref,
                                       LocationDataProcessor locationDataProcessor) {
        this.collectFlow = collectFlow;
        this.flushFlow = flushFlow;
        this.sharedPref = sharedPref;
        this.locationDataProcessor = locationDataProcessor;
    }

    public Event buildOSPermissionCustomEvent(String permissionStatus) {
        Event event = new Event();
        event.setName("LOCATION_PERMISSION_STATUS");
        event.seteInfo2("ANDROID");
        event.seteInfo3(String.valueOf(Build.VERSION.SDK_INT));
        event.seteInfo4(permissionStatus);
        return event;
    }

    public void collectPermissionChoice(String permissionChoice, Event event, CollectFlowCallback collectFlowCallback) {
        collectFlow.collect(null, event, this.locationDataProcessor, collectFlowCallback);
        sharedPref.saveOSPermissionChoice(permissionChoice);
    }

    public void flushPermissionChoice(Settings settings) {
        flushFlow.forcedFlush(settings, null);

    }
}
