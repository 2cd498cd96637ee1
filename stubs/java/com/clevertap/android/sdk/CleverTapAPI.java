// Stand-in for com.clevertap.android.sdk.CleverTapAPI (CleverTap Android SDK 3.x), which no registry serves.
// Plain analytics: one instance per process, nothing is sent anywhere. Pushed events are recorded in event.pushed
// and pushed profile properties are merged into `profile`.
package com.clevertap.android.sdk;

import android.content.Context;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CleverTapAPI {

    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();
    public final Map<String, Object> profile = Collections.synchronizedMap(new HashMap<String, Object>());

    private CleverTapAPI() {
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    /** The SDK's older entry point; the stand-in needs no account meta-data or permissions, so it never throws them. */
    public static CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        return getDefaultInstance(context);
    }

    public void pushEvent(String eventName) {
        event.push(eventName);
    }

    public void pushEvent(String eventName, Map<String, Object> eventActions) {
        event.push(eventName, eventActions);
    }

    public void pushProfile(Map<String, Object> profile) {
        this.profile.putAll(profile);
    }
}
