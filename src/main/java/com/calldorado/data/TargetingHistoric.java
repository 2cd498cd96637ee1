package com.calldorado.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Targeting key/value pairs sent with a search, kept flat: key, value, key, value... */
public class TargetingHistoric {
    private final List<String> params = new ArrayList<>();

    public List<String> getParams() { return params; }

    public static TargetingHistoric fromJson(JSONObject o) {
        TargetingHistoric t = new TargetingHistoric();
        JSONObject p = o.optJSONObject("params");
        if (p != null) {
            for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                t.params.add(k);
                t.params.add(p.optString(k));
            }
        }
        return t;
    }

    public static JSONObject toJson(TargetingHistoric t) {
        JSONObject o = new JSONObject(), p = new JSONObject();
        try {
            for (int i = 0; i + 1 < t.params.size(); i += 2) p.put(t.params.get(i), t.params.get(i + 1));
            o.put("params", p);
        } catch (Exception ignored) { }
        return o;
    }
}
