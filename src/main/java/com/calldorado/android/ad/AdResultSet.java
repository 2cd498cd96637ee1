package com.calldorado.android.ad;

import android.content.Context;

import java.io.Serializable;

/** Result of one ad waterfall run. */
public class AdResultSet implements Serializable {
    public enum LoadedFrom {REBOOT, INIT_SDK, UPGRADE, TIMER, CALL, SEARCH, RECOVERED, END_CALL}

    private final LoadedFrom loadedFrom;
    private final boolean fill;
    private final String description;

    public AdResultSet(LoadedFrom loadedFrom, boolean fill, String description) {
        this.loadedFrom = loadedFrom;
        this.fill = fill;
        this.description = description;
    }

    public LoadedFrom getLoadedFrom() { return loadedFrom; }

    public boolean hasFill() { return fill; }

    /** Only a filled result carries an ad view. */
    public boolean hasView() { return fill; }

    public String getDescription() { return description; }

    public ReloadSettings getReloadSettings() { return new ReloadSettings(); }

    public static class ReloadSettings implements Serializable {
        public long getReloadDelay(Context context, LoadedFrom loadedFrom) {
            return AdLoadingJobService.getDelayForTrigger(loadedFrom);
        }
    }
}
