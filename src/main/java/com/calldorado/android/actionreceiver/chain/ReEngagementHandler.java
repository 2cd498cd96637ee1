/*
 * Builds and shows a ReEngagement view from the extras of a DYNAMIC_RE_ENGAGEMENT broadcast. A
 * missing URL or message becomes an empty string, while the image bytes, image resource and date
 * range are applied only when present. The finished builder is shown with the application context.
 * This handler does not check isActive, and it forwards both a matching intent with no extras and
 * any other action to the next handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.DebugLog;
import com.calldorado.android.ui.views.reengagement.ReEngagement;

import java.util.Date;

public class ReEngagementHandler extends IntentHandler {
    private static final String logTag5 = ReEngagementHandler.class.getSimpleName();

    public ReEngagementHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        if (intent.getAction().equals("com.calldorado.android.intent.DYNAMIC_RE_ENGAGEMENT")) {
            DebugLog.debug(logTag5, " processing intent ...");
            currentIntent = intent;
            DebugLog.debug(logTag5, "Intent package: " + intent.getPackage());
            if(intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();

                // Get variables from intent
                String title = bundle.getString("name");
                String url = bundle.getString("url");
                String message = bundle.getString("message");
                // A value of 0 means no resource, so a missing image_id skips setImageId below.
                int imageResource = bundle.getInt("image_id", 0);
                // getLong returns 0 for a missing key, and the date check below treats 0 as unset.
                long start = bundle.getLong("start_date");
                long end = bundle.getLong("end_date");
                byte[] imageByte = bundle.getByteArray("image");

                // The title is passed as is, so it is null when the "name" extra is absent.
                ReEngagement.Builder model = new ReEngagement.Builder(title);


                // A null URL or message is replaced by an empty string, so setUrl and setMessage
                // always receive a non-null value.
                if(url != null){
                    model = model.setUrl(url);
                }else{
                    model = model.setUrl("");
                }

                if(message != null){
                    model = model.setMessage(message);
                }else{
                    model = model.setMessage("");
                }

                // An empty byte array counts as no image.
                if(imageByte != null && imageByte.length > 0){
                    model = model.setImage(imageByte);
                }

                // When both extras are given, the image bytes and the resource id are both set on
                // the builder.
                if(imageResource != 0){
                    model = model.setImageId(imageResource);
                }

                // Both dates must be non-zero; for example, start=1000 with end=0 sets no dates at
                // all.
                if(start != 0 && end !=0){
                    model = model.setDates(new Date[]{new Date(start), new Date(end)});
                }

                model.show(context.getApplicationContext());

                DebugLog.info(logTag5, "Comes from "+bundle.getString("from"));

            }else{
                // A matching action with no extras is not consumed.
                if (nextHandler != null) nextHandler.handle(intent);
            }

        }
        else {
            if (nextHandler != null) nextHandler.handle(intent);
        }
    }
}
