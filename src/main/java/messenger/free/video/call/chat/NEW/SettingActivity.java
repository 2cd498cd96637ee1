/*
 * Runs the settings screen: each menu entry records an analytics event and then opens another
 * screen, a popup or a link. onCreate also prepares a referral share link with the Branch SDK in
 * the background, so it may be ready before the user taps share. Server calls go through GET or
 * POST_TOKEN tasks, which report back to getWebResponse with a Utils.TYPE tag. That handler relies
 * on fields filled earlier by the popup methods, such as the progress bars and adapters. So a TnC
 * or PrivacyPolicy reply can only be handled after its popup has been built.
 */
package messenger.free.video.call.chat.NEW;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.TnCAdapter;
import messenger.free.video.call.chat.NEW.model.FAQModel;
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
 * The activity acts as the Result callback for every request it starts. getWebResponse tells the
 * replies apart only by their Utils.TYPE value.
 */
public class SettingActivity extends BaseActivity implements Result {

    /**
     * Menu entries from activity_setting, looked up once in onCreate. Each one is given a single
     * click listener.
     */
    private TextView profile,
    change_password,
    privacy_policy,
    gems,
    inventory,
    gifts,
    share,
    contactus,
    rateus,
    feedback,
    version,
    blocklist,
    logout,
    back;
    private TextView delete;
    private TextView terms_conditions;
    /**
     * Stays null if CleverTapAPI.getDefaultInstance throws. That is why every event push is
     * guarded by a null check.
     */
    private CleverTapAPI ct = null;
    private CallbackManager mCallbackManager;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    private View view_change_password;
    private Session session;
    private PopupWindow popup_privacy_policy,popup_terms_conditions,popup_logout,popup_delete;
    private TnCAdapter tncAdapter;
    /**
     * One list backs both the terms and the privacy adapters. Each TnC or PrivacyPolicy reply
     * clears it and refills it, so the two popups never hold separate content.
     */
    private List<FAQModel> tncModelList = new ArrayList<>();
    private ProgressBar progressBar,progressBar1;
    private RecyclerView recycler_tnc,recycler_privacy_policy;
    /**
     * Static handle to the most recently created instance, set in onCreate, so other classes can
     * reach this screen.
     */
    public static Activity settingsActivity;

    /**
     * Window decor view, dimmed while a popup is showing and restored when it is dismissed.
     */
    private ViewGroup root;

    /**
     * Shared by the popups: close serves privacy and terms, and yes/no serve logout and delete.
     * Each popup method assigns them again before it attaches its listeners.
     */
    private TextView close,yes,no;
    private  Intent intent;
    private TextView faq;
    private TnCAdapter privacypolicyAdapter;

    /**
     * One map is reused for every "Setting" event and is never cleared. Each push therefore
     * carries every key set so far in this activity. For example, tapping Gems and then FAQ sends
     * a second event holding both "Pally Coins" and "FAQ".
     */
    HashMap<String,Object> setting = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Analytics setup failures are ignored so the screen still opens. ct then stays null and
        // events are skipped.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        }catch (Exception ignored){}

        setting.put("Setting","Opened");
        if (ct != null) ct.pushEvent("Setting", setting);

        mAuth = FirebaseAuth.getInstance();

        mCallbackManager = CallbackManager.Factory.create();

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Set before any click can happen, so code elsewhere can finish or use this screen while
        // it is open.
        settingsActivity = SettingActivity.this;

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


        profile = findViewById(R.id.profile);
        view_change_password = findViewById(R.id.view2);

        change_password = findViewById(R.id.change_password);

        privacy_policy = findViewById(R.id.privacy_policy);
        gems = findViewById(R.id.gems);
        delete = findViewById(R.id.delete);
        share = findViewById(R.id.share);
        contactus = findViewById(R.id.contact_us);
        rateus = findViewById(R.id.rate_us);
        feedback = findViewById(R.id.feedback);
        version = findViewById(R.id.version);
        inventory = findViewById(R.id.inventory);
        back = findViewById(R.id.back);
        faq = findViewById(R.id.faq);
        terms_conditions = findViewById(R.id.terms);
        gifts = findViewById(R.id.gifts);
        blocklist = findViewById(R.id.blocklist);
        logout = findViewById(R.id.logout);
        session = new Session(this);
        // The decor view root is the whole window, so applyDim darkens everything behind a popup.
        root = (ViewGroup) getWindow().getDecorView().getRootView();

        // Password change only applies to email/password accounts
        if (session.getisSocialLogin() || session.getisMobileLogin()){
            // Social or mobile-number accounts hide the change-password entry together with its
            // divider. Only other accounts see both.
            view_change_password.setVisibility(View.GONE);
            change_password.setVisibility(View.GONE);
        }else {
            view_change_password.setVisibility(View.VISIBLE);
            change_password.setVisibility(View.VISIBLE);
        }

        // Produces text such as "Version (x.y)", using whatever Utils.getAppVersion returns.
        version.setText("Version ("+ Utils.getAppVersion(SettingActivity.this)+")");

        // The navigation entries below all follow the same pattern: add a key to the setting map,
        // push it, then start the target activity. They reuse the intent field.
        profile.setOnClickListener(v -> {
            setting.put("Own profile", "Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this, ProfileOwnActivity.class);
            startActivity(intent);
        });

        change_password.setOnClickListener(v -> {
            setting.put("ChangePassword", "Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
            startActivity(intent);
        });

        gems.setOnClickListener(v -> {
            setting.put("Pally Coins", "Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this, GemsHistoryActivity.class);
            startActivity(intent);
        });

        inventory.setOnClickListener(v -> {
            setting.put("Inventory", "Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this, PurchaseHistoryActivity.class);
            startActivity(intent);
        });

        gifts.setOnClickListener(v -> {
            setting.put("Gifts", "Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this, GiftActivity.class);
            startActivity(intent);
        });

        // share app
        BranchUniversalObject buo = new BranchUniversalObject()
                .setCanonicalIdentifier("content/12345")
                .setTitle("Referral Link")
                .setContentDescription("Get referral with link.")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentMetadata(new ContentMetadata().addCustomMetadata("referral_code", session.getreferralcode()));

        // A link just for sharing
        LinkProperties lp = new LinkProperties()
                .setChannel("facebook")
                .setFeature("sharing")
                .setCampaign("content 123 launch")
                .setStage("new user")
                .addControlParameter("custom_random", Long.toString(Calendar.getInstance()
                        .getTimeInMillis()));


        // The sharing message includes the referral bonus amount, read from the session when the
        // screen is created. A later change to that amount is not picked up until the activity is
        // recreated.
        ShareSheetStyle ss = new ShareSheetStyle(this, "Hey, you can meet new people via video calling with this app.",
                "Download Pally Live now and get "+session.getCoinsForReferral()+" Pally coins as referral bonus.")
                .setCopyUrlStyle(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_send), "Copy", "Added to clipboard")
                .setMoreOptionStyle(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search), "Show more")
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                .setAsFullWidthStyle(true)
                .setSharingTitle("Share With");

        // Runs asynchronously when the screen opens. Until the callback returns a non-null url,
        // the share sheet has no default URL set by this code. The url check is separate from the
        // error check, so a url returned together with an error is still used.
        buo.generateShortUrl(this, lp, (url, error) -> {
            if (error == null) {
                Log.e("BRANCH SDK", "Branch link to share: " + url);
            }
            if (url != null) {
                ss.setDefaultURL(url); // without Branch's link server: the long link it gives, carrying the referral code
            }
        });

        // This push happens right after showShareSheet returns. The keys written later by the
        // listener callbacks only appear in later "Setting" events.
        share.setOnClickListener(view -> {
            setting.put("App Share", "Clicked");

            // The listener only records share progress into the setting map and starts no further
            // action. A channel choice is ignored.
            buo.showShareSheet(SettingActivity.this, lp,  ss,new Branch.BranchLinkShareListener() {
                @Override
                public void onShareLinkDialogLaunched() {
                    setting.put("App Share", "DialogLaunched");
                }

                @Override
                public void onShareLinkDialogDismissed() {
                    setting.put("App Share", "DialogDismissed");
                }

                @Override
                public void onLinkShareResponse(String s, String s1, BranchError branchError) {
                    // Records the shared link and its channel; branchError is not examined.
                    setting.put("Link Shared",s);
                    setting.put("sharedChannel",s1);

                }

                @Override
                public void onChannelSelected(String s) {

                }
            });
            if (ct != null) ct.pushEvent("Setting", setting);

        });

        contactus.setOnClickListener(view -> {

            setting.put("Contact Us","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            // ACTION_SENDTO with a mailto URI opens a mail composer with the subject filled in. If
            // no app resolves the intent, nothing happens and no message is shown.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"+"help@support.example")); // only email apps should handle this
            intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Pally");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        });

        rateus.setOnClickListener(v -> {

            setting.put("Rate Us","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            // Targets the store app through the market scheme. If no app handles it, the catch
            // falls back to the web store page for the same package name.
            Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // To count with Play market backstack, After pressing back button,
            // to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // The flags set just above keep the store out of this app's back stack, so pressing
            // back returns here.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // This second startActivity has no catch of its own. It relies on some app being
                // able to open an http URL.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }


        });

        feedback.setOnClickListener(v -> {

            setting.put("Feedback","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this,FeedbackActivity.class);
            startActivity(intent);
        });

        faq.setOnClickListener(v -> {
            setting.put("FAQ","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent=new Intent(SettingActivity.this,FAQActivity.class);
            startActivity(intent);
        });

        privacy_policy.setOnClickListener(v -> {
            setting.put("Privacy Policy","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            privacy_policy_popup();
        });

        terms_conditions.setOnClickListener(v -> {
            setting.put("T&C","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            // Terms clicks produce two events: the shared "Setting" map and a separate event named
            // after the click.
            if (ct != null) ct.pushEvent("Setting : T&C Clicked");

            terms_conditions_popup();
        });


        // finish returns to the previous screen with no analytics event.
        back.setOnClickListener(v -> finish());

        blocklist.setOnClickListener(v -> {

            setting.put("BlockList","Clicked");
            if (ct != null) ct.pushEvent("Setting", setting);

            intent = new Intent(SettingActivity.this,BlockedUsersActivity.class);
            startActivity(intent);
        });

        // Logout and delete only open a confirmation popup here. Their events are pushed once the
        // user answers yes.
        logout.setOnClickListener(v -> logout_popup());

        delete.setOnClickListener(v -> delete_popup());


    }

    /**
     * Privacy policy popup.
     */
    public void privacy_policy_popup(){
        // Inflated with no parent because the view becomes the content of a PopupWindow, not part
        // of the activity layout.
        LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_privacy_policy, null,false);

        //create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        // A focusable popup takes key and back presses, so back closes it before it can reach the
        // activity.
        popup_privacy_policy = new PopupWindow(popupView, width, height, focusable);
        popup_privacy_policy.setTouchable(true);
        popup_privacy_policy.setFocusable(true);
        close = popupView.findViewById(R.id.close);
        recycler_privacy_policy = popupView.findViewById(R.id.recycler_privacy_policy);
        progressBar1 = popupView.findViewById(R.id.progress_bar);
        // The adapter is bound to the shared tncModelList. Its content appears when the
        // PrivacyPolicy reply refills that list and notifies this adapter.
        privacypolicyAdapter = new TnCAdapter(tncModelList,this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,
                false);
        recycler_privacy_policy.setItemAnimator(new DefaultItemAnimator());
        recycler_privacy_policy.setLayoutManager(mLayoutManager);
        recycler_privacy_policy.setAdapter(privacypolicyAdapter);
        // The fetch starts before the popup is shown. progressBar1 and privacypolicyAdapter are
        // already assigned, and the response handler needs both.
        getPrivacyPolicy();
        //dim the background
        Utils.applyDim(root,(float) 0.7);
        // Every way of closing the popup runs this listener, so the dim set just above is always
        // cleared.
        popup_privacy_policy.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        // The close control dismisses the popup, which triggers the clear-dim listener.
        close.setOnClickListener(v-> popup_privacy_policy.dismiss());
        //show the popup at the center of the screen
        popup_privacy_policy.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Terms conditions popup.
     */
    public void terms_conditions_popup(){
        LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_terms_conditions, null,false);

        //create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        popup_terms_conditions = new PopupWindow(popupView, width, height, focusable);
        popup_terms_conditions.setTouchable(true);
        popup_terms_conditions.setFocusable(true);
        close = popupView.findViewById(R.id.close);
        recycler_tnc = popupView.findViewById(R.id.recycler_tnc);
        progressBar = popupView.findViewById(R.id.progress_bar);
        // Mirrors the privacy popup but assigns progressBar and tncAdapter. Those are the fields
        // the TnC branch of getWebResponse updates.
        tncAdapter = new TnCAdapter(tncModelList,this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,
                false);
        recycler_tnc.setItemAnimator(new DefaultItemAnimator());
        recycler_tnc.setLayoutManager(mLayoutManager);
        recycler_tnc.setAdapter(tncAdapter);
        // Must come after progressBar and tncAdapter are assigned, because the reply handler uses
        // both.
        getTnC();
       //dim the background
        Utils.applyDim(root,(float) 0.7);
        popup_terms_conditions.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        close.setOnClickListener(v-> popup_terms_conditions.dismiss());
        //show the popup at the center of the screen
        popup_terms_conditions.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Logout popup.
     */
    public void logout_popup(){
        LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_logout, null,false);

        //create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        popup_logout = new PopupWindow(popupView, width, height, focusable);
        popup_logout.setTouchable(true);
        popup_logout.setFocusable(true);
        // Taps outside do not close the confirmation, so the user has to choose yes or no.
        popup_logout.setOutsideTouchable(false);
        yes = popupView.findViewById(R.id.yes);
        no = popupView.findViewById(R.id.no);
        //dim the background
        Utils.applyDim(root,(float) 0.7);
        popup_logout.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        // logout_user_session only starts the request; the session is ended in getWebResponse. The
        // "Logged Out" event here is pushed before the server answers. A 200 reply pushes it
        // again.
        yes.setOnClickListener(v->{
            logout_user_session();
            if (ct != null) ct.pushEvent("Logged Out");
            popup_logout.dismiss();
        });

        // Dismissing clears the dim through the listener and starts no request.
        no.setOnClickListener(v-> popup_logout.dismiss());
        //show the popup at the center of the screen
        popup_logout.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }


    /**
     * Delete popup.
     */
    public void delete_popup(){
        LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_delete, null,false);

        //create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        popup_delete = new PopupWindow(popupView, width, height, focusable);
        popup_delete.setTouchable(true);
        popup_delete.setFocusable(true);
        popup_delete.setOutsideTouchable(false);
        yes = popupView.findViewById(R.id.yes);
        no = popupView.findViewById(R.id.no);
        //dim the background
        Utils.applyDim(root,(float) 0.7);
        popup_delete.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        // delete_user only starts the request. "Account Deleted" is pushed on confirmation
        // whatever the server later replies.
        yes.setOnClickListener(v->{
            delete_user();
            if (ct != null) ct.pushEvent("Account Deleted");
            popup_delete.dismiss();
        });

        no.setOnClickListener(v-> popup_delete.dismiss());
        //show the popup at the center of the screen
        popup_delete.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts an empty JSON body with the session token. The reply comes back to getWebResponse
     * tagged Logout.
     */
    private void logout_user_session() {

        JSONObject object = new JSONObject();

        try {

            // Without a connection only a toast is shown, and no loading dialog is opened that
            // would need hiding.
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                //network available
                POST_TOKEN t = new POST_TOKEN(this,
                        URI.www+"api/auth/logout", object ,
                        Utils.TYPE.Logout, this,session.gettoken());
                // The loading dialog opens just before execute. The Logout branch of
                // getWebResponse hides it.
                Utils.showLoading(this,getResources().getString(R.string.please_wait),false);
                t.execute();

            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            // If anything in the try throws, the loading dialog may already be showing, so it is
            // hidden here before the error toast.
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }


    /**
     * Requests terms content by config type. The reply reaches getWebResponse as TYPE.TnC.
     */
    private void getTnC() {

        try {

            // With no connection the popup stays open with its progress bar showing, because no
            // reply arrives to hide it.
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                //network available
                GET t = new GET(this,
                        URI.www+"api/config?type=Terms And Conditions",
                        Utils.TYPE.TnC, this);
                t.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }



        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }

    }

    /**
     * Same request as getTnC with a different config type. The reply is tagged PrivacyPolicy.
     */
    private void getPrivacyPolicy() {

        try {

            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                //network available
                GET t = new GET(this,
                        URI.www+"api/config?type=Privacy Policy",
                        Utils.TYPE.PrivacyPolicy, this);
                t.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }

    }


    /**
     * The account id from the session is part of the path. The body is an empty JSON object,
     * authorised by the session token. The reply is tagged DeleteUser.
     */
    private void delete_user() {

        JSONObject object = new JSONObject();

        try {

            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                //network available
                POST_TOKEN t = new POST_TOKEN(this,
                        URI.www+"api/users/delete/"+session.getid(), object ,
                        Utils.TYPE.DeleteUser, this,session.gettoken());
                Utils.showLoading(this,getResources().getString(R.string.please_wait),false);
                t.execute();

            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }

    }


    /**
     * Handles every request's reply. Parse errors in any branch are only printed, with no toast,
     * so the user sees no feedback in that case.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {

        switch (type) {

            case Logout:
                try {

                    // Called before parsing, so the loading dialog closes even if the reply is not
                    // valid JSON.
                    Utils.hideLoading();

                    JSONObject object = new JSONObject(result);

                    // Success requires the exact string "200". A missing messageCode throws and
                    // falls to the catch.
                    if (object.getString("messageCode").equals("200")) {

                        if (ct != null) ct.pushEvent("Logged Out");
                        Toast.makeText(this, getResources().getString(R.string.logged_out), Toast.LENGTH_SHORT).show();
                        // Marks the session logged out before Utils.signOut. A failed reply leaves
                        // the session logged in.
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);

                    }else{
                        Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case DeleteUser:
                try {

                    Utils.hideLoading();

                    JSONObject object = new JSONObject(result);

                    // Same exact "200" check as Logout. A successful delete ends the session the
                    // same way a logout does.
                    if (object.getString("messageCode").equals("200")) {

                        Toast.makeText(this, "Account deleted successfully.", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);

                    }else{
                        Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case TnC:

                try {
                    // The list is cleared before parsing. A failed or non-200 reply leaves it
                    // empty.
                    tncModelList.clear();
                    // progressBar is set only by terms_conditions_popup, so this branch expects
                    // that popup to have requested the reply.
                    progressBar.setVisibility(View.GONE);
                    JSONObject object = new JSONObject(result);

                    // contains, not equals, so any messageCode text holding "200" counts as
                    // success here.
                    if (object.getString("messageCode").contains("200")) {

                        FAQModel model ;
                        // Each config entry needs both "question" and "answer". A missing key
                        // throws mid-loop, leaving only the entries added before it, and the
                        // adapter is not notified.
                        JSONArray array = object.getJSONArray("config");
                        for (int i = 0; i < array.length(); i++) {
                           model = new FAQModel();
                            JSONObject object1 = array.getJSONObject(i);
                            model.setFaq_header(object1.getString("question"));
                            model.setFaq_content(object1.getString("answer"));
                            tncModelList.add(model);
                        }

                        // Only tncAdapter is notified, although privacypolicyAdapter shares the
                        // same list.
                        tncAdapter.notifyDataSetChanged();

                    }else if (object.getString("messageCode").contains("401")) {
                        // Only the two config fetches treat a "401" code as an expired session and
                        // sign out. Other codes are ignored silently.
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case PrivacyPolicy:

                try {
                    // Same flow as the TnC branch, but it uses progressBar1, which
                    // privacy_policy_popup assigns.
                    tncModelList.clear();
                    progressBar1.setVisibility(View.GONE);
                    JSONObject object = new JSONObject(result);

                    if (object.getString("messageCode").contains("200")) {

                        FAQModel model ;
                        JSONArray array = object.getJSONArray("config");
                        for (int i = 0; i < array.length(); i++) {
                            model = new FAQModel();
                            JSONObject object1 = array.getJSONObject(i);
                            model.setFaq_header(object1.getString("question"));
                            model.setFaq_content(object1.getString("answer"));
                            tncModelList.add(model);
                        }

                        // Notifies the privacy adapter. The terms adapter, bound to the same list,
                        // is not refreshed here.
                        privacypolicyAdapter.notifyDataSetChanged();

                    }else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
