package com.calldorado.android.ui.debugDialogItems;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.aftercall.NetworkModelList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DebugUiUtils {
    private DebugUiUtils() {
    }

    /** Scrolling root of a debug page. */
    public static ViewGroup createRootView(Context context) {
        ScrollView root = new ScrollView(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Epoch millis as a readable local time; anything else as it is. */
    public static String formatTimestamp(String millis) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** The ad-loading network events kept for the debug overview. */
    public static NetworkModelList loadNetworkEntries(Context context) {
        return new NetworkModelList().parse(context.getSharedPreferences("debugPref", Context.MODE_PRIVATE).getString("networkEntries", null));
    }

    public static void saveNetworkEntries(Context context, NetworkModelList entries) {
        context.getSharedPreferences("debugPref", Context.MODE_PRIVATE).edit().putString("networkEntries", entries.toString()).apply();
    }
}
