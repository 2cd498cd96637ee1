package com.cyratra.android.utils;

import org.json.JSONObject;

public class JSONUtils {
    public static Object getJsonNullIfNeeded(String value) {
        return value == null ? JSONObject.NULL : value;
    }
}
