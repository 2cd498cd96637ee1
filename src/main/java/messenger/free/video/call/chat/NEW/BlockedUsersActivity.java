/*
 * Lists the users the signed-in user has blocked and lets them unblock one after confirming in a
 * popup. onCreate starts a GET for the list, tagged GetBlockedUserList, and attaches a
 * reverse-ordered RecyclerView over blockedUserModelList. Tapping a row opens a popup whose yes
 * button sends an unblock POST, tagged UnblockUser. getWebResponse rebuilds the shared list from
 * the GET reply, and after a successful unblock it clears the list and fetches it again, so the
 * screen reflects the server.
 */
package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.UserBlockedAdapter;
import messenger.free.video.call.chat.NEW.model.FriendModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockedUsersActivity extends BaseActivity implements Result {


    private TextView  back, yes, no;
    private ImageView image_users_empty;
    private Session session;
    private RecyclerView recycler_blocked_users;
    private UserBlockedAdapter userBlockedAdapter;
    /**
     * Single list object shared with the adapter; it is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged keeps working.
     */
    private List<FriendModel> blockedUserModelList = new ArrayList<>();
    private PopupWindow popup_unblock;
    /**
     * Window decor root, dimmed while the unblock popup is open.
     */
    private ViewGroup root;
    /**
     * Spinner from the layout shown during the first load; the GET path uses no loading dialog.
     */
    private ProgressBar progress_bar;
    private RelativeLayout layout;
    private CleverTapAPI ct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e) {

        }

        // Counts an opening of this screen.
        if (ct != null) ct.pushEvent("BlockList");
        root = (ViewGroup) getWindow().getDecorView().getRootView();
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        session = new Session(BlockedUsersActivity.this);
        back = (TextView) findViewById(R.id.back);
        image_users_empty = (ImageView) findViewById(R.id.image_users_empty);
        recycler_blocked_users = (RecyclerView) findViewById(R.id.recycler_blocked_users);
        // The fetch starts before the adapter below exists. The reply goes through getWebResponse,
        // which fills the list and notifies the adapter.
        getBlockedUserList();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row taps pass the blocked user's id to the confirm popup.
        userBlockedAdapter = new UserBlockedAdapter(blockedUserModelList, this,new UserBlockedAdapter.onItemClickListener() {
            @Override
            public void onClick(FriendModel model) {
                unblock_popup(model.getId());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end draws the last list item at the top. The server order
        // [A, B, C] shows as C, B, A.
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        recycler_blocked_users.setItemAnimator(new DefaultItemAnimator());
        recycler_blocked_users.setLayoutManager(manager);
        recycler_blocked_users.setAdapter(userBlockedAdapter);

    }

    /**
     * Builds a new popup on each call, replacing the field. The screen is dimmed to 0.7 on open,
     * and the dismiss listener undims it, so both yes and no restore the screen through dismiss.
     * Outside touches do not close it.
     */
    public void unblock_popup(final String userId) {
        LayoutInflater inflater = (LayoutInflater) this.getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_unblock, null, false);
        popup_unblock = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        popup_unblock.setTouchable(true);
        popup_unblock.setFocusable(true);
        popup_unblock.setOutsideTouchable(false);
        yes = (TextView) customView.findViewById(R.id.yes);
        no = (TextView) customView.findViewById(R.id.no);
        Utils.applyDim(root, 0.7f);
        popup_unblock.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first undims the screen before the loading dialog from unblockUser
                // appears.
                popup_unblock.dismiss();
                unblockUser(userId);
            }

        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_unblock.dismiss();
            }
        });
        // Centered on screen; the anchor view only supplies a window token.
        popup_unblock.showAtLocation(customView, Gravity.CENTER, 0, 0);

    }

    /**
     * If online, starts the authenticated GET for the blocked list; offline shows a toast and
     * leaves the spinner running.
     */
    private void getBlockedUserList() {
        try {
            if (NetworkUtils.getInstance(BlockedUsersActivity.this).isConnectedToInternet()) {
                GET_TOKEN getValues = new GET_TOKEN(this, URI.www + "api/users/blocked", Utils.TYPE.GetBlockedUserList, this, session.gettoken());
                getValues.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Same pattern as the search and add requests: an empty body, a blocking dialog, and a reply
     * under UnblockUser.
     */
    private void unblockUser(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(BlockedUsersActivity.this).isConnectedToInternet()) {
                POST_TOKEN getValues = new POST_TOKEN(this, URI.www + "api/users/unblock/" + userId, jsonObject, Utils.TYPE.UnblockUser, this, session.gettoken());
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
        switch (callfrom) {

            case GetBlockedUserList:
                try {
                    progress_bar.setVisibility(View.GONE);
                    // The list is cleared before parsing so a re-fetch after an unblock does not
                    // append duplicates. A reply with another code leaves it empty without
                    // notifying the adapter.
                    blockedUserModelList.clear();
                    JSONObject jsonObject = new JSONObject(result);
                     if (jsonObject.getString("messageCode").contains("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("blocked");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            FriendModel friendModel = new FriendModel();
                            JSONObject jsonobject1 = jsonArray.getJSONObject(i);
                            // profileImage is a JSON string nested inside each entry and is parsed
                            // again for its url. Any missing field throws and stops the whole
                            // loop.
                            JSONObject jsonObject2 = new JSONObject(jsonobject1.getString("profileImage"));
                            friendModel.setName(jsonobject1.getString("name"));
                            friendModel.setId(jsonobject1.getString("_id"));
                            friendModel.setProfileImage(jsonObject2.getString("url"));
                            friendModel.setCountry(jsonobject1.getString("country"));
                            blockedUserModelList.add(friendModel);
                        }
                        // An empty array swaps the list for the empty-state image; any entries
                        // show the list again.
                        if(jsonArray.length()==0){
                            image_users_empty.setVisibility(View.VISIBLE);
                            recycler_blocked_users.setVisibility(View.GONE);
                        }else{
                            image_users_empty.setVisibility(View.GONE);
                            recycler_blocked_users.setVisibility(View.VISIBLE);
                        }
                         userBlockedAdapter.notifyDataSetChanged();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(BlockedUsersActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case UnblockUser:
                try {
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").contains("200")) {
                        // The list is emptied and the view refreshed at once, then refilled by the
                        // new fetch, so the rows vanish briefly until the GET reply arrives.
                        blockedUserModelList.clear();
                        userBlockedAdapter.notifyDataSetChanged();
                        Toast.makeText(this, "User unblocked", Toast.LENGTH_SHORT).show();
                        getBlockedUserList();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(BlockedUsersActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
