package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reply object: screen priorities of the SDK apps and when the server set them. */
public class ScreenPriorityReply {
    private Date timestamp = new Date(0);
    private final List<ScreenPriority> priorities = new ArrayList<>();

    public Date getTimestamp() { return timestamp; }
    public List<ScreenPriority> getPriorities() { return priorities; }

    public static ScreenPriorityReply fromJson(JSONObject o) {
        ScreenPriorityReply r = new ScreenPriorityReply();
        r.timestamp = new Date(o.optLong("timestamp"));
        JSONArray a = o.optJSONArray("priorities");
        for (int i = 0; a != null && i < a.length(); i++) r.priorities.add(ScreenPriority.fromJson(a.optJSONObject(i)));
        return r;
    }

    public static JSONObject toJson(ScreenPriorityReply r) {
        JSONObject o = new JSONObject();
        JSONArray a = new JSONArray();
        for (ScreenPriority p : r.priorities) a.put(ScreenPriority.toJson(p));
        try { o.put("timestamp", r.timestamp.getTime()).put("priorities", a); } catch (Exception ignored) { }
        return o;
    }
}
