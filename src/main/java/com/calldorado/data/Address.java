package com.calldorado.data;

import org.json.JSONObject;

import java.io.Serializable;

public class Address implements Serializable {
    private String city, street, streetNumber, zip, country, countryCode;

    public void setCity(String city) { this.city = city; }
    public void setStreet(String street) { this.street = street; }
    public void setStreetNumber(String streetNumber) { this.streetNumber = streetNumber; }
    public void setZip(String zip) { this.zip = zip; }
    public void setCountry(String country) { this.country = country; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public static Address fromJson(JSONObject o) {
        Address a = new Address();
        a.city = o.optString("city", null); a.street = o.optString("street", null);
        a.streetNumber = o.optString("street_no", null); a.zip = o.optString("zip", null);
        a.country = o.optString("country", null); a.countryCode = o.optString("country_code", null);
        return a;
    }

    public static JSONObject toJson(Address a) {
        JSONObject o = new JSONObject();
        try {
            o.putOpt("city", a.city).putOpt("street", a.street).putOpt("street_no", a.streetNumber)
                    .putOpt("zip", a.zip).putOpt("country", a.country).putOpt("country_code", a.countryCode);
        } catch (Exception ignored) { }
        return o;
    }
}
