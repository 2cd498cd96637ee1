package messenger.free.video.call.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.utils.Session;

import okhttp3.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** What the social screens' tests share: three accounts on the stand-in server, this device's sign-in, waits and view look-ups. */
abstract class Social {
    StubServer server;
    String[] ann, bob, cid;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        URI.www = server.baseUrl();
        ann = account(server, "ann@example.com", "Ann", "ann_smith");
        bob = account(server, "bob@example.com", "Bob", "bob_jones");
        cid = account(server, "cid@example.com", "Cid", "cid_brown");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A call to the server as the app's POST_TOKEN/GET_TOKEN tasks make it (Bearer token); the JSON answer. */
    static JSONObject call(StubServer s, String method, String path, String token, String body) throws Exception {
        Request.Builder b = new Request.Builder().url(s.baseUrl() + path)
                .method(method, method.equals("GET") ? null : RequestBody.create(MediaType.get("application/json"), body == null ? "{}" : body));
        if (token != null) b.header("Authorization", "Bearer " + token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** Signs up by social-login and completes the profile as ProfileOwnActivity saves it; returns {id, token}. */
    static String[] account(StubServer s, String email, String name, String userName) throws Exception {
        JSONObject login = call(s, "POST", "api/auth/social-login", null, new JSONObject().put("email", email).toString());
        String id = login.getJSONObject("user").getString("_id"), token = login.getString("token");
        call(s, "POST", "api/users/update/" + id, token, new JSONObject().put("name", name).put("userName", userName)
                .put("country", "Pune, India").put("dob", "1995-04-23").toString());
        return new String[]{id, token};
    }

    /** This device is signed in as that account: the Session fields LoginActivity and ProfileOwnActivity store that these screens read. */
    static void signIn(StubServer s, String[] account) throws Exception {
        JSONObject u = call(s, "POST", "api/users/get/" + account[0], account[1], "{}");
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setIsLoggedIn(true);
        session.settoken(account[1]);
        session.setid(account[0]);
        session.setgems(u.getInt("gems"));
        session.setusername(u.getString("userName"));
        session.setname(u.getString("name"));
        session.setprofileimage(u.getJSONObject("profileImage").getString("url"));
    }

    /** MainActivity started from the launcher, on the given tab, with its app settings loaded. */
    static Activity main(int tab) throws InterruptedException {
        Activity main = AppLauncher.start();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Session session = new Session(main);
        waitFor(() -> !session.getIsLoggedIn() || !session.getCoinsForSendingMessageToUnknownUser().isEmpty());
        return main;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        Robolectric.setupContentProvider(PicassoProvider.class, "messenger.free.video.call.chat.com.squareup.picasso");
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper until the condition holds (AsyncTask results arrive through it); fails after ~10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean held = condition.getAsBoolean();
        for (int i = 0; i < 400 && !held; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            held = condition.getAsBoolean();
        }
        assertTrue(held);
    }

    /** The shown TextView with exactly this text under root, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the shown fragment of this class (several tabs hold views with the same ids). */
    static View tab(Activity main, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls + " not shown");
    }

    /** What the popup window shown last holds. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The list row (RecyclerView item) a view sits on. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The latest activity of this class that the given one started (others started before it are skipped), or null. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        return found;
    }
}
