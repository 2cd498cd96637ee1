package com.calldorado.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The ad zones the server hands out, each kept as its JSON object. */
public class AdZoneList extends ArrayList<JSONObject> {

    public static AdZoneList fromJson(JSONArray array) {
        AdZoneList list = new AdZoneList();
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) list.add(array.optJSONObject(i));
        }
        return list;
    }

    public static JSONArray toJson(Context context, AdZoneList list) {
        JSONArray array = new JSONArray();
        for (JSONObject zone : list) array.put(zone);
        return array;
    }
}
