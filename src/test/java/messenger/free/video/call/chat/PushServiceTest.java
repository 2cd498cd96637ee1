package messenger.free.video.call.chat;

import static messenger.free.video.call.chat.CallTestSupport.account;
import static messenger.free.video.call.chat.CallTestSupport.rest;
import static messenger.free.video.call.chat.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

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

import stubserver.StubServer;

/** The push receiver as the manifest registers it, handed what the push provider (here GET api/calls/incoming) delivers. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void friendCallRingsAndOtherMessageNotifies() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            JSONObject ann = account(server, "ann@example.com", "Ann", "ann", "Paris, France");
            JSONObject bob = account(server, "bob@example.com", "Bob", "bob", "Lyon, France");
            CallTestSupport.Peer caller = new CallTestSupport.Peer(server, new JSONObject().put("type", "create_room")
                    .put("fromUser", bob.getString("id")).put("toUser", ann.getString("id")).put("roomId", "room-1")
                    .put("data", new JSONObject().put("callType", "normalCall").put("callerImage", server.baseUrl() + "files/blank.png")
                            .put("callerLocation", "Lyon, France")));
            JSONObject[] call = new JSONObject[1];
            waitFor("the pushed call", () -> (call[0] = incoming(server, ann)) != null);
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
        } finally {
            server.stop();
        }
    }

    private static JSONObject incoming(StubServer server, JSONObject callee) {
        try {
            return rest(server, "GET", "api/calls/incoming", callee.getString("token"), null).getJSONArray("calls").optJSONObject(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
