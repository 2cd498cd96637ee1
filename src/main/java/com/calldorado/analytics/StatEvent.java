package com.calldorado.analytics;

public class StatEvent {
    final String event;
    final long timestamp;
    final String adUnitId;
    final String appVersion;
    long id = -1;

    public StatEvent(String event, long timestamp, String adUnitId, String appVersion) {
        this.event = event;
        this.timestamp = timestamp;
        this.adUnitId = adUnitId;
        this.appVersion = appVersion;
    }
}
