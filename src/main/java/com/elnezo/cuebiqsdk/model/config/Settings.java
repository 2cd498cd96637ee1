package com.elnezo.cuebiqsdk.model.config;

/** Collection settings (server JSON keys); the defaults hold until the server sends its own. */
public class Settings {

    /** buffer cap (points) */
    private int maxb = 100;
    /** distance threshold (metres) */
    private double tr = 50;
    /** collect IP address: 0 = off */
    private int ciaa = 0;
    /** seconds a point must be seen before its IP address is asked */
    private long ipad = 300;
    /** points needed to flush */
    private int minb = 10;
    /** hours after which a buffer is flushed anyway */
    private long maxst = 24;

    public int getMaxb() {
        return maxb;
    }

    public double getTr() {
        return tr;
    }

    public int getCiaa() {
        return ciaa;
    }

    public long getIpad() {
        return ipad;
    }

    public int getMinb() {
        return minb;
    }

    public long getMaxst() {
        return maxst;
    }
}
