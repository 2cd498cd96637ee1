/*
 * Wraps a list of HostAppData entries and converts it to and from a JSON object that holds them as
 * an array under "dynamic-configs". Each element is handed to HostAppData.create or
 * HostAppData.toJson, so per-entry field rules live there.
 */
package com.calldorado.android.inapp.cdo.communication;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostAppDataConfig implements Serializable {

    private ArrayList<HostAppData> list;

    private static final String KEY_LIST = "dynamic-configs";

    public HostAppDataConfig() {
        // The list starts empty so that create can append to it through getList without a null
        // check.
        list = new ArrayList<>();
    }

    /**
     * @return the list
     */
    public ArrayList<HostAppData> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(ArrayList<HostAppData> list) {
        this.list = list;
    }

    public static HostAppDataConfig create(JSONObject json) {
        HostAppDataConfig newHostAppDataConfig = new HostAppDataConfig();

        // One try covers the whole array. If "dynamic-configs" is missing, the list stays empty. A
        // non-object element stops parsing at that point but keeps the entries added before it;
        // for example, elements [obj, obj, 5] give two entries.
        try {
            JSONArray array = json.getJSONArray(KEY_LIST);

            for (int i = 0; i < array.length(); i++) {
                JSONObject current = array.getJSONObject(i);
                HostAppData data = HostAppData.create(current);
                newHostAppDataConfig.getList().add(data);
            }
        } catch (JSONException je) {
        }


        return newHostAppDataConfig;
    }

    public static JSONObject toJson(HostAppDataConfig config) {
        // A null config gives null, matching HostAppData.toJson.
        if (config == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {
            JSONArray array = new JSONArray();
            for (HostAppData data : config.getList()) {
                // A null entry in the list becomes a JSON null element, because HostAppData.toJson
                // returns null for it.
                array.put(HostAppData.toJson(data));
            }
            // If this put fails, the exception is swallowed and the object is returned without the
            // array.
            object.put(KEY_LIST, array);
        } catch (JSONException e) {
        }

        return object;
    }

}
