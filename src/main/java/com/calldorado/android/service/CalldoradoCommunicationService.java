package com.calldorado.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.R;
import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.util.Crypto;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the SDK server: POSTs the request bundle as a flat JSON object (plus "receiver") to
 * {@code <cdo_server_url>sdk}; the reply JSON goes to the handler chain as COMM_END "replyList" (encrypted, Base64).
 */
public class CalldoradoCommunicationService extends JobIntentServiceCDO2 {
    private static final String TAG = CalldoradoCommunicationService.class.getSimpleName();
    /** The SDK server's base URL (ends in "/"); null = the cdo_server_url resource. Tests point it at their server. */
    public static String baseUrl;

    public static void enqueue(Context context, Intent intent, String receiverName) {
        intent.putExtra("receiver", receiverName);
        enqueueWork(context, CalldoradoCommunicationService.class, 1, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        Bundle request = intent.getBundleExtra("bundle"); // ContactManualIntentHandler wraps its bundle
        if (request == null) request = intent.getExtras(); // the other handlers put it flat
        request.putString("receiver", intent.getStringExtra("receiver"));
        Intent reply = new Intent(this, ActionReceiver.class).setAction("com.calldorado.android.intent.COMM_END");
        reply.putExtra("senderClidInit", CalldoradoApplication.getInstance(this).getClientConfig().getClid());
        reply.putExtra("requestBundle", request);
        reply.putExtra("searchFromWic", request.getBoolean("searchFromWic", false));
        try {
            JSONObject json = new JSONObject();
            for (String key : request.keySet()) json.put(key, JSONObject.wrap(request.get(key)));
            reply.putExtra("replyList", Base64.encodeToString(Crypto.encrypt(post(this, json)), Base64.NO_WRAP));
        } catch (Exception e) {
            DebugLog.e(TAG, "request failed: " + e);
            reply.putExtra("errorString", String.valueOf(e.getMessage()));
        }
        sendBroadcast(reply);
    }

    /** POSTs the JSON to the SDK server and returns the body of a 200 reply. */
    static String post(Context context, JSONObject json) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL((baseUrl != null ? baseUrl : context.getString(R.string.cdo_server_url)) + "sdk").openConnection();
        try {
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = con.getOutputStream()) {
                out.write(json.toString().getBytes("UTF-8"));
            }
            if (con.getResponseCode() != 200) throw new IOException("HTTP " + con.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            con.disconnect();
        }
    }
}
