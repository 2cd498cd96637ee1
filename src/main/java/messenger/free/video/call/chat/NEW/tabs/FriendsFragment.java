/*
 * Shows the signed-in user's friends and pending friend requests as two lists, with a name search,
 * pull-to-refresh and links to the settings, own-profile and add-friend screens. onViewCreated
 * wires the views, the listeners and both adapters. onResume and swipe-refresh then start two GET
 * requests, and their replies come back through getWebResponse, told apart by TYPE. That callback
 * clears and refills friendModelList and friendRequestModelList, which the adapters hold, and then
 * notifies the adapters, so the lists change in place rather than being replaced. Accepting or
 * declining a request posts its new status, and a success reply reloads both lists.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clevertap.android.sdk.CleverTapAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import messenger.free.video.call.chat.NEW.AddFriendsActivity;
import messenger.free.video.call.chat.NEW.FriendRequestsActivity;
import messenger.free.video.call.chat.NEW.MessageViewActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherUnknownActivity;
import messenger.free.video.call.chat.NEW.ProfileOwnActivity;
import messenger.free.video.call.chat.NEW.SettingActivity;
import messenger.free.video.call.chat.NEW.adapters.FriendAdapter;
import messenger.free.video.call.chat.NEW.adapters.FriendRequestAdapter;
import messenger.free.video.call.chat.NEW.model.FriendModel;
import messenger.free.video.call.chat.NEW.model.FriendRequestModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.WebResources.Utils.TYPE;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Result because this fragment is passed to GET_TOKEN and POST_TOKEN, and their
 * responses are delivered to getWebResponse.
 */
public class FriendsFragment extends Fragment implements Result {
    View view;
    private SearchView search;
    private SearchableInfo searchableInfo;
    private Session session;
    private TextView settings, add_friend, name,
            friend_request_count, friend_count, allFriendRequest;
    private FriendRequestAdapter friendRequestAdapter;
    private FriendAdapter friendAdapter;
    private RecyclerView recycler_friend_request, recycler_friend;
    /**
     * Backing list for friendRequestAdapter. It is only cleared and refilled, never reassigned, so
     * the adapter always sees the same object.
     */
    private List<FriendRequestModel> friendRequestModelList = new ArrayList<>();
    /**
     * Holds FriendModel objects typed as Object to match the List<Object> handed to FriendAdapter.
     * filter casts each entry back to FriendModel.
     */
    private List<Object> friendModelList = new ArrayList<>();
    /**
     * Ids of the friends from the last friend-list reply, saved to the session in List.toString
     * form, for example [id1, id2].
     */
    private List<String> friendlist = new ArrayList<>();
    private RelativeLayout layout;
    private RelativeLayout layout_empty, layout_friend_request;
    private ImageView profile_image;
    /**
     * Counts set by the latest replies. The GetFriendList branch also reads frnd_reqst_count, so
     * its empty-screen check uses whatever count the most recent request-list reply left here.
     */
    private int frnd_reqst_count = 0, frnd_count = 0;
    /**
     * Stays null if getting the analytics instance fails, and every push checks for null first.
     */
    private CleverTapAPI ct = null;
    private static final String TAG = "FriendsFragment";
    private SwipeRefreshLayout layout_refresh;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    /**
     * Runs once per view to bind widgets, listeners and adapters. Both lists stay empty until
     * onResume or a swipe-refresh fetches data.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any failure while getting the analytics instance is swallowed, which leaves ct null so
        // event pushes are skipped.
        try {
            ct = CleverTapAPI.getDefaultInstance(getActivity().getApplicationContext());
        } catch (Exception e) {
        }
        // friend_hash is reused for every event. Keys put by earlier events stay in the map and
        // are sent again with later pushes.
        friend_hash.put("Friends Page", "Opened");
        if (ct != null) ct.pushEvent("Friends Page", friend_hash);
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        search = view.findViewById(R.id.search);
        settings = view.findViewById(R.id.settings);
        add_friend = view.findViewById(R.id.add_friend);
        name = view.findViewById(R.id.name);
        friend_request_count = view.findViewById(R.id.friend_request_count);
        friend_count = view.findViewById(R.id.friend_count);
        allFriendRequest = view.findViewById(R.id.allFriendRequest);
        recycler_friend_request = view.findViewById(R.id.recycler_friend_request);
        recycler_friend = view.findViewById(R.id.recycler_friend);
        layout = view.findViewById(R.id.layout);
        layout_empty = view.findViewById(R.id.layout_empty);
        layout_friend_request = view.findViewById(R.id.layout_friend_request);
        profile_image = view.findViewById(R.id.imageView);
        layout_refresh = view.findViewById(R.id.layout_refresh);
        // The request and friend section starts hidden. A reply with requests or friends makes it
        // visible.
        layout_friend_request.setVisibility(View.GONE);

        session = new Session(getContext());

        // Keeps the search field expanded rather than collapsed to an icon. Clearing the search
        // plate background removes its default styling.
        search.setIconifiedByDefault(false);
        search.findViewById(R.id.search_plate).
                setBackground(null);
        TextView searchtext;
        searchtext = search.findViewById(R.id.search_src_text);
        Typeface myfont = ResourcesCompat.getFont(getActivity(),
                R.font.montserrat_medium);
        searchtext.setTypeface(myfont);
        layout_refresh.setColorSchemeColors(getResources().getColor(R.color.green_dark));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.onActionViewExpanded(); // Display the keyboard
            }
        });

        search.setQueryHint(getResources().getString(R.string.search_friends));
        // Search configuration is looked up from the hosting activity's component. It is null
        // unless that activity is declared searchable.
        searchableInfo = searchManager.
                getSearchableInfo(getActivity().getComponentName());
        search.setSearchableInfo(searchableInfo);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Blank or whitespace-only submissions are ignored and leave the current list on
                // screen.
                if (query.trim().length() >= 1) {
                    filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the field restores the full list. Typing does not filter anything until
                // the query is submitted, and returning false leaves default handling to the
                // SearchView.
                if (newText.length() == 0) {
                    friendAdapter.updateList(friendModelList);
                    friendAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // A swipe reloads both lists. The spinner is stopped in the GetFriendRequestList branch of
        // getWebResponse.
        layout_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFriendRequestList();
                getFriendList();
            }
        });

        add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
                startActivity(intent);
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProfileOwnActivity.class);
                startActivity(intent);
            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProfileOwnActivity.class);
                startActivity(intent);
            }
        });

        allFriendRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FriendRequestsActivity.class);
                startActivity(intent);
            }
        });

        // Header name and avatar come from the stored session. onResume repeats this, so session
        // values changed while the user was away show up on return.
        name.setText(session.getname());
        // Exceptions thrown while starting the image load, such as for an unusable path, are only
        // printed.
        try {
            Picasso.get()
                    .load(session.getprofileimage())
                    .into(profile_image);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Hidden until a request-list reply holds more than two pending requests.
        allFriendRequest.setVisibility(View.GONE);

        // Each action records the request's name and username to analytics before acting. Accept
        // and decline both pass the request id, not the sender's user id, to
        // setFriendRequestStatus.
        friendRequestAdapter = new FriendRequestAdapter(friendRequestModelList,
                getActivity(), new FriendRequestAdapter.onItemClickListener() {
            @Override
            public void onAccept(FriendRequestModel obj) {
                friend_hash.put("Friend Request", "Approved");
                friend_hash.put("Friend Request Name", obj.getName());
                friend_hash.put("Friend Request userName", obj.getUsername());
                if (ct != null) ct.pushEvent("Friends Page", friend_hash);
                setFriendRequestStatus("Approved", obj.getRequest_id());
            }

            @Override
            public void onDecline(FriendRequestModel obj) {
                friend_hash.put("Friend Request", "Rejected");
                friend_hash.put("Friend Request Name", obj.getName());
                friend_hash.put("Friend Request userName", obj.getUsername());
                if (ct != null) ct.pushEvent("Friends Page", friend_hash);
                setFriendRequestStatus("Rejected", obj.getRequest_id());
            }

            @Override
            public void onClick(FriendRequestModel obj) {
                friend_hash.put("Friend Request", "User Profile Open");
                friend_hash.put("Friend Request Name", obj.getName());
                friend_hash.put("Friend Request userName", obj.getUsername());
                if (ct != null) ct.pushEvent("Friends Page", friend_hash);
                // The sender is not yet a friend, so their profile opens in the unknown-user
                // screen, keyed by the sender's user id.
                Intent intent = new Intent(getActivity(), ProfileOtherUnknownActivity.class);
                intent.putExtra("id", obj.getId());
                startActivity(intent);

            }
        });

        // A one-column vertical grid, which lays items out like a plain list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1,
                GridLayoutManager.VERTICAL, false);
        recycler_friend_request.setItemAnimator(new DefaultItemAnimator());
        recycler_friend_request.setLayoutManager(mLayoutManager);
        recycler_friend_request.setAdapter(friendRequestAdapter);

        //Friend
        friendAdapter = new FriendAdapter(friendModelList,
                getActivity(), new FriendAdapter.onItemClickListener() {
            @Override
            public void onClick(FriendModel obj) {
                // The user whose username is Pally opens straight into a chat marked with type
                // admin, carrying its id, name and image. Every other friend opens their profile
                // screen.
                if (!obj.getUsername().equals("Pally")) {
                    Intent intent = new Intent(getActivity(), ProfileOtherActivity.class);
                    intent.putExtra("id", obj.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MessageViewActivity.class);
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("name", obj.getName());
                    intent.putExtra("profileImage", obj.getProfileImage());
                    intent.putExtra("type", "admin");
                    startActivity(intent);
                }
            }
        });

        GridLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1,
                GridLayoutManager.VERTICAL, false);
        recycler_friend.setItemAnimator(new DefaultItemAnimator());
        recycler_friend.setLayoutManager(mLayoutManager1);
        recycler_friend.setAdapter(friendAdapter);


    }

    /**
     * Builds a new list of friends whose name contains text, ignoring case, and gives it to the
     * adapter. friendModelList itself is untouched, so clearing the search can restore it. For
     * example, text "an" keeps "Anna" and "Brian".
     */
    void filter(String text) {
        List<Object> friendModelList2 = new ArrayList<>();
        for (int i = 0; i < friendModelList.size(); i++) {
            if (((FriendModel) friendModelList.get(i)).getName().toLowerCase().contains(text.toLowerCase())) {
                friendModelList2.add(friendModelList.get(i));
            }
        }
        friendAdapter.updateList(friendModelList2);
        friendAdapter.notifyDataSetChanged();

    }

    /**
     * Every return to the screen refreshes the header from the session and refetches both lists,
     * so changes made on other screens, such as a request handled in FriendRequestsActivity, are
     * shown.
     */
    @Override
    public void onResume() {
        Log.e("Friends", "Resumed");
        name.setText(session.getname());
        try {
            Picasso.get()
                    .load(session.getprofileimage())
                    .into(profile_image);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getFriendRequestList();
        getFriendList();
        super.onResume();
    }

    /**
     * Starts an authenticated GET of the friend list, and the reply arrives later in
     * getWebResponse as GetFriendList. With no connection, only a toast is shown and the current
     * list stays as it is.
     */
    private void getFriendList() {
        try {
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                GET_TOKEN data = new GET_TOKEN(getContext(),
                        URI.www + "api/friends",
                        TYPE.GetFriendList,
                        this, session.gettoken());
                data.execute();
            } else {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getContext(),
                    getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * Same flow as getFriendList, but it asks only for requests with status Pending. The reply
     * arrives as GetFriendRequestList.
     */
    private void getFriendRequestList() {
        try {
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                GET_TOKEN data = new GET_TOKEN(getContext(),
                        URI.www + "api/friends/requests?status=Pending",
                        TYPE.GetFriendRequestList,
                        this, session.gettoken());
                data.execute();
            } else {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(getContext(),
                    getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * Posts {"status": status} to the update endpoint for the request id. In this file, status is
     * Approved or Rejected. A please-wait dialog is shown before the call, and the RequestStatus
     * branch of getWebResponse hides it.
     */
    private void setFriendRequestStatus(String status, String id) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("status", status);
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                POST_TOKEN data = new POST_TOKEN(getContext(),
                        URI.www + "api/friends/update/request/" + id,
                        parameters,
                        TYPE.RequestStatus,
                        this, session.gettoken());
                Utils.showLoading(getContext(),
                        getResources().getString(R.string.please_wait), false);
                data.execute();
            } else {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Hides the dialog in case the exception came after it was shown.
            Utils.hideLoading();
            Toast.makeText(getContext(),
                    getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * Single callback for all three requests, and type says which one this response answers. Each
     * branch parses the JSON and compares its messageCode string. Any exception is only printed.
     */
    @Override
    public void getWebResponse(String response, TYPE type) {
        switch (type) {
            case RequestStatus:
                try {
                    Utils.hideLoading();
                    JSONObject js = new JSONObject(response);
                    // 200 means the status changed, so both lists reload and the toast repeats the
                    // reply's status field. 304 also reloads both lists, because the user is
                    // already a friend.
                    if (js.getString("messageCode").equals("200")) {
                        getFriendRequestList();
                        getFriendList();
                        Toast.makeText(getContext(),
                                "Friend Request " + js.getString("status"),
                                Toast.LENGTH_SHORT).show();
                    } else if (js.getString("messageCode").equals("301")) {
                        Toast.makeText(getContext(),
                                "Invalid request Id.",
                                Toast.LENGTH_SHORT).show();
                    } else if (js.getString("messageCode").equals("304")) {
                        getFriendRequestList();
                        getFriendList();
                        Toast.makeText(getContext(),
                                "Already added as Friend.",
                                Toast.LENGTH_SHORT).show();
                    } else if (js.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GetFriendList:
                try {
                    // Lists and counter are reset before parsing, so a reply that is not 200 still
                    // ends with an empty friend list after the notify below.
                    friendModelList.clear();
                    friendlist.clear();
                    frnd_count = 0;
                    JSONObject JO = new JSONObject(response);
                    if (JO.getString("messageCode").equals("200")) {
                        JSONArray msgobj = JO.getJSONArray("friends");
                        for (int i = 0; i < msgobj.length(); i++) {
                            FriendModel obj = new FriendModel();
                            JSONObject arr = msgobj.getJSONObject(i);
                            // profileImage is read as text and parsed again, so it works whether
                            // the server sends a nested object or a JSON-encoded string. Only its
                            // url field is kept.
                            JSONObject profile = new JSONObject(arr.getString("profileImage"));
                            obj.setName(arr.getString("name"));
                            obj.setUsername(arr.getString("userName"));
                            obj.setId(arr.getString("_id"));
                            obj.setProfileImage(profile.getString("url"));
                            obj.setCountry(arr.getString("country"));
                            obj.setLove(arr.getString("love"));
                            // lastSeen is optional. If it is missing, that field is left unset and
                            // the friend is still added.
                            try {
                                obj.setLastSeen(arr.getString("lastSeen"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            friendlist.add(arr.getString("_id"));
                            friendModelList.add(obj);
                        }
                        frnd_count = msgobj.length();
                        friend_count.setText("(" + frnd_count + ")");
                        session.set_friendlist(friendlist.toString());
                        // The empty layout shows only when both the friend count and the last
                        // known request count are zero. For example, 0 friends and 1 request still
                        // shows the lists.
                        if (frnd_count < 1 && frnd_reqst_count < 1) {
                            layout_friend_request.setVisibility(View.GONE);
                            layout_empty.setVisibility(View.VISIBLE);
                        } else {
                            layout_friend_request.setVisibility(View.VISIBLE);
                            layout_empty.setVisibility(View.GONE);
                        }
                    } else if (JO.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                    friendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case GetFriendRequestList:
                try {
                    // Stops the swipe spinner before parsing, so it ends even when parsing then
                    // fails.
                    layout_refresh.setRefreshing(false);
                    friendRequestModelList.clear();
                    frnd_reqst_count = 0;
                    JSONObject JO = new JSONObject(response);
                    if (JO.getString("messageCode").equals("200")) {
                        JSONArray msgobj = JO.getJSONArray("friendRequests");
                        // max caps how many requests are shown here. With 5 pending, max stays 2.
                        // With 1 pending, max becomes 1, and with 0 the loop does not run.
                        int max = 2;
                        int lenght = msgobj.length();
                        if (lenght != 0) {
                            layout_friend_request.setVisibility(View.VISIBLE);
                        }
                        if (lenght > 2) {
                            allFriendRequest.setVisibility(View.VISIBLE);
                            // only the first two are listed here; the rest are reachable via allFriendRequest
                        } else {
                            max = lenght;
                        }

                        for (int i = 0; i < max; i++) {
                            FriendRequestModel obj = new FriendRequestModel();
                            JSONObject arr = msgobj.getJSONObject(i);
                            JSONObject sender = new JSONObject(arr.getString("sender"));
                            JSONObject receiver = new JSONObject(arr.getString("receiver"));
                            JSONObject location = new JSONObject(sender.getString("location"));
                            location = new JSONObject(sender.getString("location"));
                            JSONObject profileImage = new JSONObject(sender.getString("profileImage"));
                            // Requests whose sender is the current user are skipped, so this list
                            // can hold fewer than max entries.
                            if (!sender.getString("userName").equals(session.getusername())) {
                                obj.setName(sender.getString("name"));
                                obj.setUsername(sender.getString("userName"));
                                obj.setId(sender.getString("_id"));
                                obj.setProfileImage(profileImage.getString("url"));
                                obj.setCountry(sender.getString("country"));
                                obj.setRequest_id(arr.getString("_id"));
                                obj.setLove(sender.getString("love"));
                                friendRequestModelList.add(obj);
                            }
                        }
                        // The shown count is the full array length. It includes requests past the
                        // first two and any that were skipped above.
                        frnd_reqst_count = msgobj.length();
                        friend_request_count.setText("(" + frnd_reqst_count + ")");
                        friendRequestAdapter.notifyDataSetChanged();
                    } else if (JO.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Analytics properties shared by every push in this fragment. Field initialisers run before
     * onViewCreated, so the map exists at its first use even though it is declared last.
     */
    HashMap<String, Object> friend_hash = new HashMap<>(
    );
}
