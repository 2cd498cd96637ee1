package messenger.free.video.call.chat.NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import messenger.free.video.call.chat.AppTestSupport;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private Session session;

    @Before
    public void setUp() throws Exception {
        session = new Session(RuntimeEnvironment.getApplication());
    }

    /** A first Google sign-in creates the account on the server, keeps its token and opens MainActivity. */
    @Test
    public void googleSignInOfNewUserOpensMain() throws Exception {
        LoginActivity login = googleSignIn("ann@example.com", "Ann");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(session.getIsLoggedIn());
        JSONObject me = api("POST", "api/users/get/" + session.getid(), session.gettoken(), null);
        assertEquals("ann@example.com", me.getString("email"));
        assertEquals(me.getInt("gems"), session.getgems());
    }

    /** Signing in again as a user with a completed profile stores the user name, name and picture from the server. */
    @Test
    public void signInOfExistingUserStoresProfile() throws Exception {
        JSONObject first = api("POST", "api/auth/social-login", null, new JSONObject().put("email", "bo@example.com"));
        String id = first.getJSONObject("user").getString("_id");
        api("POST", "api/users/update/" + id, first.getString("token"), new JSONObject().put("userName", "bobby1")
                .put("name", "Bo").put("dob", "1990/02/03").put("country", "Paris, France"));

        LoginActivity login = googleSignIn("bo@example.com", "Bob Google");

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bobby1", session.getusername());
        assertEquals("Bo", session.getname());
        assertEquals("1990/02/03", session.getdob());
        assertEquals(first.getJSONObject("user").getString("referralCode"), session.getreferralcode());
    }

    /** An account reported by three users is blocked: sign-in answers 303 and the blocked screen opens. */
    @Test
    public void blockedUserGetsBlockedScreen() throws Exception {
        String id = api("POST", "api/auth/social-login", null, new JSONObject().put("email", "eve@example.com"))
                .getJSONObject("user").getString("_id");
        for (int i = 0; i < 3; i++) {
            String token = api("POST", "api/auth/social-login", null, new JSONObject().put("email", i + "@example.com"))
                    .getString("token");
            api("POST", "api/users/report", token, new JSONObject().put("user", id).put("type", "NUDITY"));
        }

        LoginActivity login = googleSignIn("eve@example.com", "Eve");

        assertEquals(UserBlockedActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.getIsLoggedIn());
    }
}
