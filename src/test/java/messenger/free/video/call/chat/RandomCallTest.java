package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import messenger.free.video.call.chat.NEW.ConnectingActivity;
import messenger.free.video.call.chat.NEW.FeedbackActivity;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Discover and the random video chat (ConnectingActivity). Ann is the app's signed-in user; Bob, the other user, is a
 * second account on the same server driven through its REST API and a plain WebSocket client (Session is the app's one
 * default SharedPreferences, so a second activity in this process would share Ann's identity).
 */
@RunWith(RobolectricTestRunner.class)
public class RandomCallTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
        signIn(ann);
        appSettings();
    }

    /** Discover shows the own card and coins; the chosen gender filter goes to ConnectingActivity. */
    @Test
    public void discoverTapToStartOpensTheSearchWithTheFilters() throws Exception {
        Activity main = AppLauncher.start();
        assertEquals("100", ((TextView) main.findViewById(R.id.coin)).getText().toString());
        main.findViewById(R.id.gender).performClick();
        main.findViewById(R.id.tap_start).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(ConnectingActivity.class.getName()));
        assertEquals("Male", next.getStringExtra("gender_value"));
        assertEquals("Global", next.getStringExtra("location_value"));
    }

    /** Intro, match, media; chat both ways, love, gift (list loaded afresh each time), friend request, report. */
    @Test
    public void matchedCallCarriesChatLoveGiftFriendRequestAndReport() throws Exception {
        ConnectingActivity a = start();
        answerPermissions(a);
        Peer peer = match(a, 0);
        String annId = ann[0], bobId = bob[0];

        a.findViewById(R.id.chatIcon).performClick();
        ((EditText) a.findViewById(R.id.editTextRC)).setText("hello Bob");
        a.findViewById(R.id.send_messageRC).performClick();
        assertEquals(annId, peer.next("chat", "hello Bob").getString("fromUser"));
        peer.send("type", "chat", "fromUser", bobId, "toUser", annId, "data", "hi Ann");
        RecyclerView chat = a.findViewById(R.id.vcRecyclerRC);
        await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2);

        a.findViewById(R.id.send_love).performClick();
        peer.next("chat", "Love Sent");
        await(() -> "Love Sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api("POST", "api/users/get/" + bobId, bob[1], null).getInt("love"));

        RecyclerView gifts = null;
        for (int round = 0; round < 2; round++) {
            PopupWindow before = window();
            a.findViewById(R.id.send_gift).performClick();
            await(() -> window() != before && window().isShowing());
            gifts = popup().findViewById(R.id.giftsRcv);
            assertEquals(3, gifts.getAdapter().getItemCount());
        }
        RecyclerView.ViewHolder rose = gifts.getAdapter().createViewHolder(gifts, 0);
        gifts.getAdapter().bindViewHolder(rose, 0);
        rose.itemView.findViewById(R.id.layout).performClick();
        peer.next("chat", "Gift Sent");
        assertEquals(1, api("POST", "api/users/get/" + bobId, bob[1], null).getInt("superLove"));

        a.findViewById(R.id.add_friend).performClick();
        peer.next("chat", "**friend**request**");
        assertEquals(annId, api("GET", "api/friends/requests?status=Pending", bob[1], null)
                .getJSONArray("friendRequests").getJSONObject(0).getJSONObject("sender").getString("_id"));

        a.findViewById(R.id.reportIcon).performClick();
        popup().findViewById(R.id.layout_harrasment).performClick();
        await(a::isFinishing);
        assertEquals(bobId, api("GET", "api/users/blocked", ann[1], null)
                .getJSONArray("blocked").getJSONObject(0).getString("_id"));
        peer.next("room_left", "");
    }

    /** The partner leaves, the search starts over and finds him again; end (enabled after 8 s) leaves the room. */
    @Test
    public void partnerLeavingStartsANewSearchAndEndLeavesTheRoom() throws Exception {
        ConnectingActivity a = start();
        answerPermissions(a);
        Peer first = match(a, 0);
        int toasts = ShadowToast.shownToastCount();
        first.ws.close(1000, "");
        Peer second = match(a, toasts);

        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        a.findViewById(R.id.endCalll).performClick();
        assertTrue(a.isFinishing());
        second.next("room_left", "");
    }

    /** Bob's end drops with no word on the socket; with three drops counted, Ann gets the rating popup, and 3 stars open feedback. */
    @Test
    public void droppedBuddyAtTheThirdCountAsksForARating() throws Exception {
        new Session(RuntimeEnvironment.getApplication()).setrandomCount(3);
        ConnectingActivity a = start();
        answerPermissions(a);
        match(a, 0).pc.close();
        await(() -> "Your buddy just left.".equals(ShadowToast.getTextOfLatestToast()));
        ((RatingBar) popup().findViewById(R.id.rating)).setRating(3);
        assertNotNull(started(a, FeedbackActivity.class));
    }

    /** With four drops counted, the next dropped buddy resets the count and the search starts again. */
    @Test
    public void droppedBuddyAtTheFourthCountSearchesAgain() throws Exception {
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setrandomCount(4);
        ConnectingActivity a = start();
        answerPermissions(a);
        Peer peer = match(a, 0);
        int toasts = ShadowToast.shownToastCount();
        peer.pc.close();
        await(() -> ShadowToast.showedToast("Your buddy just left."));
        assertEquals(0, session.getrandomCount());
        match(a, toasts);
        assertEquals("the new call routes its audio again", AudioManager.MODE_IN_COMMUNICATION,
                RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).getMode());
    }

    /** The search needs camera and microphone too; without the camera it ends. */
    @Test
    public void deniedCameraEndsTheSearch() throws Exception {
        ConnectingActivity a = start();
        answerPermissions(a, Manifest.permission.CAMERA);
        assertTrue(a.isFinishing());
    }

    /** First run: the intro popup; "match" asks for the permissions. */
    private ConnectingActivity start() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConnectingActivity.class).putExtra("gender", "Both")
                .putExtra("location", "Global").putExtra("location_value", "Global").putExtra("gender_value", "Both");
        ConnectingActivity a = Robolectric.buildActivity(ConnectingActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.popup_layout).getVisibility());
        a.findViewById(R.id.match).performClick();
        return a;
    }

    /** Once Ann waits in the queue (toast after the given count), Bob searches, is matched with her and joins her room. */
    private Peer match(ConnectingActivity a, int toastsBefore) throws Exception {
        await(() -> ShadowToast.shownToastCount() > toastsBefore
                && "Searching User...".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject found = api("POST", "api/matches?type=Global", bob[1], new JSONObject().put("roomId", "bob-room"));
        assertEquals("200", found.getString("messageCode"));
        assertEquals(ann[0], found.getJSONObject("user").getString("_id"));
        JSONObject data = new JSONObject().put("callerName", "Bob").put("callerCountry", "Lyon, France").put("callerLove", "0")
                .put("callerProfilePic", server.baseUrl() + "files/avatar.png").put("callerUsername", "bob_jones");
        Peer peer = new Peer(server, new JSONObject().put("type", "join_room").put("fromUser", bob[0])
                .put("toUser", ann[0]).put("roomId", found.getJSONObject("user").getString("roomId"))
                .put("randomCall", true).put("ignoreNotification", true).put("data", data));
        peer.answer(ann[0]);
        await(() -> a.findViewById(R.id.layout_calling).getVisibility() == View.VISIBLE);
        assertEquals("Bob", ((TextView) a.findViewById(R.id.remoteName)).getText().toString());
        return peer;
    }

    private static PopupWindow window() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
