package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply object: the apps on the device that carry the SDK. */
public class PackageInfo {
    private String summary;
    private final List<PackageEntry> packages = new ArrayList<>();

    public String getSummary() { return summary; }
    public List<PackageEntry> getPackages() { return packages; }

    public static PackageInfo fromJson(JSONObject o) {
        PackageInfo p = new PackageInfo();
        p.summary = o.optString("summary", null);
        JSONArray a = o.optJSONArray("packages");
        for (int i = 0; a != null && i < a.length(); i++) p.packages.add(PackageEntry.fromJson(a.optJSONObject(i)));
        return p;
    }
}
