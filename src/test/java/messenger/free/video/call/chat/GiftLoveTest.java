package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import messenger.free.video.call.chat.NEW.GiftActivity;
import messenger.free.video.call.chat.NEW.LoveActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Super love (gift progress, redeem for coins) and the love received/sent lists. */
@RunWith(RobolectricTestRunner.class)
public class GiftLoveTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
        signIn(ann);
    }

    /** Below 25 super love the bar is partial and "open" stays off; at 25 it is full and redeeming credits 25 coins. */
    @Test
    public void superLoveFillsTheBarAndRedeemsForCoins() throws Exception {
        api("POST", "api/gifts-history", bob[1], new JSONObject().put("receiver", ann[0]).put("superLove", 10).put("gems", 10));
        Activity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        SeekBar bar = gift.findViewById(R.id.seek_gift);
        await(() -> bar.getProgress() == 40);
        assertFalse(gift.findViewById(R.id.open).isEnabled());

        api("POST", "api/gifts-history", bob[1], new JSONObject().put("receiver", ann[0]).put("superLove", 15).put("gems", 50));
        gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        View open = gift.findViewById(R.id.open);
        await(open::isEnabled);
        assertEquals(100, ((SeekBar) gift.findViewById(R.id.seek_gift)).getProgress());
        open.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(text(popup(), "You have got 25 Pally Coins.") != null);
        assertEquals(125, gems(ann));

        gift.findViewById(R.id.card_love).performClick();
        assertEquals(LoveActivity.class.getName(), shadowOf(gift).getNextStartedActivity().getComponent().getClassName());
    }

    /** Received lists who sent me love and sends love back; Sent then lists that user. */
    @Test
    public void loveReceivedSendsBackAndShowsInSent() throws Exception {
        api("POST", "api/love-history", bob[1], new JSONObject().put("receiver", ann[0]));
        Activity love = Robolectric.buildActivity(LoveActivity.class, new Intent()).setup().get();
        RecyclerView received = love.findViewById(R.id.recycler_love_received);
        RecyclerView sent = love.findViewById(R.id.recycler_love_sent);
        await(() -> received.getAdapter().getItemCount() == 1);
        assertEquals(0, sent.getAdapter().getItemCount());
        received.measure(0, 0);
        received.layout(0, 0, 1080, 1920);
        assertTrue(text(received, "Bob") != null);
        received.getChildAt(0).findViewById(R.id.send_love).performClick();
        await(() -> "1".equals(api("POST", "api/users/get/" + bob[0], bob[1], null).optString("love")));

        love = Robolectric.buildActivity(LoveActivity.class, new Intent()).setup().get();
        RecyclerView sentAgain = love.findViewById(R.id.recycler_love_sent);
        await(() -> sentAgain.getAdapter().getItemCount() == 1);
    }
}
