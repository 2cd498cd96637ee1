package messenger.free.video.call.chat.NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import messenger.free.video.call.chat.AppTestSupport;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private Session session;
    private String id, token;

    @Before
    public void setUp() throws Exception {
        session = new Session(RuntimeEnvironment.getApplication());
        googleSignIn("ann@example.com", "Ann");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        id = session.getid();
        token = session.gettoken();
    }

    private static View shown() {
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return popup();
    }

    private static boolean opensLogin(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null
                && LoginActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }

    /** The settings menu opens the terms and the privacy policy in popups filled from the server. */
    @Test
    public void termsAndPrivacyPopupsShowServerRows() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.terms).performClick();
        RecyclerView terms = shown().findViewById(R.id.recycler_tnc);
        await(() -> terms.getAdapter().getItemCount() == 2);
        shown().findViewById(R.id.close).performClick();

        settings.findViewById(R.id.privacy_policy).performClick();
        RecyclerView privacy = shown().findViewById(R.id.recycler_privacy_policy);
        await(() -> privacy.getAdapter().getItemCount() == 2);
    }

    /** Logout ends the token on the server, clears the session and opens the login screen. */
    @Test
    public void logoutEndsSessionAndOpensLogin() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout).performClick();
        shown().findViewById(R.id.yes).performClick();

        await(() -> opensLogin(settings));
        assertEquals("", session.gettoken());
        assertEquals("401", api("POST", "api/users/get/" + id, token, null).getString("messageCode"));
    }

    /** Delete removes the account on the server and opens the login screen; signing in again makes a new account. */
    @Test
    public void deleteRemovesAccount() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.delete).performClick();
        shown().findViewById(R.id.yes).performClick();

        await(() -> opensLogin(settings));
        JSONObject again = api("POST", "api/auth/social-login", null, new JSONObject().put("email", "ann@example.com"));
        assertTrue(again.getBoolean("isNewUser"));
        assertTrue(!id.equals(again.getJSONObject("user").getString("_id")));
    }

    /** A user I reported is listed as blocked; unblocking empties the list on the server and on screen. */
    @Test
    public void blockedUserCanBeUnblocked() throws Exception {
        String other = api("POST", "api/auth/social-login", null, new JSONObject().put("email", "zed@example.com"))
                .getJSONObject("user").getString("_id");
        api("POST", "api/users/report", token, new JSONObject().put("user", other).put("type", "HARASSMENT"));
        BlockedUsersActivity blocked = Robolectric.buildActivity(BlockedUsersActivity.class).setup().get();
        RecyclerView list = blocked.findViewById(R.id.recycler_blocked_users);
        await(() -> list.getAdapter().getItemCount() == 1);
        View decor = blocked.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        shown().findViewById(R.id.yes).performClick();

        await(() -> blocked.findViewById(R.id.image_users_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, api("GET", "api/users/blocked", token, null).getJSONArray("blocked").length());
    }

    /** A rating and a text are sent as feedback; the screen confirms and closes. */
    @Test
    public void feedbackIsSubmitted() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.yay).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("Great calls");
        feedback.findViewById(R.id.submit).performClick();

        await(feedback::isFinishing);
        assertEquals("Feedback Submitted.", ShadowToast.getTextOfLatestToast());
    }

    /** The help center shows the help text from the app settings. */
    @Test
    public void helpCenterShowsHelpText() throws Exception {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();

        await(() -> text(help.findViewById(R.id.help_text), ".*Write to support.*") != null);
    }
}
