package com.calldorado.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.data.Search;

import org.json.JSONObject;

/** Scraping fallback: asks the SDK server to look the number up and returns the Search as SCRAPPING_COMM_END. */
public class DataUtilityService extends Service {
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(() -> {
            Intent reply = new Intent(this, ActionReceiver.class).setAction("com.calldorado.android.intent.SCRAPPING_COMM_END");
            reply.putExtra("senderClidInit", CalldoradoApplication.getInstance(this).getClientConfig().getClid());
            try {
                JSONObject json = new JSONObject().put("receiver", "DataUtilityService")
                        .put("country", intent.getExtras().get("country"))
                        .put("prefix", intent.getExtras().get("prefix"))
                        .put("number", intent.getExtras().get("number"));
                reply.putExtra("search", Search.fromJson(new JSONObject(CalldoradoCommunicationService.post(this, json))));
            } catch (Exception e) {
                reply.putExtra("errorString", String.valueOf(e.getMessage()));
            }
            sendBroadcast(reply);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
