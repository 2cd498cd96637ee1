/*
 * Saves the wicPosition extra of a WIC_POSITION broadcast to the client config, without checking
 * isActive; other actions go to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;

public class WicPositionHandler extends IntentHandler {
    private static final String logTag6 = WicPositionHandler.class.getSimpleName();

    public WicPositionHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.WIC_POSITION")) {
            DebugLog.debug(logTag6, " processing intent ...");
            currentIntent = intent;

            // A missing extra stores 0 rather than keeping the old position.
            int wicPosition = currentIntent.getIntExtra("wicPosition", 0);
            app.getClientConfig().setWicPosition(wicPosition);
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
