/*
 * Holds one pair of strings and converts it to and from a JSON object, with the key stored under
 * "module" and the value under "config". Both fields start as empty strings, so a field missing
 * from the parsed JSON stays "".
 */
package com.calldorado.android.inapp.cdo.communication;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HostAppData implements Serializable {

    private String key = "";
    private String value = "";

    private static final String KEY_MODULE = "module";
    private static final String KEY_CONFIG = "config";

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Create HostAppData from Json.
     */
    protected static HostAppData create(JSONObject json) {
        HostAppData data = new HostAppData();
        // Each field is read in its own try block. A missing "module" therefore does not stop
        // "config" from being read, and a failed read leaves that field at its default.
        try {
            data.setKey(json.getString(KEY_MODULE));
        } catch (JSONException je) {
        }
        try {
            data.setValue(json.getString(KEY_CONFIG));
        } catch (JSONException je) {
        }
        return data;
    }

    /**
     * Create Json from HostAppData.
     */
    public static JSONObject toJson(HostAppData data) {
        // A null input gives null rather than an empty JSON object.
        if (data == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {
            // A failed put is only printed, so the returned object can lack either field while
            // keeping the other.
            object.put(KEY_MODULE, data.getKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            object.put(KEY_CONFIG, data.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

}
