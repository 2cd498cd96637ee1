package com.calldorado.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reply object: the re-engagements to keep; status "0" means remove all. */
public class ReEngagementList {
    private String status;
    private final List<ReEngagement> reEngagements = new ArrayList<>();

    public String getStatus() { return status; }
    public List<ReEngagement> getReEngagements() { return reEngagements; }

    public static ReEngagementList fromJson(JSONObject o) {
        ReEngagementList l = new ReEngagementList();
        l.status = o.optString("status", null);
        JSONArray a = o.optJSONArray("reengagements");
        for (int i = 0; a != null && i < a.length(); i++) l.reEngagements.add(ReEngagement.fromJson(a.optJSONObject(i)));
        return l;
    }
}
