package com.calldorado.data;

import org.json.JSONObject;

public class PackageEntry {
    private String id, clid, apid;

    public String getId() { return id; }
    public String getClid() { return clid; }
    public String getApid() { return apid; }

    public static PackageEntry fromJson(JSONObject o) {
        PackageEntry e = new PackageEntry();
        e.id = o.optString("id", null); e.clid = o.optString("clid", null); e.apid = o.optString("apid", null);
        return e;
    }
}
