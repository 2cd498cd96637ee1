package com.calldorado.data;

/** A client id of an app sharing the SDK and when it last sent a heartbeat. */
public class ClidEntry {
    private final String clid;
    private long timestamp;

    public ClidEntry(String clid, long timestamp) { this.clid = clid; this.timestamp = timestamp; }

    public String getClid() { return clid; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
