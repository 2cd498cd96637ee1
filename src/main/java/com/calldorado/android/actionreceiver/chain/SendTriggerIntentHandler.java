/*
 * Consumes TRIGGER_SEND broadcasts by passing the "from" extra to showMessage, and forwards any
 * other intent to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;

public class SendTriggerIntentHandler extends IntentHandler {

    private final static String TAG = SendTriggerIntentHandler.class.getSimpleName();

    public SendTriggerIntentHandler(Context context) {
        super(context);
    }
    
    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.TRIGGER_SEND") && isActive) {
            DebugLog.log(TAG, " processing intent ...");
            currentIntent = intent;
            // When the "from" extra is absent, showMessage receives null.
            showMessage(intent.getStringExtra("from"));
        } else if (nextHandler != null) {
            nextHandler.handle(intent);
        }
    }
    
}
