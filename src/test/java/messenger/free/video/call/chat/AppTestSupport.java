package messenger.free.video.call.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import messenger.free.video.call.chat.NEW.LoginActivity;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.utils.Session;

import okhttp3.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import stubserver.StubServer;

/** What the app's tests share: the stand-in server per test, accounts and this device's sign-in, waits, view look-ups. */
public abstract class AppTestSupport {
    public static final OkHttpClient HTTP = new OkHttpClient();
    protected StubServer server;
    /** Three accounts with completed profiles ({id, token}), made by {@link #accounts()}. */
    protected String[] ann, bob, cid;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        URI.www = server.baseUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected void accounts() throws Exception {
        ann = account("ann@example.com", "Ann", "ann_smith");
        bob = account("bob@example.com", "Bob", "bob_jones");
        cid = account("cid@example.com", "Cid", "cid_brown");
    }

    /** A REST call to the server as another client makes it (Bearer token if given; POST sends body or {}); the JSON answer. */
    public static JSONObject api(String method, String path, String token, JSONObject body) {
        Request.Builder b = new Request.Builder().url(URI.www + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        if (method.equals("POST")) b.post(RequestBody.create(MediaType.get("application/json"), body == null ? "{}" : body.toString()));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs up by social-login and completes the profile as ProfileOwnActivity saves it; returns {id, token}. */
    public static String[] account(String email, String name, String userName) throws Exception {
        JSONObject login = api("POST", "api/auth/social-login", null, new JSONObject().put("email", email).put("deviceToken", ""));
        String id = login.getJSONObject("user").getString("_id"), token = login.getString("token");
        api("POST", "api/users/update/" + id, token, new JSONObject().put("name", name).put("userName", userName)
                .put("country", "Pune, India").put("dob", "1995-04-23"));
        return new String[]{id, token};
    }

    /** This device is signed in as that account: the Session fields LoginActivity and ProfileOwnActivity store. */
    public static String[] signIn(String[] account) throws Exception {
        JSONObject u = api("POST", "api/users/get/" + account[0], account[1], null);
        Session s = new Session(RuntimeEnvironment.getApplication());
        s.setIsLoggedIn(true);
        s.setSocialLogin(true);
        s.settoken(account[1]);
        s.setid(account[0]);
        s.setemail(u.getString("email"));
        s.setgems(u.getInt("gems"));
        s.setLove(u.getString("love"));
        s.setname(u.getString("name"));
        s.setusername(u.getString("userName"));
        s.setcountry(u.getString("country"));
        s.setprofileimage(u.getJSONObject("profileImage").getString("url"));
        return account;
    }

    /** The app settings stored the way MainActivity stores them, and a known position (for screens started without it). */
    public static void appSettings() throws Exception {
        Session s = new Session(RuntimeEnvironment.getApplication());
        JSONArray config = api("GET", "api/config?type=App%20Settings", null, null).getJSONArray("config");
        for (int i = 0; i < config.length(); i++) {
            String k = config.getJSONObject(i).getString("key"), v = config.getJSONObject(i).getString("value");
            if (k.equals("CoinsForRegionalFilter")) s.set_CoinsForRegionalFilter(v);
            if (k.equals("CoinsForGenderFilter")) s.set_CoinsForGenderFilter(v);
            if (k.equals("LoveSendAnimation")) s.set_LoveSendAnimation(v);
            if (k.equals("LoveReceiveAnimation")) s.set_LoveReceiveAnimation(v);
        }
        s.set_lat("48.85");
        s.set_lon("2.35");
    }

    /** The account's coins on the server (-1 if the answer has none). */
    public static int gems(String[] account) {
        return api("POST", "api/users/get/" + account[0], account[1], null).optInt("gems", -1);
    }

    /** The user taps "Google" on LoginActivity and picks the account; returns the login screen once it has the server's answer. */
    public static LoginActivity googleSignIn(String email, String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.google).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).clearNextStartedActivities(); // the sign-in screen itself must not be read as the next one
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("email", email).put("displayName", name)
                .put("expirationTime", "9999999999").put("grantedScopes", new JSONArray()).put("obfuscatedIdentifier", email)
                .toString());
        Intent picked = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        await(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Runs the main looper until the condition holds (AsyncTask/HTTP results arrive through it); fails after ~10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The first visible TextView under root whose whole text matches the regex (plain text matches itself), or null. */
    public static TextView text(View root, String regex) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().matches("(?s)" + regex)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), regex);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** MainActivity started from the launcher, on the given tab, with its app settings loaded. */
    public static Activity main(int tab) throws InterruptedException {
        Activity main = AppLauncher.start();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Session session = new Session(main);
        await(() -> !session.getIsLoggedIn() || !session.getCoinsForSendingMessageToUnknownUser().isEmpty());
        return main;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Robolectric.setupContentProvider(PicassoProvider.class, "messenger.free.video.call.chat.com.squareup.picasso");
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The view of the shown fragment of this class (several tabs hold views with the same ids). */
    public static View tab(Activity main, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls + " not shown");
    }

    /** What the popup window shown last holds. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The list row (RecyclerView item) a view sits on. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The latest activity of this class that the given one started (others started before it are skipped), or null. */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }

    /** The user answers the last permission request: granted, or denied for the names given. */
    public static void answerPermissions(Activity a, String... denied) {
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
    public static final class Peer extends WebSocketListener {
        public final List<JSONObject> got = new CopyOnWriteArrayList<>();
        public final WebSocket ws;
        /** Bob's end of the call, made by {@link #answer}. */
        public PeerConnection pc;
        private final JSONObject first;

        public Peer(StubServer server, JSONObject first) {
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
        public JSONObject next(String type, String data) throws InterruptedException {
            JSONObject[] found = new JSONObject[1];
            await(() -> {
                for (JSONObject m : got)
                    if (m.optString("type").equals(type) && m.optString("data").contains(data)) found[0] = m;
                return found[0] != null;
            });
            got.remove(found[0]);
            return found[0];
        }

        public void send(Object... kv) throws Exception {
            JSONObject o = new JSONObject();
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            ws.send(o.toString());
        }

        /** Answers the app's offer through Bob's own stand-in PeerConnection ({@link #pc}), sending one audio and one video track. */
        public void answer(String to) throws Exception {
            String offer = next("rtc", "offer").getJSONObject("data").getJSONObject("sdp").getString("sdp");
            PeerConnectionFactory factory = new PeerConnectionFactory(new PeerConnectionFactory.Options());
            MediaStream stream = factory.createLocalMediaStream("PEER");
            stream.addTrack(factory.createAudioTrack("a0", factory.createAudioSource(null)));
            stream.addTrack(factory.createVideoTrack("v0", factory.createVideoSource(null)));
            CompletableFuture<SessionDescription> created = new CompletableFuture<>();
            pc = factory.createPeerConnection(null, null, observer(PeerConnection.Observer.class, created));
            pc.addStream(stream);
            pc.setRemoteDescription(observer(SdpObserver.class, created), new SessionDescription(SessionDescription.Type.OFFER, offer));
            pc.createAnswer(observer(SdpObserver.class, created), null);
            SessionDescription answer = created.get(10, TimeUnit.SECONDS);
            pc.setLocalDescription(observer(SdpObserver.class, created), answer);
            send("type", "rtc", "destination", to, "data", new JSONObject().put("sdp", new JSONObject().put("type", "answer").put("sdp", answer.description)));
        }

        /** An observer that ignores all but a created description, which completes the future. */
        @SuppressWarnings("unchecked")
        private static <T> T observer(Class<T> type, CompletableFuture<SessionDescription> created) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getName().equals("onCreateSuccess")) created.complete((SessionDescription) args[0]);
                return null;
            });
        }
    }
}
