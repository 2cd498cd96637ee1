package com.calldorado.permissions.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calldorado.CalldoradoEventsManager;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.NetworkStateListener;
import com.calldorado.android.actionreceiver.chain.ActionChain;
import com.calldorado.permissions.CalldoradoPermissionHandler;

public class InitService extends Service implements NetworkStateListener {
    public final static String TAG = InitService.class.getSimpleName();

    private final IBinder binder = new LocalBinder();
    private int lastStartId = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.debug(TAG, "onCreate: we startin' alright!");

        CalldoradoApplication.from(this).getConfig().setInitStarted(true);
        CalldoradoEventsManager.getInstance().setCalldoradoEventCallback(new CalldoradoEventsManager.CalldoradoEventCallback() {
            @Override
            public void onLoadingStarted() {
                DebugLog.info(TAG, "onLoadingStarted");
            }

            @Override
            public void onLoadingFinished() {
                DebugLog.info(TAG, "onLoadingFinished");
            }

            @Override
            public void onLoadingError(String message) {
                DebugLog.error(TAG, "onLoadingError = " + message);
                CalldoradoPermissionHandler.sendCallback(InitService.this, new String[]{}, new int[]{}, "InitService.onLoadingError()");
            }
        });

        ActionChain.start(this, TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(TAG, "onStartCommand - Start id=" + startId + ", flags=" + flags);
        lastStartId = startId;

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static void launch(Context context, String action) {
        Intent initService = new Intent(context, InitService.class);
        initService.setAction(action);
        context.startService(initService);
    }

    public final class LocalBinder extends Binder {
    }

    @Override
    public void onDestroy() {
        DebugLog.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onNetworkChecked(boolean state) {
        if (state) {
            DebugLog.info(TAG, "Network restored!");
        }
    }
}
