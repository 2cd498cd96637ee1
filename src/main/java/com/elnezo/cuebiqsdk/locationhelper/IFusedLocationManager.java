package com.elnezo.cuebiqsdk.locationhelper;

import com.elnezo.cuebiqsdk.model.config.Settings;

public interface IFusedLocationManager {

    void getLocation(Settings settings, LocationHelperCallback callback);
}
