package com.calldorado.util;

import android.content.Context;

import com.calldorado.android.DebugLog;
import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.data.Search;
import com.calldorado.data.ServerConfig;

import org.json.JSONObject;

import java.util.ArrayList;

import support.ConfigPayload;

/**
 * Turns the decrypted server reply into the objects CommEndReceiver dispatches on. Reply keys:
 * "config" (ServerConfig), "search" (Search), "dynamic-configs" (HostAppDataConfig), "config-payload", "status" (String).
 */
public class ReplyParser {
    public static ArrayList<Object> parse(Context context, JSONObject json) {
        ArrayList<Object> list = new ArrayList<>();
        if (json == null) return list;
        JSONObject o;
        try {
            if ((o = json.optJSONObject("config")) != null) list.add(ServerConfig.fromJson(o));
            if ((o = json.optJSONObject("search")) != null) list.add(Search.fromJson(o));
        } catch (Exception e) {
            DebugLog.e("ReplyParser", "bad reply: " + e.getMessage());
        }
        if (json.has("dynamic-configs")) list.add(HostAppDataConfig.create(json));
        if ((o = json.optJSONObject("config-payload")) != null) list.add(new ConfigPayload(o));
        String status = json.optString("status", null);
        if (status != null) list.add(status);
        return list;
    }
}
