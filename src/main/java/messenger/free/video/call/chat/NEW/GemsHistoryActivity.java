/*
 * Shows the signed-in user's gem transaction history as a one-column list, along with their
 * current gem balance. onCreate starts two requests, one for the history and one for the profile,
 * and tags each with a Utils.TYPE so the single getWebResponse callback can route the reply.
 * History rows are parsed into GemsHistoryModel objects and appended to gemsHistoryModelList, the
 * list the adapter was built on, and then the adapter is told to redraw. The profile reply
 * refreshes many Session fields and replaces the balance shown, which starts out as the gem count
 * cached in Session.
 */
package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.GemsHistoryAdapter;
import messenger.free.video.call.chat.NEW.model.GemsHistoryModel;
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

public class GemsHistoryActivity extends BaseActivity implements Result {
    private TextView back, coins_total;
    private GemsHistoryAdapter gemsHistoryAdapter;
    private RecyclerView recycler_gems_history;
    private ProgressBar progress_bar;
    private RelativeLayout layout_empty;
    private Session session;
    /**
     * Backing list shared with the adapter. Rows are only appended and never cleared, so a second
     * history response would add its rows after the first.
     */
    private List<GemsHistoryModel> gemsHistoryModelList = new ArrayList<>();

    /**
     * Stays null if getDefaultInstance throws or returns nothing, and the null check below then
     * skips the analytics event.
     */
    private CleverTapAPI ct = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems_history);

        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception ignored) {

        }
        if (ct != null) {
            ct.pushEvent("GemsHistory Opened");
        }

        session = new Session(this);
        // Both requests start before the views below are looked up. The response handlers use
        // progress_bar, layout_empty and coins_total, so those fields must be assigned before any
        // reply is handled.
        getGemsHistory();
        update_profile(session.getid());

        back = findViewById(R.id.back);
        coins_total = findViewById(R.id.coins_total);
        layout_empty = findViewById(R.id.layout_empty);
        progress_bar = findViewById(R.id.progress_bar);
        recycler_gems_history = findViewById(R.id.recycler_gems_history);

        gemsHistoryAdapter = new GemsHistoryAdapter(gemsHistoryModelList, this);
        // A grid with a span count of 1 in vertical orientation lays rows out like a plain
        // vertical list.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recycler_gems_history.setItemAnimator(new DefaultItemAnimator());
        recycler_gems_history.setLayoutManager(layoutManager);
        recycler_gems_history.setAdapter(gemsHistoryAdapter);

        // Shows the cached balance until the profile reply overwrites it.
        coins_total.setText(String.valueOf(session.getgems()));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the history with the session token. With no connection it only shows a toast, so
     * the progress bar stays visible and the list stays empty.
     */
    private void getGemsHistory() {
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                GET_TOKEN get_token = new GET_TOKEN(this, URI.www + "api/gems-history", Utils.TYPE.GemsHistory, this,session.gettoken());
                get_token.execute();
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
     * Posts an empty JSON body to the user's profile endpoint, and the reply lands in the
     * UserProfile branch.
     */
    private void update_profile(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN post_token = new POST_TOKEN(this, URI.www + "api/users/get/" + userId, jsonObject, Utils.TYPE.UserProfile, this,session.gettoken());
                post_token.execute();
            } else {
                Toast.makeText(this,  getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type) {
            case GemsHistory:
                try {
                    progress_bar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject((result));
                    // Any messageCode containing 200 counts as success here, while the UserProfile
                    // branch needs an exact match.
                    if(jsonObject.getString("messageCode").contains("200")) {
                        JSONArray gemsHistory = jsonObject.getJSONArray("gemsHistory");
                        for(int i=0; i<gemsHistory.length(); i++){
                            GemsHistoryModel gemsHistoryModel = new GemsHistoryModel();
                            JSONObject gems_history = gemsHistory.getJSONObject(i);
                            gemsHistoryModel.setDebit(gems_history.getBoolean("debit"));
                            // In-app purchases get a fixed description in place of the server's
                            // text.
                            if (gems_history.getBoolean("isInAppPurchase")){
                                gemsHistoryModel.setDescription("Purchased from Google Play");
                            }else{
                                gemsHistoryModel.setDescription(gems_history.getString("description"));
                            }

                            // Any of these required fields missing throws into the outer catch,
                            // which skips notifyDataSetChanged and the empty-state toggle for the
                            // whole response.
                            gemsHistoryModel.setCategory(gems_history.getString("category"));
                            gemsHistoryModel.setId(gems_history.getString("_id"));
                            gemsHistoryModel.setGems(gems_history.getInt("gems"));
                            // The image is optional: a missing key is caught per item, so the row
                            // is still added without it.
                            try {
                                gemsHistoryModel.setImage(gems_history.getString("image"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            gemsHistoryModel.setCreatedAt(gems_history.getString("createdAt"));
                            gemsHistoryModelList.add(gemsHistoryModel);
                        }
                        gemsHistoryAdapter.notifyDataSetChanged();
                        // An empty array shows the empty-state layout. For example, zero entries
                        // gives VISIBLE and three gives GONE.
                        if (gemsHistory.length() == 0){
                            layout_empty.setVisibility(View.VISIBLE);
                        }else {
                            layout_empty.setVisibility(View.GONE);
                        }
                    } else if(jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GemsHistoryActivity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case UserProfile:
                try {

                    JSONObject jsonObject = new JSONObject((result));
                    if (jsonObject.getString("messageCode").equals("200")) {
                        // preferences and profileImage arrive as JSON text and are parsed here. If
                        // preferences is missing or malformed, the throw happens before any
                        // Session field is written.
                        JSONObject preferences = new JSONObject(jsonObject.getString("preferences"));

                        session.setid(jsonObject.getString("_id"));
                        session.setreferralcode(jsonObject.getString("referralCode"));
                        session.setgems(jsonObject.getInt("gems"));
                        session.setemail(jsonObject.getString("email"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setcountry(jsonObject.getString("country"));
                        session.setname(jsonObject.getString("name"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));
                        JSONObject profileImage = new JSONObject(jsonObject.getString("profileImage"));
                        session.setprofileimage(profileImage.getString("url"));
                        session.setLove(jsonObject.getString("love"));

                        session.setpref_country(preferences.getString("country"));
                        session.setpref_gender(preferences.getString("gender"));
                        // The balance label is updated from the reply, matching the gems just
                        // stored in Session.
                        coins_total.setText(String.valueOf(jsonObject.getInt("gems")));
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
