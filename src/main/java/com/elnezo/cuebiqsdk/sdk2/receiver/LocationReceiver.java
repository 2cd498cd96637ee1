/*
 * Forwards each received broadcast intent to the SDK singleton for collection. It uses the
 * application context rather than the receiver's short-lived one.
 */
package com.elnezo.cuebiqsdk.sdk2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnezo.cuebiqsdk.sdk2.SDKSingleton;

public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SDKSingleton.getInstance(context.getApplicationContext()).collect(intent);
    }
}
