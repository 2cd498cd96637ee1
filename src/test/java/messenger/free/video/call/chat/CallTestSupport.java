package messenger.free.video.call.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import messenger.free.video.call.chat.utils.Session;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Shared by the call tests: accounts made through social-login, the signed-in Session, waits, the other user's socket. */
final class CallTestSupport {
    static final OkHttpClient HTTP = new OkHttpClient();

    private CallTestSupport() {
    }

    /** One REST call as a user of the app would make it (token may be null); the JSON answer. */
    static JSONObject rest(StubServer server, String method, String path, String token, JSONObject body) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (method.equals("POST")) b.post(RequestBody.create(MediaType.get("application/json"), body == null ? "{}" : body.toString()));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** Social login, then the profile filled in: {token, id, name, userName}. */
    static JSONObject account(StubServer server, String email, String name, String userName, String country) throws Exception {
        JSONObject login = rest(server, "POST", "api/auth/social-login", null, new JSONObject().put("email", email).put("deviceToken", ""));
        String token = login.getString("token"), id = login.getJSONObject("user").getString("_id");
        rest(server, "POST", "api/users/update/" + id, token, new JSONObject().put("name", name).put("userName", userName)
                .put("country", country).put("gender", "Male").put("dob", "1995-04-23"));
        return new JSONObject().put("token", token).put("id", id).put("name", name).put("userName", userName).put("country", country);
    }

    /** Stores the account the way LoginActivity does, the app settings the way MainActivity does and a known position. */
    static Session signIn(StubServer server, JSONObject acc) throws Exception {
        Session s = new Session(RuntimeEnvironment.getApplication());
        JSONObject u = rest(server, "POST", "api/users/get/" + acc.getString("id"), acc.getString("token"), null);
        s.setIsLoggedIn(true);
        s.setSocialLogin(true);
        s.settoken(acc.getString("token"));
        s.setid(u.getString("_id"));
        s.setemail(u.getString("email"));
        s.setgems(u.getInt("gems"));
        s.setLove(u.getString("love"));
        s.setname(u.getString("name"));
        s.setusername(u.getString("userName"));
        s.setcountry(u.getString("country"));
        JSONArray config = rest(server, "GET", "api/config?type=App%20Settings", null, null).getJSONArray("config");
        for (int i = 0; i < config.length(); i++) {
            String k = config.getJSONObject(i).getString("key"), v = config.getJSONObject(i).getString("value");
            if (k.equals("CoinsForRegionalFilter")) s.set_CoinsForRegionalFilter(v);
            if (k.equals("CoinsForGenderFilter")) s.set_CoinsForGenderFilter(v);
            if (k.equals("LoveSendAnimation")) s.set_LoveSendAnimation(v);
            if (k.equals("LoveReceiveAnimation")) s.set_LoveReceiveAnimation(v);
        }
        s.set_lat("48.85");
        s.set_lon("2.35");
        return s;
    }

    /** Runs the main looper until the condition holds (at most ~10 s). */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /** The user answers the last permission request: granted, or denied for the names given. */
    static void answerPermissions(Activity a, String... denied) {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean no = Arrays.asList(denied).contains(req.requestedPermissions[i]);
            results[i] = no ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!no) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions[i]);
        }
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    /** The other user's side of the signalling socket (a plain OkHttp WebSocket speaking the app's protocol). */
    static final class Peer extends WebSocketListener {
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        final WebSocket ws;
        private final JSONObject first;

        Peer(StubServer server, JSONObject first) {
            this.first = first;
            ws = HTTP.newWebSocket(new Request.Builder().url(server.socketUrl()).build(), this);
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(first.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                got.add(new JSONObject(text));
            } catch (Exception ignored) {
            }
        }

        /** Waits (running the app) for a message of this type whose data contains the text; returns it. */
        JSONObject next(String type, String data) throws InterruptedException {
            JSONObject[] found = new JSONObject[1];
            waitFor(type + " " + data, () -> {
                for (JSONObject m : got)
                    if (m.optString("type").equals(type) && m.optString("data").contains(data)) found[0] = m;
                return found[0] != null;
            });
            got.remove(found[0]);
            return found[0];
        }

        void send(Object... kv) throws Exception {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            ws.send(o.toString());
        }

        /** Answers the app's offer with an answer sending one audio and one video track. */
        void answer(String to) throws Exception {
            next("rtc", "offer");
            String sdp = "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\n"
                    + "a=msid:PEER a0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:video\r\na=msid:PEER v0\r\n";
            send("type", "rtc", "destination", to, "data", new JSONObject().put("sdp", new JSONObject().put("type", "answer").put("sdp", sdp)));
        }
    }
}
