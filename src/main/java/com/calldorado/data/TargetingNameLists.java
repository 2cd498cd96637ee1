package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TargetingNameLists {
    private final List<TargetingEntry> entries = new ArrayList<>();

    public List<TargetingEntry> getEntries() { return entries; }

    public static TargetingNameLists fromJson(JSONObject o) {
        TargetingNameLists l = new TargetingNameLists();
        JSONArray a = o.optJSONArray("lists");
        for (int i = 0; a != null && i < a.length(); i++) l.entries.add(TargetingEntry.fromJson(a.optJSONObject(i)));
        return l;
    }

    public static JSONObject toJson(TargetingNameLists l) {
        JSONObject o = new JSONObject();
        JSONArray a = new JSONArray();
        for (TargetingEntry e : l.entries) a.put(TargetingEntry.toJson(e));
        try { o.put("lists", a); } catch (Exception ignored) { }
        return o;
    }
}
