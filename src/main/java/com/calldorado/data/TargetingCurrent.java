package com.calldorado.data;

import org.json.JSONObject;

/** The current targeting parameters. */
public class TargetingCurrent extends TargetingParams {

    public static TargetingCurrent fromJson(JSONObject o) {
        return read(new TargetingCurrent(), o);
    }
}
