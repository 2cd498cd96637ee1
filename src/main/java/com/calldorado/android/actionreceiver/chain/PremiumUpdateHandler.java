/*
 * On an active PREMIUMUPDATE broadcast, starts GoogleSyncService; all other intents pass to the
 * next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;
import com.calldorado.android.GoogleSyncService;

public class PremiumUpdateHandler extends IntentHandler {
    private static final String logTag8 = PremiumUpdateHandler.class.getSimpleName();

    public PremiumUpdateHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        // Putting the constant first tolerates a null action, which then falls through to the next
        // handler.
        if ("com.calldorado.android.intent.PREMIUMUPDATE".equals(intent.getAction()) && isActive) {
            currentIntent = intent;
            DebugLog.debug(logTag8, " processing intent ...");
            Intent serviceIntent = new Intent(context, GoogleSyncService.class);
            try {
                // startService can throw, for example an IllegalStateException when the system
                // does not allow a background start. The failure is only printed, and the intent
                // is not forwarded.
                context.startService(serviceIntent);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
