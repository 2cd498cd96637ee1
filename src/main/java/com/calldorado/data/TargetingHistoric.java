package com.calldorado.data;

import org.json.JSONObject;

/** The targeting parameters kept from earlier searches. */
public class TargetingHistoric extends TargetingParams {

    public static TargetingHistoric fromJson(JSONObject o) {
        return read(new TargetingHistoric(), o);
    }
}
