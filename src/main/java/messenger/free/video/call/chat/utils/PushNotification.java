/*
 * Builds and posts a big-picture notification whose tap opens either the app's BrowserActivity, a
 * Play Store details page, or a given URL, depending on which of three static methods is called.
 * Each method follows the same steps: build the tap Intent, wrap it in a PendingIntent, configure
 * a NotificationCompat builder, create the "videocall_channel" channel on API 26+, then post. All
 * three post with notification id 1, so a new notification from any of them replaces the one
 * currently shown.
 */
package messenger.free.video.call.chat.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.old.activities.BrowserActivity;

public class PushNotification {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private PushNotification()
    {
    }

    public static void sendPushNotification(Context context, String title, String message, Bitmap bigPicture, String url)
    {
        Intent intent = new Intent(context, BrowserActivity.class);
        // When url is null no "URL" extra is added, and BrowserActivity receives the intent
        // without it.
        if (url != null)
            intent.putExtra("URL",url);
        // FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is already in the task, the
        // activities above it are cleared instead of a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The request code is the current time cut down to an int. Successive notifications
        // therefore get distinct PendingIntents, rather than all matching one existing
        // PendingIntent that still carries its old extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, 
                context.getString(R.string.default_notification_channel_id));
        // The message appears only as the summary text of the expanded big-picture view, because
        // no separate content text is set.
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(message);
        // This setChannelId call replaces the channel id passed to the builder constructor, so the
        // notification is posted to "videocall_channel".
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.videocall)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style)
                .setSound(defaultSoundUri).setChannelId("videocall_channel");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists leaves a
        // single channel, so repeating this on every call adds nothing new. On those versions the
        // channel's importance and sound govern delivery, not the builder's setSound or
        // setDefaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("videocall_channel","videocall", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(1, notificationBuilder.build());
    }

    public static void sendStoreNotification(Context context, String title, String message, Bitmap bigPicture, String package_name)
    {
        // Builds the Play Store web details URL for package_name; for example, "com.example.app"
        // gives ...details?id=com.example.app. ACTION_VIEW lets the system choose which installed
        // app opens it.
        String uri="https://play.google.com/store/apps/details?id="+package_name;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                context.getString(R.string.default_notification_channel_id));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(message);
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.videocall)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style)
                .setChannelId("videocall_channel");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("videocall_channel","videocall", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(1, notificationBuilder.build());
    }

    public static void sendBrowserNotification(Context context, String title, String message, Bitmap bigPicture, String url)
    {
        // Unlike sendPushNotification, the URL is set as the intent data rather than passed as an
        // extra. Whatever app handles that URI opens it, instead of BrowserActivity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, 
                context.getString(R.string.default_notification_channel_id));
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(message);
        notificationBuilder.setContentTitle(title)
                .setSmallIcon(R.drawable.videocall)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setStyle(style)
                .setChannelId("videocall_channel");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("videocall_channel","videocall", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(1, notificationBuilder.build());
    }

}
