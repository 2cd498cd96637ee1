package com.calldorado.data;

import org.json.JSONObject;

/** Reply object: data for the Google sync, kept as the JSON the server sent. */
public class GoogleData {
    private final JSONObject json;

    public GoogleData(JSONObject json) { this.json = json; }

    public JSONObject getJson() { return json; }

    public static GoogleData fromJson(JSONObject o) { return new GoogleData(o); }
}
