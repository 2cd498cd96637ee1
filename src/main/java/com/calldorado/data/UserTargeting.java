package com.calldorado.data;

import org.json.JSONObject;

public class UserTargeting {
    private String age, gender;

    public UserTargeting() { }

    public UserTargeting(String age, String gender) { this.age = age; this.gender = gender; }

    /** Values of the first, missing ones taken from the second. */
    public static UserTargeting merge(UserTargeting first, UserTargeting second) {
        if (second == null) return first;
        if (first == null) return second;
        return new UserTargeting(first.age != null ? first.age : second.age, first.gender != null ? first.gender : second.gender);
    }

    public static UserTargeting fromJson(JSONObject o) {
        return new UserTargeting(o.optString("age", null), o.optString("gender", null));
    }

    public static JSONObject toJson(UserTargeting t) {
        JSONObject o = new JSONObject();
        try { o.putOpt("age", t.age).putOpt("gender", t.gender); } catch (Exception ignored) { }
        return o;
    }
}
