package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import messenger.free.video.call.chat.NEW.AddFriendsActivity;
import messenger.free.video.call.chat.NEW.FriendRequestsActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherActivity;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friends (jobs 28–30): the Friends sub-tab, all requests, add a friend by user name. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
    }

    /** 28: Bob's pending request is listed; accepting makes him a friend (server and list); the name search filters the list. */
    @Test
    public void friendsTabAcceptsRequestAndSearches() throws Exception {
        api("POST", "api/friends/add/ann_smith", bob[1], null);
        signIn(ann);
        Activity main = main(1);
        View requests = main.findViewById(R.id.recycler_friend_request), friends = main.findViewById(R.id.recycler_friend);
        await(() -> text(requests, "Bob") != null);

        row(text(requests, "Bob")).findViewById(R.id.accept).performClick();
        await(() -> text(friends, "Bob") != null);
        assertNull(text(requests, "Bob"));
        assertEquals(ann[0], api("GET", "api/friends", bob[1], null).getJSONArray("friends").getJSONObject(0).getString("_id"));
        assertTrue(new Session(main).get_friendlist().contains(bob[0]));

        SearchView search = main.findViewById(R.id.search);
        search.setQuery("zz", true);
        await(() -> text(friends, "Bob") == null);
        search.setQuery("BO", true);
        await(() -> text(friends, "Bob") != null);
    }

    /** 29: all requests are listed; declining one rejects it on the server and drops it; a row opens that user's profile. */
    @Test
    public void requestsScreenDeclinesAndOpensProfile() throws Exception {
        api("POST", "api/friends/add/ann_smith", bob[1], null);
        api("POST", "api/friends/add/ann_smith", cid[1], null);
        signIn(ann);
        Activity screen = open(FriendRequestsActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendRequestsActivity.class));
        View list = screen.findViewById(R.id.recycler_friend_request);
        await(() -> text(list, "Bob") != null && text(list, "Cid") != null);

        row(text(list, "Bob")).findViewById(R.id.decline).performClick();
        await(() -> text(list, "Bob") == null);
        assertEquals("Friend Request Rejected.", ShadowToast.getTextOfLatestToast());
        JSONArray rejected = api("GET", "api/friends/requests?status=Rejected", ann[1], null).getJSONArray("friendRequests");
        assertEquals(bob[0], rejected.getJSONObject(0).getJSONObject("sender").getString("_id"));

        row(text(list, "Cid")).findViewById(R.id.layout).performClick();
        Intent profile = started(screen, ProfileOtherActivity.class);
        assertEquals(cid[0], profile.getStringExtra("id"));
    }

    /** 30: finding Bob by user name and tapping add sends him a request; searching again says it was already sent. */
    @Test
    public void addFriendByUserNameSendsRequest() throws Exception {
        signIn(ann);
        Activity screen = open(AddFriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddFriendsActivity.class));
        SearchView search = screen.findViewById(R.id.search);
        search.setQuery("bob_jones", true);
        await(() -> text(screen.findViewById(R.id.search_user), "Bob") != null);

        screen.findViewById(R.id.add).performClick();
        await(() -> text(screen.getWindow().getDecorView(), "Your friend request has been sent.") != null);
        JSONArray pending = api("GET", "api/friends/requests?status=Pending", bob[1], null).getJSONArray("friendRequests");
        assertEquals(ann[0], pending.getJSONObject(0).getJSONObject("sender").getString("_id"));

        search.setQuery("", false);
        search.setQuery("bob_jones", true);
        await(() -> text(screen.getWindow().getDecorView(), "Friend request already sent.") != null);
    }
}
