/*
 * Lets the signed-in user look up another user by exact username and send them a friend request. A
 * submitted query of six or more characters goes through searchUsername as an authenticated POST,
 * tagged SearchUser. The request is given this activity as its Result listener, and getWebResponse
 * switches on that tag to show a not-found message or a profile card. The card's add button calls
 * addUsername with the userName saved from the last search, tagged AddFriend. Both requests also
 * push an "Add Friend" analytics event through CleverTap when that client could be created.
 */
package messenger.free.video.call.chat.NEW;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;

public class AddFriendByIdActivity extends BaseActivity implements Result {

    /**
     * Result-card views: name, userImage and add belong to the search_user panel, and request_sent
     * shows the status text under it.
     */
    private TextView back, add, name, not_found, request_sent,
            username;
    private ImageView userImage;
    private Session session;
    private RelativeLayout layout, search_user;
    /**
     * Username of the last profile returned by a search with code 200 or 302, and the only value
     * the add button sends. It stays empty until such a search succeeds.
     */
    private String userName = "";
    private LinearLayout username_layout;
    private SearchView searchView;
    /**
     * Stays null when CleverTap setup throws, so every pushEvent call is guarded by a null check.
     */
    private CleverTapAPI ct = null;

    /**
     * Shared analytics properties that are never cleared, so keys build up across calls. After a
     * search and then a request, the second event carries both "Username Searched" and "Friend
     * Request Sent ".
     */
    HashMap<String, Object> add_friend = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_by_id);

        // A failure here is swallowed so the screen still opens without analytics.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e) {

        }

        if (ct != null) ct.pushEvent("Add Friend");

        session = new Session(this);
        username = (TextView) findViewById(R.id.username);
        layout = (RelativeLayout) findViewById(R.id.layout);
        search_user = (RelativeLayout) findViewById(R.id.search_user);
        userImage = (ImageView) findViewById(R.id.userImage);
        name = (TextView) findViewById(R.id.name);
        add = (TextView) findViewById(R.id.add);
        back = (TextView) findViewById(R.id.back);
        not_found = (TextView) findViewById(R.id.not_found);
        request_sent = (TextView) findViewById(R.id.request_sent);
        username_layout = (LinearLayout) findViewById(R.id.username_layout);
        searchView = (SearchView) findViewById(R.id.search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Shows the user's own username in username_layout, which is visible until a search result
        // replaces it.
        username.setText(session.getusername());

        // Keeps the search field expanded at all times, and removing the plate background drops
        // the default underline.
        searchView.setIconifiedByDefault(false);
        searchView.findViewById(R.id.search_plate).setBackground(null);
        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTypeface(ResourcesCompat.getFont(this,R.font.montserrat_medium));
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only queries of six or more characters are sent; "alice" (5) is ignored and
                // "alice1" (6) is searched. Returning true in both cases consumes the submit.
                if (query.length() > 5) {
                    searchUsername(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any edit hides the previous result and the not-found text and brings back the
                // own-username row, so a stale card never sits beside a changed query.
                not_found.setVisibility(View.GONE);
                search_user.setVisibility(View.GONE);
                username_layout.setVisibility(View.VISIBLE);
                return true;
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field, not the query text, so the request targets the username the
                // server returned.
                addUsername(userName);
            }
        });

    }

    /**
     * Records the query for analytics, then, if online, shows a blocking loading dialog and starts
     * the lookup. The reply arrives in getWebResponse under SearchUser. The empty JSON body is
     * sent only because the POST helper takes one.
     */
    private void searchUsername(String query) {

        add_friend.put("Username Searched", query);
        if (ct != null) ct.pushEvent("Add Friend",add_friend);

        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(AddFriendByIdActivity.this).isConnectedToInternet()) {
                POST_TOKEN getValues = new POST_TOKEN(this, URI.www + "api/users/get-by-user-name/" + query, jsonObject,
                        Utils.TYPE.SearchUser, this, session.gettoken());
                Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
                getValues.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Closes the dialog in case showLoading ran before execute threw.
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Sends the request for the given username; the parameter shadows the userName field it is
     * called with. The reply arrives in getWebResponse under AddFriend.
     */
    private void addUsername(String userName) {

        add_friend.put("Friend Request Sent ", userName);
        if (ct != null) ct.pushEvent("Add Friend",add_friend);


        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(AddFriendByIdActivity.this).isConnectedToInternet()) {
                POST_TOKEN getValues = new POST_TOKEN(this, URI.www + "api/friends/add/" + userName, jsonObject,
                        Utils.TYPE.AddFriend, this, session.gettoken());
                Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
                getValues.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE callfrom) {

        // Branches on the tag given when the request was built, so each reply is parsed by the
        // screen state that sent it.
        switch (callfrom) {

            case SearchUser:
                try {

                    // The dialog is closed before parsing, so it also goes away when the reply is
                    // not valid JSON and the catch below runs.
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    // INVISIBLE rather than GONE keeps the own-username row's space, so the result
                    // area does not shift.
                    username_layout.setVisibility(View.INVISIBLE);
                    // Codes are matched with contains in this fixed order: a reply holding "301"
                    // takes the first branch even if it also holds "200". Codes 301 and 303 both
                    // show not-found.
                    if (object.getString("messageCode").contains("301")) {
                        not_found.setVisibility(View.VISIBLE);
                        search_user.setVisibility(View.GONE);
                    } else if (object.getString("messageCode").contains("302")) {
                        // profileImage holds a JSON object encoded as a string, so it is parsed a
                        // second time to reach its url.
                        JSONObject jsonObject = new JSONObject(object.getString("profileImage"));
                        add.setBackground(ContextCompat.getDrawable(this, R.drawable.border_button_fill_grey));
                        add.setClickable(false);
                        request_sent.setText("Friend request already sent.");
                        request_sent.setVisibility(View.VISIBLE);
                        name.setText(object.getString("name"));
                        userName = object.getString("userName");
                        // Image loading is isolated so a missing url still leaves the name and
                        // card shown.
                        try {
                            Picasso.get().load(jsonObject.getString("url")).into(userImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        search_user.setVisibility(View.VISIBLE);
                    } else if (object.getString("messageCode").contains("303")) {
                        not_found.setVisibility(View.VISIBLE);
                        search_user.setVisibility(View.GONE);
                    } else if (object.getString("messageCode").contains("200")) {
                        JSONObject jsonObject = new JSONObject(object.getString("profileImage"));
                        name.setText(object.getString("name"));
                        userName = object.getString("userName");
                        try {
                            Picasso.get().load(jsonObject.getString("url")).placeholder(R.drawable.anonymous_user).into(userImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        search_user.setVisibility(View.VISIBLE);
                        // This is a substring test on the friends field's text against the current
                        // user's id; a match means they are already friends, so the button is
                        // disabled.
                        if (object.getString("friends").contains(session.getid())) {
                            add.setBackground(ContextCompat.getDrawable(this, R.drawable.border_button_fill_grey));
                            add.setClickable(false);
                            request_sent.setText("Already Added as Friend.");
                            request_sent.setVisibility(View.VISIBLE);
                        } else {
                            // Re-enables the button, since an earlier 302 or friend result may
                            // have disabled it.
                            add.setBackground(ContextCompat.getDrawable(this, R.drawable.border_button_fill));
                            request_sent.setVisibility(View.GONE);
                            add.setClickable(true);
                        }
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(AddFriendByIdActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AddFriend:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    // The button is greyed on 302 and 200 but its clickable state is left as it
                    // was. Any code not listed falls to the generic error toast, which the search
                    // branch has no counterpart for.
                    if (object.getString("messageCode").contains("301")) {
                        Toast.makeText(this, "Invalid username", Toast.LENGTH_SHORT).show();
                    } else if (object.getString("messageCode").contains("302")) {
                        add.setBackground(ContextCompat.getDrawable(this, R.drawable.border_button_fill_grey));
                        request_sent.setText("Friend request already sent.");
                        request_sent.setVisibility(View.VISIBLE);
                    } else if (object.getString("messageCode").contains("200")) {
                        request_sent.setText("Your friend request has been sent.");
                        add.setBackground(ContextCompat.getDrawable(this, R.drawable.border_button_fill_grey));
                        request_sent.setVisibility(View.VISIBLE);
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(AddFriendByIdActivity.this);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


        }
    }
}
