/*
 * Shows the user's coin balance and a grid of coin offers from the server, and credits coins
 * through a Google Play in-app purchase or a rewarded ad. onCreate wires the views, starts the
 * billing processor and calls getGems, whose reply reaches getWebResponse as GetGemsOffers and
 * fills the grid with the offers that match the stored local country. A grid click stores
 * pally_coins, amount_paid and productId in fields, then opens AdActivity for a result or starts a
 * purchase. The billing callbacks or onActivityResult then call AddGems or AddAdGems, which post a
 * history record. When that post succeeds, update_profile reloads the profile, and its reply
 * rewrites the session fields and the balance label.
 */
package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.GemsAdapterNew;
import messenger.free.video.call.chat.NEW.model.GemsModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the Result callback for its own GET_TOKEN and POST_TOKEN requests, dispatching by
 * Utils.TYPE, and as the handler for the BillingProcessor it creates. The purchase and ad flows
 * pass their state from one callback to the next through instance fields, not parameters.
 */
public class GemsActivity extends BaseActivity implements Result, BillingProcessor.IBillingHandler {
    private static final String TAG = GemsActivity.class.getSimpleName();
    private TextView back, tv_coins, free_coins, help;
    private TextView close;
    private RelativeLayout layout, layout_ad;
    private PopupWindow popup_redeem;
    private RecyclerView recycler_gems;
    /**
     * Passed to the adapter when it is built; getWebResponse appends offers to it and then calls
     * notifyDataSetChanged to redraw the grid.
     */
    private List<GemsModel> gemsModelList = new ArrayList<>();
    private GemsAdapterNew gemsAdapter;
    private ViewGroup root;
    private TextView coins_total;
    private Session session;
    /**
     * Stays null when CleverTapAPI.getInstance throws, so every analytics push below checks it for
     * null first.
     */
    private CleverTapAPI ct = null;
    private ProgressBar progress_bar;
    private CardView cv1, cv3;
    /**
     * Currency symbols compared case-insensitively with each offer's currency field in
     * getWebResponse, where each one is paired with a single country name.
     */
    private String INR = "₹";
    private String USD = "$";
    private String EURO = "€";
    private String PESO = "₱";
    private String US = "$";
    private String THAI_BAHT = "฿";
    private String PAKISTAN = "Rp";

    /**
     * Lower-case names of the countries that have their own offer currency; an offer whose
     * currency is world is shown only when the local country is not found in this list's string
     * form.
     */
    private List<String> country_list = new ArrayList<>();
    /**
     * One map is reused for every analytics event, so keys put by earlier clicks or purchases are
     * still present in later pushes.
     */
    HashMap<String, Object> type_purchase = new HashMap<>();
    /**
     * Purchase details parsed from the Google Play response in onProductPurchased and copied into
     * the analytics event by AddGems. After a failed purchase they keep the values from an earlier
     * call, except developerPayload, which onBillingError overwrites for codes 1 to 6.
     */
    private String orderId = "";
    private String productId = "";
    private String purchaseTime = "";
    private String purchaseState = "";
    private String developerPayload = "";
    private String purchaseToken = "";
    /**
     * AddGems sets this only when the status is Success and the device is online; the BuyCoins
     * reply reads it to choose between the success popup and the failure toast.
     */
    private boolean isSuccess;
    /**
     * The click handlers set these before the ad or purchase starts, and AddGems, AddAdGems and
     * the BuyCoins reply read them later; onBillingError zeroes amount_paid.
     */
    private int amount_paid, pally_coins;
    BillingProcessor bp;

    /**
     * Starts billing and analytics, binds the views, sends the offers request, and then builds the
     * adapter over gemsModelList; the offers reply fills that list later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gems);


        // The processor is created with this activity as its IBillingHandler, so the purchase and
        // error callbacks arrive here. onDestroy releases it.
        bp = BillingProcessor.newBillingProcessor(GemsActivity.this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY", GemsActivity.this);
        bp.initialize();

        // A missing CleverTap setup is swallowed and leaves ct null, which turns off analytics for
        // this screen instead of failing onCreate.
        try {
            ct = CleverTapAPI.getInstance(getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException | CleverTapPermissionsNotSatisfied e) {
        }
        if (ct != null) ct.event.push("Pally Coin");

        // Root of the window, which purchase_gems_popup dims while its popup is shown.
        root = (ViewGroup) getWindow().getDecorView().getRootView();
        session = new Session(this);
        back = (TextView) findViewById(R.id.back);
        recycler_gems = (RecyclerView) findViewById(R.id.recycler_gems);
        help = (TextView) findViewById(R.id.help);
        layout = (RelativeLayout) findViewById(R.id.layout);
        layout_ad = (RelativeLayout) findViewById(R.id.layout_ad);
        free_coins = (TextView) findViewById(R.id.free_coins);
        coins_total = (TextView) findViewById(R.id.coins_total);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        cv1 = (CardView) findViewById(R.id.cv1);
        cv3 = (CardView) findViewById(R.id.cv3);

        // Shows the cached balance until the profile is reloaded; zero or any negative value is
        // shown as 0.
        if (session.getgems() > 0) {
            coins_total.setText(String.valueOf(session.getgems()));
        } else {
            coins_total.setText("0");
        }


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type_purchase.put("Help Center", "Clicked");
                if (ct != null) ct.event.push("Pally Coin", type_purchase);
                Intent intent = new Intent(GemsActivity.this, HelpCenterActivity.class);
                startActivity(intent);
            }
        });

        // Filled before the offers request is sent; the world filter in getWebResponse tests the
        // local country against this list.
        country_list.add("india");
        country_list.add("united states");
        country_list.add("usa");
        country_list.add("united kingdom");
        country_list.add("germany");
        country_list.add("mexico");
        country_list.add("thailand");
        country_list.add("pakistan");

        getGems();


        free_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type_purchase.put("Invite and Earn", "Clicked");
                if (ct != null) ct.event.push("Pally Coin", type_purchase);
                Intent intent = new Intent(GemsActivity.this, ReferAndEarnActivity.class);
                startActivity(intent);
            }
        });

        // The fixed ad card always credits 5 coins. pally_coins is set before launching so that
        // AddAdGems can send it when the ad result comes back with request code 1.
        layout_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pally_coins = 5;
                Intent intent = new Intent(GemsActivity.this, AdActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        gemsAdapter = new GemsAdapterNew(this, gemsModelList, new GemsAdapterNew.onItemClickListener() {
            @Override
            public void onClick(GemsModel gemsModel) {
                // An offer whose offerPrice is the marker is_ad_video is a rewarded ad, not a
                // product, and its offerGemsCount becomes the reward.
                if (gemsModel.getOfferPrice().equalsIgnoreCase("is_ad_video")) {
                    pally_coins = Integer.parseInt(gemsModel.getOfferGemsCount());
                    Intent intent = new Intent(GemsActivity.this, AdActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // For a paid offer, productId, the coin count and the price go into fields
                    // before the purchase dialog opens, because the billing callbacks receive only
                    // the product id. offerGemsCount and offerPrice must parse as whole numbers:
                    // an offerPrice of 99 sets amount_paid to 99, while a value with a decimal
                    // point makes parseInt throw before bp.purchase is called.
                    Log.e("product_id", gemsModel.getProductId());
                    productId = gemsModel.getProductId();
                    pally_coins = Integer.parseInt(gemsModel.getOfferGemsCount());
                    amount_paid = Integer.parseInt(gemsModel.getOfferPrice());
                    bp.purchase(GemsActivity.this, gemsModel.getProductId());
                }
            }
        });

        // Three-column vertical grid of offers.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recycler_gems.setItemAnimator(new DefaultItemAnimator());
        recycler_gems.setLayoutManager(mLayoutManager);
        recycler_gems.setAdapter(gemsAdapter);

    }

    //Redeem Gems Popup

    public void purchase_gems_popup(String word, String coins) {

        // Builds a centred popup; with word purchased and coins 50 it reads You have purchased 50
        // Pally Coins. It is focusable but not outside-touchable, so a tap outside it does not
        // close it.
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_redeem, null, false);

        popup_redeem = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popup_redeem.setTouchable(true);
        popup_redeem.setFocusable(true);
        popup_redeem.setOutsideTouchable(false);
        close = (TextView) popupView.findViewById(R.id.close);
        tv_coins = (TextView) popupView.findViewById(R.id.tv_coins);
        tv_coins.setText("You have " + word + " " + coins + " Pally Coins.");

        // Dims the window behind the popup. The dismiss listener clears the dim, so it is removed
        // however the popup is closed.
        Utils.applyDim(root, 0.70f);

        popup_redeem.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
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

    //Get Gems Offers
    private void getGems() {
        // Requests the offer list with the session token; the reply reaches getWebResponse as
        // GetGemsOffers. When offline, no request is sent and only a toast appears.
        try {
            if (NetworkUtils.getInstance(GemsActivity.this).isConnectedToInternet()) {
                GET_TOKEN getData = new GET_TOKEN(GemsActivity.this, URI.www + "api/gems-config", Utils.TYPE.GetGemsOffers, GemsActivity.this, session.gettoken());
                getData.execute();
            } else {
                Toast.makeText(GemsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(GemsActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    //Add Gems
    private void AddGems(String status) {
        // Reset first, so that only a Success call that actually sends the request leaves it true
        // for the BuyCoins reply.
        isSuccess = false;
        // Records the purchase attempt in analytics before the server call, for both Success and
        // Failed.
        type_purchase.put("Coins", pally_coins);
        type_purchase.put("Amount Paid", amount_paid);
        type_purchase.put("orderId", orderId);
        type_purchase.put("productId", productId);
        type_purchase.put("purchaseTime", purchaseTime);
        type_purchase.put("purchaseState", purchaseState);
        type_purchase.put("developerPayload", developerPayload);
        type_purchase.put("purchaseToken", purchaseToken);
        type_purchase.put("Description", "Purchased In-App");
        if (ct != null) ct.event.push("Pally Coin", type_purchase);

        // History record that carries pally_coins as a non-debit in-app payment. The status goes
        // into both paymentStatus and the description: status Failed with amount_paid 0 gives
        // Failed purchase from Google Play. Amount : 0.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("gems", pally_coins);
            jObject.put("debit", false);
            jObject.put("isInAppPurchase", true);
            jObject.put("category", "Payment");
            jObject.put("paymentStatus", status);
            jObject.put("description", status + " purchase from Google Play. Amount : " + amount_paid);
            jObject.put("image", "https://cdn2.iconfinder.com/data/icons/social-media-8/512/playstore.png");
            if (NetworkUtils.getInstance(GemsActivity.this).isConnectedToInternet()) {
                POST_TOKEN getData = new POST_TOKEN(GemsActivity.this, URI.www + "api/gems-history", jObject, Utils.TYPE.BuyCoins, GemsActivity.this, session.gettoken());
                // The loading dialog is shown only for Success; the BuyCoins reply hides it in
                // either case.
                if (status.equals("Success")) {
                    isSuccess = true;
                    Utils.showLoading(GemsActivity.this, getResources().getString(R.string.please_wait), false);
                }
                getData.execute();
            } else {
                Toast.makeText(GemsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(GemsActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            Utils.hideLoading();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    //Credit gems earned by watching a rewarded ad
    private void AddAdGems() {
        // Reward path: the analytics event and the history record both give zero as the amount
        // paid, and the reply comes back as EarnCoins.
        type_purchase.put("Rewarded Video", "Viewed");
        type_purchase.put("Coins", pally_coins);
        type_purchase.put("Amount Paid", 0);
        type_purchase.put("Description", "Earned by watching video.");
        if (ct != null) ct.event.push("Pally Coin", type_purchase);

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("gems", pally_coins);
            jObject.put("debit", false);
            jObject.put("category", "Payment");
            jObject.put("description", "Amount paid: 0 Earned by watching video.");
            jObject.put("image", "https://www.iconsdb.com/icons/preview/green/video-play-xxl.png");
            // The loading dialog shown here is hidden when the EarnCoins reply arrives, or in the
            // catch block below if sending fails.
            if (NetworkUtils.getInstance(GemsActivity.this).isConnectedToInternet()) {
                POST_TOKEN getData = new POST_TOKEN(GemsActivity.this, URI.www + "api/gems-history", jObject, Utils.TYPE.EarnCoins, GemsActivity.this, session.gettoken());
                Utils.showLoading(GemsActivity.this, getResources().getString(R.string.logging_in), false);
                getData.execute();
            } else {
                Toast.makeText(GemsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(GemsActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Fetches the profile for the given user id with an empty JSON body; the reply arrives as
     * UserProfile and refreshes the session and the balance label. It runs after each 200 reply to
     * a coin history post, whether the purchase succeeded or failed.
     */
    private void update_profile(String id) {
        JSONObject jObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(GemsActivity.this).isConnectedToInternet()) {
                POST_TOKEN getData = new POST_TOKEN(GemsActivity.this, URI.www + "api/users/get/" + id, jObject, Utils.TYPE.UserProfile, GemsActivity.this, session.gettoken());
                Utils.showLoading(GemsActivity.this, getResources().getString(R.string.logging_in), false);
                getData.execute();
            } else {
                Toast.makeText(GemsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(GemsActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The billing processor sees the result first, and the super call runs only when it does
        // not claim it.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the ad screen. With RESULT_OK, both the intent and its result extra
        // are dereferenced, so they must be present; only the value watched, in any letter case,
        // credits coins.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String status = data.getStringExtra("result");
                Log.e("result", status);
                if (status.equalsIgnoreCase("watched")) {
                    Utils.showToast(GemsActivity.this, "Rewarded for watching ad.");
                    AddAdGems();
                }
            }
            // A cancelled ad only shows a toast and credits nothing.
            if (resultCode == RESULT_CANCELED) {
                Utils.showToast(GemsActivity.this, "Ad closed.");
            }
        }
    }

    /**
     * Nothing waits for this callback; purchases are started directly from the grid click.
     */
    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
    }

    /**
     * Consumes the product at once so the same product id can be bought again, then reads the
     * order details from the raw JSON in the purchase info and posts a Success history record.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        /*
         * Called when the requested product ID was successfully purchased
         */
        bp.consumePurchase(productId);
        Log.e("TransactionDetails", details.purchaseInfo.responseData);
        try {
            // If any of the six keys is missing, getString throws, the exception is only printed,
            // and AddGems is not called.
            JSONObject jObject = new JSONObject(details.purchaseInfo.responseData);
            orderId = jObject.getString("orderId");
            this.productId = jObject.getString("productId");
            purchaseTime = jObject.getString("purchaseTime");
            purchaseState = jObject.getString("purchaseState");
            developerPayload = jObject.getString("developerPayload");
            purchaseToken = jObject.getString("purchaseToken");
            AddGems("Success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        /*
         * Called when purchase history was restored and the list of all owned PRODUCT ID's
         * was loaded from Google Play
         */
    }

    /**
     * Zeroes amount_paid so the Failed record reads Amount : 0, and maps codes 1 to 6 to the
     * labels below. Any other code leaves developerPayload as an earlier call set it.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        /*
         * Called when some error occurred, including the user canceling the buy dialog.
         * The failed attempt is recorded with the error name as developer payload.
         */
        amount_paid = 0;
        if (errorCode == 1) {
            developerPayload = "BILLING_RESPONSE_RESULT_USER_CANCELED";
        }
        if (errorCode == 2) {
            developerPayload = "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE";
        }
        if (errorCode == 3) {
            developerPayload = "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
        }
        if (errorCode == 4) {
            developerPayload = "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
        }
        if (errorCode == 5) {
            developerPayload = "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
        }
        if (errorCode == 6) {
            developerPayload = "BILLING_RESPONSE_RESULT_ERROR";
        }
        // Each billing error, whatever its code, posts a Failed history record.
        AddGems("Failed");
    }

    /**
     * Releases the billing processor before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    /**
     * Handles every reply to this activity's requests, keyed by the type given when the request
     * was made. Each case treats messageCode 200 as success and any code containing 401 as an
     * expired session; for other codes it does nothing further, and exceptions are only printed.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE TYPE) {
        JSONObject response;
        switch (TYPE) {
            case GetGemsOffers:
                // The spinner is hidden and the offers card shown as soon as a reply arrives, even
                // one that cannot be parsed.
                progress_bar.setVisibility(View.GONE);
                cv3.setVisibility(View.VISIBLE);

                try {
                    response = new JSONObject(result);
                    // An expired session (a code containing 401) marks the session logged out and
                    // then signs the user out; the other cases below do the same.
                    if (response.getString("messageCode").equals("200")) {

                        GemsModel gemsModel;
                        JSONArray jsonArray = response.getJSONArray("gemsConfigs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            gemsModel = new GemsModel();
                            JSONObject js_obj = jsonArray.getJSONObject(i);
                            // Each branch pairs one currency symbol with a country name that must
                            // appear in the stored local country, so only offers priced for the
                            // user's region are kept. For example, a local country of India keeps
                            // rows whose currency is the rupee symbol and skips the rest. A row
                            // joins the list at most once.
                            if (js_obj.getString("currency").equalsIgnoreCase(INR) && session.get_localCountry().toLowerCase().contains("india")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase(US) && session.get_localCountry().toLowerCase().contains("united states")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase("£") && session.get_localCountry().toLowerCase().contains("united kingdom")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase(EURO) && session.get_localCountry().toLowerCase().contains("germany")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase(PESO) && session.get_localCountry().toLowerCase().contains("mexico")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase(THAI_BAHT) && session.get_localCountry().toLowerCase().contains("thailand")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase(PAKISTAN) && session.get_localCountry().toLowerCase().contains("pakistan")) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            } else if (js_obj.getString("currency").equalsIgnoreCase("world") && !country_list.toString().contains(session.get_localCountry().toLowerCase())) {
                                gemsModel.setActualPrice(js_obj.getString("actualPrice"));
                                gemsModel.setOfferPrice(js_obj.getString("offerPrice"));
                                gemsModel.setCurrency(js_obj.getString("currency"));
                                gemsModel.setActualGemsCount(js_obj.getString("actualGemsCount"));
                                gemsModel.setOfferGemsCount(js_obj.getString("offerGemsCount"));
                                gemsModel.setDiscount(js_obj.getString("discount"));
                                gemsModel.setOfferEndTime(js_obj.getString("offerEndTime"));
                                gemsModel.setImage(js_obj.getString("image"));
                                gemsModel.setProductId(js_obj.getString("productId"));
                                gemsModelList.add(gemsModel);
                            }
                        }
                        // Redraws the grid once, after all rows are appended.
                        gemsAdapter.notifyDataSetChanged();
                        Log.e(TAG, "Country " + session.get_localCountry());
                    } else if (response.getString("messageCode").contains("401")) {
                        Toast.makeText(GemsActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GemsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to a purchase history post. On 200 the profile is reloaded whether isSuccess
            // is set or not, and only a success shows the popup with the stored coin count.
            case BuyCoins:
                try {
                    Log.d("Coins", result);
                    Utils.hideLoading();

                    response = new JSONObject(result);
                    if (response.getString("messageCode").equals("200")) {
                        if (isSuccess) {
                            update_profile(session.getid());
                            purchase_gems_popup("purchased", String.valueOf(pally_coins));
                            Toast.makeText(GemsActivity.this, "Pally Coins purchased successfully.", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(GemsActivity.this, "Pally Coins purchased failed.", Toast.LENGTH_LONG).show();
                            Log.e(TAG, "getWebResponse: Pally_Coins_purchased_failed ");
                            update_profile(session.getid());

                        }

                    } else if (response.getString("messageCode").contains("401")) {
                        Toast.makeText(GemsActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GemsActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to the ad reward post; on 200 the profile is reloaded and a popup reports 5
            // earned coins.
            case EarnCoins:
                try {
                    Utils.hideLoading();

                    response = new JSONObject(result);
                    if (response.getString("messageCode").equals("200")) {
                        update_profile(session.getid());
                        purchase_gems_popup("earned", "5");
                        Toast.makeText(GemsActivity.this, "Pally coins added successfully.", Toast.LENGTH_LONG).show();
                    } else if (response.getString("messageCode").contains("401")) {
                        Toast.makeText(GemsActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GemsActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Copies the profile into the session after hiding the loading dialog.
            case UserProfile:
                try {
                    Utils.hideLoading();

                    response = new JSONObject(result);
                    if (response.getString("messageCode").equals("200")) {
                        session.setid(response.getString("_id"));
                        session.setemail(response.getString("email"));
                        session.setreferralcode(response.getString("referralCode"));
                        session.setusername(response.getString("userName"));
                        session.setdob(response.getString("dob"));
                        session.setgender(response.getString("gender"));
                        session.setname(response.getString("name"));
                        session.setcountry(response.getString("country"));
                        session.setLove(response.getString("love"));
                        session.setgems(response.getInt("gems"));
                        session.settotalEarnings(response.getString("totalEarnings"));

                        // profileImage and preferences are parsed from strings in their own try
                        // block, so if either is missing or malformed, the balance label below is
                        // still updated.
                        try {
                            JSONObject profileImage = new JSONObject(response.getString("profileImage"));
                            JSONObject preferences = new JSONObject(response.getString("preferences"));
                            session.setprofileimage(profileImage.getString("url"));
                            session.setpref_gender(preferences.getString("gender"));
                            session.setpref_country(preferences.getString("country"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The balance label mirrors the fresh gems count and shows 0 for zero or
                        // any negative value.
                        if (response.getInt("gems") > 0) {
                            coins_total.setText(String.valueOf(response.getInt("gems")));
                        } else {
                            coins_total.setText("0");
                        }


                    } else if (response.getString("messageCode").contains("401")) {
                        Toast.makeText(GemsActivity.this, "Session Expired, Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(GemsActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
