package messenger.free.video.call.chat;

import static messenger.free.video.call.chat.CoinsSupport.await;
import static messenger.free.video.call.chat.CoinsSupport.call;
import static messenger.free.video.call.chat.CoinsSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import messenger.free.video.call.chat.NEW.GiftActivity;
import messenger.free.video.call.chat.NEW.LoveActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Super love (gift progress, redeem for coins) and the love received/sent lists. */
@RunWith(RobolectricTestRunner.class)
public class GiftLoveTest {
    @Rule
    public final CoinsSupport.Server stub = new CoinsSupport.Server();
    private JsonObject me, bob;

    @Before
    public void setUp() throws Exception {
        bob = call("POST", "api/auth/social-login", "{\"email\":\"bob@example.com\"}", null);
        call("POST", "api/users/update/" + id(bob), "{\"name\":\"Bob\",\"country\":\"Pune, India\"}", token(bob));
        me = CoinsSupport.signIn("ann@example.com");
    }

    private static String id(JsonObject login) {
        return login.getAsJsonObject("user").get("_id").getAsString();
    }

    private static String token(JsonObject login) {
        return login.get("token").getAsString();
    }

    /** Below 25 super love the bar is partial and "open" stays off; at 25 it is full and redeeming credits 25 coins. */
    @Test
    public void superLoveFillsTheBarAndRedeemsForCoins() throws Exception {
        call("POST", "api/gifts-history", "{\"receiver\":\"" + id(me) + "\",\"superLove\":10,\"gems\":10}", token(bob));
        Activity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        SeekBar bar = gift.findViewById(R.id.seek_gift);
        assertTrue(await(() -> bar.getProgress() == 40));
        assertFalse(gift.findViewById(R.id.open).isEnabled());

        call("POST", "api/gifts-history", "{\"receiver\":\"" + id(me) + "\",\"superLove\":15,\"gems\":50}", token(bob));
        gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        View open = gift.findViewById(R.id.open);
        assertTrue(await(open::isEnabled));
        assertEquals(100, ((SeekBar) gift.findViewById(R.id.seek_gift)).getProgress());
        open.performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        assertTrue(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "You have got 25 Pally Coins.") != null);
        assertEquals(125, CoinsSupport.gems(me));

        gift.findViewById(R.id.card_love).performClick();
        assertEquals(LoveActivity.class.getName(), shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
    }

    /** Received lists who sent me love and sends love back; Sent then lists that user. */
    @Test
    public void loveReceivedSendsBackAndShowsInSent() throws Exception {
        call("POST", "api/love-history", "{\"receiver\":\"" + id(me) + "\"}", token(bob));
        Activity love = Robolectric.buildActivity(LoveActivity.class, new Intent()).setup().get();
        RecyclerView received = love.findViewById(R.id.recycler_love_received);
        RecyclerView sent = love.findViewById(R.id.recycler_love_sent);
        assertTrue(await(() -> received.getAdapter().getItemCount() == 1));
        assertEquals(0, sent.getAdapter().getItemCount());
        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        assertTrue(find(received, "Bob") != null);
        received.getChildAt(0).findViewById(R.id.send_love).performClick();
        assertTrue(await(() -> "1".equals(bobLove())));

        love = Robolectric.buildActivity(LoveActivity.class, new Intent()).setup().get();
        RecyclerView sentAgain = love.findViewById(R.id.recycler_love_sent);
        assertTrue(await(() -> sentAgain.getAdapter().getItemCount() == 1));
    }

    private String bobLove() {
        try {
            return call("POST", "api/users/get/" + id(bob), "{}", token(bob)).get("love").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
