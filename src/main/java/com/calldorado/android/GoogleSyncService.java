package com.calldorado.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Syncs the premium (Google Play purchase) state; billing stand-in: nothing is purchased, so there is nothing to sync. */
public class GoogleSyncService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.d("GoogleSyncService", "sync: no purchases");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
