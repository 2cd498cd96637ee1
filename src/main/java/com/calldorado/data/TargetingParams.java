package com.calldorado.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Targeting key/value pairs sent with a search, kept flat: key, value, key, value (TargetingCurrent, TargetingHistoric). */
public class TargetingParams {
    private final List<String> params = new ArrayList<>();

    public List<String> getParams() { return params; }

    static <T extends TargetingParams> T read(T t, JSONObject o) {
        JSONObject p = o.optJSONObject("params");
        if (p != null) {
            for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
                String k = it.next();
                t.getParams().add(k);
                t.getParams().add(p.optString(k));
            }
        }
        return t;
    }

    public static JSONObject toJson(TargetingParams t) {
        JSONObject o = new JSONObject(), p = new JSONObject();
        try {
            for (int i = 0; i + 1 < t.params.size(); i += 2) p.put(t.params.get(i), t.params.get(i + 1));
            o.put("params", p);
        } catch (Exception ignored) { }
        return o;
    }
}
