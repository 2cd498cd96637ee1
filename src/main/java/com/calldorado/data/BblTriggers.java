package com.calldorado.data;

import org.json.JSONObject;

/** Reply object: country and adapter triggers, kept as the JSON the server sent. */
public class BblTriggers {
    private int returnCode;
    private Object countries, adapters;

    public int getReturnCode() { return returnCode; }
    public Object getCountries() { return countries; }
    public Object getAdapters() { return adapters; }

    public static BblTriggers fromJson(JSONObject o) {
        BblTriggers t = new BblTriggers();
        t.returnCode = o.optInt("ret", -1);
        t.countries = o.opt("countries");
        t.adapters = o.opt("adapters");
        return t;
    }
}
