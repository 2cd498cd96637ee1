/*
 * Shows the signed-in user's conversation list. The views are wired in onViewCreated, and each
 * onResume or swipe-to-refresh calls getMessages, which sends a token-authenticated request to the
 * messages endpoint with this fragment as the Result callback. getWebResponse parses the reply
 * into MessageListModel rows, picking for each conversation the party who is not the current user.
 * It then refills the list shown by the adapter and toggles the empty view. Tapping a row opens
 * MessageViewActivity for that contact, and a 401 code signs the user out.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clevertap.android.sdk.CleverTapAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.AddFriendsActivity;
import messenger.free.video.call.chat.NEW.MessageViewActivity;
import messenger.free.video.call.chat.NEW.ProfileOwnActivity;
import messenger.free.video.call.chat.NEW.adapters.MessageListAdapter;
import messenger.free.video.call.chat.NEW.model.MessageListModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesFragment extends Fragment implements Result {

    private View view;

    private SwipeRefreshLayout layout_refresh;

    private RecyclerView recycler_message;
    private MessageListAdapter messageListAdapter;
    /**
     * Rows handed to the adapter; getWebResponse clears and refills this instance in place and
     * then calls notifyDataSetChanged, so the refresh relies on mutating it rather than assigning
     * a new list.
     */
    private List<Object> messageListModelList = new ArrayList<>();

    private TextView add_friend;
    private TextView message_count;
    private RelativeLayout layout,layout_empty;

    /**
     * Number of conversations in the last successful response; below 1 the empty layout is shown
     * instead of the list.
     */
    private int message_count_value = 0;
    /**
     * Counts conversations with a nonzero unreadCount, not unread messages: counts 3, 0 and 1 give
     * 2. It is only logged.
     */
    private int message_unread_count_value = 0;

    private Session session;

    private ImageView profile_image;

    /**
     * Stays null if the analytics instance cannot be obtained, in which case no event is sent.
     */
    private CleverTapAPI ct = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure here is swallowed, so analytics never stops the rest of the view setup
        // below.
        try {
            ct = CleverTapAPI.getDefaultInstance(getActivity().getApplicationContext());
        } catch (Exception ignored) {
        }
        if (ct != null) {
            ct.pushEvent("Message Page");
        }

        add_friend = view.findViewById(R.id.add_friend);
        layout_refresh = view.findViewById(R.id.layout_refresh);
        profile_image = view.findViewById(R.id.imageView);
        layout=view.findViewById(R.id.layout);
        layout_empty=view.findViewById(R.id.layout_empty);
        message_count = view.findViewById(R.id.message_count);
        recycler_message = view.findViewById(R.id.recycler_message);

        layout_refresh.setColorSchemeColors(getResources().getColor(R.color.green_dark));

        // Created here, before onResume runs, because getMessages and the response parser read the
        // token and username from it.
        session = new Session(getContext());

        add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AddFriendsActivity.class);
                startActivity(i);
            }
        });

        // Image loading errors are only printed, so the listeners and adapter below still get set
        // up.
        try{
            Picasso.get().load(session.getprofileimage()).into(profile_image);
        }catch (Exception e){
            e.printStackTrace();
        }

        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessages();
            }
        });
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProfileOwnActivity.class);
                startActivity(intent);
            }
        });

        messageListAdapter = new MessageListAdapter(messageListModelList, getActivity(), new MessageListAdapter.onItemClickListener() {
            @Override
            public void onClick(MessageListModel messageListModel) {
                Intent i = new Intent(getActivity(), MessageViewActivity.class);
                i.putExtra("id", messageListModel.getId());
                i.putExtra("name", messageListModel.getName());
                i.putExtra("profileImage", messageListModel.getProfileImage());
                // Conversations whose username equals the fixed value checked here open with an
                // extra type of admin.
                if(messageListModel.getUsername().equals("Pally")){
                    i.putExtra("type","admin");
                }
                // Clears the badge locally before the chat opens; the next getMessages on resume
                // replaces it with the server's value.
                messageListModel.setUnread_count("0");
                startActivity(i);
                messageListAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recycler_message.setItemAnimator(new DefaultItemAnimator());
        recycler_message.setLayoutManager(linearLayoutManager);
        recycler_message.setAdapter(messageListAdapter);
    }

    @Override
    public void onResume() {

        Log.e("Messages","Resumed");

        try{
            Picasso.get().load(session.getprofileimage()).into(profile_image);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reloads on every resume, including when returning from a chat, so unread counts and new
        // conversations stay current.
        getMessages();

        super.onResume();
    }

    private void getMessages() {
        try {
            // When offline, only a toast is shown and no request is made.
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                // The reply arrives in getWebResponse with type GetMessages, the only type that
                // method handles.
                new GET_TOKEN(getContext(), URI.www + "api/messages", Utils.TYPE.GetMessages, this, session.gettoken()).execute();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void getWebResponse(String Response, Utils.TYPE type) {
        switch (type) {
            case GetMessages:
                try {
                    // Stopped first, so the spinner ends whether parsing succeeds, returns an
                    // error code or throws.
                    layout_refresh.setRefreshing(false);

                    // Cleared before parsing, so a failure partway through leaves an empty or
                    // partial list; the catch block then notifies the adapter to match it.
                    messageListModelList.clear();

                    JSONObject jsonObject = new JSONObject(Response);
                    // messageCode is read as a string, and only exactly "200" is treated as
                    // success.
                    if (jsonObject.getString("messageCode").equals("200")) {
                        JSONArray messages = jsonObject.getJSONArray("messages");
                        message_count_value = messages.length();
                        message_unread_count_value = 0;

                        // Walks the array from last to first, so the list shows server order
                        // reversed: indices 0, 1, 2 become rows 2, 1, 0.
                        for (int i = messages.length() - 1 ; i >= 0; i--) {
                            MessageListModel listModel = new MessageListModel();

                            JSONObject singleMsg = messages.getJSONObject(i);

                            if (singleMsg.getString("sender") != null && singleMsg.getString("receiver") != null) {

                                // Each of sender, receiver and profileImage is read as a string
                                // and parsed into its own JSONObject; any missing key throws into
                                // the catch below.
                                JSONObject sender = new JSONObject(singleMsg.getString("sender"));
                                JSONObject receiver = new JSONObject(singleMsg.getString("receiver"));
                                JSONObject senderImage = new JSONObject(sender.getString("profileImage"));
                                JSONObject receiverImage = new JSONObject(receiver.getString("profileImage"));

                                listModel.setMessage_id(singleMsg.getString("_id"));
                                listModel.setTimestamp(singleMsg.getString("timestamp"));
                                listModel.setMessage(singleMsg.getString("message"));
                                listModel.setUnread_count(String.valueOf(singleMsg.getInt("unreadCount")));

                                if(singleMsg.getInt("unreadCount") > 0){
                                    ++message_unread_count_value;
                                }

                                // The row shows the other party. If the current user sent the
                                // message, the receiver's details are used, otherwise the
                                // sender's. For example, when the session username matches the
                                // sender, the name, id and image all come from receiver.
                                if (sender.getString("userName").equals(session.getusername())) {
                                    listModel.setName(receiver.getString("name"));
                                    listModel.setUsername(receiver.getString("userName"));
                                    listModel.setId(receiver.getString("_id"));
                                    listModel.setProfileImage(receiverImage.getString("url"));
                                    listModel.setCountry(receiver.getString("country"));

                                } else {

                                    listModel.setName(sender.getString("name"));
                                    listModel.setUsername(sender.getString("userName"));
                                    listModel.setId(sender.getString("_id"));
                                    listModel.setProfileImage(senderImage.getString("url"));
                                    listModel.setCountry(sender.getString("country"));

                                }
                            }

                            messageListModelList.add(listModel);
                        }
                        // Decided by the array length, so an empty messages array shows the empty
                        // layout and hides the list.
                        if(message_count_value < 1){
                            layout_empty.setVisibility(View.VISIBLE);
                            recycler_message.setVisibility(View.GONE);
                        }
                        else{
                            layout_empty.setVisibility(View.GONE);
                            recycler_message.setVisibility(View.VISIBLE);
                        }
                        messageListAdapter.notifyDataSetChanged();
                        Log.e("Unread",String.valueOf(message_unread_count_value));
                    } else {
                        // Any code containing 401 is treated as an expired session, and the stored
                        // login flag is cleared before signing out.
                        if(jsonObject.getString("messageCode").contains("401")){
                            Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                            session.setIsLoggedIn(false);
                            Utils.signOut(getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Notifies with whatever the list holds after the clear, so the RecyclerView
                    // does not keep showing rows that are gone.
                    messageListAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
