/*
 * Receives show and dismiss broadcasts for a prompt notification about setup or settings, and does
 * nothing unless re-opt-in is enabled in the client config. On show it posts the notification only
 * when the required permissions are missing, or when they are granted but all user settings are
 * disabled. The message and button text switch on whether permissions are granted. Both the tap
 * and the action button open the host app's launch activity with a reOptinFromNotification extra.
 */
package com.calldorado.android.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.aftercall.LocalizedStrings;

import com.calldorado.Calldorado;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.XMLAttributes;
import com.calldorado.util.CalldoradoUtils;

public class ReoptinNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = ReoptinNotificationReceiver.class.getSimpleName();
    /**
     * Used both when building the notification and when registering its channel on Android O and
     * later.
     */
    public static final String CHANNEL_ID = "ReoptinNotificationReceiver";

    public static final String NOTIFICATION_SHOW = "com.calldorado.android.intent.NOTIFICATION_SHOW";
    public static final String NOTIFICATION_DISMISS = "com.calldorado.android.intent.NOTIFICATION_DISMISS";

    @Override
    public void onReceive(Context context, Intent intent) {

        ClientConfig cc = CalldoradoApplication.getInstance(context).getClientConfig();
        // With re-opt-in disabled, every broadcast is ignored, whether show or dismiss.
        if (intent == null || !cc.isReoptinEnabled()) {
            return;
        }

        if (intent.getAction().equals(NOTIFICATION_SHOW)) {

            // Defaults to 0 rather than -1, so an intent without an id still posts under id 0.
            int notificationId = intent.getIntExtra("notificationId", 0);

            // Equivalent to "permissions missing, or all user settings disabled"; the second
            // hasRequiredPermissions call repeats the first.
            if (!CalldoradoUtils.hasRequiredPermissions(context) || (CalldoradoUtils.hasRequiredPermissions(context) && Calldorado.getUserSettings(context).isAllDisabled())) {
                notificationBuilder(context, notificationId);
            }
        }

        if (intent.getAction().equals(NOTIFICATION_DISMISS)) {
            // Dismissal only logs here; no state is changed.
            DebugLog.info(TAG, "Notification dismissed");
        }
    }


    /**
     * Posts the prompt under notificationId, replacing #APP_NAME in the title with the app name.
     * getActivityIntent is called twice, but both calls use request code 0 and an equal intent, so
     * they resolve to the same PendingIntent.
     */
    private void notificationBuilder(Context context, int notificationId) {
        try {
            XMLAttributes xMLAttributes = XMLAttributes.getInstance(context);
            // Undecodable icon bytes give a null bitmap. Any exception aborts posting and is only
            // logged.
            Bitmap bitmap = BitmapFactory.decodeByteArray(xMLAttributes.getIconBytes(), 0, xMLAttributes.getIconBytes().length);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(LocalizedStrings.getLocalizedStrings(context).getMostOutOfTitle.replace("#APP_NAME", CalldoradoUtils.getAppName(context)))
                    .setContentText(getMessage(context))
                    .setContentIntent(getActivityIntent(context))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .addAction(android.R.drawable.ic_menu_directions, getButtonMessage(context), getActivityIntent(context))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getMessage(context)))
                    .setDeleteIntent(getBroadcastIntent(context, notificationId, NOTIFICATION_DISMISS));
            createNotificationChannel(context);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());

        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }
    }

    private static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = TAG;
            String description = TAG;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    name, importance);

            channel.setDescription(description);
            NotificationManager notificationManager = context.
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Uses completeSetupButton while permissions are missing and activateButton once they are
     * granted, the same split that getMessage applies.
     */
    private static CharSequence getButtonMessage(Context context) {
        CharSequence message = LocalizedStrings.getLocalizedStrings(context).completeSetupButton;
        if (CalldoradoUtils.hasRequiredPermissions(context)) {
            message = LocalizedStrings.getLocalizedStrings(context).activateButton;
        }

        return message;
    }

    /**
     * Picks completeSetupExplanation or enableSettingsExplanation by permission state, then
     * replaces #APP_NAME in whichever was chosen.
     */
    private static String getMessage(Context context) {
        String message = LocalizedStrings.getLocalizedStrings(context).completeSetupExplanation;

        if (CalldoradoUtils.hasRequiredPermissions(context)) {
            message = LocalizedStrings.getLocalizedStrings(context).enableSettingsExplanation;
        }

        message = message.replace("#APP_NAME", CalldoradoUtils.getAppName(context));
        return message;
    }

    /**
     * Same scheme as the delete intent in CallReminderNotificationReceiver: an explicit intent to
     * this receiver, limited to a reflectively found package, with the notification id as the
     * request code and FLAG_CANCEL_CURRENT.
     */
    private static PendingIntent getBroadcastIntent(Context context, int notificationId, String action) {
        try {
            Intent intent = new Intent(context, ReoptinNotificationReceiver.class);
            intent.putExtra("notificationId", notificationId);
            String packageName;
            try {
                // Resolves the package name reflectively through obfuscated class and method names
                byte classFirst = (byte) (obfuscationSeed - 5);
                Class<?> targetClass = Class.forName(decodeString(classFirst, (byte) -classFirst, obfuscatedBytes[38]));
                byte methodFirst = (byte) -obfuscatedBytes[4];
                byte methodSecond = obfuscatedBytes[38];
                packageName = (String) targetClass.getMethod(decodeString(methodFirst, methodSecond, (byte) (methodSecond + 1)),
                        (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            intent.setPackage(packageName);
            intent.setAction(action);
            return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the host package's launch activity in a fresh task, since CLEAR_TASK clears any
     * existing task. With request code 0 and flags 0, a later call reuses an existing
     * PendingIntent and keeps its first extras.
     */
    private static PendingIntent getActivityIntent(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName;
            try {
                byte classFirst = (byte) (obfuscationSeed - 5);
                Class<?> targetClass = Class.forName(decodeString(classFirst, (byte) -classFirst, obfuscatedBytes[38]));
                byte methodFirst = (byte) -obfuscatedBytes[4];
                byte methodSecond = obfuscatedBytes[38];
                packageName = (String) targetClass.getMethod(decodeString(methodFirst, methodSecond, (byte) (methodSecond + 1)),
                        (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The package name comes from the same reflective lookup that getBroadcastIntent uses.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            intent.putExtra("reOptinFromNotification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            return PendingIntent.getActivity(context, 0,
                    intent, 0);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    private static byte[] obfuscatedBytes = null;
    private static int obfuscationSeed;

    static {
        // Runs once at class load, before any decodeString call reads the byte table.
        initObfuscatedBytes();
    }

    private static void initObfuscatedBytes() {
        obfuscatedBytes = new byte[]{76, -43, -59, -123, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};
        obfuscationSeed = 4;
    }

    // Decodes a string from obfuscatedBytes
    private static String decodeString(byte indexSeed, byte valueSeed, int lengthSeed) {
        byte[] source = obfuscatedBytes;
        int value = 103 - valueSeed * 6;
        int length = 23 - lengthSeed * 9;
        int index = indexSeed + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            value = last + -index - 8;
        }
        while (true) {
            index++;
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            byte current = source[index];
            position = next;
            value = value + -current - 8;
        }
    }

    /**
     * Lets callers throw any Throwable, checked ones included, by writing throw rethrow(...)
     * without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
