/*
 * On an active MAKE_CALL broadcast, opens the dialer with the "phone" extra filled in; all other
 * intents go to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calldorado.android.DebugLog;

public class MakeCallHandler extends IntentHandler {
    private static final String logTag10 = MakeCallHandler.class.getSimpleName();

    public MakeCallHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.MAKE_CALL") && isActive) {
            DebugLog.debug(logTag10, " processing intent ...");
            currentIntent = intent;

            String phone = currentIntent.getStringExtra("phone");
            // A missing phone extra consumes the intent without doing anything.
            if (phone != null) {
                DebugLog.debug(logTag10, "tel:" + phone);

                // ACTION_DIAL only shows the number in the dialer, and the user still has to place
                // the call.
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                intent2.setData(Uri.parse("tel:" + phone));
                // NEW_TASK is required because the activity is started from a context that may not
                // be an activity.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
