package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One targeting list: entries of a type ("name", "phone", "sms") whose patterns match add paramKey=paramValue. */
public class TargetingEntry {
    private String name, type, paramKey, paramValue;
    private final List<String> patterns = new ArrayList<>();

    public String getName() { return name; }
    public String getType() { return type; }
    public String getParamKey() { return paramKey; }
    public String getParamValue() { return paramValue; }
    public List<String> getPatterns() { return patterns; }

    public static TargetingEntry fromJson(JSONObject o) {
        TargetingEntry e = new TargetingEntry();
        e.name = o.optString("name", null); e.type = o.optString("type", null);
        e.paramKey = o.optString("key", null); e.paramValue = o.optString("value", null);
        JSONArray a = o.optJSONArray("patterns");
        for (int i = 0; a != null && i < a.length(); i++) e.patterns.add(a.optString(i));
        return e;
    }

    public static JSONObject toJson(TargetingEntry e) {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("name", e.name).putOpt("type", e.type).putOpt("key", e.paramKey).putOpt("value", e.paramValue)
                    .put("patterns", new JSONArray(e.patterns));
        } catch (Exception ignored) { }
        return o;
    }
}
