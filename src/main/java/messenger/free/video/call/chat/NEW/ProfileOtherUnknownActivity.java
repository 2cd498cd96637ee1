/*
 * Shows another user's profile, loaded from the server by the "id" extra of the launching intent,
 * and lets the viewer message, video-call or report that user. onCreate binds the views and calls
 * getProfile. POST_TOKEN and GET requests report back through getWebResponse, which switches on
 * the Utils.TYPE tag to fill the profile, fill the Instagram grid, or finish a report or a coin
 * debit. Messaging opens MessageViewActivity at once when the id is in the session friend list.
 * Otherwise a popup asks the viewer to spend coins, check_gems posts the debit, and only a 200
 * reply opens the chat. The history_* fields carry the chat extras from the message click to that
 * later CheckGems reply.
 */
package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.snackbar.Snackbar;
import com.haipq.android.flagkit.FlagImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.InstagramAdapter;
import messenger.free.video.call.chat.NEW.model.InstagramModel;
import messenger.free.video.call.chat.NEW.utils.PostData;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Result so the network helpers can hand their JSON string back to getWebResponse,
 * together with the request type that sent it.
 */
public class ProfileOtherUnknownActivity extends BaseActivity implements Result {

    /**
     * close and coins are reassigned each time a popup is built, so they always point at the views
     * of the most recently inflated popup.
     */
    private TextView back, name, country, lastSeen, love_count, purchase, cancle, coins, close, use, report, username;
    private ImageView profile_picture, imageView;
    private LinearLayout layout_video_call, layout_icons;
    private FlagImageView flagView;
    private RelativeLayout layout, layout_insta_images, layout_harrasment, layout_nudity, layout_connect_insta;
    private RecyclerView recycler_insta_images;

    private ProgressBar progress_insta, progress_icons;

    /**
     * Each popup field is replaced on every open. popup_report must be set before a ReportUser
     * reply arrives, because that reply dismisses it; report_user is only reached from inside
     * report_popup, which sets it first.
     */
    private PopupWindow popup_purchase_gems, popup_use_gems, popup_report, popup_insta_image;
    private Calendar cal = Calendar.getInstance();
    /**
     * Captured once in onCreate. The last-seen check compares against this moment, not against the
     * time the profile reply arrives.
     */
    private Date date;
    /**
     * year to minutes hold the parts of the converted last-seen time. The history_* fields
     * snapshot what the message click needs for the chat screen. profileImage_url stays null until
     * the profile image URL has been read.
     */
    private String year, month, day, hour, minutes, history_id, history_name, history_profile, history_country, history_love, profileImage_url;
    private ViewGroup root;
    private Session session;
    private Bundle extras;
    private CardView card_message;

    /**
     * Shared by reference with instagramAdapter. It is cleared and refilled in place, then the
     * adapter is notified, so the list object must never be replaced.
     */
    private List<InstagramModel> instagramModelList = new ArrayList<>();

    private InstagramAdapter instagramAdapter;

    /**
     * otherUserId_ starts as an empty string, so reports and call extras send "" when the activity
     * was opened without extras.
     */
    private String otherUserId_ = "", other_user_image = "";
    private CleverTapAPI ct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_other_unknown);

        // A failure to get the analytics instance is swallowed; ct then stays null and the open
        // event is simply not sent.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e) {
        }
        if (ct != null) {
            ct.pushEvent("Other User Profile Opened");
        }

        session = new Session(ProfileOtherUnknownActivity.this);
        back = (TextView) findViewById(R.id.back);
        report = (TextView) findViewById(R.id.report);
        name = (TextView) findViewById(R.id.name);
        card_message = (CardView) findViewById(R.id.card_message);
        layout = (RelativeLayout) findViewById(R.id.layout);
        layout_insta_images = (RelativeLayout) findViewById(R.id.layout_insta_images);
        layout_icons = (LinearLayout) findViewById(R.id.icons);
        layout_connect_insta = (RelativeLayout) findViewById(R.id.layout_connect_insta);
        country = (TextView) findViewById(R.id.country);
        username = (TextView) findViewById(R.id.username);
        lastSeen = (TextView) findViewById(R.id.lastseen);
        love_count = (TextView) findViewById(R.id.love_count);
        profile_picture = (ImageView) findViewById(R.id.profile_picture);
        layout_video_call = (LinearLayout) findViewById(R.id.layout_video_call);
        flagView = (FlagImageView) findViewById(R.id.flagView);
        layout_insta_images = (RelativeLayout) findViewById(R.id.layout_insta_images);
        recycler_insta_images = (RecyclerView) findViewById(R.id.recycler_insta_images);
        progress_insta = (ProgressBar) findViewById(R.id.progress_insta);
        progress_icons = (ProgressBar) findViewById(R.id.progress_icons);

        // The Instagram image section starts hidden.
        layout_insta_images.setVisibility(View.GONE);

        // A tap on a grid cell opens the full-size image popup with that item's image URL.
        instagramAdapter = new InstagramAdapter(instagramModelList, ProfileOtherUnknownActivity.this, new InstagramAdapter.onItemClickListener() {
            @Override
            public void onClick(InstagramModel instagramModel) {
                insta_image_popup(instagramModel.getImage());
            }
        });

        // Three-column vertical grid for the Instagram thumbnails.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProfileOtherUnknownActivity.this, 3, RecyclerView.VERTICAL, false);
        recycler_insta_images.setNestedScrollingEnabled(false);
        recycler_insta_images.setItemAnimator(new DefaultItemAnimator());
        recycler_insta_images.setLayoutManager(gridLayoutManager);
        recycler_insta_images.setAdapter(instagramAdapter);

        // The decor root is the view the popups dim while they are open and restore on dismiss.
        root = (ViewGroup) this.getWindow().getDecorView().getRootView();
        date = new Date();
        cal.setTime(date);

        extras = getIntent().getExtras();

        // With no extras, no profile request is made and the screen keeps its layout defaults.
        if (extras != null) {
            getProfile(extras.getString("id"));
            otherUserId_ = extras.getString("id");
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_popup();
            }
        });

        card_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots what the screen shows right now. history_name is the displayed text
                // with the age suffix, e.g. "Anna (24)", not the bare name. The same values reach
                // MessageViewActivity either directly here or after a successful coin debit in
                // getWebResponse.
                history_id = extras.getString("id");
                history_name = name.getText().toString();
                history_profile = profileImage_url;
                history_love = love_count.getText().toString();
                history_country = country.getText().toString();
                // Friends chat for free. Anyone else triggers the coin prompt, whose Use button
                // leads to check_gems.
                if (session.get_friendlist().contains(history_id)) {
                    startActivity(new Intent(ProfileOtherUnknownActivity.this, MessageViewActivity.class)
                            .putExtra("is_history", true).putExtra("id", history_id).putExtra("name", history_name).putExtra("profileImage", history_profile).putExtra("country",history_country).putExtra("love",history_love));
                } else {
                    use_gems_popup();
                }
            }
        });
        // The call button starts hidden, and its click asks the server for a room id before
        // opening the call screen.
        layout_video_call.setVisibility(View.GONE);
        layout_video_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //// ROOM ID API CALL
                getRoomId();

            }
        });

    }

    /**
     * Shows a non-cancellable "Connecting" loader, then asks api/room/id for a room. On success it
     * opens AnswerActivity as the creator of that room, addressed to otherUserId_. On a Volley
     * error it only hides the loader, with no message to the user.
     */
    void getRoomId() {

        Utils.showLoading(this, "Connecting", false);
        PostData.getData(getApplicationContext(), URI.www + "api/room/id", new PostData.PostCommentResponseListener() {
            @Override
            public void requestStarted() {

            }

            @Override
            public void requestCompleted(String roomId) {
                Utils.hideLoading();

                Log.e("MESSAGE", "MESSAGE" + roomId);

                // name carries name_user, the bare name from the profile reply, not the on-screen
                // "name (age)" text. The "" + prefixes turn the ids into String extras.
                startActivity(new Intent(ProfileOtherUnknownActivity.this, AnswerActivity.class)
                        .putExtra("roomId", roomId)
                        .putExtra("name", name_user)
                        .putExtra("toUser", "" + otherUserId_)
                        .putExtra("type", "create_room")
                        .putExtra("fromUser", "" + session.getid())
                        .putExtra("data", "normalCall")
                        .putExtra("callerImage", session.getprofileimage())
                        .putExtra("callerLocation", session.getcountry())
                        .putExtra("other_user_country", country.getText().toString())
                        .putExtra("other_user_love", love_count.getText().toString())
                        .putExtra("other_user_image", profileImage_url)

                );
            }

            @Override
            public void requestEndedWithError(VolleyError error) {
                Utils.hideLoading();
            }
        });

    }

    /**
     * Builds the spend-coins prompt each time it is called. The required amount comes from the
     * session setting, both for the text and for the debit sent by Use.
     */
    public void use_gems_popup() {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_use_gems, null, false);
        popup_use_gems = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_use_gems.setTouchable(true);
        popup_use_gems.setFocusable(true);
        popup_use_gems.setOutsideTouchable(false);

        // Initialize all views of the popup window.
        close = (TextView) popupView.findViewById(R.id.close);
        use = (TextView) popupView.findViewById(R.id.use);
        coins = (TextView) popupView.findViewById(R.id.coins);

        // For example, a setting of "10" reads "Sending a message to pal requires 10 Pally coins."
        coins.setText("Sending a message to pal requires " + session.getCoinsForSendingMessageToUnknownUser() + " Pally coins.");

        // The dim is applied before the popup shows and cleared in the dismiss listener, so every
        // way of closing the popup (Close, Use, back) restores the screen.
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
                // The popup is dismissed before the request starts, so the wait is shown only by
                // the loader from check_gems. parseInt needs the session value to be a plain
                // integer string.
                popup_use_gems.dismiss();
                check_gems(Integer.parseInt(session.getCoinsForSendingMessageToUnknownUser()));
            }
        });
        // show the popup window
        popup_use_gems.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Shown when a debit reply's code contains "302". Purchase opens GemsActivity and closes the
     * popup; Close only closes it.
     */
    public void purchase_gems_popup() {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_purchase_gems, null, false);
        popup_purchase_gems = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_purchase_gems.setTouchable(true);
        popup_purchase_gems.setFocusable(true);
        popup_purchase_gems.setOutsideTouchable(false);

        // Initialize all views of the popup window.
        close = (TextView) popupView.findViewById(R.id.close);
        purchase = (TextView) popupView.findViewById(R.id.purchase);
        coins = (TextView) popupView.findViewById(R.id.coins);

        // The message is fixed text and does not show the user's balance.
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
                Intent i = new Intent(ProfileOtherUnknownActivity.this, GemsActivity.class);
                startActivity(i);
                popup_purchase_gems.dismiss();
            }
        });
        // show the popup window
        popup_purchase_gems.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts a debit of gems coins to api/gems-history/ with the session token; the reply comes
     * back as the CheckGems case of getWebResponse. For a cost of 10 and the name "Anna (24)", the
     * body is {"gems":10,"debit":true,"category":"Payment","description":"Message: Anna
     * (24)","image":<image url>}. If the profile image never loaded, history_profile is null and
     * org.json leaves the image key out.
     */
    private void check_gems(int gems) {
        JSONObject object = new JSONObject();
        try {
            object.put("gems", gems);
            object.put("debit", true);
            object.put("category", "Payment");
            object.put("description", "Message: " + history_name);
            object.put("image", history_profile);
            Log.e("Object", String.valueOf(object));
            // The loader is shown only when a request really goes out, so the offline toast path
            // has nothing to hide.
            if (NetworkUtils.getInstance(ProfileOtherUnknownActivity.this).isConnectedToInternet()) {
                POST_TOKEN get = new POST_TOKEN(ProfileOtherUnknownActivity.this, URI.www + "api/gems-history/", object, Utils.TYPE.CheckGems, ProfileOtherUnknownActivity.this, session.gettoken());
                Utils.showLoading(ProfileOtherUnknownActivity.this, getResources().getString(R.string.please_wait), false);
                get.execute();
            } else {
                Toast.makeText(ProfileOtherUnknownActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // hideLoading here covers an exception thrown after the loader was shown.
            Utils.hideLoading();
            Toast.makeText(ProfileOtherUnknownActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Offers two report reasons. The popup stays open while the request runs and is dismissed only
     * by a 200 ReportUser reply, so a failed report leaves it up for another try. The two click
     * listeners are attached after the popup is shown.
     */
    public void report_popup() {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_report, null, false);
        layout_harrasment = (RelativeLayout) popupView.findViewById(R.id.layout_harrasment);
        layout_nudity = (RelativeLayout) popupView.findViewById(R.id.layout_nudity);
        cancle = (TextView) popupView.findViewById(R.id.cancle);
        popup_report = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_report.setTouchable(true);
        popup_report.setFocusable(true);
        // Same dim and undim pairing as the coin popups.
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
        // show the popup window
        popup_report.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        layout_harrasment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both reasons report otherUserId_, the id from the launching intent, not any id
                // from the profile reply.
                report_user(otherUserId_, "HARASSMENT");
            }
        });

        layout_nudity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_user(otherUserId_, "NUDITY");
            }
        });
    }
    /**
     * Shows one Instagram image at full size, using a full dim (1f) instead of the 0.7f used by
     * the other popups.
     */
    public void insta_image_popup(String url) {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_insta_image, null, false);
        imageView = (ImageView) popupView.findViewById(R.id.imageView);
        close = (TextView) popupView.findViewById(R.id.close);

        popup_insta_image = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_insta_image.setTouchable(true);
        popup_insta_image.setFocusable(true);
        // Picasso rejects an empty path with an exception; the catch keeps the popup usable
        // without an image.
        try {
            Picasso.get().load(url).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.applyDim(root, 1f);
        popup_insta_image.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_insta_image.dismiss();
            }
        });
        // show the popup window
        popup_insta_image.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts an empty JSON body to api/users/get/ followed by the user id, with the session token.
     * The reply is handled in the GetUserProfile case. No loader is shown, so the screen keeps its
     * progress views until the reply fills it.
     */
    private void getProfile(String id_user) {
        JSONObject object = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN get = new POST_TOKEN(this, URI.www + "api/users/get/" + id_user, object, Utils.TYPE.GetUserProfile, this, session.gettoken());
                get.execute();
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
     * Sends the report body with the session token, e.g.
     * {"user":"42","type":"NUDITY","comments":"Report"}. The reply is handled in the ReportUser
     * case, which also hides the loader shown here.
     */
    private void report_user(String id, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("user", id);
            object.put("type", type);
            object.put("comments", "Report");
            Log.e("Report", String.valueOf(object));
            if (NetworkUtils.getInstance(ProfileOtherUnknownActivity.this).isConnectedToInternet()) {
                POST_TOKEN get = new POST_TOKEN(ProfileOtherUnknownActivity.this, URI.www + "api/users/report", object, Utils.TYPE.ReportUser, ProfileOtherUnknownActivity.this, session.gettoken());
                Utils.showLoading(ProfileOtherUnknownActivity.this, getResources().getString(R.string.please_wait), false);
                get.execute();
            } else {
                Toast.makeText(ProfileOtherUnknownActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(ProfileOtherUnknownActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Same room request as getRoomId(), but the target id comes from the argument. It sends fewer
     * extras (no name, country, love or image), the ids are passed as they are without the ""
     * prefix, and the loader reads "please wait".
     */
    void getRoomId(final String otherUserId) {

        Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
        PostData.getData(getApplicationContext(), URI.www + "api/room/id", new PostData.PostCommentResponseListener() {
            @Override
            public void requestStarted() {

            }

            @Override
            public void requestCompleted(String roomId) {
                Utils.hideLoading();

                Log.e("MESSAGE", "MESSAGE" + roomId);

                startActivity(new Intent(ProfileOtherUnknownActivity.this, AnswerActivity.class)
                        .putExtra("roomId", roomId)
                        .putExtra("toUser", otherUserId)
                        .putExtra("type", "create_room")
                        .putExtra("data", "normalCall")
                        .putExtra("callerImage", session.getprofileimage())
                        .putExtra("callerLocation", session.getcountry())
                        .putExtra("fromUser", session.getid())
                );
            }

            @Override
            public void requestEndedWithError(VolleyError error) {
                Utils.hideLoading();
            }
        });

    }

    /**
     * The bare name from the profile reply, kept apart from the "name (age)" label. It stays ""
     * until the profile loads.
     */
    String name_user = "";

    /**
     * Requests the user's recent Instagram media with the Instagram token stored in the session;
     * the reply is handled in the GetInstaImages case.
     */
    private void getInstaImages(String insta_id) {
        try {
            if (NetworkUtils.getInstance(ProfileOtherUnknownActivity.this).isConnectedToInternet()) {
                GET get = new GET(ProfileOtherUnknownActivity.this, "https://api.instagram.com/v1/users/" + insta_id + "/media/recent/?access_token=" + session.get_insta_token(), Utils.TYPE.GetInstaImages, ProfileOtherUnknownActivity.this);
                get.execute();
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
     * Called by the request helpers with the raw reply and the tag given to the request. Each case
     * parses its own JSON. Only an exact "200" counts as success, while the other codes are
     * matched with contains.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type) {
            case GetUserProfile:
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        // Success swaps the progress spinner for the icon row and hides the
                        // connect-Instagram prompt.
                        layout_icons.setVisibility(View.VISIBLE);
                        progress_icons.setVisibility(View.GONE);
                        layout_connect_insta.setVisibility(View.GONE);
                        flagView.setVisibility(View.VISIBLE);
                        username.setVisibility(View.VISIBLE);
                        name_user = object.getString("name");
                        // dob must start with yyyy-MM-dd: "1999-04-12T00:00:00" gives
                        // Utils.getAge(1999, 4, 12), and the label reads like "Anna (25)". A
                        // shorter or non-numeric dob throws, which skips the rest of this branch.
                        name.setText(object.getString("name") + " " + "(" + Utils.getAge(Integer.parseInt(object.getString("dob").substring(0, 4)), Integer.parseInt(object.getString("dob").substring(5, 7)), Integer.parseInt(object.getString("dob").substring(8, 10))) + ")");
                        country.setText(object.getString("country"));
                        username.setText(object.getString("userName"));
                        love_count.setText(object.getString("love"));
                        // Keeps the text after the first comma with all spaces removed: "Paris,
                        // France" gives "France". With no comma, indexOf returns -1, so the whole
                        // string is kept: "United States" gives "UnitedStates". The result is
                        // mapped to the flag's country code.
                        String c = object.getString("country").substring(object.getString("country").indexOf(",") + 1, object.getString("country").length()).replaceAll(" ", "");

                        flagView.setCountryCode(Utils.getCountryCode(c));
                        try {
                            // The converted last-seen string is read by fixed positions
                            // (yyyy-MM-dd HH:mm) and converted again for each part.
                            year = Utils.convertServerDateToUserTimeZone(object.getString("lastSeen")).substring(0, 4);
                            month = Utils.convertServerDateToUserTimeZone(object.getString("lastSeen")).substring(5, 7);
                            day = Utils.convertServerDateToUserTimeZone(object.getString("lastSeen")).substring(8, 10);
                            hour = Utils.convertServerDateToUserTimeZone(object.getString("lastSeen")).substring(11, 13);
                            minutes = Utils.convertServerDateToUserTimeZone(object.getString("lastSeen")).substring(14, 16);

                            // Seconds are pinned to "00" because only hours and minutes are shown,
                            // e.g. "14:05:00" for the 12-hour conversion.
                            String date_time = hour + ":" + minutes + ":" + "00";
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date_now = (simpleDateFormat.format(date));

                            String date_year = date_now.substring(0, 4);
                            String date_month = date_now.substring(5, 7);
                            String date_day = date_now.substring(8, 10);
                            // These locals shadow the hour and minutes fields and are not used in
                            // the test. Only year, month and day are compared, so "today" means
                            // the same calendar day as the stored date, not the last 24 hours.
                            String hour = date_now.substring(11, 13);
                            String minutes = date_now.substring(14, 16);

                            // Seen today: show the time only, otherwise the date
                            if (day.equals(date_day) && month.equals(date_month) && year.equals(date_year)) {
                                lastSeen.setText(Utils.convert24to12hours(date_time));
                            } else {
                                // An earlier day is shown as day/month/year, e.g. "07/03/"
                                // followed by the year.
                                lastSeen.setText(day + "/" + month + "/" + year);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // profileImage arrives as a JSON string that is parsed again to reach
                            // its url. If this fails, profileImage_url stays null, and that null
                            // then goes into the chat and call extras.
                            JSONObject profileImage = new JSONObject(object.getString("profileImage"));
                            Picasso.get().load(profileImage.getString("url")).into(profile_picture);
                            profileImage_url = profileImage.getString("url");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (object.getString("messageCode").contains("301")) {
                        Toast.makeText(ProfileOtherUnknownActivity.this, "No such user exists anymore !", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(ProfileOtherUnknownActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ProfileOtherUnknownActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GetInstaImages:
                try {
                    // The list is cleared before parsing, and the grid is shown even before the
                    // code is checked.
                    instagramModelList.clear();
                    recycler_insta_images.setVisibility(View.VISIBLE);
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Each media item becomes one grid cell, using its
                        // images.standard_resolution.url.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InstagramModel instagramModel = new InstagramModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            JSONObject images = new JSONObject(jsonObject.getString("images"));
                            JSONObject standard_resolution = new JSONObject(images.getString("standard_resolution"));
                            instagramModel.setImage(standard_resolution.getString("url"));
                            instagramModelList.add(instagramModel);
                        }
                        instagramAdapter.notifyDataSetChanged();
                        // The spinner is hidden only after a successful fill.
                        progress_insta.setVisibility(View.GONE);
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(ProfileOtherUnknownActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ProfileOtherUnknownActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ReportUser:
                try {
                    // The loader from report_user is hidden first, so it goes away whatever the
                    // reply says.
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        popup_report.dismiss();
                        Toast.makeText(ProfileOtherUnknownActivity.this, "Reported Successfully.", Toast.LENGTH_SHORT).show();
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(ProfileOtherUnknownActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    } else {
                        // Any other code keeps the report popup open and shows a generic error
                        // over the page.
                        Snackbar.make(layout, getResources().getString(R.string.something_wrong), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Completes the message flow started by the Use button. The chat opens with the
            // history_* values captured at click time, so what happens to the screen during the
            // request does not change them.
            case CheckGems:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        startActivity(new Intent(ProfileOtherUnknownActivity.this, MessageViewActivity.class)
                                .putExtra("is_history", true).putExtra("id", history_id).putExtra("name", history_name).putExtra("profileImage", history_profile).putExtra("country",history_country).putExtra("love",history_love));
                    } else if (object.getString("messageCode").contains("302")) {
                        purchase_gems_popup();
                    } else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(ProfileOtherUnknownActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    } else {
                        Snackbar.make(layout, getResources().getString(R.string.something_wrong), Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
