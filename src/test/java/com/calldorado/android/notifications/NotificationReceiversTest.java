package com.calldorado.android.notifications;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.calldorado.CdoTestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two notification receivers share NOTIFICATION_SHOW/DISMISS, so each is addressed by its component, as their PendingIntents do. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiversTest {
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        CdoTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        nm = app.getSystemService(NotificationManager.class);
    }

    private void send(Intent intent) { app.sendBroadcast(intent); shadowOf(Looper.getMainLooper()).idle(); }

    @Test
    public void callReminderIsShownThenDismissedThroughItsDeleteIntent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String search = "{\"phone\":\"+4512345678\",\"items\":[{\"name\":\"Anna Berg\"}]}";
        send(new Intent(app, CallReminderNotificationReceiver.class).setAction(CallReminderNotificationReceiver.NOTIFICATION_SHOW)
                .putExtra("notificationId", 7).putExtra("search", search).putExtra("screenName", "other").putExtra("screen_type", 2));
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Missed call", shadowOf(n).getContentTitle());
        assertEquals("Anna Berg +4512345678", shadowOf(n).getContentText());
        assertEquals("com.calldorado.android.ui.CallerIdActivity",
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(nm).size());
        assertEquals("none:0", app.getSharedPreferences("calldorado.reminders", 0).getString("reminder_7", null));
    }

    @Test
    public void reoptinIsShownOnlyWhenEnabledAndSetupIncomplete() {
        Intent show = new Intent(app, ReoptinNotificationReceiver.class).setAction(ReoptinNotificationReceiver.NOTIFICATION_SHOW)
                .putExtra("notificationId", 3);
        send(show);
        assertEquals(0, shadowOf(nm).size());
        CdoTestSupport.config(app).edit().putBoolean("reoptinEnabled", true).commit();
        send(show);
        Notification n = shadowOf(nm).getNotification(3);
        assertTrue(shadowOf(n).getContentTitle().toString().startsWith("Get the most out of "));
        assertTrue(shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("reOptinFromNotification", false));
    }
}
