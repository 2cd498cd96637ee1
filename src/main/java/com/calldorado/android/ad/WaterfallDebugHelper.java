package com.calldorado.android.ad;

import android.content.Context;

import app.aftercall.NetworkEntry;
import app.aftercall.NetworkModelList;

import com.calldorado.android.ui.debugDialogItems.DebugUiUtils;

import java.util.UUID;

public final class WaterfallDebugHelper {
    private WaterfallDebugHelper() {
    }

    /** Records the waterfall start in the debug network log. */
    public static void onWaterfallStart(Context context) {
        NetworkModelList entries = DebugUiUtils.loadNetworkEntries(context);
        entries.add(new NetworkEntry(UUID.randomUUID().toString(), "onWaterfallStart", null, null, System.currentTimeMillis()));
        DebugUiUtils.saveNetworkEntries(context, entries);
    }
}
