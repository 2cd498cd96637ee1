package com.elnezo.cuebiqsdk.bea;

import android.content.Context;

import com.elnezo.cuebiqsdk.model.wrapper.Device;
import com.elnezo.cuebiqsdk.utils.Utils;

public class DeviceManager {

    private final Context context;
    private final BeaSharedPref beaSharedPref;
    private final ConnectionsManager connectionsManager;

    public DeviceManager(Context context, BeaSharedPref beaSharedPref, ConnectionsManager connectionsManager) {
        this.context = context.getApplicationContext();
        this.beaSharedPref = beaSharedPref;
        this.connectionsManager = connectionsManager;
    }

    float getBatteryLevel() {
        return Utils.getBatteryLevel(context);
    }

    String getDataConnectionType() {
        return this.connectionsManager.getDataConnectionType();
    }

    boolean isRoaming() {
        return this.connectionsManager.isRoaming();
    }

    public Device getDevice() {
        return Device.build(context, beaSharedPref);
    }

}
