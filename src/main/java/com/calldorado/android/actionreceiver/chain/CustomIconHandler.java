/*
 * Link in the intent-handler chain that stores the "icon" extra of a SET_CUSTOM_ICON broadcast in
 * XMLAttributes and forwards every other action to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;
import com.calldorado.android.XMLAttributes;

public class CustomIconHandler extends IntentHandler {
    private static final String logTag3 = CustomIconHandler.class.getSimpleName();

    public CustomIconHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        // Unlike most handlers in the chain, this one does not check isActive, so it accepts the
        // icon even when it was created before the last config update.
        if (intent.getAction().equals("com.calldorado.android.intent.SET_CUSTOM_ICON")) {
            DebugLog.debug(logTag3, " processing intent ...");
            currentIntent = intent;
            DebugLog.debug(logTag3, " processing intent ...");

            String icon = currentIntent.getStringExtra("icon");
            // A missing "icon" extra leaves the stored icon unchanged, and the intent is not
            // passed on in either case.
            if (icon != null) XMLAttributes.getInstance(context).setCustomIcon(icon);
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
