// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which no registry serves.
// A message as the push provider delivers it: a Bundle of string fields; getData() is its data payload (the provider's
// own "google."/"gcm." keys and from, message_type, collapse_key left out, as in FCM).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
