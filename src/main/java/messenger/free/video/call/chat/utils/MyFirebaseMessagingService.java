package messenger.free.video.call.chat.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import messenger.free.video.call.chat.NEW.CallingActivity;

/** The push receiver: keeps the device token for sign-in, rings for a friend's call, shows other messages as notifications. */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String[] CALL_EXTRAS = {"fromUser", "toUser", "roomId", "name", "callerImage", "callerLocation", "token", "channel", "uid"};

    @Override
    public void onNewToken(String token) {
        new Session(this).set_firebase_token(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (data.containsKey("roomId")) {
            Intent intent = new Intent(this, CallingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (String key : CALL_EXTRAS)
                if (data.containsKey(key)) intent.putExtra(key, data.get(key));
            startActivity(intent);
            return;
        }
        String type = data.get("type"), title = data.get("title"), message = data.get("message");
        Bitmap picture = getBitmapfromUrl(data.get("image"));
        if (NotificationConfig.BROWSER.equals(type))
            PushNotification.sendBrowserNotification(this, title, message, picture, data.get("url"));
        else if (NotificationConfig.PLAY.equals(type))
            PushNotification.sendStoreNotification(this, title, message, picture, data.get("package_name"));
        else
            PushNotification.sendPushNotification(this, title, message, picture, data.get("url"));
    }

    private static Bitmap getBitmapfromUrl(String imageUrl) {
        if (imageUrl == null) return null;
        try (InputStream input = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
