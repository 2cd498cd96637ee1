package com.calldorado.android.blocking;

import android.content.Context;

import app.aftercall.BackgroundWorker;
import app.aftercall.PhoneStateData;

import com.calldorado.android.CalldoradoApplication;

public final class BlockingHandler {
    private BlockingHandler() {
    }

    /** Ends the call and marks it blocked when the user blocked this number (WIC "block"). */
    public static void checkBlock(Context context, PhoneStateData phoneStateData, String number) {
        if (number != null && CalldoradoApplication.getInstance(context).getBlockedNumberStore().getBlockedNumbers().containsKey(number)) {
            phoneStateData.setBlocked(true);
            BackgroundWorker.getInstance(context).endCall();
        }
    }
}
