/*
 * Picks up the contact-manual broadcast and relays its JSON string to the communication service,
 * or hands any other intent to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.DebugLog;
import com.calldorado.android.service.CalldoradoCommunicationService;

/**
 * This class handles a sent intent of contact-manual
 * and forwards its json data to the communication service.
 */

public class ContactManualIntentHandler extends IntentHandler {

    private final static String TAG = ContactManualIntentHandler.class.getSimpleName();

    public ContactManualIntentHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.CONTACT_MANUAL") && isActive) {

            DebugLog.log(TAG, " processing intent ...");
            currentIntent = intent;
            // A missing extra yields null. In that case nothing is enqueued, yet the intent is
            // still consumed rather than forwarded.
            String json = currentIntent.getStringExtra("contact-manual-data");
            DebugLog.log(TAG, "Contact manual json: " + json);
            if (json != null) {
                Intent i = new Intent();
                // The JSON goes inside the bundle from getBundle("contact-manual") and is attached
                // under the "bundle" extra, so the receiving side must read it from there rather
                // than from the top-level extras.
                Bundle data = getBundle("contact-manual");
                data.putString("contact-manual-data", json);
                i.putExtra("bundle", data);
                // Enqueue failures are printed and swallowed, so they do not propagate out of the
                // handler.
                try {
                    CalldoradoCommunicationService.enqueue(context, i, "ContactManualReceiver");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (nextHandler != null) {
            nextHandler.handle(intent);
        }
    }
}
