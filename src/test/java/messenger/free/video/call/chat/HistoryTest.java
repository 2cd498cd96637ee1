package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import messenger.free.video.call.chat.NEW.GemsActivity;
import messenger.free.video.call.chat.NEW.MessageViewActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherUnknownActivity;
import messenger.free.video.call.chat.NEW.tabs.HistoryFragment;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Match history and another user's profile (jobs 31, 41–43). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
    }

    /** Two random-chat searches meet (as ConnectingActivity's api/matches calls do): one history row for both. */
    private void match(String[] waiting, String[] caller) throws Exception {
        api("POST", "api/matches?type=Global", waiting[1], new JSONObject().put("roomId", "r-" + waiting[0]));
        assertEquals("200", api("POST", "api/matches?type=Global", caller[1], new JSONObject().put("roomId", "r-" + caller[0])).getString("messageCode"));
    }

    /** 31: a match's card: messaging a stranger costs the configured coins, then opens the chat; add friend sends a request. */
    @Test
    public void historyCardMessagesForCoinsAndSendsFriendRequest() throws Exception {
        match(bob, ann);
        signIn(ann);
        Activity main = main(2);
        View list = main.findViewById(R.id.recycler_history);
        await(() -> text(list, "Bob") != null);

        int before = gems(ann);
        row(text(list, "Bob")).findViewById(R.id.message).performClick();
        assertNotNull(text(popup(), "Sending a message to pal requires 10 Pally coins."));
        popup().findViewById(R.id.use).performClick();
        Intent[] chat = new Intent[1];
        await(() -> (chat[0] = started(main, MessageViewActivity.class)) != null);
        assertEquals(bob[0], chat[0].getStringExtra("id"));
        assertEquals(before - 10, gems(ann));

        row(text(list, "Bob")).findViewById(R.id.add_friend).performClick();
        await(() -> "Your friend request has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ann[0], api("GET", "api/friends/requests", bob[1], null)
                .getJSONArray("friendRequests").getJSONObject(0).getJSONObject("sender").getString("_id"));
    }

    /** 31: delete removes a match for me only; report blocks the user and removes the match too; the empty view shows. */
    @Test
    public void historyDeleteAndReport() throws Exception {
        match(bob, ann);
        match(cid, ann);
        signIn(ann);
        Activity main = main(2);
        View list = main.findViewById(R.id.recycler_history);
        await(() -> text(list, "Bob") != null);

        row(text(list, "Bob")).findViewById(R.id.delete).performClick();
        popup().findViewById(R.id.yes).performClick();
        await(() -> text(list, "Cid") != null && text(list, "Bob") == null);
        assertEquals(1, api("GET", "api/matches", bob[1], null).getJSONArray("userHistory").length());

        row(text(list, "Cid")).findViewById(R.id.report).performClick();
        popup().findViewById(R.id.layout_harrasment).performClick();
        await(() -> tab(main, HistoryFragment.class).findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(cid[0], api("GET", "api/users/blocked", ann[1], null).getJSONArray("blocked").getJSONObject(0).getString("_id"));
    }

    /** 41–43: a stranger's profile from the history card: details shown; too few coins offers the store; report blocks. */
    @Test
    public void profileShowsUserOffersStoreAndReports() throws Exception {
        match(bob, ann);
        signIn(ann);
        Activity main = main(2);
        View list = main.findViewById(R.id.recycler_history);
        await(() -> text(list, "Bob") != null);
        row(text(list, "Bob")).findViewById(R.id.layout).performClick();
        Activity profile = open(ProfileOtherUnknownActivity.class, started(main, ProfileOtherUnknownActivity.class));
        await(() -> text(profile.getWindow().getDecorView(), "bob_jones") != null);
        assertTrue(((TextView) profile.findViewById(R.id.name)).getText().toString().matches("Bob \\(\\d+\\)"));
        assertEquals("Pune, India", ((TextView) profile.findViewById(R.id.country)).getText().toString());

        api("POST", "api/gems-history", ann[1], new JSONObject().put("gems", gems(ann) - 5).put("debit", true));
        profile.findViewById(R.id.card_message).performClick();
        popup().findViewById(R.id.use).performClick();
        await(() -> text(popup(), "You don't have sufficient coins.") != null);
        popup().findViewById(R.id.purchase).performClick();
        assertNotNull(started(profile, GemsActivity.class));
        assertEquals(5, gems(ann));

        profile.findViewById(R.id.report).performClick();
        popup().findViewById(R.id.layout_nudity).performClick();
        await(() -> "Reported Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bob[0], api("GET", "api/users/blocked", ann[1], null).getJSONArray("blocked").getJSONObject(0).getString("_id"));
    }

    /** 31+42: a friend's card opens the friend's profile (the friend list comes from the Friends tab), where messaging is free. */
    @Test
    public void friendProfileMessagesWithoutCoins() throws Exception {
        api("POST", "api/friends/add/ann_smith", bob[1], null);
        String request = api("GET", "api/friends/requests", ann[1], null).getJSONArray("friendRequests").getJSONObject(0).getString("_id");
        api("POST", "api/friends/update/request/" + request, ann[1], new JSONObject().put("status", "Approved"));
        match(bob, ann);
        signIn(ann);
        Activity main = main(2);
        View list = main.findViewById(R.id.recycler_history);
        await(() -> text(list, "Bob") != null && new Session(main).get_friendlist().contains(bob[0]));
        row(text(list, "Bob")).findViewById(R.id.layout).performClick();
        Activity profile = open(ProfileOtherActivity.class, started(main, ProfileOtherActivity.class));
        await(() -> text(profile.getWindow().getDecorView(), "bob_jones") != null);

        int before = gems(ann);
        profile.findViewById(R.id.card_message).performClick();
        assertEquals(bob[0], started(profile, MessageViewActivity.class).getStringExtra("id"));
        assertEquals(before, gems(ann));
    }
}
