/*
 * Handles HEARTBEAT broadcasts by refreshing the timestamp of a matching entry in the client
 * config's clid cache and then writing the cache back to the config. Any other action goes to the
 * next handler, and so does a heartbeat that arrives while this handler is inactive.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;

public class HeartbeatHandler extends IntentHandler {
    private static final String logTag4 = HeartbeatHandler.class.getSimpleName();

    public HeartbeatHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        // Both conditions must hold, so an inactive handler passes even a heartbeat down the
        // chain.
        if (intent.getAction().equals("com.calldorado.android.intent.HEARTBEAT") && isActive) {
            DebugLog.debug(logTag4, " processing intent ...");
            currentIntent = intent;

            String clid = currentIntent.getStringExtra("clid");

            // Missing or unknown clids are ignored; no entry is created, and only an existing
            // entry is touched.
            if (clid != null) {
                //We update the timestamp for said clid
                ClientConfig config = CalldoradoApplication.getInstance(context).getClientConfig();

                com.calldorado.data.ClidCache pCache = config.getClidCache();
                if (pCache != null) {
                    com.calldorado.data.ClidEntry clidEntry = pCache.get(clid);
                    if (clidEntry != null) {
                        DebugLog.info(logTag4, "updating timestamp for clid = " + clid);
                        clidEntry.setTimestamp(System.currentTimeMillis());
                        // Writing the cache back hands the changed entry to the config; without
                        // this step, only the object returned by getClidCache would hold the new
                        // timestamp.
                        config.setClidCache(pCache);
                    }
                }
            }
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
