package com.calldorado.permissions;

import android.content.Context;
import android.content.Intent;

import com.calldorado.permissions.services.InitService;

public class CalldoradoPermissionHandler {
    /** Broadcast (to the own package) with the outcome of a permission request. */
    public static final String ACTION_PERMISSION_RESULT = "com.calldorado.android.intent.PERMISSION_RESULT";

    public static void startInitService(Context context, String from) {
        InitService.launch(context, from);
    }

    public static void sendCallback(Context context, String[] permissions, int[] results, String from) {
        context.sendBroadcast(new Intent(ACTION_PERMISSION_RESULT).setPackage(context.getPackageName())
                .putExtra("permissions", permissions).putExtra("results", results).putExtra("from", from));
    }
}
