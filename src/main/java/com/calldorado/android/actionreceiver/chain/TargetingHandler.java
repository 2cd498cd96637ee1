/*
 * Stores user-targeting data from an active TARGETING broadcast in the application's targeting
 * store, choosing by the targeting_type extra. Type 0 parses a JSON object with age and gender
 * into a UserTargeting, and type 1 stores a JSON array string of phone numbers as the local SMS
 * list. Other types are ignored, while other actions or an inactive handler forward the intent to
 * the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.data.UserTargeting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetingHandler extends IntentHandler {
    private static final String logTag9 = TargetingHandler.class.getSimpleName();

    public TargetingHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.TARGETING") && isActive) {
            DebugLog.debug(logTag9, " processing intent ...");
            currentIntent = intent;
            // Always true at this point, because the getAction() call above would already have
            // thrown on a null intent.
            if (intent != null) {
                // A missing targeting_type defaults to 0, so an intent carrying only
                // targeting_info is treated as user info.
                int targetingType = intent.getIntExtra("targeting_type", 0);
                switch (targetingType){
                    case 0:
                        if (intent.getStringExtra("targeting_info") != null) {
                            try {
                                JSONObject targetingInfo = new JSONObject(intent.getStringExtra("targeting_info"));
                                // getString throws JSONException if age or gender is missing, so
                                // {"age":"30"} stores nothing and the error is only printed.
                                String age = targetingInfo.getString("age");
                                String gender = targetingInfo.getString("gender");

                                UserTargeting userTargeting = new UserTargeting(age, gender);

                                CalldoradoApplication.getInstance(context).getTargetingStore().setUserTargeting(userTargeting);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 1:
                        if (intent.getStringExtra("targeting_phone_numbers") != null) {
                            try {
                                final String phoneNumbers = intent.getStringExtra("targeting_phone_numbers");
                                // The array is parsed only to validate and log it. The raw string
                                // is what gets stored, so invalid JSON never reaches the store.
                                JSONArray array = new JSONArray(phoneNumbers);
                                DebugLog.debug(logTag9, "Phone numbers now in calldorado " + array);
                                CalldoradoApplication.getInstance(context).getTargetingStore().setLocalSmsList(phoneNumbers);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // An unknown type consumes the intent without forwarding it.
                    default:
                        break;
                }
            }
        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
