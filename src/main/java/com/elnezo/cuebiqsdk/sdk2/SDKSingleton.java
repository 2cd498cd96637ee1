package com.elnezo.cuebiqsdk.sdk2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.elnezo.cuebiqsdk.bea.BeaSharedPref;
import com.elnezo.cuebiqsdk.bea.CollectFlow;
import com.elnezo.cuebiqsdk.bea.LocationDataProcessor;
import com.elnezo.cuebiqsdk.model.config.Settings;
import com.elnezo.cuebiqsdk.model.wrapper.Geo;

public class SDKSingleton {

    private static SDKSingleton instance;

    private final CollectFlow collectFlow;
    private final LocationDataProcessor locationDataProcessor = new LocationDataProcessor(new Settings());

    private SDKSingleton(Context context) {
        this.collectFlow = new CollectFlow(new BeaSharedPref(context));
    }

    public static synchronized SDKSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new SDKSingleton(context);
        }
        return instance;
    }

    /** Collects the location a location update Intent carries. */
    public void collect(Intent intent) {
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        if (location != null) {
            collectFlow.collect(Geo.fromLocation(location), null, locationDataProcessor, null);
        }
    }
}
