package messenger.free.video.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import messenger.free.video.call.chat.NEW.LoginActivity;
import messenger.free.video.call.chat.NEW.MessageViewActivity;
import messenger.free.video.call.chat.NEW.tabs.ChatsFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Chat tab (jobs 25–27): login prompt, conversation list, the 1:1 chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest extends AppTestSupport {
    @Before
    public void setUp() throws Exception {
        accounts();
    }

    /** 25: signed out, the Chat tab shows the login prompt, which leads to LoginActivity. */
    @Test
    public void signedOutChatTabLeadsToLogin() throws Exception {
        Activity main = main(1);
        View chats = tab(main, ChatsFragment.class).findViewById(R.id.loginLayout);
        assertEquals(View.VISIBLE, chats.getVisibility());
        chats.findViewById(R.id.loginTextView).performClick();
        await(() -> started(main, LoginActivity.class) != null);
    }

    /** 25–27: Messages lists Bob's conversation with its unread count; it opens the chat, which shows it and sends a reply. */
    @Test
    public void conversationListOpensChatThatSends() throws Exception {
        api("POST", "api/messages/send", bob[1], new JSONObject().put("receiver", ann[0]).put("message", "Hi Ann"));
        signIn(ann);
        Activity main = main(1);
        View list = main.findViewById(R.id.recycler_message);
        await(() -> text(list, "Hi Ann") != null);
        View row = row(text(list, "Bob"));
        assertNotNull(text(row, "1"));
        assertNotNull(text(main.findViewById(R.id.tabLayout), "Friends"));
        row.findViewById(R.id.layout).performClick();
        Intent intent = started(main, MessageViewActivity.class);
        assertEquals(bob[0], intent.getStringExtra("id"));

        Activity chat = open(MessageViewActivity.class, intent);
        View messages = chat.findViewById(R.id.recycler_messages);
        await(() -> text(messages, "Hi Ann") != null && text(chat.findViewById(R.id.name), "Bob") != null);
        ((EditText) chat.findViewById(R.id.editText)).setText("Hello Bob");
        chat.findViewById(R.id.send).performClick();
        await(() -> text(messages, "Hello Bob") != null);
        JSONObject stored = api("GET", "api/messages/" + ann[0], bob[1], null).getJSONArray("messages").getJSONObject(1);
        assertEquals("Hello Bob", stored.getString("message"));
        assertEquals(ann[0], stored.getString("sender"));
    }
}
