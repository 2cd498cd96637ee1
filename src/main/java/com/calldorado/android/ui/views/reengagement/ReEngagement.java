package com.calldorado.android.ui.views.reengagement;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.util.Date;

/** A host re-engagement message, shown as a notification that opens its URL. */
public class ReEngagement {
    private static final String CHANNEL_ID = "ReEngagement";

    public static class Builder {
        private final String title;
        private String url = "", message = "";
        private byte[] image;
        private int imageId;
        private Date[] dates;

        public Builder(String title) { this.title = title; }

        public Builder setUrl(String url) { this.url = url; return this; }

        public Builder setMessage(String message) { this.message = message; return this; }

        public Builder setImage(byte[] image) { this.image = image; return this; }

        public Builder setImageId(int imageId) { this.imageId = imageId; return this; }

        /** {start, end}: shown only in between. */
        public Builder setDates(Date[] dates) { this.dates = dates; return this; }

        public void show(Context context) {
            Date now = new Date();
            if (dates != null && (now.before(dates[0]) || now.after(dates[1]))) return;
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder n = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(imageId != 0 ? imageId : android.R.drawable.ic_dialog_info)
                    .setContentTitle(title).setContentText(message).setAutoCancel(true);
            if (image != null) n.setLargeIcon(BitmapFactory.decodeByteArray(image, 0, image.length));
            if (!TextUtils.isEmpty(url)) {
                n.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE));
            }
            nm.notify(CHANNEL_ID.hashCode(), n.build());
        }
    }
}
