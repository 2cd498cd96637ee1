/*
 * Abstract Service base that holds private load-tracking state with defaults: a two-attempt limit,
 * a new LoadConfig, RECOVERED as the starting trigger, and counters and a flag at zero or false.
 */
package com.calldorado.android.ad;

import android.app.Service;

import app.aftercall.LoadConfig;

public abstract class BaseAdLoadingService extends Service {

    public static final String LOG_TAG = BaseAdLoadingService.class.getSimpleName();
	    private int maxLoadAttempts = 2;
	    private LoadConfig loadConfig = new LoadConfig();
	    private AdResultSet.LoadedFrom lastTrigger = AdResultSet.LoadedFrom.RECOVERED;
	    private int retryCount = 0;
	    private int pendingLoads = 0;
	    private int activeLoads = 0;
	    private boolean loadingInProgress = false;

}
