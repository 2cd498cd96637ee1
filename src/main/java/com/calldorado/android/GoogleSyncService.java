// Stands in for the SDK's premium sync with Google Play billing: nothing is purchased, so there is nothing to sync.
package com.calldorado.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
