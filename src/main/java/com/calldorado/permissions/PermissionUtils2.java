package com.calldorado.permissions;

import android.content.Context;

import com.calldorado.util.PermissionChecker;

public class PermissionUtils2 {
    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.hasPermission(context, permission);
    }
}
