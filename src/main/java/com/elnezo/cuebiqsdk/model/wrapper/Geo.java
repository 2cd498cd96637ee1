package com.elnezo.cuebiqsdk.model.wrapper;

import android.location.Location;

import com.elnezo.cuebiqsdk.sdk2.models.Coordinates;

public class Geo {

    private double lat;
    private double lng;
    private float haccuracy;

    public Geo(double lat, double lng, float haccuracy) {
        this.lat = lat;
        this.lng = lng;
        this.haccuracy = haccuracy;
    }

    public static Geo fromLocation(Location location) {
        return new Geo(location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }

    public boolean isValid() {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    /** Distance in metres. */
    public double haversineDistance(Geo other) {
        return new Coordinates(lat, lng).distance(new Coordinates(other.lat, other.lng));
    }

    public float getHaccuracy() {
        return haccuracy;
    }

    public void setHaccuracy(float haccuracy) {
        this.haccuracy = haccuracy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Geo)) return false;
        Geo geo = (Geo) o;
        return Double.compare(geo.lat, lat) == 0 && Double.compare(geo.lng, lng) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(lat).hashCode() + Double.valueOf(lng).hashCode();
    }
}
