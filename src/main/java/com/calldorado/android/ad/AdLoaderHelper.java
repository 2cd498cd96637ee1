package com.calldorado.android.ad;

import android.content.Context;
import android.os.Build;

import com.calldorado.android.CalldoradoApplication;

public final class AdLoaderHelper {
    private AdLoaderHelper() {
    }

    /** After a new server config: load ads again when the ad queue has room. */
    public static void refresh(Context context) {
        if (CalldoradoApplication.getInstance(context).getAdPriorityQueue().isFull()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AdLoadingJobService.scheduleAdLoadingJob(context, "INIT_SDK_INTENT");
        } else {
            AdLoadingService.start(context, "INIT_SDK_INTENT");
        }
    }
}
