/*
 * Turns the SEND_RATING_REQ broadcast into a communication-service job carrying the extras from
 * getBundle("review"), and passes other intents to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.DebugLog;
import com.calldorado.android.service.CalldoradoCommunicationService;

public class ReviewRequestIntentHandler extends IntentHandler {

    private final static String TAG = ReviewRequestIntentHandler.class.getSimpleName();

    public ReviewRequestIntentHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        // Nothing from the incoming intent is copied; only the "review" bundle is sent.
        if (intent.getAction().equals("com.calldorado.android.intent.SEND_RATING_REQ") && isActive) {
            DebugLog.log(TAG , " processing intent ...");
            currentIntent = intent;
            Intent i = new Intent();
            i.putExtras(getBundle("review"));
            // Enqueue errors are printed and swallowed, so the intent counts as handled either
            // way.
            try {
                CalldoradoCommunicationService.enqueue(context, i, "SendRatingReqReceiver");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (nextHandler != null) {
            nextHandler.handle(intent);
        }
    }
}
