package com.elnezo.cuebiqsdk.api;

public class CoverageResponse {

    private int statusCode;
    private int delayInMinutes;
    private boolean isGDPRCountry;
    private String country;
    private boolean countryOpen;

    public CoverageResponse(int statusCode) {
        this.statusCode = statusCode;
        this.delayInMinutes = 0;
        this.isGDPRCountry = false;
        this.country = "";
        this.countryOpen = false;
    }

    public CoverageResponse(int statusCode, int delayInMinutes, boolean isGDPRCountry, String country, boolean countryOpen) {
        this.statusCode = statusCode;
        this.delayInMinutes = delayInMinutes;
        this.isGDPRCountry = isGDPRCountry;
        this.country = country;
        this.countryOpen = countryOpen;
    }

    public boolean isSuccessful() {
        return (statusCode >= 200 && statusCode < 300);
    }

    public int getDelayInMinutes() {
        return delayInMinutes;
    }

    public boolean isGDPRCountry() {
        return isGDPRCountry;
    }

    public String getCountry() {
        return country;
    }

    public boolean isCountryOpen() {
        return countryOpen;
    }

}
