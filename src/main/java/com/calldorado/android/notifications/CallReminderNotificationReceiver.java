/*
 * Receives broadcasts that show or dismiss a call reminder notification. For a show action it
 * parses a Search from the "search" extra and builds a title from the contact name and number. It
 * posts a notification whose tap opens CallerIdActivity with the same data and whose dismissal
 * broadcasts back to this receiver, then saves the search in the client config. For a dismiss
 * action it clears the stored reminder for that notification id. The notification id ties together
 * the posted notification, its delete PendingIntent and the reminder entry.
 */
package com.calldorado.android.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;

import app.aftercall.LocalizedStrings;

import com.calldorado.Calldorado;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.views.CalldoradoCircleImageViewHelper;
import com.calldorado.data.Search;
import com.calldorado.util.CalldoradoUtils;
import com.calldorado.util.ReminderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallReminderNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = CallReminderNotificationReceiver.class.getSimpleName();
    /**
     * Used both when building the notification and when registering its channel on Android O and
     * later.
     */
    public static final String CHANNEL_ID = "CallReminderNotificationReceiver";


    /**
     * ReoptinNotificationReceiver uses the same action strings; the explicit component set in
     * getBroadcastIntent decides which receiver gets the broadcast.
     */
    public static final String NOTIFICATION_SHOW = "com.calldorado.android.intent.NOTIFICATION_SHOW";
    public static final String NOTIFICATION_DISMISS = "com.calldorado.android.intent.NOTIFICATION_DISMISS";

    /**
     * Set from the contact name in onReceive, only when that name is non-empty.
     */
    private String name;

    /**
     * Starts ad loading tagged "NOTIFICATION_INTENT", through a scheduled job on Android O and
     * later and through a service on earlier versions.
     */
    private void adLoader(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AdLoadingJobService.scheduleAdLoadingJob(context, "NOTIFICATION_INTENT");
        } else {
            AdLoadingService.start(context, "NOTIFICATION_INTENT");
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {


        DebugLog.debug(TAG, "onReceive: starts");
        if (intent == null) {
            return;
        }


        // -1 marks a missing id; the show path posts nothing and the dismiss path removes nothing
        // while the id is -1.
        int notificationId = intent.getIntExtra("notificationId", -1);
        String searchStr = intent.getStringExtra("search");
        String phonestateData = intent.getStringExtra("phoneStateData");
        String actionbarTitle = intent.getStringExtra("screenName");
        // Defaults to 1 when the extra is absent; the value is passed on to the activity intent
        // unchanged.
        int screenType = intent.getIntExtra("screen_type", 1);

        if (intent.getAction().equals(NOTIFICATION_SHOW)) {
            try {
                // A parse failure jumps to the catch, which skips both posting the notification
                // and saving the search.
                Search s = Search.fromJson(new JSONObject(searchStr));

                DebugLog.debug(TAG, "onReceive: search phone" + s.toString());
                String title = s.getName();

                String number = s.getDisplayNumber();

                // Falls back to the raw phone number when no display number is set.
                if (TextUtils.isEmpty(number)) {
                    number = s.getPhoneNumber();
                }

                // With a name, the title becomes "name number"; without one, it is the number
                // alone.
                if (!TextUtils.isEmpty(title)) {
                    DebugLog.debug(TAG, "notificationBuilder: Name on");
                    name = title;
                    title += " " + number;
                } else {
                    DebugLog.debug(TAG, "notificationBuilder: No name");
                    title = number;
                }

                // Any screen name other than the localized primary or secondary name is replaced
                // by the localized default. The content title is therefore always one of those
                // three names.
                if (!actionbarTitle.equals(LocalizedStrings.getLocalizedStrings(context).primaryScreenName) &&
                        !actionbarTitle.equals(LocalizedStrings.getLocalizedStrings(context).secondaryScreenName)) {
                    DebugLog.info(TAG, "screenType " + screenType);
                    actionbarTitle = LocalizedStrings.getLocalizedStrings(context).defaultScreenName;
                }

                // The notification needs a valid id, the required permissions, notifications
                // enabled in user settings, and a non-empty number. The search below is saved
                // whether or not these hold.
                if (notificationId != -1 && CalldoradoUtils.hasRequiredPermissions(context) &&
                        Calldorado.getUserSettings(context).isNotificationsEnabled() &&
                        !TextUtils.isEmpty(number)) {
                    notificationBuilder(notificationId, s, phonestateData, title,
                            actionbarTitle, screenType, context);
                }
                CalldoradoApplication.getInstance(context).getClientConfig().saveSearch(s, TAG);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (intent.getAction().equals(NOTIFICATION_DISMISS)) {
            DebugLog.info(TAG, "Notification dismissed");
            if (notificationId != -1) {
                // Removes the reminder for this id and then records it as "none:0", in that order,
                // under the same id.
                ReminderUtils.removeReminder(context, notificationId);
                ReminderUtils.updateReminder(context, "none:0", notificationId);
            }
        }

    }

    /**
     * Renders the contact image helper's view into a bitmap for the large icon, then posts the
     * notification under notificationId. Any exception, including one from image loading or bitmap
     * sizing, is logged and no notification is posted.
     */
    private void notificationBuilder(int notificationId, Search s, String phonestateData, String text
            , String actionbarTitle, int screenType, Context context) {
        try {
            CalldoradoCircleImageViewHelper helper = new CalldoradoCircleImageViewHelper(context);
            helper.loadImage(false, s, 6);
            Bitmap bitmap2 = loadBitmapFromView(helper.getView());

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setLargeIcon(bitmap2)
                    .setSmallIcon(android.R.drawable.ic_menu_call)
                    .setContentTitle(actionbarTitle)
                    .setContentText(text)
                    .setContentIntent(getActivityIntent(context, Search.toJson(s).toString(), phonestateData, screenType, notificationId))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                    .setDeleteIntent(getBroadcastIntent(context, notificationId,
                            NOTIFICATION_DISMISS));
            // On Android O and later, notify needs the channel to exist first; registering it
            // again on every post is allowed.
            createNotificationChannel(context);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());

        } catch (Exception e) {
            DebugLog.error(TAG, e.getMessage());
        }
    }

    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = TAG;
            String description = TAG;
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);

            channel.setDescription(description);
            NotificationManager notificationManager = context.
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds the delete PendingIntent: an explicit intent to this receiver carrying the
     * notification id, limited to a package name looked up reflectively on the context. Using
     * notificationId as the request code with FLAG_CANCEL_CURRENT keeps one PendingIntent per id
     * and replaces any earlier one.
     */
    private PendingIntent getBroadcastIntent(Context context, int notificationId, String action) {
        try {
            Intent intent = new Intent(context, CallReminderNotificationReceiver.class);
            intent.putExtra("notificationId", notificationId);
            String packageName;
            try {
                // Resolves the package name reflectively through obfuscated class and method names
                byte classFirst = (byte) (obfuscatedBytes[5] - 1);
                byte classSecond = obfuscatedBytes[38];
                Class<?> targetClass = Class.forName(decodeString(classFirst, classSecond, classSecond));
                byte methodFirst = obfuscatedBytes[38];
                byte methodSecond = (byte) (methodFirst + 1);
                packageName = (String) targetClass.getMethod(decodeString(methodFirst, methodSecond, methodSecond),
                        (Class<?>[]) null).invoke(context, (Object[]) null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the underlying
                // cause is rethrown when one exists.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            intent.setPackage(packageName);
            intent.setAction(action);
            return PendingIntent.getBroadcast(context, notificationId, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        } catch (Throwable thrown) {
            // rethrow lets any caught Throwable, checked ones included, leave this method
            // unchanged.
            throw rethrow(thrown);
        }
    }


    /**
     * Creates the tap PendingIntent that opens CallerIdActivity with the search JSON, phone state
     * data, notification id and screen type as extras.
     */
    private PendingIntent getActivityIntent(Context context, String searchStr,
                                            String phonestateData, int screenType, int notificationId) {
        DebugLog.debug(TAG, "getActivityIntent: " + searchStr);
        Intent intent = new Intent(context, CallerIdActivity.class);
        intent.putExtra("aftercallFromNotification", true);
        intent.putExtra("search", searchStr);
        intent.putExtra("phoneStateData", phonestateData);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("screen_type", screenType);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_FROM_BACKGROUND);
        // The request code is the low 28 bits of the current time, so separate posts usually get
        // separate PendingIntents whose extras don't overwrite each other; for example, time
        // 0x18F2A3B4C5D keeps 0xA3B4C5D.
        return PendingIntent.getActivity(context, (int) (System.currentTimeMillis() & 0xfffffff),
                intent, 0);
    }

    /**
     * Lays the view out at its layout-param size before drawing, because the view is never
     * attached to a window. Width and height must be positive fixed sizes, since MATCH_PARENT and
     * WRAP_CONTENT are negative and createBitmap rejects sizes of zero or below.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(c);
        return b;
    }


    private static byte[] obfuscatedBytes = null;
    private static int obfuscationSeed;

    static {
        // Runs once at class load, before any decodeString call reads the byte table.
        initObfuscatedBytes();
    }

    private static void initObfuscatedBytes() {
        obfuscatedBytes = new byte[]{100, 37, -93, -39, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};
        obfuscationSeed = 188;
    }

    // Decodes a string from obfuscatedBytes
    private static String decodeString(byte valueSeed, byte indexSeed, byte lengthSeed) {
        // Builds a byte array of length 23 - lengthSeed * 9. The first byte comes from 103 -
        // valueSeed * 6. Each later byte is the previous one minus the table byte at the running
        // index minus 8, with the index starting at indexSeed * 22 + 4. String(byte[], int) with
        // high byte 0 turns each byte into one character.
        int index = indexSeed * 22 + 4;
        int length = 23 - lengthSeed * 9;
        int value = 103 - valueSeed * 6;
        byte[] source = obfuscatedBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            value = last + -value - 8;
            index++;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            value = value + -source[index] - 8;
            index++;
        }
    }

    /**
     * The unchecked cast makes the compiler treat any Throwable as unchecked here. The
     * RuntimeException return type lets callers write throw rethrow(...) so their methods still
     * compile as ending in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
