package messenger.free.video.call.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.utils.Session;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the coin/gift/others tests: a real social-login stored the way LoginActivity stores it, waits, server calls. */
final class CoinsSupport {
    private CoinsSupport() {
    }

    /** The local stand-in server for one test, with the app's base URL pointed at it. */
    static final class Server extends ExternalResource {
        StubServer server;

        @Override
        protected void before() throws Throwable {
            server = StubServer.start(0);
            URI.www = server.baseUrl();
        }

        @Override
        protected void after() {
            try {
                server.stop();
            } catch (Exception ignored) {
            }
        }
    }

    /** POSTs api/auth/social-login and, like LoginActivity's LoginSocial (new user), keeps token, id, email, gems, love. */
    static JsonObject signIn(String email) throws Exception {
        JsonObject out = call("POST", "api/auth/social-login", "{\"email\":\"" + email + "\",\"deviceToken\":\"\"}", null);
        JsonObject user = out.getAsJsonObject("user");
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setIsLoggedIn(true);
        session.setSocialLogin(true);
        session.settoken(out.get("token").getAsString());
        session.setgems(user.get("gems").getAsInt());
        session.setid(user.get("_id").getAsString());
        session.setemail(user.get("email").getAsString());
        session.setLove(user.get("love").getAsString());
        return out;
    }

    /** A REST call to the stand-in server, as another client would make it. */
    static JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URI.www + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static int gems(JsonObject login) throws Exception {
        String id = login.getAsJsonObject("user").get("_id").getAsString();
        return call("POST", "api/users/get/" + id, "{}", login.get("token").getAsString()).get("gems").getAsInt();
    }

    /** Idles the main looper until the condition holds (AsyncTask/HTTP results arrive), at most ~5 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
