package com.calldorado.analytics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/** Stat rows read from {@link EventDatabase} for one upload. */
public class EventBatch extends ArrayList<StatEvent> {
    public enum Status {STATUS_FAIL, STATUS_SUCCESS}

    private Status status;

    public void setStatus(Status status) {
        this.status = status;
    }

    Status getStatus() {
        return status;
    }

    public boolean containsEvent(String event) {
        for (StatEvent e : this) if (e.event.equals(event)) return true;
        return false;
    }

    /** The rows as a URL-encoded JSON array: [{"event","timestamp","ad_unit_id","app_version"}, ...]. */
    public String getEventsString() {
        JSONArray array = new JSONArray();
        try {
            for (StatEvent e : this) {
                array.put(new JSONObject().put("event", e.event).put("timestamp", e.timestamp)
                        .put("ad_unit_id", e.adUnitId).put("app_version", e.appVersion));
            }
            return URLEncoder.encode(array.toString(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (StatEvent e : this) sb.append(sb.length() > 1 ? ", " : "").append(e.id);
        return sb.append(']').toString();
    }
}
