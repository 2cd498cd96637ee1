/*
 * Shows progress toward a reward that unlocks once enough super loves are collected, and lets the
 * user redeem it for coins. The profile request drives everything on screen: its superLove count
 * sets a read-only seek bar and enables the open button at 25 or more. Pressing open calls the
 * redeem endpoint. On success a popup reports the coins granted, and dismissing that popup
 * requests the profile again so the count, bar and button reflect the new state. Both requests
 * show a loading dialog that the matching getWebResponse branch hides, and the love card opens
 * LoveActivity.
 */
package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;

public class GiftActivity extends BaseActivity implements Result {

    private TextView close, tv_coins, tv_superlove_count, back, open;
    /**
     * Top view of the window, used to dim the whole screen behind the redeem popup.
     */
    private ViewGroup root = null;
    private Session session;
    private PopupWindow popup_redeem;
    private SeekBar seek_gift;
    private CardView card_love;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);

        session = new Session(this);

        back = findViewById(R.id.back);
        open = findViewById(R.id.open);
        tv_superlove_count = findViewById(R.id.tv_superlove_count);
        seek_gift = findViewById(R.id.seek_gift);
        root = (ViewGroup) this.getWindow().getDecorView().getRootView();
        // The button stays disabled until a profile reply reports at least 25 super loves.
        open.setEnabled(false);
        // Progress is expressed as a percentage of the 25 super loves needed.
        seek_gift.setMax(100);
        card_love = findViewById(R.id.card_love);

        update_profile(session.getid());

        seek_gift.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the user from dragging the bar, so only code sets
                // its progress.
                return true;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemGift();
            }
        });
        card_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiftActivity.this, LoveActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the please-wait dialog just before execute so it covers the request. The catch hides
     * it again if building or starting the request throws.
     */
    private void redeemGift() {
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                GET_TOKEN get_token = new GET_TOKEN(this, URI.www + "api/users/redeem-super-love", Utils.TYPE.RedeemGift, this,session.gettoken());
                Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
                get_token.execute();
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
    /**
     * Same profile request as on other screens, but with a loading dialog that the UserProfile
     * branch dismisses when the reply arrives.
     */
    private void update_profile(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN post_token = new POST_TOKEN(this, URI.www + "api/users/get/" + userId, jsonObject, Utils.TYPE.UserProfile, this,session.gettoken());
                Utils.showLoading(this, getResources().getString(R.string.logging_in), false);
                post_token.execute();
            } else {
                Toast.makeText(this,  getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }
    /**
     * Builds the success popup from the coin amount the redeem reply returned, passed in as text.
     */
    public void purchase_gems_popup(final String gems) {

        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.popup_redeem, null, false);
        popup_redeem = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popup_redeem.setTouchable(true);
        popup_redeem.setFocusable(true);
        // Touches outside the popup do not dismiss it, which leaves the close button as the way
        // out.
        popup_redeem.setOutsideTouchable(false);

        close = popupView.findViewById(R.id.close);
        tv_coins = popupView.findViewById(R.id.tv_coins);
        tv_coins.setText("You have got "+gems+" Pally Coins.");

        Utils.applyDim(root, 0.7f);
        // Dismissal undoes the dim and re-fetches the profile so the counter and button update
        // after redeeming.
        popup_redeem.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
                update_profile(session.getid());
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_redeem.dismiss();

            }
        });
        popup_redeem.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type) {
            case RedeemGift:
                try {
                    // Hidden first so the dialog goes away even if the parsing below throws.
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject((result));
                    // Only messageCode values containing 200 open the popup. Codes other than
                    // these and 401 leave the screen unchanged, with the dialog already gone.
                    if (jsonObject.getString("messageCode").contains("200")) {
                        purchase_gems_popup(jsonObject.getString("gems"));
                    }  else if(jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GiftActivity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case UserProfile:
                try {
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject((result));
                    if (jsonObject.getString("messageCode").equals("200")) {

                        session.setid(jsonObject.getString("_id"));
                        session.setemail(jsonObject.getString("email"));
                        session.setreferralcode(jsonObject.getString("referralCode"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));
                        session.setname(jsonObject.getString("name"));
                        session.setcountry(jsonObject.getString("country"));
                        session.setLove(jsonObject.getString("love"));
                        session.settotalEarnings(jsonObject.getString("totalEarnings"));

                        // At 25 or more the bar is pinned at 100 and the button is enabled, so
                        // counts above 25 never push progress past the maximum.
                        if(jsonObject.getInt("superLove") >= 25){
                            tv_superlove_count.setText(String.valueOf(jsonObject.getInt("superLove")));
                            seek_gift.setProgress(100);
                            open.setEnabled(true);
                            open.setBackgroundResource(R.drawable.border_button_fill);
                        }else{
                            tv_superlove_count.setText(String.valueOf(jsonObject.getInt("superLove")));
                            // Integer arithmetic multiplies before dividing: 10 super loves gives
                            // 10*100/25 = 40, and 7 gives 700/25 = 28.
                            int progress = jsonObject.getInt("superLove") * 100 / 25;
                            seek_gift.setProgress(progress);
                            open.setEnabled(false);
                            open.setBackgroundResource(R.drawable.border_button_fill_grey);
                        }


                        // The image and preference fields sit in their own try, so a missing or
                        // malformed value there does not undo the counter and button updates
                        // above, which have already run.
                        try {
                            JSONObject profileImage = new JSONObject(jsonObject.getString("profileImage"));
                            JSONObject preferences = new JSONObject(jsonObject.getString("preferences"));
                            session.setprofileimage(profileImage.getString("url"));
                            session.setpref_gender(preferences.getString("gender"));
                            session.setpref_country(preferences.getString("country"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if(jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired, Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GiftActivity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
