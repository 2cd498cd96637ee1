package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.model.ChatHistoryModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.pally.adapter.ChatHistoryAdapter;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The 1:1 chat with one user (extras id, name, profileImage; type "admin" for the app's own account):
 * GET api/messages/{id} (oldest first; marks them read), POST api/messages/send {receiver, message}.
 */
public class MessageViewActivity extends BaseActivity implements Result {
    private static final String TAG = "MessageViewActivity";
    private final List<ChatHistoryModel> messages = new ArrayList<>();
    private ChatHistoryAdapter adapter;
    private RecyclerView recyclerView;
    private EditText editText;
    private Session session;
    private String otherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);
        session = new Session(this);
        otherId = getIntent().getStringExtra("id");

        TextView name = findViewById(R.id.name);
        name.setText(getIntent().getStringExtra("name"));
        try {
            Picasso.get().load(getIntent().getStringExtra("profileImage")).into((ImageView) findViewById(R.id.profile_picture));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.recycler_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatHistoryAdapter(messages, this);
        recyclerView.setAdapter(adapter);

        editText = findViewById(R.id.editText);
        findViewById(R.id.send).setOnClickListener(v -> send());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            send();
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
            new GET_TOKEN(this, URI.www + "api/messages/" + otherId, Utils.TYPE.GetUserMessages, this, session.gettoken()).execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void send() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) return;
        try {
            JSONObject body = new JSONObject();
            body.put("receiver", otherId);
            body.put("message", text);
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                new POST_TOKEN(this, URI.www + "api/messages/send", body, Utils.TYPE.SendMessage, this, session.gettoken()).execute();
                editText.setText("");
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "send: " + e);
        }
    }

    private static ChatHistoryModel line(JSONObject row) throws Exception {
        ChatHistoryModel model = new ChatHistoryModel();
        model.setMessage(row.getString("message"));
        model.setSender(row.getString("sender"));
        model.setReceiver(row.getString("receiver"));
        model.setFormattedMessageDate(Utils.setFormattedMessageDate(row.getString("timestamp")));
        return model;
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("messageCode");
            if (code.contains("401")) {
                Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                session.setIsLoggedIn(false);
                Utils.signOut(MessageViewActivity.this);
                return;
            }
            if (!code.equals("200")) {
                Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (type) {
                case GetUserMessages:
                    JSONArray rows = jsonObject.getJSONArray("messages");
                    messages.clear();
                    for (int i = 0; i < rows.length(); i++) {
                        messages.add(line(rows.getJSONObject(i)));
                    }
                    break;
                case SendMessage:
                    messages.add(line(jsonObject.getJSONObject("data")));
                    break;
            }
            adapter.notifyDataSetChanged();
            if (!messages.isEmpty()) recyclerView.scrollToPosition(messages.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
