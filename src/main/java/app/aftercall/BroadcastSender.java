package app.aftercall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.calldorado.android.CalldoradoApplication;

import aftercall.ConsentData;

import java.util.List;

/**
 * Sends broadcasts to the other apps' receivers. From Android O on, manifest receivers no longer get implicit
 * broadcasts, so send() addresses each receiver that declares the action explicitly.
 * new BroadcastSender(context, tag) tells the other apps this app's clid and saved consent id
 * (action PRIORITY, read by DevSettingsIntentHandler) after the screen priorities changed.
 */
public class BroadcastSender {

    private static final String TAG = BroadcastSender.class.getSimpleName();
    public static final String ACTION_PRIORITY = "com.calldorado.android.intent.PRIORITY";

    public BroadcastSender(Context context, String from) {
        CalldoradoApplication app = CalldoradoApplication.getInstance(context);
        ConsentData consentData = app.getConsentData();
        String spid = consentData.getUser() != null ? consentData.getUser().getId() : consentData.getSavedId();
        Intent intent = new Intent(ACTION_PRIORITY);
        intent.putExtra("clid", app.getClientConfig().getClid());
        intent.putExtra("spid", spid != null ? spid : "0");
        Log.d(TAG, "Sending priority from " + from);
        send(context, intent);
    }

    public static void send(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (receivers == null || receivers.isEmpty()) {
            context.sendBroadcast(intent);
            return;
        }
        for (ResolveInfo info : receivers) {
            Intent explicit = new Intent(intent);
            explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            context.sendBroadcast(explicit);
        }
    }
}
