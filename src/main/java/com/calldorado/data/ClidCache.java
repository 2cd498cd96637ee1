package com.calldorado.data;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Heartbeat times of the client ids seen, by clid; stored by ClientConfig as JSON {clid: timestamp}. */
public class ClidCache {
    private final Map<String, ClidEntry> entries = new LinkedHashMap<>();

    public ClidEntry get(String clid) { return entries.get(clid); }

    public void put(ClidEntry entry) { entries.put(entry.getClid(), entry); }

    public static ClidCache fromJson(JSONObject o) {
        ClidCache c = new ClidCache();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            c.put(new ClidEntry(k, o.optLong(k)));
        }
        return c;
    }

    public static JSONObject toJson(ClidCache c) {
        JSONObject o = new JSONObject();
        try { for (ClidEntry e : c.entries.values()) o.put(e.getClid(), e.getTimestamp()); } catch (Exception ignored) { }
        return o;
    }
}
