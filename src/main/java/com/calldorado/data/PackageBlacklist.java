package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Other packages seen removed or cleared. */
public class PackageBlacklist {
    private int count;
    private ArrayList<String> packages = new ArrayList<>();

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public ArrayList<String> getPackages() { return packages; }
    public void setPackages(ArrayList<String> packages) { this.packages = packages; }

    public static PackageBlacklist fromJson(JSONObject o) {
        PackageBlacklist v = new PackageBlacklist();
        v.count = o.optInt("count");
        JSONArray a = o.optJSONArray("packages");
        for (int i = 0; a != null && i < a.length(); i++) v.packages.add(a.optString(i));
        return v;
    }

    public static JSONObject toJson(PackageBlacklist v) {
        JSONObject o = new JSONObject();
        try { o.put("count", v.count).put("packages", new JSONArray(v.packages)); } catch (Exception ignored) { }
        return o;
    }
}
