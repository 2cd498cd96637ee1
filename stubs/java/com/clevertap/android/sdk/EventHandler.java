// Stand-in for com.clevertap.android.sdk.EventHandler (CleverTap Android SDK 3.x, the CleverTapAPI.event field), which no registry serves.
// Plain analytics: nothing is sent anywhere; each pushed event is recorded, in order, in `pushed` (name -> copy of its properties).
package com.clevertap.android.sdk;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventHandler {

    public final List<Map.Entry<String, Map<String, Object>>> pushed = Collections.synchronizedList(new ArrayList<>());

    EventHandler() {
    }

    public void push(String eventName) {
        push(eventName, new HashMap<String, Object>());
    }

    public void push(String eventName, Map<String, Object> eventActions) {
        pushed.add(new AbstractMap.SimpleImmutableEntry<String, Map<String, Object>>(eventName, new HashMap<>(eventActions)));
    }
}
