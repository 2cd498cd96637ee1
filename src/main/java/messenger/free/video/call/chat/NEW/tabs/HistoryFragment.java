/*
 * Shows the signed-in user's match history as two horizontal strips, a card strip and an image
 * strip, that share one backing list, and handles actions on each entry: opening a profile,
 * messaging, reporting, deleting and sending a friend request. Each network action builds a
 * request task and passes this fragment as its Result callback. Every reply comes back through
 * getWebResponse, which switches on the Utils.TYPE sent with the request. Some replies start the
 * next step: a successful report deletes the entry, a successful delete reloads the history, and
 * messaging a non-friend first debits coins before the chat opens. Fields such as history_id,
 * history_name and historyId carry the chosen entry from a click handler to a later reply, so they
 * must be set before the request that reads them.
 */
package messenger.free.video.call.chat.NEW.tabs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.AddFriendsActivity;
import messenger.free.video.call.chat.NEW.GemsActivity;
import messenger.free.video.call.chat.NEW.MessageViewActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherActivity;
import messenger.free.video.call.chat.NEW.ProfileOtherUnknownActivity;
import messenger.free.video.call.chat.NEW.SettingActivity;
import messenger.free.video.call.chat.NEW.adapters.HistoryAdapter;
import messenger.free.video.call.chat.NEW.adapters.HistoryImageAdapter;
import messenger.free.video.call.chat.NEW.model.HistoryModel;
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

/**
 * Implements Result so that every request started here reports back to getWebResponse on this same
 * instance.
 */
public class HistoryFragment extends Fragment implements Result {
    private View view;

    private HistoryAdapter historyAdapter;
    private HistoryImageAdapter historyImageAdapter;
    /**
     * The one list handed to both adapters; it is cleared and refilled in place on each history
     * reply rather than replaced, so both adapters keep the same object and only need
     * notifyDataSetChanged.
     */
    private List<Object> historyModelList = new ArrayList<>();
    private RecyclerView recycler_history,recycler_history_images;
    private TextView close,no,yes,purchase,use,coins,add_friend,cancle,settings;
    private Session session;
    private RelativeLayout layout,layout_empty;
    /**
     * Popups are rebuilt on every call; popup_report is kept as a field because the ReportUser
     * reply dismisses it after the request succeeds.
     */
    private PopupWindow popup_use_gems,popup_purchase_gems,popup_report,popup_delete_history;;
    /**
     * Root of the host activity's window, dimmed while any popup is open and restored by each
     * popup's dismiss listener.
     */
    private ViewGroup root;
    private String id ="demo",name ="demo",profileImage="demo";
    private String userName = "";
    /**
     * history_id, history_name, history_profile, history_love and history_country describe the
     * entry last chosen for messaging or a friend request, and check_gems and the CheckGems reply
     * read them. historyId holds the match record id of the entry being reported.
     */
    private String history_id,history_name,history_profile,history_love,history_country,historyId = "";
    private RelativeLayout layout_nudity, layout_harrasment;

    /**
     * Number of entries in the last successful history reply; below 1 the empty layout replaces
     * the card strip.
     */
    private int history_count = 0;
    /**
     * Stays null when the default instance cannot be obtained, and the page event is then not
     * pushed.
     */
    private CleverTapAPI ct = null;

    /**
     * Filled by ButterKnife in onViewCreated; made visible only when the session is not logged in.
     */
    @BindView(R.id.loginLayout)
    RelativeLayout loginLayout;

    @BindView(R.id.loginTextView)
    TextView loginTextView;



    public HistoryFragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates the layout; all lookups and wiring happen in onViewCreated, which runs on the
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false);
    }
    /**
     * Builds the strips and adapters only in the logged-in branch; otherwise it wires just the
     * login prompt. getWebResponse touches the adapters, so it relies on onResume fetching history
     * only when logged in.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Must run before loginLayout or loginTextView is used, since this call assigns those
        // annotated fields.
        ButterKnife.bind(this, v);
        // Any failure getting the instance is swallowed so the page still opens; ct then stays
        // null.
        try {
            ct = CleverTapAPI.getDefaultInstance(getActivity().getApplicationContext());
        } catch (Exception ignored) {}
        if (ct != null) {
            ct.pushEvent("History Page");
        }

        session = new Session(getContext());
        layout = (RelativeLayout) v.findViewById(R.id.layout);
        if (session.getIsLoggedIn()) {

            layout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);


        add_friend = (TextView) v.findViewById(R.id.add_friend);
        settings = (TextView) v.findViewById(R.id.settings);
        layout_empty = (RelativeLayout) v.findViewById(R.id.layout_empty);
        recycler_history = (RecyclerView) v.findViewById(R.id.recycler_history);
        recycler_history_images = (RecyclerView) v.findViewById(R.id.recycler_history_images);
        // The window's root is used instead of this fragment's view, so the dim covers the whole
        // screen and not just this tab.
        root = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
        add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddFriendsActivity.class);
                    startActivity(intent);
                }
            });
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
            });
            // Each callback receives the tapped HistoryModel and its adapter position.
            historyAdapter = new HistoryAdapter(historyModelList, getActivity(), new HistoryAdapter.onItemClickListener() {
                @Override public void onClick(HistoryModel HistoryModel, int index) {
                    id = HistoryModel.getId();
                    name = HistoryModel.getName();
                    profileImage = HistoryModel.getProfileImage();
                    recycler_history.smoothScrollToPosition(index);
                    // The entry's user id is looked up in the session friend list: friends open
                    // the full profile, anyone else the unknown-user profile.
                    if (session.get_friendlist().contains(HistoryModel.getId())){
                        Intent intent = new Intent(getActivity(), ProfileOtherActivity.class);
                        intent.putExtra("id",HistoryModel.getId());
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(getActivity(), ProfileOtherUnknownActivity.class);
                        intent.putExtra("id",HistoryModel.getId());
                        startActivity(intent);
                    }
                }
                // Passes the match record id, not the user id; the confirmation popup deletes that
                // record.
                @Override public void onDelete(HistoryModel HistoryModel, int pos) {
                    delete_history_popup(HistoryModel.getHistory_id());
                }
                // The entry is copied into fields first because, for a non-friend, the chat opens
                // later from the CheckGems reply, which has no access to this model.
                @Override public void onMessage(HistoryModel HistoryModel, int pos) {
                    history_id = HistoryModel.getId();
                    history_name = HistoryModel.getName();
                    history_profile = HistoryModel.getProfileImage();
                    history_love = HistoryModel.getLove();
                    history_country = HistoryModel.getCountry();
                    if (session.get_friendlist().contains(HistoryModel.getId())) {
                        Intent intent = new Intent(getActivity(), MessageViewActivity.class);
                        intent.putExtra("id", history_id);
                        intent.putExtra("name", history_name);
                        intent.putExtra("profileImage", history_profile);
                        intent.putExtra("country", history_country);
                        intent.putExtra("love", history_love);
                        startActivity(intent);
                    } else {
                        // A non-friend costs coins: the popup shows the price and, on confirm,
                        // check_gems asks the server to debit it.
                        use_gems_popup();
                    }
                }
                // Two ids are used: the user id goes into the report, while the record id is kept
                // in historyId so the ReportUser reply can delete this entry afterwards.
                @Override public void onReport(HistoryModel HistoryModel, int pos) {
                    historyId = HistoryModel.getHistory_id();
                    report_popup(HistoryModel.getId());
                }
                // Fills the same history_* fields as onMessage; the request itself uses only the
                // username, which goes into the URL path.
                @Override public void OnFriendRequest(HistoryModel HistoryModel, int pos) {
                    userName = HistoryModel.getUserName();
                    history_id = HistoryModel.getId();
                    history_name = HistoryModel.getName();
                    history_profile = HistoryModel.getProfileImage();
                    history_love = HistoryModel.getLove();
                    history_country = HistoryModel.getCountry();
                    Log.e("Username",userName);
                   addUsername(userName);
                }
            });
            // A grid with span 1 in horizontal orientation lays the cards out as a single
            // horizontal row.
            GridLayoutManager horizontalLayoutManager
                    = new GridLayoutManager(getActivity(), 1,   RecyclerView.HORIZONTAL, false);
            recycler_history.setNestedScrollingEnabled(false);
            recycler_history.setItemAnimator(new DefaultItemAnimator());
            recycler_history.setLayoutManager(horizontalLayoutManager);
            recycler_history.setAdapter(historyAdapter);
            // Snaps so one card settles in view, which makes the first visible position the card
            // the user landed on.
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(recycler_history);
            recycler_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The image strip is synced only once scrolling stops, not on every frame.
                    // Example: swiping from card 2 to card 3 makes getCurrentItem return 3 at
                    // idle, and the image strip scrolls to position 3.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        int pos = getCurrentItem();
                        recycler_history_images.smoothScrollToPosition(pos);
                    }
                }
            });
            // Built on the same list as the card strip, so position N names the same entry in
            // both; tapping an image scrolls the card strip to that position.
            historyImageAdapter = new HistoryImageAdapter(historyModelList, getActivity(), new HistoryImageAdapter.onItemClickListener() {
                @Override public void onClick(HistoryModel HistoryModel, int index) {
                    recycler_history.smoothScrollToPosition(index);
                }
            });
            // A second layout manager is needed because one LayoutManager can be attached to only
            // one RecyclerView.
            GridLayoutManager horizontalLayoutManager_2
                    = new GridLayoutManager(getActivity(), 1,   RecyclerView.HORIZONTAL, false);
            recycler_history_images.setNestedScrollingEnabled(false);
            recycler_history_images.setItemAnimator(new DefaultItemAnimator());
            recycler_history_images.setLayoutManager(horizontalLayoutManager_2);
            recycler_history_images.setAdapter(historyImageAdapter);
     } else {
            layout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // When logged out, tapping the prompt signs out through Utils.signOut and finishes the
            // host activity.
            loginTextView.setOnClickListener(v1 -> {
                Utils.signOut(getActivity());
               getActivity().finish();

            });
        }
    }

    /**
     * The cast holds because GridLayoutManager extends LinearLayoutManager; when no item is
     * visible the result is RecyclerView.NO_POSITION (-1).
     */
    private int getCurrentItem(){
        return ((LinearLayoutManager)recycler_history.getLayoutManager())
                .findFirstVisibleItemPosition();
    }

    /**
     * Shows a centred modal with two report reasons for the given user id. Choosing a reason sends
     * the report but leaves the popup open; it closes through cancel or through the ReportUser
     * success reply.
     */
    public void report_popup(String id){
        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_report, null);
        layout_harrasment = (RelativeLayout) layout.findViewById(R.id.layout_harrasment) ;
        layout_nudity = (RelativeLayout) layout.findViewById(R.id.layout_nudity) ;
        cancle = (TextView) layout.findViewById(R.id.cancle) ;
        popup_report = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_report.setTouchable(true);
        popup_report.setFocusable(true);
        // The dim is applied before showing, and the dismiss listener clears it, so every way of
        // closing the popup restores the screen.
        Utils.applyDim(root, 0.7f);
        popup_report.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_report.dismiss();
            }
        });
        popup_report.showAtLocation(layout, Gravity.CENTER, 0, 0);
        layout_harrasment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason string is sent unchanged as the report's type field.
                report_user(id,"HARASSMENT");

            }
        });
        layout_nudity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_user(id,"NUDITY");

            }
        });
    }

    /**
     * Asks the user to confirm spending coins before messaging a non-friend. The price comes from
     * session.getCoinsForSendingMessageToUnknownUser() and appears in the popup text.
     */
    public void use_gems_popup(){

        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_use_gems, null);
        popup_use_gems = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_use_gems.setTouchable(true);
        popup_use_gems.setFocusable(true);
        // Touches outside do not close it; only close and use do.
        popup_use_gems.setOutsideTouchable(false);
        close = (TextView) layout.findViewById(R.id.close) ;
        use = (TextView) layout.findViewById(R.id.use) ;
        coins = (TextView) layout.findViewById(R.id.coins) ;
        coins.setText("Sending a message to pal requires "+ session.getCoinsForSendingMessageToUnknownUser() +" Pally coins.");
        Utils.applyDim(root, 0.7f);
        popup_use_gems.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_use_gems.dismiss();
            }
        });
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_use_gems.dismiss();
                // The popup closes before the request starts. The stored price is a string and is
                // parsed to int here, so check_gems sends it as the gems amount to debit.
                check_gems(Integer.parseInt(session.getCoinsForSendingMessageToUnknownUser()));
            }
        });
        popup_use_gems.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Opened from the CheckGems reply when the debit is refused with a 302 code; purchase leads to
     * the gems screen.
     */
    public void purchase_gems_popup(){
        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_purchase_gems, null);
        popup_purchase_gems = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_purchase_gems.setTouchable(true);
        popup_purchase_gems.setFocusable(true);
        popup_purchase_gems.setOutsideTouchable(false);
        close = (TextView) layout.findViewById(R.id.close) ;
        purchase = (TextView) layout.findViewById(R.id.purchase) ;
        coins = (TextView) layout.findViewById(R.id.coins) ;

        coins.setText("You don't have sufficient coins.");
        Utils.applyDim(root, 0.7f);
        popup_purchase_gems.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_purchase_gems.dismiss();
            }
        });
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gems screen is started before the popup is dismissed, and the dismiss
                // listener then clears the dim.
                Intent intent = new Intent(getActivity(), GemsActivity.class);
                startActivity(intent);
                popup_purchase_gems.dismiss();
            }
        });
        popup_purchase_gems.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }
    /**
     * The parameter shadows the history_id field, so the record id passed from onDelete is what
     * gets deleted, not the stored user id.
     */
    public void delete_history_popup(String history_id){
        LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_delete_history, null);
        popup_delete_history = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_delete_history.setTouchable(true);
        popup_delete_history.setFocusable(true);
        popup_delete_history.setOutsideTouchable(false);
        yes = (TextView) layout.findViewById(R.id.yes) ;
        no = (TextView) layout.findViewById(R.id.no) ;
        Utils.applyDim(root, 0.7f);
        popup_delete_history.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, then sends the delete; the outcome arrives in the
                // DeleteHistory branch.
                popup_delete_history.dismiss();
                deleteHistory(history_id);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_delete_history.dismiss();
            }
        });
        popup_delete_history.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Refetches on every resume, so coming back from a profile, chat or gems screen shows current
     * data. It is skipped when logged out, which also keeps replies away from the adapters, since
     * they are never created in that case.
     */
    @Override
    public void onResume() {
        Log.e("History","Resumed");
        if (session.getIsLoggedIn()){
            getHistory();
        }
        super.onResume();
    }
    /**
     * Sends an authenticated GET for the match list; the reply is handled in the GetHistory
     * branch. No loading dialog is shown here, and that branch does not hide one. When offline,
     * only a toast appears and the current list stays.
     */
    private void getHistory(){
        try {
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                new GET_TOKEN(getContext(), URI.www + "api/matches", Utils.TYPE.GetHistory, this,session.gettoken()).execute();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }
/**
 * Posts an empty JSON body because the record id travels in the URL path. The loading dialog shown
 * before execute is hidden by the DeleteHistory branch.
 */
private void deleteHistory(String id){
    JSONObject jsonObject = new JSONObject();
    try {
        if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
            POST_TOKEN post_NO_RESPONSE = new POST_TOKEN(getContext(), URI.www + "api/matches/remove-match/" + id, jsonObject, Utils.TYPE.DeleteHistory, this,session.gettoken());
            Utils.showLoading(getContext(), getResources().getString(R.string.please_wait), false);
            post_NO_RESPONSE.execute();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }catch (Exception e){
        // Called in every failure path, whether or not showLoading was reached before the
        // exception.
        Utils.hideLoading();
        Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        e.printStackTrace();
        Log.e("Exception",e.getMessage());
    }
}
    /**
     * Builds the report body from the user id, the reason and a fixed "Report" comment; the puts
     * sit inside the try because JSONObject.put declares JSONException.
     */
    private void report_user(String id,String type) {
        JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("user", id);
                jsonObject.put("type", type);
                jsonObject.put("comments", "Report");
                Log.e("Report", String.valueOf(jsonObject));
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                POST_TOKEN post_NO_RESPONSE = new POST_TOKEN(getContext(), URI.www + "api/users/report", jsonObject, Utils.TYPE.ReportUser, this,session.gettoken());
                Utils.showLoading(getContext(), getResources().getString(R.string.please_wait), false);
                post_NO_RESPONSE.execute();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }

    /**
     * Asks the server to debit coins and record the spend under "Redeemed", with a description and
     * image taken from history_name and history_profile. So onMessage must have set those fields
     * first. The CheckGems reply decides whether the chat opens or the purchase popup appears.
     */
    private void check_gems(int coins){
        JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("gems", coins);
                jsonObject.put("debit", true);
                jsonObject.put("category", "Redeemed");
                jsonObject.put("description", "Message: "+history_name);
                jsonObject.put("image", history_profile);
                Log.e("Object", String.valueOf(jsonObject));
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                POST_TOKEN post_NO_RESPONSE = new POST_TOKEN(getContext(), URI.www + "api/gems-history/", jsonObject, Utils.TYPE.CheckGems, this,session.gettoken());
                Utils.showLoading(getContext(), getResources().getString(R.string.please_wait), false);
                post_NO_RESPONSE.execute();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }
    /**
     * Sends a friend request by appending the username to the URL path with an empty body; the
     * AddFriend branch handles the reply.
     */
    private void addUsername(String username){
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(getContext()).isConnectedToInternet()) {
                POST_TOKEN post_NO_RESPONSE = new POST_TOKEN(getContext(), URI.www + "api/friends/add/"+username, jsonObject, Utils.TYPE.AddFriend, this, session.gettoken());
                Utils.showLoading(getContext(), getResources().getString(R.string.please_wait), false);
                post_NO_RESPONSE.execute();
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }

    /**
     * Single callback for every request this fragment starts, with type naming the request. Each
     * branch parses the result as JSON and checks messageCode; any parse or lookup failure is
     * caught and only printed, so the screen is left as it was.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type){
            case GetHistory:
                try {
                    List<Object> parsedList = new ArrayList<>();
                    JSONObject object = new JSONObject(result);
                    // Success needs an exact "200" here, while the session check below uses
                    // contains. Any other code keeps the old list but still runs the notify calls
                    // at the end.
                    if(object.getString("messageCode").equals("200")) {
                        JSONArray user = object.getJSONArray("userHistory");
                        // Taken from the raw array; every element adds one entry, so this equals
                        // the size of the new list.
                        history_count = user.length();
                            for (int i = 0; i < user.length(); i++) {
                                HistoryModel data = new HistoryModel();
                                JSONObject userobj = user.getJSONObject(i);
                                // getString returns the nested value as JSON text, which is parsed
                                // back into an object for each participant.
                                JSONObject userOne = new JSONObject(userobj.getString("userOne"));
                                JSONObject userTwo = new JSONObject(userobj.getString("userTwo"));
                                // Each match holds both participants, and the entry describes the
                                // one whose userName differs from the signed-in user's. Example:
                                // signed in as "amy", with userOne "amy" and userTwo "ben", only
                                // the userTwo block runs and fills the entry with ben's data. If
                                // both differ, userTwo's values overwrite userOne's because its
                                // block runs second.
                                if (!userOne.getString("userName").equals(session.getusername())) {
                                    data.setName(userOne.getString("name"));
                                    data.setHistory_id(userobj.getString("_id"));
                                    data.setMatchedAt(userobj.getString("matchedAt"));
                                    data.setLove(userOne.getString("love"));
                                    data.setUserName(userOne.getString("userName"));
                                    data.setCountry(userOne.getString("country"));
                                    data.setId(userOne.getString("_id"));
                                    // A missing or malformed profileImage leaves only the image
                                    // unset; the rest of the entry is kept.
                                    try {
                                        JSONObject profileImage = new JSONObject(userOne.getString("profileImage"));
                                        data.setProfileImage(profileImage.getString("url"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!userTwo.getString("userName").equals(session.getusername())) {
                                    data.setName(userTwo.getString("name"));
                                    data.setHistory_id(userobj.getString("_id"));
                                    data.setMatchedAt(userobj.getString("matchedAt"));
                                    data.setLove(userTwo.getString("love"));
                                    data.setUserName(userTwo.getString("userName"));
                                    data.setCountry(userTwo.getString("country"));
                                    data.setId(userTwo.getString("_id"));
                                    try {
                                        JSONObject profileImage = new JSONObject(userTwo.getString("profileImage"));
                                        data.setProfileImage(profileImage.getString("url"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Entries are collected in parsedList first, so if parsing throws
                                // partway through, the shown list is left untouched.
                                parsedList.add(data);
                            }
                        historyModelList.clear();
                        historyModelList.addAll(parsedList);
                        Log.e("history_count",String.valueOf(history_count));
                        // Switches between the empty layout and the card strip; the image strip's
                        // visibility is not changed here.
                        if (history_count<1){

                            layout_empty.setVisibility(View.VISIBLE);
                            recycler_history.setVisibility(View.GONE);
                        }
                        else{

                            layout_empty.setVisibility(View.GONE);
                            recycler_history.setVisibility(View.VISIBLE);
                        }
                    }
                    else  if(object.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                }
                    // Runs after both code checks, so the adapters are notified even when the list
                    // did not change.
                    historyImageAdapter.notifyDataSetChanged();
                    historyAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Hides the loading dialog first so it closes whatever the code. On success, the
            // reload through getHistory refreshes both strips.
            case DeleteHistory:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        Toast.makeText(getActivity(), "History Deleted.", Toast.LENGTH_SHORT).show();
                        getHistory();
                    } else  if(object.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                    else {
                        // Anchored on the field layout, the main content view found in
                        // onViewCreated.
                        Snackbar.make(layout, getResources().getString(R.string.something_wrong), Snackbar.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ReportUser:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        // The report popup is still open at this point, because choosing a reason
                        // does not close it. After it closes, the reported entry is deleted using
                        // historyId, and that delete's reply reloads the list: ReportUser, then
                        // DeleteHistory, then GetHistory.
                        popup_report.dismiss();
                        Toast.makeText(getActivity(), "Reported Successfully.", Toast.LENGTH_SHORT).show();
                        deleteHistory(historyId);
                    } else  if(object.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                    else {
                        Snackbar.make(layout, getResources().getString(R.string.something_wrong), Snackbar.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // An exact "200" means the debit was accepted, and the chat opens with is_history set
            // and the entry stored by onMessage. A code containing "302" means too few coins and
            // opens the purchase popup.
            case CheckGems:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        Intent intent = new Intent(getActivity(), MessageViewActivity.class);
                        intent.putExtra("is_history", true);
                        intent.putExtra("id", history_id);
                        intent.putExtra("name", history_name);
                        intent.putExtra("profileImage", history_profile);
                        intent.putExtra("country", history_country);
                        intent.putExtra("love", history_love);
                        startActivity(intent);
                    } else if(object.getString("messageCode").contains("302")) {
                        purchase_gems_popup();
                    } else  if(object.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                    else {
                        Snackbar.make(layout, getResources().getString(R.string.something_wrong), Snackbar.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // getHistory runs before the reply is even parsed, so the list reloads whatever the
            // outcome. Codes are tested with contains in the order 301, 302, 200, 401, and the
            // first match picks the toast.
            case AddFriend:
                try {
                    getHistory();
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").contains("301")) {
                        Toast.makeText(getActivity(), "Invalid username", Toast.LENGTH_SHORT).show();
                    }
                    else if (object.getString("messageCode").contains("302")) {
                        Toast.makeText(getActivity(), "Friend request already sent.", Toast.LENGTH_SHORT).show();
                    }
                    else if (object.getString("messageCode").contains("200")) {
                        Toast.makeText(getActivity(), "Your friend request has been sent.", Toast.LENGTH_SHORT).show();
                    }
                    else  if (object.getString("messageCode").contains("401")){
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                    else{
                        Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
