package com.elnezo.cuebiqsdk.model.wrapper;

/** One collected point; timestamp and lastSeen in epoch seconds. */
public class Information {

    private Geo geo;
    private Event event;
    private Long timestamp;
    private Long lastSeen;
    private String ipAddressV4;
    private String ipAddressV6;

    public Information(Geo geo, Event event, Long timestamp) {
        this.geo = geo;
        this.event = event;
        this.timestamp = timestamp;
    }

    public Geo getGeo() {
        return geo;
    }

    public Event getEvent() {
        return event;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(Long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public boolean hasIpAddress() {
        return (ipAddressV4 != null && !ipAddressV4.isEmpty()) || (ipAddressV6 != null && !ipAddressV6.isEmpty());
    }

    public String getIpAddressV4() {
        return ipAddressV4;
    }

    public void setIpAddressV4(String ipAddressV4) {
        this.ipAddressV4 = ipAddressV4;
    }

    public String getIpAddressV6() {
        return ipAddressV6;
    }

    public void setIpAddressV6(String ipAddressV6) {
        this.ipAddressV6 = ipAddressV6;
    }
}
