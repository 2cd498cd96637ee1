package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PriorityList {
    private int configId;
    private ArrayList<String> packages = new ArrayList<>();

    public int getConfigId() { return configId; }
    public void setPackages(ArrayList<String> packages) { this.packages = packages; }

    public static PriorityList fromJson(JSONObject o) {
        PriorityList v = new PriorityList();
        v.configId = o.optInt("configId");
        JSONArray a = o.optJSONArray("packages");
        for (int i = 0; a != null && i < a.length(); i++) v.packages.add(a.optString(i));
        return v;
    }

    public static JSONObject toJson(PriorityList v) {
        JSONObject o = new JSONObject();
        try { o.put("configId", v.configId).put("packages", new JSONArray(v.packages)); } catch (Exception ignored) { }
        return o;
    }
}
