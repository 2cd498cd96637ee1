/*
 * Reacts to a boot-completed broadcast when this handler is active, and otherwise passes the
 * intent to the next handler in the chain. On boot it broadcasts a boot stat and schedules a
 * consent sync. It starts ad loading only when the client's integration mode is 4, and then
 * reschedules alarms.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import aftercall.ConsentUpdater;
import com.calldorado.analytics.StatsReceiver;
import com.calldorado.analytics.alarm.AlarmScheduler;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.android.ad.AdLoadingService;

/**
 * Handles the boot completed action
 */

public class BootCompletedIntentHandler extends IntentHandler {

    private final static String TAG = BootCompletedIntentHandler.class.getSimpleName();

    public BootCompletedIntentHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        // Because equals is called on the action, an intent with a null action throws here instead
        // of being forwarded.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) && isActive) {
            DebugLog.log(TAG , " processing intent ...");
            currentIntent = intent;

            StatsReceiver.broadcastSystemBoot(context);

            new ConsentUpdater().scheduleSync(context);
            if(CalldoradoApplication.getInstance(context).getClientConfig().getIntegrationMode() == 4){
                // From Android 8.0 (API 26), where background service starts are limited, ad
                // loading is scheduled as a job. Older versions start the service directly; both
                // paths are tagged "REBOOT_INTENT".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AdLoadingJobService.scheduleAdLoadingJob(context, "REBOOT_INTENT");
                }else{
                    AdLoadingService.start(context, "REBOOT_INTENT");
                }
            }
            // Runs on every handled boot, whatever the integration mode.
            AlarmScheduler.reschedule(context);
        } else if (nextHandler != null) {
            nextHandler.handle(intent);
        }
    }

}
