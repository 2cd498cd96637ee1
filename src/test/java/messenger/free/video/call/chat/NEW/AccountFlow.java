package messenger.free.video.call.chat.NEW;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.function.BooleanSupplier;

import messenger.free.video.call.chat.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the account tests: Google sign-in on the real LoginActivity, waiting for HTTP results, the server's API. */
final class AccountFlow {

    private AccountFlow() {
    }

    /** Waits (bounded) until the condition holds, running the main looper meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The user taps "Google" and picks the account; returns the login screen once it has the server's answer. */
    static LoginActivity googleSignIn(String email, String name) throws Exception {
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

    /** Calls the stand-in server's REST API directly (another user's device, or reading what the server holds). */
    static JSONObject api(String base, String method, String path, String token, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(base + path);
        if (token != null) request.header("Authorization", "Bearer " + token);
        if (method.equals("POST")) request.post(RequestBody.create(MediaType.get("application/json"), body == null ? "{}" : body.toString()));
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
