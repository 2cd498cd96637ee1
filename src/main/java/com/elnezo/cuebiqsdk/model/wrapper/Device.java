package com.elnezo.cuebiqsdk.model.wrapper;

import android.content.Context;
import android.os.Build;

import com.elnezo.cuebiqsdk.bea.BeaSharedPref;

import java.util.Locale;

public class Device {

    private String os;
    private String osVersion;
    private String manufacturer;
    private String model;
    private String locale;

    public static Device build(Context context, BeaSharedPref beaSharedPref) {
        Device device = new Device();
        device.os = "ANDROID";
        device.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        device.manufacturer = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.locale = Locale.getDefault().toString();
        return device;
    }
}
