package com.calldorado.data;

import org.json.JSONObject;

/** Which SDK app shows the screens first: package and its priority. */
public class ScreenPriority {
    private final String packageName;
    private final int priority;

    public ScreenPriority(String packageName, int priority) { this.packageName = packageName; this.priority = priority; }

    public String getPackageName() { return packageName; }
    public int getPriority() { return priority; }

    public static ScreenPriority fromJson(JSONObject o) { return new ScreenPriority(o.optString("package", null), o.optInt("priority")); }

    public static JSONObject toJson(ScreenPriority p) {
        JSONObject o = new JSONObject();
        try { o.putOpt("package", p.packageName).put("priority", p.priority); } catch (Exception ignored) { }
        return o;
    }
}
