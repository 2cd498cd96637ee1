package com.calldorado.android.ad;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.aftercall.AdLoadingListener;

import com.calldorado.android.CalldoradoApplication;

/** Pre-O ad loading: runs one waterfall per start and puts the result in the ad queue. */
public class AdLoadingService extends BaseAdLoadingService implements AdLoadingListener {

    public static void start(Context context, String from) {
        context.startService(new Intent(context, AdLoadingService.class).setAction(from));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(this);
        if (app.getClientConfig().shouldLoadAds() && !app.isAdLoading() && !app.getAdPriorityQueue().isFull()) {
            app.setAdLoading(true);
            new WaterfallLoader(this, this, "REBOOT_INTENT".equals(intent.getAction()) ? AdResultSet.LoadedFrom.REBOOT
                    : "INIT_SDK_INTENT".equals(intent.getAction()) ? AdResultSet.LoadedFrom.INIT_SDK : AdResultSet.LoadedFrom.TIMER);
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onAdLoadingFinished(AdResultSet adResultSet) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(this);
        app.setAdLoading(false);
        app.getAdPriorityQueue().addResult(this, adResultSet);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
