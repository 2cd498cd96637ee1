package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import messenger.free.video.call.chat.NEW.AnswerActivity;
import messenger.free.video.call.chat.NEW.CallingActivity;
import messenger.free.video.call.chat.NEW.FriendsCallActivity;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Friend calls (jobs 22-24): Bob calls Ann with AnswerActivity as ProfileOtherUnknownActivity would start it (its button is
 * hidden); Ann, the signed-in user, gets CallingActivity with what the push would carry (the server's pending call).
 * Both sides are activities here: AnswerActivity takes both user ids from its extras.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCallTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
        signIn(ann);
        appSettings();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void acceptedCallJoinsTheCallersRoomAndBothSidesConnect() throws Exception {
        AnswerActivity caller = ring();
        CallingActivity ringing = incomingScreen();
        ringing.findViewById(R.id.layout_accept).performClick();
        await(ringing::isFinishing);
        Intent next = shadowOf(ringing).getNextStartedActivity();
        assertEquals(FriendsCallActivity.class.getName(), next.getComponent().getClassName());
        FriendsCallActivity callee = Robolectric.buildActivity(FriendsCallActivity.class, next).setup().get();
        answerPermissions(callee);
        await(() -> caller.findViewById(R.id.callTimer).getVisibility() == View.VISIBLE
                && callee.findViewById(R.id.callTimer).getVisibility() == View.VISIBLE);
        assertEquals(bob[0], api("GET", "api/matches", ann[1], null)
                .getJSONArray("userHistory").getJSONObject(0).getJSONObject("userOne").getString("_id"));
    }

    /** Declining reaches the caller, whose screen closes. */
    @Test
    public void declinedCallEndsTheCallersScreen() throws Exception {
        AnswerActivity caller = ring();
        CallingActivity ringing = incomingScreen();
        ringing.findViewById(R.id.layout_decline).performClick();
        await(() -> caller.isFinishing() && ringing.isFinishing());
        assertEquals(0, incoming().length());
    }

    /** Bob's side: a fresh room, then AnswerActivity creates it for Ann and rings. */
    private AnswerActivity ring() throws Exception {
        String room;
        try (Response r = HTTP.newCall(new Request.Builder().url(server.baseUrl() + "api/room/id").build()).execute()) {
            room = r.body().string();
        }
        String avatar = server.baseUrl() + "files/avatar.png";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("type", "create_room")
                .putExtra("roomId", room).putExtra("toUser", ann[0]).putExtra("fromUser", bob[0])
                .putExtra("name", "Ann").putExtra("data", "normalCall").putExtra("callerImage", avatar)
                .putExtra("callerLocation", "Lyon, France").putExtra("other_user_country", "Paris, France")
                .putExtra("other_user_love", "0").putExtra("other_user_image", avatar);
        AnswerActivity caller = Robolectric.buildActivity(AnswerActivity.class, i).setup().get();
        answerPermissions(caller);
        await(() -> incoming().length() == 1);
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
            return api("GET", "api/calls/incoming", ann[1], null).getJSONArray("calls");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
