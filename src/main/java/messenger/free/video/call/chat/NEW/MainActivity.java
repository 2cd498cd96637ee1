package messenger.free.video.call.chat.NEW;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.vallelin.locs.initialize.AndroidValleLin;
import io.vallelin.locs.initialize.AndroidValleLinResult;
import io.vallelin.locs.initialize.AndroidValleLinStatusCallback;
import io.vallelin.utils.permissions.PermissionsUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import messenger.free.video.call.chat.NEW.tabs.ChatsFragment;
import messenger.free.video.call.chat.NEW.tabs.DiscoverFragment;
import messenger.free.video.call.chat.NEW.tabs.GamesFragment;
import messenger.free.video.call.chat.NEW.tabs.HistoryFragment;
import messenger.free.video.call.chat.NEW.tabs.OthersFragment;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.GPSTracker;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements Result {
    private static final String TAG = "MainActivity";
    public static Activity mainActivity;
    public AlertDialog b;
    private final int LOCATION_REQUEST_CODE = 1214;
    GPSTracker gps;
    private Session session;
    private LocationManager lm;
    private static final int PERMISSION_REQ_CODE = 1010;
    private LinearLayout layout;
    public int screen = 0;
    String screen_value = "0";

    View dialogView = null;

    private TextView notification_count;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;


    private FragmentRefreshListener fragmentRefreshListener;

    //slot
    String tabsPositon = "";

    //Index Of Tabs
    String[] tabsIndex = {"0", "1", "2", "3", "4"};

    //Drawables
    private int[] navIcons = {
            R.drawable.ic_discover,
            R.drawable.ic_message,
            R.drawable.ic_history,
            R.drawable.ic_person,
            R.drawable.ic_person
    };

    //strings
    private int[] navLabels = {
            R.string.discover,
            R.string.chat,
            R.string.history,
            R.string.games,
            R.string.others
    };

    //activetabs

    private int[] navIconsActive = {
            R.drawable.ic_discover_filled,
            R.drawable.ic_message_filled,
            R.drawable.ic_history_filled,
            R.drawable.ic_person_filled,
            R.drawable.ic_person_filled
    };

    //fragments
    private Fragment[] navFragments = new Fragment[]{
            new DiscoverFragment(),
            new ChatsFragment(),
            new HistoryFragment(),
            new GamesFragment(),
            new OthersFragment()

    };

    //tabs interface
    public FragmentRefreshListener getFragmentRefreshListener() {
        return fragmentRefreshListener;
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    private InterstitialAd mInterstitialAd;

    private String ACCESS_FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private String ACCESS_COARSE_LOCATION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
private CleverTapAPI ct=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        checkForAppUpdate();
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        }catch (Exception e){}
        if (ct != null) ct.pushEvent("User Home");

        loadInterStitialAd();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogView = LayoutInflater.from(this).inflate(R.layout.gps_alert, null);
        dialogBuilder.setView(dialogView);
        b = dialogBuilder.create();
        session = new Session(MainActivity.this);
        gps = new GPSTracker(this);
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        mainActivity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("screen")) {
                screen_value = intent.getStringExtra("screen");
                screen = Integer.parseInt(screen_value);
                Log.e("****screen****", String.valueOf(screen_value));
            }
        }


        if (session.getIsLoggedIn()) {
            getRemoteConfig(viewPager);
        } else {
            setupViewPager(viewPager);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "mychannelid";
            String CHANNEL_NAME = "mychannelname";
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("my description");
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.MAGENTA);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }
        // Initialise Xmode SDK
        initializeValleLin();
    }

    private void initializeValleLin() {
        if (!PermissionsUtils.hasLocationPermission(getApplicationContext())) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            AndroidValleLin.initialize(getApplicationContext());

            getXmodeStatus();
        }
    }

    // Set Callback for XMode SDK
    private void getXmodeStatus() {
        AndroidValleLin.addAndroidValleLinStatusCallback(new AndroidValleLinStatusCallback() {
            @Override
            public void onResult(AndroidValleLinResult result) {
                switch (result.getAndroidValleLinStatus()) {
                    case INITIALIZATION_SUCCESSFUL:
                        Log.e(TAG, "onResult: Successfull");
                        break;

                    case LOCATION_PERMISSION_MISSING:
                        Log.e(TAG, "onResult: Location perm missing");
                        break;

                    case DATA_SENT_FAILURE:
                        if (result.getThrowable() != null) {
                            result.getThrowable().printStackTrace();
                        }
                        Log.e(TAG, "onResult: data sent failure");
                        break;

                    case DATA_SENT_SUCCESSFUL:
                        Log.e(TAG, "onResult: data sent Successfully");
                        break;

                    case UNKNOWN_ERROR:
                        if (result.getThrowable() != null) {
                            result.getThrowable().printStackTrace();
                        }
                        Log.e(TAG, "onResult: unknown error");
                        break;
                }
            }
        });
    }

    //Load InterStitial Ad
    private void loadInterStitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_push_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("618F38421B82C65495B3A08C0B1F6BFF").build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }


            @Override
            public void onAdClosed() {
                showExitPopup();
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("618F38421B82C65495B3A08C0B1F6BFF").build());

            }


        });
    }

    private void showExitPopup() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        MainActivity.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();

    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
    }

    ///// FIREBASE REMOTE CONFIG INITIALISATION /////

    private void getRemoteConfig(final ViewPager mViewPager) {

        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaults(R.xml.remote_config);
        long cacheExpiration = 0;
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("CONFIG", "SUCCESSFULL");
                            firebaseRemoteConfig.activate();
                        } else {
                            Log.d("CONFIG", "NOT SUCCESSFULL");
                        }
                        tabsPositon = firebaseRemoteConfig.getString("home_tabs_position");
                        Log.e(TAG, "onComplete: " + tabsPositon);
                        setupViewPager(mViewPager);
                    }
                });

    }

    // setup tabs
    private void setupViewPager(ViewPager mViewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        Log.e(TAG, "setupViewPager: " + tabsPositon);

        if (tabsPositon.isEmpty() || tabsPositon.length() == 0) {
            adapter.addFragment(new DiscoverFragment(), getResources().getString(R.string.discover));
            adapter.addFragment(new ChatsFragment(), getResources().getString(R.string.chat));
            adapter.addFragment(new HistoryFragment(), getResources().getString(R.string.history));
            adapter.addFragment(new GamesFragment(), getResources().getString(R.string.games));
            adapter.addFragment(new OthersFragment(), getResources().getString(R.string.others));
            mViewPager.setAdapter(adapter);
            if (session.getIsLoggedIn()) {
                mViewPager.setCurrentItem(0);
            } else {
                mViewPager.setCurrentItem(3);
            }
        } else {
            tabsIndex = tabsPositon.split(",");

            for (int i = 0; i < tabsIndex.length; i++) {
                Log.e(TAG, "setupViewPager: " + tabsIndex[i] +" "+ getResources().getString(navLabels[Integer.parseInt(tabsIndex[i])]));
            }

            adapter.addFragment(navFragments[Integer.parseInt(tabsIndex[0])], getResources().getString(navLabels[Integer.parseInt(tabsIndex[0])]));
            adapter.addFragment(navFragments[Integer.parseInt(tabsIndex[1])], getResources().getString(navLabels[Integer.parseInt(tabsIndex[1])]));
            adapter.addFragment(navFragments[Integer.parseInt(tabsIndex[2])], getResources().getString(navLabels[Integer.parseInt(tabsIndex[2])]));
            adapter.addFragment(navFragments[Integer.parseInt(tabsIndex[3])], getResources().getString(navLabels[Integer.parseInt(tabsIndex[3])]));
            adapter.addFragment(navFragments[Integer.parseInt(tabsIndex[4])], getResources().getString(navLabels[Integer.parseInt(tabsIndex[4])]));
            mViewPager.setAdapter(adapter);
        }

        // adds icons for tabs and sets colors for selected and un-selected states
        tabLayout.setupWithViewPager(mViewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View selected = tab.getCustomView();
                TextView label = selected.findViewById(R.id.nav_label);
                ImageView icon = selected.findViewById(R.id.nav_icon);
                label.setText(getResources().getString(navLabels[Integer.parseInt(tabsIndex[tab.getPosition()])]));
                label.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                icon.setImageResource(navIconsActive[Integer.parseInt(tabsIndex[tab.getPosition()])]);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View selected = tab.getCustomView();
                TextView label = selected.findViewById(R.id.nav_label);
                ImageView icon = selected.findViewById(R.id.nav_icon);

                label.setText(getResources().getString(navLabels[Integer.parseInt(tabsIndex[tab.getPosition()])]));
                label.setTextColor(getResources().getColor(R.color.grey));
                icon.setImageResource(navIcons[Integer.parseInt(tabsIndex[tab.getPosition()])]);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.nav_tab, null);
            TextView label = rl.findViewById(R.id.nav_label);
            ImageView icon = rl.findViewById(R.id.nav_icon);
            notification_count = rl.findViewById(R.id.notification_count);
            Log.e(TAG, "onCreate: " + tabsIndex[i]);
            Log.e(TAG, "onCreate: " + getResources().getString(navLabels[Integer.parseInt(tabsIndex[i])]));
            label.setText(getResources().getString(navLabels[Integer.parseInt(tabsIndex[i])]));
            if (i == 0) {
                label.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                icon.setImageResource(navIconsActive[Integer.parseInt(tabsIndex[i])]);
            } else {
                icon.setImageResource(navIcons[Integer.parseInt(tabsIndex[i])]);
            }


            tabLayout.getTabAt(i).setCustomView(rl);
        }

        mViewPager.setCurrentItem(screen);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if (session.getIsLoggedIn()) {
            getdefaultsettings();
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(4);
        }
        // starts requesting GPS fine and coarse location access
        if (session.getIsLoggedIn()) {
            requestPermissions();
        }

    }

    //update profile
    private void update_profile(String uid) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(MainActivity.this).isConnectedToInternet()) {
                new POST_TOKEN(MainActivity.this, URI.www + "api/users/get/" + uid, jsonObject, Utils.TYPE.UserProfile, this, session.gettoken()).execute();
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    //adapter for tabs
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    private void getdefaultsettings() {
        try {
            if (NetworkUtils.getInstance(MainActivity.this).isConnectedToInternet()) {
                new GET(this, URI.www + "api/config?type=App Settings", Utils.TYPE.DefaultSettings, this).execute();
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(MainActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, PERMISSION_REQ_CODE);
        } else {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }
    }

    // GPS ALERT
    public void showSettingsAlert() {
        TextView no = dialogView.findViewById(R.id.no);
        TextView settings = dialogView.findViewById(R.id.settings);
        if (!isFinishing()) {
            b.show();
        }
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
                Utils.showToast(MainActivity.this, "Chatly needs GPS permission to work.");
                finish();
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQ_CODE: {
                Log.e("Permission Length", String.valueOf(grantResults.length));
                if (grantResults.length > 0) {

                    boolean coarseFineLoc = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean fineLoc = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (coarseFineLoc && fineLoc) {
                        Log.e(TAG, "Permissions Granted");

                        if (lm != null) {
                            Log.e("GPS:", String.valueOf(lm.isProviderEnabled(LocationManager.GPS_PROVIDER)));
                            if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                gps.getLocation();
                                if (gps.getLatitude() != 0.0 && gps.getLongitude() != 0.0) {
                                    session.set_lat(String.valueOf(gps.getLatitude()));
                                    session.set_lon(String.valueOf(gps.getLongitude()));
                                    Log.e(TAG, "Lat Lon saved in session");
                                    getCountry();
                                } else {
                                    Log.e(TAG, "Lat Lon Not Found");
                                    session.set_lat(String.valueOf(0));
                                    session.set_lon(String.valueOf(0));
                                }
                                Log.e("Gps tracker Lat: ", String.valueOf(gps.getLatitude()));
                                Log.e("Gps tracker Lon: ", String.valueOf(gps.getLongitude()));
                            } else {
                                // so show error
                                showSettingsAlert();
                            }
                        }
                    } else {
                        Log.e(TAG, "Permissions Not Granted");
                        finish();
                    }
                }
            }
            break;

            case LOCATION_REQUEST_CODE:
                AndroidValleLin.onRequestPermissionsResult(getApplicationContext(), permissions,grantResults);
                break;
        }
    }


    //ON RESUME METHOD
    @Override
    public void onResume() {
        Log.e("***MainActivity***", "Resumed");
        if (session.getIsLoggedIn()) {
            if (getFragmentRefreshListener() != null) {
                getFragmentRefreshListener().onRefresh();
            }
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (b != null && !b.isShowing()) {
                    showSettingsAlert();
                } else {
                    requestPermissions();
                    if (gps.getLatitude() != 0.0 && gps.getLongitude() != 0.0) {
                        session.set_lat(String.valueOf(gps.getLatitude()));
                        session.set_lon(String.valueOf(gps.getLongitude()));
                        Log.e(TAG, "Lat Lon saved in session");
                        getCountry();
                    } else {
                        session.set_lat(String.valueOf(0));
                        session.set_lon(String.valueOf(0));
                    }
                    Log.e("Gps tracker Lat: ", String.valueOf(gps.getLatitude()));
                    Log.e("Gps tracker Lon: ", String.valueOf(gps.getLongitude()));
                }

            }
        }
        super.onResume();
    }

    //SETS COUNTRY IN SESSION
    public void getCountry() {
        try {
            Geocoder gc = new Geocoder(getApplicationContext());
            List<String> providers = lm.getAllProviders();
            for (String provider1 : providers) {
                try {
                    List<Address> address = gc.getFromLocation(Double.parseDouble(session.getlat()), Double.parseDouble(session.getlon()), 1);
                    if (address != null && address.size() > 0) {
                        if (address.get(0).getCountryName() != null) {
                            Log.e("MainActivitycountry", address.get(0).getCountryName());
                            session.set_localCountry(address.get(0).getCountryName());
                            if (getFragmentRefreshListener() != null) {
                                Log.e(TAG, "OnRefresh");
                                getFragmentRefreshListener().onRefresh(address.get(0).getCountryName(), address.get(0).getLocality());
                            }
                            Log.e(TAG, "" + address.get(0).getCountryName() + " Saved as local country");
                        }
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //web response
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type) {
            case UserProfile:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {

                        session.setid(jsonObject.getString("_id"));
                        session.setemail(jsonObject.getString("email"));
                        session.setreferralcode(jsonObject.getString("referralCode"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));
                        session.setgems(jsonObject.getInt("gems"));
                        session.setname(jsonObject.getString("name"));
                        session.setcountry(jsonObject.getString("country"));
                        session.setLove(jsonObject.getString("love"));
                        session.settotalEarnings(jsonObject.getString("totalEarnings"));
                        try {
                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("profileImage"));
                            JSONObject jsonObject2 = new JSONObject(jsonObject.getString("preferences"));
                            session.setprofileimage(jsonObject1.getString("url"));
                            session.setpref_gender(jsonObject2.getString("gender"));
                            session.setpref_country(jsonObject2.getString("country"));

                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                            Date date = new Date(Integer.parseInt(session.getdob().substring(0, 4)) - 1900, Integer.parseInt(session.getdob().substring(5, 7)) - 1, Integer.parseInt(session.getdob().substring(8, 10)));
                            sdf.format(date);

                            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
                            profileUpdate.put("Name", jsonObject.getString("name"));
                            profileUpdate.put("Email", jsonObject.getString("email"));
                            profileUpdate.put("Photo", session.getprofileimage()); // URL

                            profileUpdate.put("Identity", jsonObject.getString("userName"));
                            if (jsonObject.getString("gender").equalsIgnoreCase("Male")) {
                                profileUpdate.put("Gender", "M");
                            } else {
                                profileUpdate.put("Gender", "F");
                            }

                            profileUpdate.put("DOB", date); // Date object
                            profileUpdate.put("Location", jsonObject2.getString("country"));
                            profileUpdate.put("latitude",session.getlat());
                            profileUpdate.put("longitude",session.getlon());
                            if (ct != null) ct.pushProfile(profileUpdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (jsonObject.getString("messageCode").contains("303")) {
                        Intent i = new Intent(MainActivity.this, UserBlockedActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(MainActivity.this, "Session Expired, Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(MainActivity.this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case DefaultSettings:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").contains("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("config");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            if (jo.getString("key").equalsIgnoreCase("CoinsForSignup")) {
                                session.set_CoinsForSignup(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("CoinsForRegionalFilter")) {
                                session.set_CoinsForRegionalFilter(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("CoinsForGenderFilter")) {
                                session.set_CoinsForGenderFilter(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("CoinsForReferral")) {
                                session.set_CoinsForReferral(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("CoinsForSendingMessageToUnknownUser")) {
                                session.set_CoinsForSendingMessageToUnknownUser(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("InviteTextShare")) {
                                session.set_InviteTextShare(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("InviteText1")) {
                                session.set_InviteText1(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("InviteText2")) {
                                session.set_InviteText2(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("InviteText3")) {
                                session.set_InviteText3(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("LoveSendAnimation")) {
                                session.set_LoveSendAnimation(jo.getString("value"));
                            } else if (jo.getString("key").equalsIgnoreCase("LoveReceiveAnimation")) {
                                session.set_LoveReceiveAnimation(jo.getString("value"));
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }

    }


    //Fragment Refresh Listener
    public interface FragmentRefreshListener {
        void onRefresh();
        void onRefresh(String country, String locality);
    }

    //Ondestroy method
    @Override
    protected void onDestroy() {
        gps.stopUsingGPS();
        super.onDestroy();
    }
}
