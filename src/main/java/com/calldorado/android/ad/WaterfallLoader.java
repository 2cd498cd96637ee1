// Stands in for the SDK's ad waterfall (the ad networks): every run ends without fill, reported on the main thread.
package com.calldorado.android.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.aftercall.AdLoadingListener;

public class WaterfallLoader {
    public WaterfallLoader(Context context, final AdLoadingListener listener, final AdResultSet.LoadedFrom loadedFrom) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdLoadingFinished(new AdResultSet(loadedFrom, false, "no fill: failed to load")));
    }
}
