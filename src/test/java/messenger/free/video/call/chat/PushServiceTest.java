package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;

import messenger.free.video.call.chat.NEW.CallingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receiver as the manifest registers it, handed what the push provider (here GET api/calls/incoming) delivers. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest extends AppTestSupport {

    @Test
    public void friendCallRingsAndOtherMessageNotifies() throws Exception {
        accounts();
        Peer caller = new Peer(server, new JSONObject().put("type", "create_room")
                .put("fromUser", bob[0]).put("toUser", ann[0]).put("roomId", "room-1")
                .put("data", new JSONObject().put("callType", "normalCall").put("callerImage", server.baseUrl() + "files/avatar.png")
                        .put("callerLocation", "Pune, India")));
        JSONObject[] call = new JSONObject[1];
        await(() -> (call[0] = api("GET", "api/calls/incoming", ann[1], null).optJSONArray("calls").optJSONObject(0)) != null);
        Bundle push = new Bundle();
        for (Iterator<String> keys = call[0].keys(); keys.hasNext(); ) {
            String key = keys.next();
            push.putString(key, call[0].getString(key));
        }

        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(app.getPackageName()), 0).get(0).serviceInfo.name;
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(name).asSubclass(Service.class)).create().get();
        service.onMessageReceived(new RemoteMessage(push));

        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), ring.getComponent().getClassName());
        assertTrue((ring.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        for (String key : new String[]{"fromUser", "toUser", "roomId", "name", "callerImage", "callerLocation"})
            assertEquals(call[0].getString(key), ring.getStringExtra(key));
        CallingActivity ringing = Robolectric.buildActivity(CallingActivity.class, ring).setup().get();
        assertEquals(call[0].getString("name"), ((TextView) ringing.findViewById(R.id.callerName)).getText().toString());

        Bundle news = new Bundle();
        news.putString("type", "browser");
        news.putString("title", "New games");
        news.putString("message", "Play now");
        news.putString("url", "https://example.com/games");
        service.onMessageReceived(new RemoteMessage(news));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("New games", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://example.com/games", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
        caller.ws.close(1000, "");
    }
}
