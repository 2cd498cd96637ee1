package messenger.free.video.call.chat;

import static messenger.free.video.call.chat.CallTestSupport.account;
import static messenger.free.video.call.chat.CallTestSupport.answerPermissions;
import static messenger.free.video.call.chat.CallTestSupport.rest;
import static messenger.free.video.call.chat.CallTestSupport.signIn;
import static messenger.free.video.call.chat.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import messenger.free.video.call.chat.NEW.AnswerActivity;
import messenger.free.video.call.chat.NEW.CallingActivity;
import messenger.free.video.call.chat.NEW.FriendsCallActivity;
import messenger.free.video.call.chat.WebResources.URI;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/**
 * Friend calls (jobs 22-24): Bob calls Ann with AnswerActivity as ProfileOtherUnknownActivity would start it (its button is
 * hidden); Ann, the signed-in user, gets CallingActivity with what the push would carry (the server's pending call).
 * Both sides are activities here: AnswerActivity takes both user ids from its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallTest {
    private StubServer server;
    private JSONObject ann, bob;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        URI.www = server.baseUrl();
        ann = account(server, "ann@example.com", "Ann", "ann", "Paris, France");
        bob = account(server, "bob@example.com", "Bob", "bob", "Lyon, France");
        signIn(server, ann);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void acceptedCallJoinsTheCallersRoomAndBothSidesConnect() throws Exception {
        AnswerActivity caller = ring();
        CallingActivity ringing = incomingScreen();
        ringing.findViewById(R.id.layout_accept).performClick();
        waitFor("picked up", ringing::isFinishing);
        Intent next = shadowOf(ringing).getNextStartedActivity();
        assertEquals(FriendsCallActivity.class.getName(), next.getComponent().getClassName());
        FriendsCallActivity callee = Robolectric.buildActivity(FriendsCallActivity.class, next).setup().get();
        answerPermissions(callee);
        waitFor("both in the call", () -> caller.findViewById(R.id.callTimer).getVisibility() == View.VISIBLE
                && callee.findViewById(R.id.callTimer).getVisibility() == View.VISIBLE);
        assertEquals(bob.getString("id"), rest(server, "GET", "api/matches", ann.getString("token"), null)
                .getJSONArray("userHistory").getJSONObject(0).getJSONObject("userOne").getString("_id"));
    }

    /** Slip S4: declining reaches the caller, whose screen closes. */
    @Test
    public void declinedCallEndsTheCallersScreen() throws Exception {
        AnswerActivity caller = ring();
        CallingActivity ringing = incomingScreen();
        ringing.findViewById(R.id.layout_decline).performClick();
        waitFor("caller told", () -> caller.isFinishing() && ringing.isFinishing());
        assertEquals(0, incoming().length());
    }

    /** Bob's side: a fresh room, then AnswerActivity creates it for Ann and rings. */
    private AnswerActivity ring() throws Exception {
        String room;
        try (Response r = CallTestSupport.HTTP.newCall(new Request.Builder().url(server.baseUrl() + "api/room/id").build()).execute()) {
            room = r.body().string();
        }
        String blank = server.baseUrl() + "files/blank.png";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("type", "create_room")
                .putExtra("roomId", room).putExtra("toUser", ann.getString("id")).putExtra("fromUser", bob.getString("id"))
                .putExtra("name", "Ann").putExtra("data", "normalCall").putExtra("callerImage", blank)
                .putExtra("callerLocation", "Lyon, France").putExtra("other_user_country", "Paris, France")
                .putExtra("other_user_love", "0").putExtra("other_user_image", blank);
        AnswerActivity caller = Robolectric.buildActivity(AnswerActivity.class, i).setup().get();
        answerPermissions(caller);
        waitFor("call pending", () -> incoming().length() == 1);
        return caller;
    }

    /** Ann's ring screen, started with what the push carries. */
    private CallingActivity incomingScreen() throws Exception {
        JSONObject c = incoming().getJSONObject(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CallingActivity.class);
        for (String k : new String[]{"fromUser", "toUser", "roomId", "name", "callerImage", "callerLocation"}) i.putExtra(k, c.getString(k));
        return Robolectric.buildActivity(CallingActivity.class, i).setup().get();
    }

    private JSONArray incoming() {
        try {
            return rest(server, "GET", "api/calls/incoming", ann.getString("token"), null).getJSONArray("calls");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
