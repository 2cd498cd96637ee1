/*
 * Handles SPAM_REQUEST broadcasts when the handler is active. It records a SPAM event through
 * EventDao with the current UTC time, the screen type, the number and its status. It then enqueues
 * the spam-add bundle, with the same number and status added, to CalldoradoCommunicationService.
 * An inactive handler and any other action forward the intent to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.db.dao.EventDao;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.service.CalldoradoCommunicationService;

import java.util.Calendar;
import java.util.TimeZone;

public final class SpamRequestHandler extends IntentHandler {

    public SpamRequestHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.SPAM_REQUEST")) {
            if(isActive) {
                currentIntent = intent;

                // The default 0, like any value outside 1 to 6, falls back to COMPLETED in the
                // switch below.
                int screenType = intent.getIntExtra("screen_type", 0);
                String phoneNumber = intent.getStringExtra("spam-number");
                String spamStatus = intent.getStringExtra("spam-status");

                // Sets UTC on the shared static formatter itself, so every later user of
                // EventModel.dateFormat also formats in UTC.
                EventModel.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String formatted = EventModel.dateFormat.format(Calendar.getInstance().getTime());

                EventModel.ScreenType possibleResult = EventModel.ScreenType.COMPLETED;
                // For example, screen_type 3 maps to MISSED, while 7 keeps the initial COMPLETED.
                switch (screenType) {
                    case 1:
                        possibleResult = EventModel.ScreenType.SEARCH;
                        break;
                    case 2:
                        possibleResult = EventModel.ScreenType.COMPLETED;
                        break;
                    case 3:
                        possibleResult = EventModel.ScreenType.MISSED;
                        break;
                    case 4:
                        possibleResult = EventModel.ScreenType.REDIAL;
                        break;
                    case 5:
                        possibleResult = EventModel.ScreenType.AUTOSUGGEST;
                        break;
                    case 6:
                        possibleResult = EventModel.ScreenType.UNKNOWN;
                        break;
                }
                // A missing spam-number or spam-status extra is passed to the event as null.
                EventModel model = new EventModel(possibleResult, false,
                        false, false, EventModel.EventType.SPAM,
                        formatted, spamStatus, phoneNumber);

                EventDao.getInstance(context).insertEvent(model);

                // Adds the number and status to the bundle from ActionUtil before copying it into
                // a new, action-less intent.
                Bundle bundle = getBundle("spam-add");
                bundle.putString("spam-number", phoneNumber);
                bundle.putString("spam-status", spamStatus);
                Intent intentNow = new Intent();
                intentNow.putExtras(bundle);

                try {
                    // A failure to enqueue is only printed, and the event inserted above remains.
                    CalldoradoCommunicationService.enqueue(context, intentNow, "SpamReceiver");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else{
                if(nextHandler != null) nextHandler.handle(intent);
            }
        }else{
            if(nextHandler!= null)nextHandler.handle(intent);
        }

    }
}
