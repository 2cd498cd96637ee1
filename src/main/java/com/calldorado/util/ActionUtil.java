package com.calldorado.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.actionreceiver.chain.IntentHandler;
import com.calldorado.permissions.CalldoradoPermissionHandler;

public class ActionUtil {
    private static final String TAG = "ActionUtil";

    /** The request envelope every server call starts from: its label plus who is asking. */
    public static Bundle getBundle(Context context, String label) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("clid", app.getClientConfig().getClid());
        bundle.putString("package", context.getPackageName());
        bundle.putString("app_version", app.getAppVersionName());
        bundle.putString("sdk_version", app.getSdkVersion());
        bundle.putLong("timestamp", System.currentTimeMillis());
        return bundle;
    }

    public static void showMessage(final Context context, final String message) {
        if (TextUtils.isEmpty(message)) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void processIntent(Context context, Intent intent, boolean isActive) {
        DebugLog.d(TAG, "processIntent " + (intent == null ? null : intent.getAction()) + ", active=" + isActive
                + (intent == null ? "" : ", extras=" + PhoneNumberFormatter.describeExtras(intent)));
    }

    /** Frees the search lock if the calling thread still holds it. */
    public static void release(Context context) {
        while (IntentHandler.searchLock.isHeldByCurrentThread()) IntentHandler.searchLock.unlock();
    }

    /** After an update of the host app the SDK initialises again. */
    public static void handleUpgrade(Context context, String from) {
        DebugLog.d(TAG, "handleUpgrade from " + from);
        CalldoradoPermissionHandler.startInitService(context, from);
    }
}
