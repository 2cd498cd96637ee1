/*
 * Runs one random video-chat session from search to hang-up. It fetches a room id over HTTP, opens
 * a signalling WebSocket that announces the room, and then asks the match API for a partner using
 * the region and gender filters. A match reply either joins the other user's room or waits with a
 * timeout. Once two users share a room, it builds a WebRTC peer connection with the local camera
 * and mic, swaps the offer, answer and ICE candidates over the socket, and shows remote video when
 * ICE reports CONNECTED. In-call actions (chat, love, gifts, friend request, report) use token
 * HTTP requests whose replies all return through getWebResponse. disconnect tears the media stack
 * down, and most leave or failure paths then call getRoomId to search again.
 */
package messenger.free.video.call.chat.NEW;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.android.volley.VolleyError;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.haipq.android.flagkit.FlagImageView;
import com.liulishuo.magicprogresswidget.MagicProgressCircle;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import messenger.free.video.call.chat.NEW.adapters.GiftsAdapter;
import messenger.free.video.call.chat.NEW.adapters.VcAdapter;
import messenger.free.video.call.chat.NEW.model.GiftModel;
import messenger.free.video.call.chat.NEW.model.VcModel;
import messenger.free.video.call.chat.NEW.utils.AppRTCAudioManager;
import messenger.free.video.call.chat.NEW.utils.PostData;
import messenger.free.video.call.chat.NEW.utils.SimpleSdpObserver;
import messenger.free.video.call.chat.NEW.utils.Utility;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.CustomWebSocketListener;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Screen for a random video call. It is the map-ready callback for the static map behind the
 * search animation, and it is the Result sink for every POST_TOKEN and GET_TOKEN request it
 * starts. Socket events and HTTP replies both write the peer fields (fromUser, user1, user2,
 * RoomId), which the click handlers then read.
 */
public class ConnectingActivity extends BaseActivity implements OnMapReadyCallback, Result {
    /**
     * Whether the chat panel is showing. The chat icon toggles it, and a new search or a
     * successful match sets it back to false. It is static, so its value is shared by every
     * instance of this screen.
     */
    private static boolean isVisible;
    private static final String TAG = "ConnectingActivity";
    /**
     * Track id for the local camera track created in createVideoTrackFromCameraAndShowIt.
     */
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    /**
     * Track id for the local microphone track added to the same outgoing media stream.
     */
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    /**
     * Request code passed to ActivityCompat.requestPermissions and checked in
     * onRequestPermissionsResult, so that other permission results are ignored.
     */
    private static final int PERMISSION_REQ_CODE = 1010;
    ImageView chatIcon;
    ImageView volumeIcon;
    ImageView reportIcon;
    ImageView toogleMic;
    ImageView initEndCall;
    ImageView switchCamera;
    ImageView send_love;
    ImageView send_gift;
    ImageView add_friend;
    private PopupWindow popup_end;
    private PopupWindow popupGifts;
    View coinsLayout;
    TextView coinsCountTv;
    private LottieAnimationView gif_sender_animation;
    private LottieAnimationView gif_receiver_animation;
    private ImageView gif_sender;
    private ImageView gif_receiver;
    private RecyclerView recyclerView;
    private RecyclerView recycler_gifts;
    private ProgressBar progress_bar;
    private ProgressBar progress_love;
    private ProgressBar progress_add_friend;
    private ProgressBar progess_gift;
    /**
     * First set to the raw body of the room-id request and sent in create_room. When a match is
     * found, the roomId of the matched user replaces it before join_room is built.
     */
    private String RoomId;
    private LinearLayout footer;
    FrameLayout layout_calling;
    private ViewGroup root;
    private RelativeLayout layout;
    private RelativeLayout layout_connecting;
    private RelativeLayout connection_layout;
    private LinearLayout layout_userInfo;
    private RelativeLayout layout_gifts;
    private RelativeLayout layout_chat;
    private RelativeLayout layout_harrasment;
    private RelativeLayout layout_nudity;
    private RelativeLayout popup_layout;
    TextView remotName;
    TextView remotePlace;
    TextView remoteScore;
    CircleImageView remoteDp;
    private ImageView imageView;
    private VcAdapter messagesAdapter;
    private List<VcModel> messagesModelList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private TextView tv_user_name;
    private TextView tv_user_country;
    private TextView tv_user_love;
    private FlagImageView flagView;
    private RippleBackground rippleBackground;
    private MagicProgressCircle progress_bar_loading;
    private EditText typeMessage;
    private TextView sendMessageButton;
    private WebSocket webSocket;
    private AppCompatRatingBar ratingBar;
    private GiftsAdapter giftsAdapter;
    private TextView not_now;
    private TextView match;
    private TextView ok_gender;
    private TextView ok_region;
    private TextView purchase;
    private TextView coins;
    private TextView close;
    private TextView yes;
    private TextView no;
    private TextView gender;
    private TextView location;
    private TextView cancle;
    private TextView love_count;
    /**
     * User id of the current peer. It is the toUser of every chat message and the destination of
     * every rtc message (offer, answer, candidate). It is filled either from the socket message
     * when someone joins our room or from the _id in the match response.
     */
    private String fromUser = "";
    /**
     * Peer id and local id, stored as a pair. The handlers that send love or gifts, or that
     * report, pick whichever of the two differs from the session id, so the target is the peer no
     * matter how the pair was filled.
     */
    private String user1, user2;
    /**
     * True once a peer has joined or been matched, and false again on every teardown. The
     * 13-second search timeout checks it to decide whether to give up.
     */
    private boolean inCall = false;
    /**
     * Set to true when the server queues the search and to false in onDestroy. A pending search
     * timeout skips its toast and its removeUser call while this is false.
     */
    private boolean isOpen = true;
    /**
     * Gate for the end-call button. It starts false and becomes true 8000 ms after remote video is
     * shown, so tapping earlier only shows a toast.
     */
    private boolean isCallBtnActive = false;
    /**
     * Handler that runs the keep-alive ping loop (updateTimerThread). disconnect removes the loop
     * from this handler.
     */
    private Handler customHandler = new Handler();
    /**
     * Analytics properties for the "Random Match" event. Keys pile up over the life of the screen,
     * so each push also carries every earlier key, such as the region, gender, rating and gift
     * values.
     */
    HashMap<String, Object> randomMatch = new HashMap<>();

    FrameLayout remoteVideoViewLayout;
    //remote
    private AudioTrack remoteAudioTrack;
    private VideoTrack remoteVideoTrack;
    SurfaceViewRenderer remoteVideoView;
    //remote ends
    FrameLayout localVideoViewLayout;
    //Local
    SurfaceViewRenderer localVideoView;
    private PeerConnectionFactory factory;
    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    //Local Ends
    private VideoCapturer videoCapturer;
    /**
     * Capture size and frame rate passed to startCapture: 1280×720 at 30 fps.
     */
    private static final int VIDEO_RESOLUTION_WIDTH = 1280;
    private static final int VIDEO_RESOLUTION_HEIGHT = 720;
    private static final int FPS = 30;
    private PeerConnection peerConnection;
    private EglBase rootEglBase;
    /**
     * Offer constraints that ask to receive both audio and video from the peer, used in
     * createLocalOffer.
     */
    private MediaConstraints sdpConstraints;
    private MediaConstraints audioConstraints;
    private AppRTCAudioManager appRTCAudioManager;
    private String socketAddress;
    private String user_id = "";
    private String user_profile_url = "";
    private String user_country = "";
    private String user_love = "";
    private String user_name = "";
    private String user_username = "";
    /**
     * Gender filter: "Both", "Male" or "Female". Intent extras may replace it, and createMatch
     * uses it to choose the match URL and the gem cost.
     */
    private String gender_value = "Both";
    private Handler handler = new Handler();
    /**
     * Requested in this order: fine location, coarse location, camera, microphone.
     * onRequestPermissionsResult reads grantResults by these same positions, so the order must not
     * change.
     */
    private String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    private String CAMERA = "android.permission.CAMERA";
    private String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    private String profile_url = "https://www.shareicon.net/data/256x256/2016/07/05/791214_man_512x512.png";
    /**
     * Coordinates from the session. They stay 0 if the stored strings fail to parse, which puts
     * the map camera at 0,0.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Local country name. It fills the location label and goes into the Regional match URL as the
     * Country parameter.
     */
    private String country = "";
    /**
     * The search-timeout task, created after a 201 match reply and posted on handler. It is
     * removed when a peer joins our room.
     */
    private Runnable myRunnable;
    private Handler mHandler = new Handler();
    private Handler myHandler;
    private PopupWindow popup_rating, popup_report, popup_purchase_gems;
    private int imgResource;
    private GoogleMap mMap;
    private InterstitialAd interstitialAd;
    private List<GiftModel> giftModelList = new ArrayList<>();
    /**
     * Request for the signalling socket URL, rebuilt on each connectToSignallingServer call.
     */
    private Request request;
    private OkHttpClient okHttpClientLocal;
    private CustomWebSocketListener listener;
    /**
     * The first message handed to CustomWebSocketListener for a new socket: either create_room
     * (from getRoomId) or join_room (from a match). setCallTimer also reuses this field for the
     * ping message.
     */
    private JSONObject jsonObjectMain;
    /**
     * Region filter: "Regional" or "Global". Intent extras may replace it, and with gender_value
     * it selects one of four match endpoints.
     */
    private String location_value = "Regional";
    private Session session;
    /**
     * Analytics client. It stays null if getDefaultInstance throws, and every push checks for null
     * first.
     */
    private CleverTapAPI ct = null;

    /**
     * Builds the whole screen. It reads the session, sets up WebRTC constraints and the audio
     * manager, binds views, loads the love animations, shows the filter labels, and wires the
     * gift, match, coin, add-friend and keyboard-send actions. On first launch it shows an intro
     * panel and waits for the match button; later launches request permissions and start searching
     * at once. Intent extras that carry filter choices override the stored preferences and are
     * written back to the session.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting);
        // Signalling WebSocket URL, read once here and used for every later socket, including
        // reconnects after a peer leaves.
        socketAddress = URI.signal();
        session = new Session(this);

        // Analytics setup failure is ignored. The null ct then makes every later push a no-op.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e) {
        }

        // If the stored latitude or longitude is missing or not numeric, the exception is logged
        // and both stay 0.
        try {
            lat = Double.parseDouble(session.getlat());
            lon = Double.parseDouble(session.getlon());
        } catch (Exception e) {
            e.printStackTrace();
        }

        country = session.get_localCountry();

        // The map loads asynchronously, and onMapReady positions it later. The cast assumes the
        // layout holds a SupportMapFragment with this id.
        SupportMapFragment mapfragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapfragment.getMapAsync((OnMapReadyCallback) this);

        // FLAG_SECURE stops the window's content from appearing in screenshots, screen recordings
        // and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Created once and reused for every offer. The two mandatory flags make the offer request
        // the peer's audio and video even before any remote track exists.
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
        // Constraints used when the local audio source is created for each call.
        audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));
        // Started here for the first call. disconnect stops it and sets it to null, so
        // startAllConnection creates a new one for each later call.
        appRTCAudioManager = AppRTCAudioManager.create(this);
        appRTCAudioManager.start((audioDevice, availableAudioDevices) -> {
            onAudioManagerDevicesChanged(audioDevice, availableAudioDevices);
        });

        // The video renderers and their frames. They are only initialised in
        // initializeSurfaceViews, which runs when a call starts, and they are laid out in
        // updateVideoViews.
        localVideoView = findViewById(R.id.local_video_view);
        remoteVideoView = findViewById(R.id.remote_video_view);
        localVideoViewLayout = findViewById(R.id.localVideoLayout);
        remoteVideoViewLayout = findViewById(R.id.remoteVideoLayout);
        rippleBackground = findViewById(R.id.content);

        popup_layout = findViewById(R.id.popup_layout);
        layout = findViewById(R.id.layout);
        recyclerView = findViewById(R.id.vcRecyclerRC);
        recycler_gifts = findViewById(R.id.recycler_gifts);
        remoteDp = findViewById(R.id.remoteDpp);
        remotName = findViewById(R.id.remoteName);
        remotePlace = findViewById(R.id.remotePlace);
        remoteScore = findViewById(R.id.remoteScore);
        match = findViewById(R.id.match);
        coins = findViewById(R.id.coins);
        gender = findViewById(R.id.gender);
        location = findViewById(R.id.location);
        location.setText(country);
        chatIcon = findViewById(R.id.chatIcon);
        volumeIcon = findViewById(R.id.volumeIcon);
        reportIcon = findViewById(R.id.reportIcon);
        toogleMic = findViewById(R.id.toogleMic);
        initEndCall = findViewById(R.id.endCalll);
        root = (ViewGroup) getWindow().getDecorView().getRootView();
        switchCamera = findViewById(R.id.switch_cameraa);
        send_love = findViewById(R.id.send_love);
        send_gift = findViewById(R.id.send_gift);
        add_friend = findViewById(R.id.add_friend);
        footer = findViewById(R.id.footer);
        layout_calling = findViewById(R.id.layout_calling);
        layout_connecting = findViewById(R.id.layout_connecting);
        connection_layout = findViewById(R.id.connection_layout);
        layout_userInfo = findViewById(R.id.layout_userInfo);
        tv_user_name = findViewById(R.id.name);
        tv_user_country = findViewById(R.id.country);
        tv_user_love = findViewById(R.id.love);
        progress_bar_loading = findViewById(R.id.progress_bar1);
        imageView = (ImageView) findViewById(R.id.imageView);
        layout_gifts = findViewById(R.id.layout_gifts);
        layout_chat = findViewById(R.id.layout_chat);
        progress_bar = findViewById(R.id.progress_bar);
        progress_love = findViewById(R.id.progress_love);
        progress_add_friend = findViewById(R.id.progress_add_friend);
        progess_gift = findViewById(R.id.progess_gift);
        love_count = findViewById(R.id.love_count);
        close = findViewById(R.id.close);
        flagView = findViewById(R.id.flagView);
        typeMessage = (EditText) findViewById(R.id.editTextRC);
        // Removing the EditText background leaves only the surrounding chat layout visible.
        typeMessage.setBackground(null);
        sendMessageButton = findViewById(R.id.send_messageRC);
        gif_sender = findViewById(R.id.gif_sender);
        gif_receiver = findViewById(R.id.gif_receiver);
        gif_sender_animation = findViewById(R.id.gif_sender_animation);
        gif_receiver_animation = findViewById(R.id.gif_receiver_animation);

        // Both audio controls start in their active state. getRoomId sets them back this way
        // before each new search.
        volumeIcon.setImageResource(R.drawable.ic_speaker_active);
        toogleMic.setImageResource(R.drawable.ic_mute_active);

        // Loads the sent-love animation from a URL stored in the session. The composition arrives
        // later through the listener, and a repeat count of 0 makes it play once when the SendLove
        // reply succeeds.
        LottieCompositionFactory.fromUrl(ConnectingActivity.this, session.get_LoveSendAnimation())
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        gif_sender_animation.setComposition(composition);
                        gif_sender_animation.setRepeatCount(0);
                    }
                });

        // Same for the received-love animation, which plays when a "Love Sent" chat control
        // message arrives.
        LottieCompositionFactory.fromUrl(ConnectingActivity.this, session.get_LoveReceiveAnimation())
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        gif_receiver_animation.setComposition(composition);
                        gif_receiver_animation.setRepeatCount(0);
                    }
                });


        // The stored region preference chooses the label. Values other than "Regional" or "Global"
        // keep the local country set just above.
        Log.e("Region", session.getpref_country());
        switch (session.getpref_country()) {
            case "Regional":
                location.setText(session.get_localCountry());
                break;
            case "Global":
                location.setText("Global");
                break;
        }
        Log.e("Gender", session.getpref_gender());
        // The stored gender preference sets the label text and a matching left icon. Any other
        // value leaves the label as the layout defines it.
        switch (session.getpref_gender()) {
            case "Male":
                gender.setText("Male");
                imgResource = R.drawable.ic_male_green;
                gender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_green, 0, 0, 0);
                gender.setCompoundDrawablePadding(2);
                break;
            case "Female":
                gender.setText("Female");
                imgResource = R.drawable.ic_female_green;
                gender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_green, 0, 0, 0);
                gender.setCompoundDrawablePadding(2);
                break;
            case "Both":
                gender.setText("Both");
                imgResource = R.drawable.ic_gender_accent;
                gender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_accent, 0, 0, 0);
                gender.setCompoundDrawablePadding(2);
                break;
        }

        // String.valueOf of an already-built string. The leading space separates the number from
        // the coin icon or label.
        coins.setText(String.valueOf(" " + session.getgems()));
        // Gift tap handler. It compares the local gem balance with the gift's cost before sending.
        // For example, a balance of 50 and a gift costing 80 give the insufficient-coins toast,
        // and nothing is sent. In both branches the gift popup is dismissed first. The receiver is
        // whichever of user1 and user2 is not the local id, so this depends on a match or join
        // having set them.
        giftsAdapter = new GiftsAdapter(giftModelList, ConnectingActivity.this, new GiftsAdapter.onItemClickListener() {
            @Override
            public void onClick(GiftModel id) {
                if (session.getgems() >= id.getGems()) {
                    popupGifts.dismiss();
                    if (!user1.equals(session.getid())) {
                        sendGift(user1, id.getSuperlove(), id.getGems());
                    } else {
                        sendGift(user2, id.getSuperlove(), id.getGems());
                    }
                } else {
                    popupGifts.dismiss();
                    Utils.showToast(ConnectingActivity.this, "Don't have sufficient Vidora coins.");
                }
            }
        });
        // A single-row horizontal grid with reversed layout, so the first gift appears at the end
        // the reverse flag points to.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ConnectingActivity.this, 1, LinearLayoutManager.HORIZONTAL, true);
        recycler_gifts.setItemAnimator(new DefaultItemAnimator());
        recycler_gifts.setLayoutManager(mLayoutManager);
        recycler_gifts.setAdapter(giftsAdapter);

        // "isFirstTime" is false until it is written here. So only the very first launch shows the
        // intro panel and stops the ripple. Later launches go straight to permissions, and the
        // match button below does the same steps on the first launch.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ConnectingActivity.this);
        if (!preferences.getBoolean("isFirstTime", false)) {
            popup_layout.setVisibility(View.VISIBLE);
            connection_layout.setVisibility(View.GONE);
            rippleBackground.stopRippleAnimation();
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("isFirstTime", true);
            ed.apply();
        } else {
            requestPermissions();
            rippleBackground.startRippleAnimation();
        }


        Log.e("Region", session.getpref_country());
        // Leaves the intro panel and starts the same permission-then-search path used on later
        // launches.
        match.setOnClickListener(view -> {
            popup_layout.setVisibility(View.GONE);
            connection_layout.setVisibility(View.VISIBLE);
            rippleBackground.startRippleAnimation();
            requestPermissions();
        });

        coins.setOnClickListener(view -> {
            Intent intent = new Intent(ConnectingActivity.this, GemsActivity.class);
            startActivity(intent);
        });

        // user_username is set by updateUi or by the CreateMatch reply. Tapping before either has
        // run sends the empty default.
        add_friend.setOnClickListener(view -> {
            addUsername(user_username);
        });

        // A single JSON object captured by the listener below. Each send overwrites the same four
        // keys in it rather than building a new message.
        JSONObject jsonObject = new JSONObject();
        typeMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Send action is handled. Returning false for other actions
                // leaves them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Log.e("Press", "Send");
                    try {
                        String message = typeMessage.getText().toString().trim();
                        // Whitespace-only input trims to empty and is dropped without sending or
                        // echoing.
                        if (!message.isEmpty()) {
                            jsonObject.put("type", "chat");
                            jsonObject.put("fromUser", session.getid());
                            jsonObject.put("toUser", fromUser);
                            jsonObject.put("data", message);
                            webSocket.send(jsonObject.toString());

                            VcModel messagesModel = new VcModel();
                            messagesModel.setMessage(message);
                            messagesModel.setSender(session.getid());
                            messagesModel.setReceiver(fromUser);
                            messagesModel.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                            // Adding at index size() appends, so the chat reads oldest to newest.
                            // The local copy is added right away, without waiting for the server.
                            messagesModelList.add(messagesModelList.size(), messagesModel);
                            setChatHistoryAdapter(messagesModelList);
                            typeMessage.setText("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        // Filter choices from the calling screen replace the labels and the two filter fields and
        // are saved as preferences. createMatch reads the fields only after the room-id request
        // and the socket round trip, so these values are in place by the time it runs.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("gender")) {
                gender.setText(intent.getStringExtra("gender"));
                location.setText(intent.getStringExtra("location"));
                location_value = intent.getStringExtra("location_value");
                gender_value = intent.getStringExtra("gender_value");
                session.setpref_country(intent.getStringExtra("location_value"));
                session.setpref_gender(intent.getStringExtra("gender_value"));
            }
        }
    }

    /**
     * Starts the search once the needed permissions are held. On Android 6.0 and later the answer
     * comes back through onRequestPermissionsResult, which calls getRoomId only if all four are
     * granted. Older versions grant permissions at install time, so the search starts here
     * directly.
     */
    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO};
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_CODE);
        } else {
            getRoomId();
        }
    }

    /**
     * Centres the background map on the session coordinates, keeps zoom between 10 and 15, and
     * turns off scroll, zoom gestures and zoom controls, so the map is a fixed backdrop the user
     * cannot move.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        LatLng position = new LatLng(lat, lon);
        CameraUpdate update = CameraUpdateFactory.newLatLng(position);
        mMap.moveCamera(update);
        mMap.setMinZoomPreference(10.0f);
        mMap.setMaxZoomPreference(15.0f);
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Starts the search only when all four permissions are granted, and finishes the screen with a
     * toast if any is refused. An empty result array, which the platform delivers when the request
     * is interrupted, matches neither branch and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_CODE) {
            Log.e("Permission Length", String.valueOf(grantResults.length));
            if (grantResults.length > 0) {
                boolean fineLocationGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocationGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                // The camera and microphone check first needs at least four results. Both
                // positions 2 and 3 must then be granted.
                boolean cameraMicGranted = grantResults.length > 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED;
                if (!fineLocationGranted || !coarseLocationGranted || !cameraMicGranted) {
                    Log.e(TAG, "Permissions Not Granted");
                    Toast.makeText(ConnectingActivity.this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Log.e(TAG, "Permissions Granted Searching");
                    getRoomId();
                }
            }
        }
    }

    /**
     * Starts or restarts a search. It resets the screen to the "finding" state (chat cleared and
     * hidden, love and add-friend shown, audio icons active, ripple running), then asks the server
     * for a new room id. On success it builds a create_room message and opens the signalling
     * socket; the room_created event then leads to createMatch. On error it only hides the loading
     * indicator, so the search stops there.
     */
    void getRoomId() {
        try {
            // Shows the user's own picture in the centre view and a placeholder for the remote
            // avatar until a peer's details arrive. Picasso errors are only logged.
            Picasso.get().load(session.getprofileimage()).into(imageView);
            Picasso.get().load(profile_url).into(remoteDp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chat list is cleared in place. The adapter keeps this same list object, so old
        // messages disappear once it refreshes.
        messagesModelList.clear();
        sendMessageButton.setVisibility(View.GONE);
        typeMessage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layout_chat.setVisibility(View.GONE);
        add_friend.setVisibility(View.VISIBLE);
        send_love.setVisibility(View.VISIBLE);
        inCall = false;
        isVisible = false;
        volumeIcon.setImageResource(R.drawable.ic_speaker_active);
        toogleMic.setImageResource(R.drawable.ic_mute_active);
        rippleBackground.startRippleAnimation();
        layout_userInfo.setVisibility(View.GONE);
        tv_user_name.setText(getResources().getString(R.string.finding_buddy));
        String url = URI.www + "api/room/id";
        PostData.getData(getApplicationContext(), url, new PostData.PostCommentResponseListener() {
            @Override
            public void requestStarted() {
            }

            @Override
            public void requestCompleted(String response) {
                Log.e("RoomId --> ", response);
                layout_calling.setVisibility(View.GONE);
                layout_connecting.setVisibility(View.VISIBLE);
                layout_userInfo.setVisibility(View.GONE);
                add_friend.setVisibility(View.VISIBLE);
                // The whole response body is used as the room id, with no parsing.
                RoomId = response;
                //create_room
                jsonObjectMain = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                    jsonObjectMain.put("type", "create_room");
                    jsonObjectMain.put("fromUser", session.getid());
                    jsonObjectMain.put("toUser", "");
                    jsonObjectMain.put("roomId", RoomId);
                    jsonObjectMain.put("ignoreNotification", true);
                    jsonObjectMain.put("randomCall", true);
                    data.put("callerName", session.getname());
                    data.put("callerCountry", session.getcountry());
                    data.put("callerLove", session.getLove());
                    data.put("callerProfilePic", session.getprofileimage());
                    data.put("callerUsername", session.getusername());
                    jsonObjectMain.put("data", data);
                    connectToSignallingServer(); //Create room
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestEndedWithError(VolleyError error) {
                // On failure nothing retries, and the connecting UI stays as it is.
                Utils.hideLoading();
            }
        });
    }


    /**
     * Opens a new signalling WebSocket with a listener that first sends jsonObjectMain. It routes
     * server events: generic typed messages arrive in getMess, and ICE, offer, answer and
     * peer-joined events have their own callbacks. These callbacks run off the main thread, so
     * each view or WebRTC step that must run there is posted with runOnUiThread. Every call makes
     * a new client and socket and replaces the webSocket field.
     */
    private void connectToSignallingServer() {
        try {
            request = new Request.Builder().url(socketAddress).build();
            Log.e("JSONOBJECT", "MESSAGE" + "--> " + jsonObjectMain.toString());
            listener = new CustomWebSocketListener(jsonObjectMain);
            listener.setMessgae(new CustomWebSocketListener.Message() {
                @Override
                public void getMess(final String type, final String data) {
                    Log.e("MESSAGE FROM SERVER ", "Type: " + type + " Data: " + data);
                    // The peer left the room. Tear everything down and start a new search.
                    if (type.trim().equalsIgnoreCase("room_left")) {
                        Log.e(TAG, "************Room Left***********");
                        runOnUiThread(() -> {
                        inCall = false;
                        disconnect();
                        getRoomId();
                        });
                    }
                    // Reject, disconnect and join events are only logged. Joining is acted on in
                    // roomCreatedCreatePC instead.
                    if (type.trim().equalsIgnoreCase("reject_call")) {
                        Log.e(TAG, "Rejected Call");
                    }
                    if (type.trim().equalsIgnoreCase("callerDisconnected")) {
                        Log.e(TAG, "CallerDisconnected " + type);
                    }
                    if (type.trim().equalsIgnoreCase("room_joined")) {
                        Log.e(TAG, "**Room Joined**");
                    }
                    // The server confirmed our room, so now ask the match API with the session
                    // coordinates. If they cannot be parsed, a toast appears and no match is
                    // requested, so the search stalls.
                    if (type.trim().equalsIgnoreCase("room_created")) {
                        Log.e(TAG, "Room Created: " + type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    createMatch(RoomId, Double.parseDouble(session.getlat()), Double.parseDouble(session.getlon()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.showToast(ConnectingActivity.this, "Problem in getting location");
                                }
                            }
                        });
                    }
                    // The room we tried to use no longer exists. Reset and search again, as when
                    // the peer leaves.
                    if (type.trim().equalsIgnoreCase("room_not_exist")) {
                        Log.e(TAG, "Room not exist: " + type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.showToast(ConnectingActivity.this, "User left, Searching User");
                                inCall = false;
                                disconnect();
                                getRoomId();
                            }
                        });
                    }
                    // Only this exact bad-gateway close reason triggers a restart. Any other close
                    // reason is just logged and nothing reconnects.
                    if (type.trim().equalsIgnoreCase("socket_closed")) {
                        Log.e(TAG, "socket_closed due to" + data);
                        if (data != null && data.equalsIgnoreCase("Expected HTTP 101 response but was '502 Bad Gateway'")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e(TAG, "*******Gateway Error********");
                                    inCall = false;
                                    disconnect();
                                    getRoomId();
                                }
                            });
                        }
                    }

                    // Chat events carry the full message JSON as text. Three exact texts, compared
                    // case-insensitively, act as control signals and are never shown in the chat:
                    // "Love Sent" plays the receive animation, "Gift Sent" shows a toast, and
                    // "**friend**request**" shows a snackbar at the top. Every other text is
                    // appended to the chat list.
                    if (type.trim().equalsIgnoreCase("chat")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    Log.e(TAG, "getMess " + jsonObject.toString());
                                    // The message list is shown even when the text turns out to be
                                    // a control signal.
                                    recyclerView.setVisibility(View.VISIBLE);
                                    String message = jsonObject.getString("data");
                                    String fromUser = jsonObject.getString("fromUser");
                                    String toUser = jsonObject.getString("toUser");

                                    if (message.equalsIgnoreCase("Love Sent")) {
                                        Utils.showToast(ConnectingActivity.this, "User sent you love.");
                                        gif_receiver_animation.playAnimation();
                                        gif_receiver_animation.setVisibility(View.VISIBLE);
                                        // Hides and stops the receive animation 3000 ms after it
                                        // starts.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                gif_receiver_animation.setVisibility(View.GONE);
                                                gif_receiver_animation.cancelAnimation();
                                            }
                                        }, 3000L);

                                    } else if (message.equalsIgnoreCase("Gift Sent")) {
                                        Utils.showToast(ConnectingActivity.this, "User sent you gift.");
                                    } else if (message.equalsIgnoreCase("**friend**request**")) {
                                        // This code already runs on the UI thread, so
                                        // runOnUiThread runs the snackbar at once.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Snackbar snackbar1 = Snackbar.make(layout, "added you as friend.", Snackbar.LENGTH_LONG);
                                                View snackBarView = snackbar1.getView();
                                                // The cast assumes the snackbar's own view uses
                                                // FrameLayout parameters. Setting gravity to TOP
                                                // moves it from the bottom edge to the top.
                                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
                                                params.gravity = Gravity.TOP;
                                                snackBarView.setLayoutParams(params);
                                                snackbar1.show();
                                            }
                                        });

                                    } else {

                                        VcModel messagesModel = new VcModel();
                                        messagesModel.setMessage(message);
                                        messagesModel.setSender(fromUser);
                                        messagesModel.setReceiver(toUser);
                                        messagesModel.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                                        messagesModelList.add(messagesModelList.size(), messagesModel);
                                        setChatHistoryAdapter(messagesModelList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                // Rebuilds a remote candidate from the id, label and candidate fields, the same
                // keys onIceCandidate sends. A malformed message leaves the candidate null. It is
                // added on the UI thread only if a peer connection exists, so candidates that
                // arrive before one is built are dropped.
                @Override
                public void onIceCandidatesRecieved(final JSONObject data) {
                    Log.e(TAG, "onIceCandidatesRecieved");

                    IceCandidate candidate = null;
                    try {
                        candidate = new IceCandidate(data.getString("id"),
                                data.getInt("label"),
                                data.getString("candidate"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final IceCandidate receivedCandidate = candidate;
                    runOnUiThread(() -> {
                        if (peerConnection != null && receivedCandidate != null) {
                            peerConnection.addIceCandidate(receivedCandidate);
                        }
                    });
                }

                // Answering side. data2 holds an object whose sdp field is the remote offer.
                // Setting it as the remote description, starting the ping loop, and creating the
                // answer happen in this callback's thread. Any exception, including a peer
                // connection that is not yet built, is only logged.
                @Override
                public void onSdpReceivedForOffer(final String data1, final String data2) {
                    Log.e(TAG, "onSdpReceivedForOffer");
                    try {
                        JSONObject jsonObject = new JSONObject(data2);
                        peerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, jsonObject.getString("sdp")));
                        // A delay of 0 sends the first ping at once. updateTimerThread then
                        // repeats every 30 seconds until disconnect removes it.
                        customHandler.postDelayed(updateTimerThread, 0);
                        doAnswer();
                    } catch (Exception e) {
                        Log.e(TAG, "onSdpReceived Catch " + e.getMessage());
                    }
                }

                // A peer joined the room this side created. The data's nested data object holds
                // the joiner's profile, which fills both the search card and the call header.
                // Then, on the UI thread, it builds the media stack, cancels the search timeout,
                // records the peer, and sends the offer. The offer must come after
                // startAllConnection, because createLocalOffer needs the peer connection it
                // creates.
                @Override
                public void roomCreatedCreatePC(final String data) {
                    JSONObject dataJsonObject = null;
                    Log.e(TAG, "**Room Joined** " + data);
                    try {
                        dataJsonObject = new JSONObject(data);
                        JSONObject dataMainObj = dataJsonObject.getJSONObject("data");

                        updateUiProfile(dataMainObj.getString("callerName"), dataMainObj.getString("callerCountry"),
                                dataMainObj.getString("callerLove"), dataMainObj.getString("callerProfilePic"), dataMainObj.getString("callerUsername"));
                        updateUi(dataMainObj.getString("callerName"), dataMainObj.getString("callerCountry"),
                                dataMainObj.getString("callerLove"), dataMainObj.getString("callerProfilePic"), dataMainObj.getString("callerUsername"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startAllConnection();    //Call init startAllConnection
                            // Cancels the 13-second no-match timeout posted after a 201 reply, so
                            // the screen does not close during the call.
                            handler.removeCallbacks(myRunnable);
                            try {
                                randomMatch.put("User Matched", "Matched");
                                if (ct != null) ct.pushEvent("Random Match", randomMatch);

                                inCall = true;
                                Log.e(TAG, "roomCreatedCreatePC ui thread run");
                                JSONObject jsonObject = new JSONObject(data);
                                rippleBackground.stopRippleAnimation();

                                // The joiner's id becomes the target for every later chat and rtc
                                // message.
                                fromUser = jsonObject.getString("fromUser");
                                user1 = fromUser;
                                user2 = session.getid();
                                // The add-friend button is hidden if the peer is already in the
                                // locally stored friend list.
                                if (session.get_friendlist().contains(user1)) {
                                    add_friend.setVisibility(View.GONE);
                                } else {
                                    add_friend.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            createLocalOffer(sdpConstraints);   //Call init createLocalOffer method
                        }
                    });
                }

                // Offering side. The answer SDP is nested as data.data.sdp.sdp, matching what
                // doAnswer sends. After it is set, the ping loop starts. Parse or peer-connection
                // errors are only logged.
                @Override
                public void onSdpReceivedForAnswer(final String data) {
                    Log.e(TAG, "onSdpReceivedForAnswer");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                jsonObject = jsonObject.getJSONObject("data").getJSONObject("sdp");
                                peerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, jsonObject.getString("sdp")));
                                customHandler.postDelayed(updateTimerThread, 0);
                            } catch (Exception e) {
                                Log.e("ANSWER", "ANSWER NOT SET" + e.getMessage());
                            }
                        }
                    });
                }
            });

            // A new client per connection. The returned socket replaces the field that all send
            // calls use.
            okHttpClientLocal = new OkHttpClient();
            WebSocket ws = okHttpClientLocal.newWebSocket(request, listener);
            webSocket = ws;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the peer's name, place, love count and picture in the call header, and stores the
     * peer's username for the add-friend request. It posts to the UI thread, so socket threads can
     * call it.
     */
    void updateUi(final String name, final String country, final String love, final String profile, final String userName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                remotName.setText(name);
                remotePlace.setText(country);
                love_count.setText(love);
                user_username = userName;

                try {
                    Picasso.get().load(profile).into(remoteDp);
                    Picasso.get().load(profile).into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the search card with the peer's name, love count and country, plus a flag. The flag
     * code is looked up from the text after the first comma with all spaces removed. For example,
     * "Pune, India" has its comma at index 4, leaving " India", then "India". With no comma,
     * indexOf gives -1 and the whole string is used, so "United States" becomes "UnitedStates".
     */
    void updateUiProfile(final String name, final String country, final String love, final String profile, final String userName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_user_name.setText(name);
                tv_user_love.setText(love);
                tv_user_country.setText(country);
                int index_of_comma = country.indexOf(",");
                int length_srt = country.length();
                String countryname_before_scorr = country.substring(index_of_comma + 1, length_srt);
                String real_country_name = countryname_before_scorr.replaceAll(" ", "");
                String new_country_code = Utils.getCountryCode(real_country_name);
                flagView.setCountryCode(new_country_code);
                layout_userInfo.setVisibility(View.VISIBLE);

                try {
                    Picasso.get().load(profile).into(imageView);
                    Picasso.get().load(profile).into(remoteDp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the full media stack for one call. The order matters: the renderers create the EGL
     * context that the factory uses for hardware video, the factory must exist before the capturer
     * and tracks, and the tracks must exist before they are added to the peer connection. The
     * audio manager is recreated here because disconnect sets it to null.
     */
    void startAllConnection() {
        Log.e(TAG, "startAllConnection called");
        if (appRTCAudioManager == null) {
            appRTCAudioManager = AppRTCAudioManager.create(this);
            appRTCAudioManager.start((audioDevice, availableAudioDevices) -> {
                onAudioManagerDevicesChanged(audioDevice, availableAudioDevices);
            });
        }
        initializeSurfaceViews();
        initializePeerConnectionFactory();
        createVideoTrackFromCameraAndShowIt();
        initializePeerConnections();
        startStreamingVideo();
        preAnswerInitListeners();
    }

    /**
     * Wires the controls that work from the moment a call is being set up, before any remote
     * video: end call, switch camera, love, gifts, close gifts, report and mute. They are attached
     * again on each call, which replaces the earlier listeners.
     */
    private void preAnswerInitListeners() {
        Log.e(TAG, "preAnswerInitListeners called");
        initEndCall.setOnClickListener(v -> {
            Log.e("End Button", String.valueOf(isCallBtnActive));
            // Before isCallBtnActive is set, 8000 ms after remote video is shown, the tap only
            // shows a toast. After that it removes the user from matchmaking, tears down and
            // closes the screen.
            if (isCallBtnActive) {
                inCall = false;
                removeUser();
                disconnect();
                finish();
            } else {
                Utils.showToast(ConnectingActivity.this, "Can't disconnect in first 5 seconds.");
            }

        });
        switchCamera.setOnClickListener(v -> {
            switchCamera();
        });

        // Sends love twice at once: an HTTP record through sendLove, and a "Love Sent" chat signal
        // over the socket. The socket signal does not wait for the HTTP result, so the peer sees
        // the animation even if the server refuses.
        send_love.setOnClickListener(v -> {
            JSONObject object = new JSONObject();
            if (!user1.equals(session.getid())) {
                Log.e("User1", user1);
                sendLove(user1);
            } else {
                Log.e("User2", user2);
                sendLove(user2);
            }

            try {
                object.put("type", "chat");
                object.put("fromUser", session.getid());
                object.put("toUser", fromUser);
                object.put("data", "Love Sent");
                webSocket.send(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // Fetches the gift list. The gift popup opens only when the GetGift reply succeeds.
        send_gift.setOnClickListener(v -> {
            getGifts();
            randomMatch.put("Gift", "opened");
            if (ct != null) ct.pushEvent("Random Match", randomMatch);
        });

        close.setOnClickListener(v -> {
            layout_gifts.setVisibility(View.GONE);
            footer.setVisibility(View.VISIBLE);
        });

        // Reports whichever of user1 and user2 is the peer.
        reportIcon.setOnClickListener(v -> {
            randomMatch.put("Report", "opened");
            if (ct != null) ct.pushEvent("Random Match", randomMatch);
            if (!user1.equals(session.getid())) {
                report_popup(user1);
            } else {
                report_popup(user2);
            }
        });

        toogleMic.setOnClickListener(v -> {
            audioMic();
        });
    }

    /**
     * Runs on the UI thread when ICE reports CONNECTED. It swaps the search layout for the call
     * layout, puts remote video full screen behind a local preview a quarter of the screen's width
     * and height at the bottom-start corner (a 1080×2160 screen gives a 270×540 preview), and
     * attaches the remote video to its renderer. It needs the remote tracks that onAddStream
     * stores, and the caller catches any exception thrown here.
     */
    private void updateVideoViews() {
        Log.e(TAG, "updateVideoViews called");
        layout_calling.setVisibility(View.VISIBLE);
        layout_connecting.setVisibility(View.GONE);
        remoteVideoViewLayout.setVisibility(View.VISIBLE);
        remoteVideoView.setVisibility(View.VISIBLE);
        remoteVideoView.setMirror(false);
        // The local view is drawn as a media overlay and the remote view is not, so the small
        // preview stays above the full-screen video.
        localVideoView.setZOrderMediaOverlay(true);
        remoteVideoView.setZOrderMediaOverlay(false);
        localVideoView.setMirror(false);
        remoteVideoViewLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        localVideoViewLayout.setLayoutParams(new FrameLayout.LayoutParams(width / 4, height / 4, Gravity.START | Gravity.BOTTOM));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) localVideoViewLayout.getLayoutParams();
        // Adds a 20-pixel margin on every side of the preview.
        lp.setMargins(20, 20, 20, 20);
        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        remoteAudioTrack.setEnabled(true);
        remoteVideoTrack.setEnabled(true);
        // Until a renderer is added, remote frames are decoded but not drawn.
        remoteVideoTrack.addRenderer(new VideoRenderer(remoteVideoView));
        postAnswerInitListeners();
    }

    /**
     * Wires the controls that only make sense once video is flowing. It adds the speaker toggle,
     * the chat panel toggle and the send button, and schedules the end-call button to become
     * active after 8 seconds.
     */
    private void postAnswerInitListeners() {
        Log.e(TAG, "postAnswerInitListeners called");
        volumeIcon.setOnClickListener(v -> {
            remoteVolumeSpeaker();
        });
        // After 8000 ms the exit icon appears and the end-call button becomes active.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initEndCall.setImageDrawable(getDrawable(R.drawable.ic_exit));
                isCallBtnActive = true;
            }
        }, 8000L);

        // Shows or hides the four chat views together, using the static isVisible flag as the
        // current state.
        chatIcon.setOnClickListener(v -> {
            if (isVisible) {
                sendMessageButton.setVisibility(View.GONE);
                typeMessage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                layout_chat.setVisibility(View.GONE);
                isVisible = false;
            } else {
                sendMessageButton.setVisibility(View.VISIBLE);
                typeMessage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                layout_chat.setVisibility(View.VISIBLE);
                isVisible = true;
            }
        });
        //send message
        JSONObject jsonObject = new JSONObject();
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String message = typeMessage.getText().toString().trim();
                    if (!message.isEmpty()) {
                        jsonObject.put("type", "chat");
                        jsonObject.put("fromUser", session.getid());
                        jsonObject.put("toUser", fromUser);
                        jsonObject.put("data", message);
                        webSocket.send(jsonObject.toString());

                        VcModel messagesModel = new VcModel();
                        messagesModel.setMessage(message);
                        messagesModel.setSender(session.getid());
                        messagesModel.setReceiver(fromUser);
                        messagesModel.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                        messagesModelList.add(messagesModelList.size(), messagesModel);
                        setChatHistoryAdapter(messagesModelList);
                        typeMessage.setText("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Makes the chat adapter once, over the list passed in (the shared messagesModelList), and
     * later only asks it to refresh. It scrolls to the newest message only when the list has more
     * than one item, so with a single message the list stays at its top.
     */
    private void setChatHistoryAdapter(List<VcModel> messagesModelObj) {
        if (messagesAdapter == null) {
            messagesAdapter = new VcAdapter(messagesModelObj, ConnectingActivity.this);
            mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(messagesAdapter);
            if (messagesModelObj.size() > 1)
                mLayoutManager.scrollToPosition(messagesModelObj.size() - 1);
        } else {
            refreshList();
            if (messagesModelObj.size() > 1)
                mLayoutManager.scrollToPosition(messagesModelObj.size() - 1);
        }
    }

    /**
     * Posts the refresh to the main-thread handler, so calls from any thread update the adapter in
     * the order they are posted. The synchronized block locks on the adapter object.
     */
    private void refreshList() {
        handler.post(new Runnable() {
            public void run() {
                synchronized (messagesAdapter) {
                    messagesAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Toggles the local microphone track. A disabled track sends silence to the peer without
     * renegotiating the connection, and the icon and toast follow the new state.
     */
    private void audioMic() {
        if (localAudioTrack.enabled()) {
            Utils.showToast(ConnectingActivity.this, "Muted");
            toogleMic.setImageResource(R.drawable.ic_mute_inactive);
            localAudioTrack.setEnabled(false);
        } else {
            Utils.showToast(ConnectingActivity.this, "Un-muted");
            localAudioTrack.setEnabled(true);
            toogleMic.setImageResource(R.drawable.ic_mute_active);
        }

    }

    /**
     * Creates the answer to the remote offer. When it succeeds, it sets the answer as the local
     * description and sends it as {type:"rtc", destination: peer, data:{sdp:{sdp,
     * type:"answer"}}}, the same nesting onSdpReceivedForAnswer reads on the other side.
     */
    private void doAnswer() {
        Log.e(TAG, "doAnswer called");
        Log.e("MESSAGE", "MESSAGE" + " ans" + "-->");
        peerConnection.createAnswer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);
                JSONObject message = new JSONObject();
                JSONObject data = new JSONObject();
                try {
                    message.put("type", "rtc");
                    message.put("destination", fromUser);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sdp", sessionDescription.description);
                    jsonObject.put("type", "answer");
                    data.put("sdp", jsonObject);
                    message.put("data", data);
                    sendMessage(message);
                } catch (JSONException e) {
                    Log.e("MESSAGE", "MESSAGE" + " doanswer Exception-->" + e.getMessage());
                }
            }
        }, new MediaConstraints());
    }

    /**
     * Makes a new EGL context for each call and binds both renderers to it. At first both are
     * overlays and the local preview is mirrored; updateVideoViews later changes the overlay order
     * and turns mirroring off. disconnect releases the renderers and the context.
     */
    private void initializeSurfaceViews() {
        Log.e(TAG, "initializeSurfaceViews called");
        rootEglBase = EglBase.create();
        localVideoView.init(rootEglBase.getEglBaseContext(), null);
        localVideoView.setEnableHardwareScaler(true);
        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        localVideoView.setZOrderMediaOverlay(true);
        localVideoView.setMirror(true);
        remoteVideoView.init(rootEglBase.getEglBaseContext(), null);
        remoteVideoView.setEnableHardwareScaler(true);
        remoteVideoView.setZOrderMediaOverlay(true);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideoView.setMirror(false);
    }

    /**
     * Uses the Camera2 API when the device supports it, and otherwise Camera1 in texture-capture
     * mode.
     */
    private VideoCapturer createVideoCapturer() {
        return useCamera2() ?
                createCameraCapturer(new Camera2Enumerator(this)) :
                createCameraCapturer(new Camera1Enumerator(true));
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(this);
    }

    /**
     * Returns a capturer for the first front-facing camera that opens. If none does, it tries each
     * back-facing camera, and returns null if no camera works.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * Switches between front and back cameras on the running capturer. It does nothing when no
     * capturer exists, such as between calls.
     */
    private void switchCamera() {
        if (videoCapturer != null) {
            ((CameraVideoCapturer) videoCapturer).switchCamera(null);
        }
    }

    /**
     * Initialises WebRTC's Android globals with audio, video and hardware acceleration turned on,
     * then makes a new factory. The hardware video encoder and decoder share the renderers' EGL
     * context, so initializeSurfaceViews must run first.
     */
    private void initializePeerConnectionFactory() {
        Log.e(TAG, "initializePeerConnectionFactory called");
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);
        factory = new PeerConnectionFactory(null);
        factory.setVideoHwAccelerationOptions(rootEglBase.getEglBaseContext(), rootEglBase.getEglBaseContext());
    }

    /**
     * Starts the camera at 1280×720, 30 fps, shows it in the local preview, and builds the local
     * audio track with the level-control constraint. It needs a factory and the capturer returned
     * by createVideoCapturer.
     */
    private void createVideoTrackFromCameraAndShowIt() {
        Log.e(TAG, "createVideoTrackFromCameraAndShowIt called");
        videoCapturer = createVideoCapturer();
        VideoSource videoSource = factory.createVideoSource(videoCapturer);
        videoCapturer.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS);
        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(true);
        localVideoTrack.addRenderer(new VideoRenderer(localVideoView));
        AudioSource audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localAudioTrack.setEnabled(true);
    }

    /**
     * Callback for audio-route changes from the audio manager. It only logs the selected device
     * and the available devices.
     */
    private void onAudioManagerDevicesChanged(
            final AppRTCAudioManager.AudioDevice device, final Set<AppRTCAudioManager.AudioDevice> availableDevices) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + availableDevices + ", "
                + "selected: " + device);
    }

    /**
     * Stores the new peer connection. The offer, answer, candidate and disconnect helpers all read
     * this field.
     */
    private void initializePeerConnections() {
        Log.e(TAG, "initializePeerConnections called");
        peerConnection = createPeerConnection(factory);
    }

    /**
     * Puts both local tracks into one outgoing stream so the peer receives them together. This
     * must happen before the offer or answer is created, so that the SDP describes them.
     */
    private void startStreamingVideo() {
        Log.e(TAG, "startStreamingVideo called");
        MediaStream mediaStream = factory.createLocalMediaStream("ARDAMS");
        mediaStream.addTrack(localVideoTrack);
        mediaStream.addTrack(localAudioTrack);
        peerConnection.addStream(mediaStream);
    }

    /**
     * Toggles playback of the peer's audio on this device only. A disabled remote track is not
     * played, while the peer keeps sending.
     */
    private void remoteVolumeSpeaker() {
        if (remoteAudioTrack.enabled()) {
            Utils.showToast(ConnectingActivity.this, "Speaker Off");
            volumeIcon.setImageResource(R.drawable.ic_speaker_inactive_2);
            remoteAudioTrack.setEnabled(false);
        } else {
            Utils.showToast(ConnectingActivity.this, "Speaker On");
            volumeIcon.setImageResource(R.drawable.ic_speaker_active);
            remoteAudioTrack.setEnabled(true);
        }
    }

    /**
     * Builds the peer connection with a STUN server and a TURN server reachable over both UDP and
     * TCP, so a relay can carry the call when a direct path fails. DTLS-SRTP key agreement is
     * requested as an optional constraint. The observer's callbacks run on WebRTC's own thread, so
     * UI work is posted back.
     */
    private PeerConnection createPeerConnection(PeerConnectionFactory factory) {
        Log.e(TAG, "createPeerConnection called");
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        iceServers.add(new PeerConnection.IceServer("stun:203.0.113.10:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("turn:203.0.113.10:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("turn:203.0.113.10:3478?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"));
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers);
        MediaConstraints pcConstraints = new MediaConstraints();
        pcConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        return factory.createPeerConnection(rtcConfig, pcConstraints, new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                Log.d(TAG, "onSignalingChange: ");
            }

            @Override
            public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
                Log.e(TAG, "onIceConnectionChange: " + iceConnectionState);
                // DISCONNECTED or FAILED ends the call. The session keeps a count of leaves that
                // cycles through 0 to 4. At counts 0, 1 and 2 it adds one and searches again. At
                // count 3 it sets 4 and shows the rating popup, which searches again when
                // dismissed. At count 4 it resets to 0 and searches again. Starting from 0, the
                // popup appears on the 4th, 9th and 14th leave, and so on.
                if (iceConnectionState.toString().equals("DISCONNECTED") || iceConnectionState.toString().equals("FAILED")) {
                    Log.e(TAG, "*********Other User disconnected*********");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("getrandomCount", String.valueOf(session.getrandomCount()));
                            if (session.getrandomCount() == 3) {
                                session.setrandomCount(session.getrandomCount() + 1);
                                disconnect();
                                layout_userInfo.setVisibility(View.GONE);
                                layout_calling.setVisibility(View.GONE);
                                layout_connecting.setVisibility(View.VISIBLE);
                                tv_user_name.setText(getResources().getString(R.string.finding_buddy));
                                Utils.showToast(ConnectingActivity.this, "Your buddy just left.");
                                randomMatch.put("Rating popup", "initiated");
                                if (ct != null) ct.pushEvent("Random Match", randomMatch);
                                popup_rating();
                            } else if (session.getrandomCount() == 4) {
                                disconnect();
                                layout_userInfo.setVisibility(View.GONE);
                                layout_calling.setVisibility(View.GONE);
                                layout_connecting.setVisibility(View.VISIBLE);
                                tv_user_name.setText(getResources().getString(R.string.finding_buddy));
                                Utils.showToast(ConnectingActivity.this, "Your buddy just left.");
                                session.setrandomCount(0);
                                getRoomId();
                            } else {
                                session.setrandomCount(session.getrandomCount() + 1);
                                Utils.showToast(ConnectingActivity.this, "Your buddy just left.");
                                rippleBackground.startRippleAnimation();
                                layout_userInfo.setVisibility(View.GONE);
                                tv_user_name.setText(getResources().getString(R.string.finding_buddy));
                                disconnect();
                                getRoomId();
                            }
                            Log.e("newrandomCount", String.valueOf(session.getrandomCount()));
                        }
                    });
                } else {
                    // The state's name is compared as text. Only CONNECTED shows the call layout,
                    // and other states such as CHECKING or COMPLETED are ignored.
                    if (iceConnectionState.toString().equals("CONNECTED")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    updateVideoViews();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                Log.d(TAG, "onIceConnectionReceivingChange: ");
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                Log.d(TAG, "onIceGatheringChange: ");
            }

            // Sends each local candidate to the peer as rtc data with type, label (m-line index),
            // id (mid) and candidate, the fields onIceCandidatesRecieved expects.
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                Log.d(TAG, "onIceCandidate: ");
                JSONObject message = new JSONObject();

                try {
                    message.put("type", "rtc");
                    message.put("destination", fromUser);
                    JSONObject data = new JSONObject();
                    data.put("type", "candidate");
                    data.put("label", iceCandidate.sdpMLineIndex);
                    data.put("id", iceCandidate.sdpMid);
                    data.put("candidate", iceCandidate.sdp);
                    message.put("data", data);
                    Log.d(TAG, "onIceCandidate: " + "sending candidate " + message);
                    sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                Log.e(TAG, "onIceCandidatesRemoved: ");
            }

            // Keeps the first audio track and the first video track of the peer's stream.
            // updateVideoViews enables them and attaches the video to a renderer once ICE
            // connects.
            @Override
            public void onAddStream(MediaStream mediaStream) {
                Log.d(TAG, "onAddStream: " + mediaStream.videoTracks.size());
                Log.d(TAG, "onAddStream: " + mediaStream.audioTracks.size());
                remoteAudioTrack = mediaStream.audioTracks.get(0);
                remoteVideoTrack = mediaStream.videoTracks.get(0);
                Log.e(TAG, "Visible ");
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                Log.d(TAG, "onRemoveStream: ");

            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                Log.d(TAG, "onDataChannel: ");

            }

            @Override
            public void onRenegotiationNeeded() {
                Log.d(TAG, "onRenegotiationNeeded: ");

            }
        });
    }

    /**
     * Sends the JSON text of a signalling message over the current socket.
     */
    private void sendMessage(Object message) {
        Log.d("SEND MESSAGE", "MESSAGE" + message);
        webSocket.send(message.toString());
    }

    /**
     * Offering side, used when a peer joins our room. It creates an offer using the receive-audio
     * and receive-video constraints, sets it as the local description, and sends {type:"rtc",
     * destination: peer, data:{sdp:{sdp, type:"offer"}}}. The failure callbacks only log, so a
     * failed offer leaves the call unconnected.
     */
    public void createLocalOffer(final MediaConstraints sdpConstraints) {
        Log.e(TAG, "createLocalOffer called");
        peerConnection.createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);
                try {
                    JSONObject message = new JSONObject();
                    JSONObject data = new JSONObject();
                    message.put("type", "rtc");
                    message.put("destination", fromUser);
                    JSONObject dataOffer = new JSONObject();
                    dataOffer.put("sdp", sessionDescription.description);
                    dataOffer.put("type", "offer");
                    data.put("sdp", dataOffer);
                    message.put("data", data);
                    Log.e(TAG, "Local Peer Description" + peerConnection.getLocalDescription().description);
                    Log.e(TAG, "Session Description " + peerConnection.getLocalDescription());
                    Log.d(TAG, "Offer Success " + data.toString());
                    webSocket.send(message.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCreateFailure(String s) {
                super.onCreateFailure(s);
                Log.d(TAG, "Offer OnCreateFailure " + s);
            }

            @Override
            public void onSetFailure(String s) {
                super.onSetFailure(s);
                Log.d(TAG, "Offer onSetFailure " + s);
            }

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                Log.d(TAG, "OnSetSuccess ");
            }
        }, sdpConstraints);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Tears down when the screen is destroyed. It asks the server to drop this user from
     * matchmaking, clears isOpen so a pending search timeout skips its toast and removal, and
     * releases the media stack before calling the superclass.
     */
    @Override
    protected void onDestroy() {
        finish();
        removeUser();
        mHandler.removeCallbacks(myRunnable);
        isOpen = false;
        disconnect();
        super.onDestroy();
    }

    /**
     * Releases every per-call resource. The socket is closed with code 1001 (going away) and its
     * reason. Then the peer connection, capturer, audio manager, renderers, factory and EGL
     * context are released in turn. The null checks make repeated calls harmless, and nulling the
     * fields lets startAllConnection rebuild them. It also stops the ping loop and starts a
     * profile refresh, so the gem balance and profile are reloaded after every call.
     */
    private void disconnect() {
        update_profile();
        customHandler.removeCallbacks(updateTimerThread);
        if (webSocket != null) {
            webSocket.close(1001, "callerDisconnected");
        }
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }
        if (videoCapturer != null) {
            try {
                // stopCapture waits for the camera thread and can throw InterruptedException. That
                // is logged, and the capturer is still disposed.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (appRTCAudioManager != null) {
            appRTCAudioManager.stop();
            appRTCAudioManager = null;
        }
        if (remoteVideoView != null) {
            // The renderers are released but not set to null, because they are layout views;
            // initializeSurfaceViews initialises them again on the next call.
            remoteVideoView.release();
        }
        if (localVideoView != null) {
            localVideoView.release();
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        // The EGL context is released last, after the factory and renderers that use it.
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
    }

    /**
     * Keep-alive loop. Each run sends a ping and schedules itself again 30000 ms later, so pings
     * go out every 30 seconds until disconnect removes it from customHandler.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            setCallTimer();
            customHandler.postDelayed(this, 30000);
        }
    };

    /**
     * Sends {"type":"ping"}, reusing the jsonObjectMain field, which still held the create_room or
     * join_room message until now.
     */
    private void setCallTimer() {
        jsonObjectMain = new JSONObject();
        try {
            jsonObjectMain.put("type", "ping");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webSocket.send(jsonObjectMain.toString());
    }

    /**
     * Asks the match API for a partner for the given room. The region and gender filters choose
     * one of four URLs. Paid filters are first checked against the gem costs stored in the
     * session: Global with Both costs the regional price, Global with a gender costs the regional
     * plus gender price, Regional with a gender costs the gender price, and Regional with Both is
     * free. For example, with costs of 10 and 20, Global with Female needs 30 gems, and a balance
     * of 25 tears down and opens the purchase popup. The reply is handled in the CreateMatch case.
     */
    private void createMatch(String roomId, double lat, double lon) {
        try {
            Log.e("Create Match", "Called");

            Log.e("location_value", location_value);
            Log.e("gender_value", gender_value);
            Log.e("Gender Session", session.getpref_gender());
            Log.e("Location Session", session.getpref_country());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomId", roomId);
            // When offline, only a toast is shown. Nothing is requested and the ripple keeps
            // running.
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {

                if (location_value.equals("Global")) {
                    if (gender_value.equals("Both")) {
                        // The cost strings are parsed on every call. A non-numeric cost throws,
                        // and the catch below shows the generic error toast.
                        if(session.getgems()>=Integer.parseInt(session.getCoinsForRegionalFilter())) {
                            randomMatch.put("Region", session.getpref_country());
                            randomMatch.put("Gender", gender_value);
                            POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www +
                                    "api/matches?type=Global", jsonObject, Utils.TYPE.CreateMatch, this, session.gettoken());
                            Log.e("URL", "1");
                            postToken.execute();
                        }
                        else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disconnect();
                                    rippleBackground.stopRippleAnimation();
                                    purchase_gems_popup();
                                }
                            });
                        }
                    } else if (gender_value.equals("Female") || gender_value.equals("Male")) {
                        if(session.getgems()>=(Integer.parseInt(session.getCoinsForRegionalFilter())+Integer.parseInt(session.getCoinsForGenderFilter()))) {
                            randomMatch.put("Region", session.getpref_country());
                            randomMatch.put("Gender", gender_value);
                            POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www +
                                    "api/matches?type=Global&gender=" + gender_value, jsonObject, Utils.TYPE.CreateMatch, this, session.gettoken());
                            Log.e("URL", "2");
                            postToken.execute();
                        }
                        else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disconnect();
                                    rippleBackground.stopRippleAnimation();
                                    purchase_gems_popup();
                                }
                            });
                        }
                    }
                } else if (location_value.equals("Regional")) {
                    if (gender_value.equals("Both")) {
                        randomMatch.put("Region", session.getpref_country());
                        randomMatch.put("Country", session.get_localCountry());
                        randomMatch.put("Gender", gender_value);
                        POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www +
                                "api/matches?type=Regional&Country=" + country + "&lat=" + lat + "&lng=" + lon, jsonObject, Utils.TYPE.CreateMatch, this, session.gettoken());
                        Log.e("URL", "3");
                        postToken.execute();
                    } else if (gender_value.equals("Female") || gender_value.equals("Male")) {
                        if(session.getgems()>=(Integer.parseInt(session.getCoinsForGenderFilter()))) {
                            randomMatch.put("Region", session.getpref_country());
                            randomMatch.put("Country", session.get_localCountry());
                            randomMatch.put("Gender", gender_value);
                            POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www +
                                    "api/matches?type=Regional&gender=" + gender_value + "&Country=" + country + "&lat=" + lat + "&lng=" + lon, jsonObject, Utils.TYPE.CreateMatch, this, session.gettoken());
                            Log.e("URL", "4");
                            postToken.execute();
                        }
                        else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disconnect();
                                    rippleBackground.stopRippleAnimation();
                                    purchase_gems_popup();
                                }
                            });
                        }
                    }
                }
                // The event is pushed for every filter combination, including when the gem check
                // failed and no request was sent.
                if (ct != null) ct.pushEvent("Random Match", randomMatch);
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Requests the user's own profile so the session is refreshed. The reply fills the session in
     * the UserProfile case, which updates the gem balance used by the gift and filter checks.
     */
    private void update_profile() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/users/get/" + session.getid(), jsonObject, Utils.TYPE.UserProfile, this, session.gettoken());
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Shows a centred, dimmed popup with two report reasons. Each reason posts a report against
     * the given user, and the ReportUser reply then dismisses this popup and closes the screen.
     * Cancel only dismisses, and every dismissal clears the dim.
     */
    public void report_popup(String userid) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_report, null, false);
        layout_harrasment = (RelativeLayout) layout.findViewById(R.id.layout_harrasment);
        layout_nudity = (RelativeLayout) layout.findViewById(R.id.layout_nudity);
        cancle = (TextView) layout.findViewById(R.id.cancle);
        popup_report = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_report.setTouchable(true);
        popup_report.setFocusable(true);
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
                report_user(userid, "HARASSMENT");
            }
        });
        layout_nudity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report_user(userid, "NUDITY");
            }
        });
    }

    /**
     * Popup shown when the gem balance is too low for a filter. It reassigns the close and coins
     * fields to views inside this popup. Any dismissal, whether by closing or after opening the
     * purchase screen, also finishes this activity, so the search ends here.
     */
    public void purchase_gems_popup() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_purchase_gems, null, false);
        popup_purchase_gems = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_purchase_gems.setTouchable(true);
        popup_purchase_gems.setFocusable(true);
        popup_purchase_gems.setOutsideTouchable(false);

        close = layout.findViewById(R.id.close);
        purchase = layout.findViewById(R.id.purchase);
        coins = layout.findViewById(R.id.coins);
        coins.setText("You don't have sufficient gems.");

        Utils.applyDim(root, 0.7f);

        popup_purchase_gems.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
                finish();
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
                Intent intent = new Intent(ConnectingActivity.this, GemsActivity.class);
                startActivity(intent);
                popup_purchase_gems.dismiss();
            }
        });

        popup_purchase_gems.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }


    /**
     * Bottom sheet that lists gifts using the shared giftsAdapter. Tapping the coins area shows a
     * 3-column grid and hides the purchase-coins view; goBack switches back to 4 columns and shows
     * it again. The programmatic goBack click sets the initial 4-column state before the sheet
     * opens.
     */
    private void giftPopup() {

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_gifts, null, false);
        popupGifts = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupGifts.setTouchable(true);
        popupGifts.setFocusable(true);
        popupGifts.setOutsideTouchable(false);

        View outSide = layout.findViewById(R.id.outSide);
        View purchaseCoins = layout.findViewById(R.id.purchaseCoins);
        coinsLayout = layout.findViewById(R.id.coinsLayout);
        View goBack = layout.findViewById(R.id.goBack);
        coinsCountTv = layout.findViewById(R.id.coinsCountTv);
        coinsCountTv.setText(String.valueOf(session.getgems()));

        Utils.applyDim(root, 0.7f);

        // Tapping the area outside the sheet's content closes it, because outside touches to the
        // window itself are turned off.
        outSide.setOnClickListener(__ -> {
            popupGifts.dismiss();
        });

        coinsLayout.setOnClickListener(__ -> {
            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.giftsRcv);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(giftsAdapter);
            purchaseCoins.setVisibility(View.GONE);
            goBack.setVisibility(View.VISIBLE);
        });

        goBack.setOnClickListener(__ -> {
            RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.giftsRcv);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(giftsAdapter);
            purchaseCoins.setVisibility(View.VISIBLE);
            goBack.setVisibility(View.GONE);
        });

        goBack.performClick();

        popupGifts.setOnDismissListener(() -> Utils.clearDim(root));

        popupGifts.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Confirmation shown for the back button. Yes closes the popup, tears down the call, drops the
     * user from matchmaking and finishes. No only closes the popup.
     */
    public void end_popup() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_exit, null, false);
        popup_end = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_end.setTouchable(true);
        popup_end.setFocusable(true);
        popup_end.setOutsideTouchable(false);

        yes = layout.findViewById(R.id.yes);
        no = layout.findViewById(R.id.no);

        Utils.applyDim(root, 0.7f);

        popup_end.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_end.dismiss();
                disconnect();
                removeUser();
                finish();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_end.dismiss();
            }
        });

        popup_end.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Shown on every fifth leave in the leave count. It removes the user from matchmaking and
     * tears down before showing. A rating above 4 opens the app's store page, and any lower rating
     * opens the feedback screen; both then finish. The second setOnDismissListener replaces the
     * first, so each dismissal, including the one after a rating, calls getRoomId instead of
     * clearing the dim. That is why Not now clears the dim itself.
     */
    public void popup_rating() {

        removeUser();
        disconnect();
        randomMatch.put("Rating popup", "opened");
        if (ct != null) ct.pushEvent("Random Match", randomMatch);
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_rating, null, false);
        popup_rating = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup_rating.setTouchable(true);
        popup_rating.setFocusable(true);
        popup_rating.setOutsideTouchable(false);

        ratingBar = layout.findViewById(R.id.rating);
        not_now = layout.findViewById(R.id.not_now);

        Utils.applyDim(root, 0.7f);

        popup_rating.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                randomMatch.put("Rating", rating);
                if (ct != null) ct.pushEvent("Random Match", randomMatch);
                // Ratings are floats, so this is true only above 4, for example 4.5 or 5 on a
                // five-star bar.
                if (rating > 4) {
                    //redirect to playstore
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store as a separate task with no history, so returning from it
                    // does not land back on the store page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        randomMatch.put("Play Store", "opened");
                        if (ct != null) ct.pushEvent("Random Match", randomMatch);
                        startActivity(intent);
                        finish();
                    } catch (ActivityNotFoundException x) {
                        // Used when no app can open the market scheme. It opens the same store
                        // listing as a web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                } else {
                    Intent intent = new Intent(ConnectingActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                    finish();
                }
                popup_rating.dismiss();
            }
        });

        popup_rating.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getRoomId();
            }
        });

        not_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup_rating.isShowing()) {
                    randomMatch.put("Rating popup", "Not now clicked");
                    if (ct != null) ct.pushEvent("Random Match", randomMatch);
                    Utils.clearDim(root);
                    popup_rating.dismiss();
                }
            }
        });

        popup_rating.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends a friend request by username. The button is swapped for a progress spinner while the
     * request runs, and the AddFriend reply decides whether the button comes back.
     */
    private void addUsername(String username) {
        progress_add_friend.setVisibility(View.VISIBLE);
        add_friend.setVisibility(View.INVISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/friends/add/" + username, jsonObject, Utils.TYPE.AddFriend, this, session.gettoken());
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            add_friend.setVisibility(View.VISIBLE);
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Fetches the gift configuration. A successful reply rebuilds giftModelList and then opens the
     * gift popup.
     */
    private void getGifts() {
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                GET_TOKEN getToken = new GET_TOKEN(ConnectingActivity.this, URI.www + "api/gifts-config", Utils.TYPE.GetGift, this, session.gettoken());
                getToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Tells the server to take this user out of the online match search. getWebResponse has no
     * RemoveMatch case, so its reply falls to the default branch and is ignored.
     */
    private void removeUser() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/users/remove-from-online-match-search", jsonObject, Utils.TYPE.RemoveMatch, this, session.gettoken());
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Records a gift to the receiver with its superlove and gem amounts. The SendGift reply then
     * notifies the peer over the socket.
     */
    private void sendGift(String receiver, int superlove, int gems) {
        randomMatch.put("Gift amount", gems);
        randomMatch.put("Gift superlove count", superlove);
        if (ct != null) ct.pushEvent("Random Match", randomMatch);
        JSONObject jsonObject = new JSONObject();
        progress_bar.setVisibility(View.VISIBLE);
        try {
            jsonObject.put("receiver", receiver);
            jsonObject.put("superLove", superlove);
            jsonObject.put("gems", gems);
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {

                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/gifts-history", jsonObject, Utils.TYPE.SendGift, this, session.gettoken());
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            progress_bar.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Posts a report with the reason type and a fixed comment. The loading dialog is shown just
     * before the request, and the ReportUser reply or the catch below hides it.
     */
    private void report_user(String userid, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user", userid);
            jsonObject.put("type", type);
            jsonObject.put("comments", "Report");
            Log.e("Report", String.valueOf(jsonObject));
            if (NetworkUtils.getInstance(ConnectingActivity.this).isConnectedToInternet()) {
                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/users/report", jsonObject, Utils.TYPE.ReportUser, this, session.gettoken());
                Utils.showLoading(ConnectingActivity.this, getResources().getString(R.string.please_wait), false);
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Records a love to the given user. The button is hidden behind a progress spinner until the
     * SendLove reply says whether to keep it hidden (success) or show it again (failure).
     */
    private void sendLove(String user) {
        JSONObject jsonObject = new JSONObject();
        progress_love.setVisibility(View.VISIBLE);
        send_love.setVisibility(View.INVISIBLE);
        try {
            jsonObject.put("receiver", user);
            Log.e("Love Object", String.valueOf(jsonObject));
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN postToken = new POST_TOKEN(ConnectingActivity.this, URI.www + "api/love-history", jsonObject, Utils.TYPE.SendLove, this, session.gettoken());
                postToken.execute();
            } else {
                Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Single handler for every HTTP reply, chosen by the request type passed when it was started.
     * Each reply is JSON with a messageCode string: success is matched exactly against "200",
     * while the other codes are checked with contains() in the order written. A 401 in any case
     * marks the session logged out and signs out. Parse errors are only logged.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        switch (type) {
            case SendLove:
                try {
                    progress_love.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {
                        // After a success the button stays hidden until getRoomId shows it for the
                        // next search, so love can be sent once per match.
                        send_love.setVisibility(View.GONE);
                        Utils.showToast(ConnectingActivity.this, "Love Sent.");
                        gif_sender_animation.playAnimation();
                        gif_sender_animation.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gif_sender_animation.setVisibility(View.GONE);
                                gif_sender_animation.cancelAnimation();
                            }
                        }, 3000L);
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(ConnectingActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    } else {
                        send_love.setVisibility(View.VISIBLE);
                        Utils.showToast(ConnectingActivity.this, getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case SendGift:
                try {
                    progress_bar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {
                        Utils.showToast(ConnectingActivity.this, "Gift sent.");
                        layout_gifts.setVisibility(View.GONE);
                        footer.setVisibility(View.VISIBLE);
                        try {
                            // The reply object itself is reused as the chat message. The four chat
                            // keys are added to whatever fields the server returned, and that
                            // whole object is sent to the peer as the "Gift Sent" signal.
                            jsonObject.put("type", "chat");
                            jsonObject.put("fromUser", session.getid());
                            jsonObject.put("toUser", fromUser);
                            jsonObject.put("data", "Gift Sent");
                            webSocket.send(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(ConnectingActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    } else {
                        Utils.showToast(ConnectingActivity.this, getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case ReportUser:
                try {
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {
                        // A successful report ends the session: it dismisses the report popup,
                        // tears down, leaves matchmaking and closes the screen.
                        popup_report.dismiss();
                        Toast.makeText(ConnectingActivity.this, "Reported Successfully.", Toast.LENGTH_LONG).show();
                        disconnect();
                        removeUser();
                        finish();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(ConnectingActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    } else {
                        Utils.showToast(ConnectingActivity.this, getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CreateMatch:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Code 200 means a waiting user was found. This side drops its own room and
                    // socket, clears the chat, records the peer from the nested user object, and
                    // fills both profile views. After 500 ms it reconnects with a join_room
                    // message and builds the media stack. The room's creator then gets
                    // roomCreatedCreatePC and sends the offer, which this side answers in
                    // onSdpReceivedForOffer.
                    if (jsonObject.getString("messageCode").equals("200")) {

                        randomMatch.put("User Matched", "Matched");
                        if (ct != null) ct.pushEvent("Random Match", randomMatch);

                        disconnect();
                        rippleBackground.stopRippleAnimation();
                        messagesModelList.clear();
                        sendMessageButton.setVisibility(View.GONE);
                        typeMessage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        layout_chat.setVisibility(View.GONE);
                        isVisible = false;
                        // The user field, the profileImage inside it, and the roomId used for
                        // joining are nested JSON that is read as strings and parsed again.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("user"));
                        user_id = String.valueOf(jsonObject1.getString("_id"));
                        fromUser = String.valueOf(jsonObject1.getString("_id"));
                        user_name = String.valueOf(jsonObject1.getString("name"));
                        JSONObject jsonObject_in1 = new JSONObject(jsonObject1.getString("profileImage"));
                        user_profile_url = jsonObject_in1.getString("url");
                        user_country = jsonObject1.getString("country");
                        user_love = jsonObject1.getString("love");
                        user_username = jsonObject1.getString("userName");
                        RoomId = jsonObject1.getString("roomId");
                        user1 = user_id;
                        user2 = session.getid();

                        tv_user_name.setText(user_name);
                        tv_user_love.setText(user_love);
                        tv_user_country.setText(user_country);
                        // Same country-to-flag step as updateUiProfile: the text after the first
                        // comma, with spaces removed, is looked up as a country code.
                        int index_of_comma = user_country.indexOf(",");
                        int length_srt = user_country.length();
                        String countryname_before_scorr = user_country.substring(index_of_comma + 1, length_srt);
                        String real_country_name = countryname_before_scorr.replaceAll(" ", "");
                        String new_country_code = Utils.getCountryCode(real_country_name);
                        flagView.setCountryCode(new_country_code);

                        updateUi(user_name, user_country, user_love, user_profile_url, user_username);

                        layout_userInfo.setVisibility(View.VISIBLE);
                        add_friend.setVisibility(View.VISIBLE);
                        if (session.get_friendlist().contains(user_id)) {
                            add_friend.setVisibility(View.GONE);
                        } else {
                            add_friend.setVisibility(View.VISIBLE);
                        }

                        // Joins only when the match has an id and it is not our own. Otherwise the
                        // screen stays in its torn-down state with the peer's details shown.
                        if (!user_id.isEmpty()) {
                            if (!user_id.equals(session.getid())) {
                                Log.e("UserMatched", user_name + "  " + user_id);
                                jsonObjectMain = new JSONObject();
                                JSONObject dataa = new JSONObject();
                                try {
                                    jsonObjectMain.put("type", "join_room");
                                    jsonObjectMain.put("fromUser", session.getid());
                                    jsonObjectMain.put("toUser", user_id);
                                    jsonObjectMain.put("roomId", RoomId);
                                    jsonObjectMain.put("randomCall", true);
                                    jsonObjectMain.put("ignoreNotification", true);
                                    dataa.put("callerName", session.getname());
                                    dataa.put("callerCountry", session.getcountry());
                                    dataa.put("callerLove", session.getLove());
                                    dataa.put("callerProfilePic", session.getprofileimage());
                                    dataa.put("callerUsername", session.getusername());
                                    jsonObjectMain.put("data", dataa);
                                    // Runs 500 ms later on the main thread. It sets inCall before
                                    // connecting so a search timeout that fires now will not close
                                    // the screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Picasso.get().load(user_profile_url).into(remoteDp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            inCall = true;
                                            connectToSignallingServer(); //join Room
                                            startAllConnection();
                                        }
                                    }, 500L);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (jsonObject.getString("messageCode").contains("201")) {
                        // Code 201 means the search was queued with no partner yet. If no peer has
                        // joined after 13000 ms, the screen shows "no user found", removes the
                        // user from matchmaking, and finishes 2000 ms later, about 15 seconds
                        // after the reply. If a peer joins first, roomCreatedCreatePC cancels the
                        // timeout.
                        isOpen = true;
                        Toast.makeText(ConnectingActivity.this, "Searching User...", Toast.LENGTH_LONG).show();
                        myHandler = new Handler();
                        myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (!inCall) {
                                    if (isOpen) {
                                        removeUser();
                                        Toast.makeText(ConnectingActivity.this, "No user found,change to a broader filter.", Toast.LENGTH_LONG).show();
                                        Log.e("ConnectingActivity", "timer completed.");
                                        randomMatch.put("User Matched", "Not Matched");
                                        if (ct != null) ct.pushEvent("Random Match", randomMatch);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            disconnect();
                                            removeUser();
                                            finish();
                                        }
                                    }, 2000L);
                                } else {
                                    Log.e("ConnectingActivity", "in-call time completed.");
                                }
                            }
                        };
                        handler.postDelayed(myRunnable, 13000L);
                    } else if (jsonObject.getString("messageCode").contains("202")) {
                        rippleBackground.stopRippleAnimation();
                        disconnect();
                        removeUser();
                        purchase_gems_popup();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        rippleBackground.stopRippleAnimation();
                        Toast.makeText(ConnectingActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UserProfile:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Copies the refreshed profile into the session. The image and preferences
                    // objects are parsed in their own try, so a missing preferences field still
                    // keeps the plain fields saved above.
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
                            JSONObject profile_image = new JSONObject(jsonObject.getString("profileImage"));
                            JSONObject preferences = new JSONObject(jsonObject.getString("preferences"));
                            session.setprofileimage(profile_image.getString("url"));
                            session.setpref_gender(preferences.getString("gender"));
                            session.setpref_country(preferences.getString("country"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AddFriend:
                try {
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);
                    // Friend-request reply codes: 301 invalid username, 200 sent, 302 already
                    // sent, 304 already friends. On 200 the peer is also told over the socket with
                    // the "**friend**request**" chat signal, which their side shows as a snackbar.
                    if (jsonObject.getString("messageCode").contains("301")) {
                        Toast.makeText(ConnectingActivity.this, "Invalid username", Toast.LENGTH_LONG).show();
                        add_friend.setVisibility(View.VISIBLE);
                    } else if (jsonObject.getString("messageCode").contains("200")) {
                        Utils.showToast(ConnectingActivity.this, "Friend request has been sent.");
                        Snackbar snackbar1 = Snackbar.make(layout, "Friend request sent.", Snackbar.LENGTH_LONG);
                        View snackBarView = snackbar1.getView();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
                        params.gravity = Gravity.TOP;
                        snackBarView.setLayoutParams(params);
                        snackbar1.show();
                        try {
                            // As with gifts, the server's reply object is reused as the chat
                            // message, with the four chat keys added to it.
                            jsonObject.put("type", "chat");
                            jsonObject.put("fromUser", session.getid());
                            jsonObject.put("toUser", fromUser);
                            jsonObject.put("data", "**friend**request**");
                            webSocket.send(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        add_friend.setVisibility(View.GONE);
                        progress_add_friend.setVisibility(View.GONE);
                    } else if (jsonObject.getString("messageCode").contains("302")) {
                        Utils.showToast(ConnectingActivity.this, "Friend request already sent.");
                        add_friend.setVisibility(View.GONE);
                        progress_add_friend.setVisibility(View.GONE);
                    } else if (jsonObject.getString("messageCode").contains("304")) {
                        Utils.showToast(ConnectingActivity.this, "User already added as friend.");
                        add_friend.setVisibility(View.GONE);
                        progress_add_friend.setVisibility(View.GONE);
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    } else {
                        add_friend.setVisibility(View.VISIBLE);
                        Toast.makeText(ConnectingActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Rebuilds giftModelList from giftsConfigs in server order, refreshes the shared
            // adapter, and only then opens the gift popup, so the sheet shows the fresh list.
            case GetGift:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {
                        progess_gift.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("giftsConfigs");
                        giftModelList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            GiftModel giftModel = new GiftModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            giftModel.setId(jsonObject1.getString("_id"));
                            giftModel.setGems(jsonObject1.getInt("gems"));
                            giftModel.setDescription(jsonObject1.getString("description"));
                            giftModel.setName(jsonObject1.getString("name"));
                            giftModel.setImage(jsonObject1.getString("giftsConfigImage"));
                            giftModel.setSuperlove(jsonObject1.getInt("superLove"));
                            giftModelList.add(giftModel);
                        }
                        giftsAdapter.notifyDataSetChanged();
                        giftPopup();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(ConnectingActivity.this, "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(ConnectingActivity.this);
                    } else {
                        Utils.showToast(ConnectingActivity.this, getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Back shows the exit confirmation instead of finishing at once, so leaving always goes
     * through the teardown and matchmaking removal in end_popup.
     */
    @Override
    public void onBackPressed() {
        end_popup();
    }
}
