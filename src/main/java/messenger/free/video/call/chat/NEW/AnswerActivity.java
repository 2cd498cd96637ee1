/*
 * Runs one side of a one-to-one WebRTC audio and video call, with signalling over an OkHttp
 * WebSocket and a text chat carried on the same socket. onCreate copies the call parameters from
 * the launching Intent into jsonObjectMain, prepares the views, map, audio manager and SDP
 * constraints, and then asks for camera and microphone permission. After permission is granted, or
 * directly below API 23, setup runs in a fixed order: socket, renderers, peer connection factory,
 * local tracks, peer connection, local stream. From then on, callbacks from
 * CustomWebSocketListener drive the call: a created room makes this side send an offer, a received
 * offer makes it answer, and ICE candidates travel both ways over the socket. Three main-thread
 * Handlers run the unanswered-call check, the visible call timer and a 30-second ping, and
 * disconnect() stops them and releases every media resource.
 */
package messenger.free.video.call.chat.NEW;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import messenger.free.video.call.chat.NEW.adapters.VcAdapter;
import messenger.free.video.call.chat.NEW.model.VcModel;
import messenger.free.video.call.chat.NEW.utils.AppRTCAudioManager;
import messenger.free.video.call.chat.NEW.utils.SimpleSdpObserver;
import messenger.free.video.call.chat.NEW.utils.Utility;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.CustomWebSocketListener;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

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
 * Implements OnMapReadyCallback so that the map fragment looked up in onCreate hands its GoogleMap
 * to onMapReady.
 */
public class AnswerActivity extends BaseActivity implements OnMapReadyCallback {

    private static final String TAG = "AnswerActivity";
    /**
     * Ids given to the local video and audio tracks when createLocalVideoTrack and
     * createAudioTrack build them.
     */
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    /**
     * Capture format passed to startCapture: 1280 by 720 pixels at 30 frames per second.
     */
    private static final int VIDEO_RESOLUTION_WIDTH = 1280;
    private static final int VIDEO_RESOLUTION_HEIGHT = 720;
    private static final int FPS = 30;
    /**
     * Matched in onRequestPermissionsResult; results that arrive under any other code are ignored.
     */
    private static final int PERMISSION_REQ_CODE = 1010;
    /**
     * Created in a field initializer while the activity is being constructed on the main thread,
     * so refreshList runs its posts on the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the Intent's "toUser" extra, which is the other party. Every outgoing chat, SDP and
     * candidate message uses it as toUser or destination.
     */
    String fromUser;
    /**
     * Stays null until connectToSignallingServer runs. sendMessage, createLocalOffer and
     * setCallTimer all write to it.
     */
    private WebSocket ws1;
    /**
     * The two permission strings are requested together. onRequestPermissionsResult reads index 0
     * as camera and index 1 as microphone, so their order in requestPermissions matters.
     */
    private String CAMERA = "android.permission.CAMERA";
    private String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    private String socketAddress;
    private String callerName;
    private String localUserId;
    private TextView name;
    private ImageView disconnect_call;
    private RippleBackground rippleBackground;
    private EglBase rootEglBase;
    private SurfaceViewRenderer localVideoView;
    private SurfaceViewRenderer remoteVideoView;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    FrameLayout layout_calling;
    RelativeLayout connection_layout;
    ImageView initEndCall,switchCamera,toogleMic,volumeIcon,chatIcon;
    FrameLayout remoteVideoViewLayout;
    FrameLayout localVideoViewLayout;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    private VideoCapturer videoCapturer;
    private AppRTCAudioManager appRTCAudioManager;
    private VideoTrack remoteVideoTrack;
    private AudioTrack remoteAudioTrack;
    /**
     * Because this field is static, its value is shared by every instance of the activity, so a
     * new call starts with whatever chat visibility the last one left.
     */
    private static boolean isVisible;
    /**
     * Chat history, appended at the end by both send paths and by incoming chat. The adapter is
     * built around this same list, so notifyDataSetChanged shows the new entries.
     */
    private List<VcModel> messagesModelList = new ArrayList<>();
    private VcAdapter messagesAdapter;
    private TextView sendMessageButton;
    private RecyclerView recyclerView;
    private EditText typeMessage;
    private RelativeLayout layout_chat;
    /**
     * Join or create payload handed to CustomWebSocketListener. setCallTimer later replaces the
     * field with a ping object.
     */
    JSONObject jsonObjectMain;
    private CustomWebSocketListener listener;
    private String callType;
    /**
     * customHandler sends a ping every 30 seconds. customHandler2 redraws the visible timer every
     * second. customHandler3 runs the unanswered-call check every second.
     */
    private Handler customHandler = new Handler();
    private Handler customHandler2 = new Handler();
    private Handler customHandler3 = new Handler();
    CircleImageView remoteDp;
    TextView remotName,remotePlace,callTimer;
    /**
     * updatedTime is shared by both elapsed-time runnables, and each one overwrites it before
     * reading it.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    private Resources resources;
    /**
     * Cleared when a "pong" arrives. Nothing in this class sets it to true.
     */
    private boolean isRun = false;
    /**
     * Set once the call is joined or signalling progresses. updateTimerThread3 checks it to decide
     * whether to abandon an unanswered call.
     */
    private boolean isConnected = false;
    private Session session;
    /**
     * startTime is the base of the on-screen timer and is set when the call connects. startTime1
     * is set in onCreate and is the base of the unanswered-call check.
     */
    private long startTime = 0L;
    private long startTime1 = 0L;
    private OkHttpClient okHttpClientLocal;
    private Request request;
    private MediaConstraints sdpConstraints;
    private MediaConstraints audioConstraints;
    MediaPlayer player;
    private String other_user_country;
    private String other_user_love;
    private String other_user_image;
    private Ringtone r;
    private GoogleMap mMap;
    /**
     * Both stay 0 when the stored session values fail to parse, and onMapReady centres the map on
     * whatever these hold.
     */
    private double lat = 0;
    private double lon = 0;
    private Disconnect disconnect;
    private ImageView imageView;
    private String callerImage;
    /**
     * Callback type stored by setDisconnect; its single method receives one string.
     */
    public interface Disconnect{
        public void disconnectedCaller(String data);
    }
    private String callerLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        socketAddress = URI.signal();
        recyclerView = (RecyclerView) findViewById(R.id.vcRecycler);


        // FLAG_SECURE keeps the call screen out of screenshots and screen captures.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // These flags let the call screen appear over the lock screen, wake the display and keep
        // it on for the whole call.
        Window window = AnswerActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        session = new Session(this);
        // A null or non-numeric stored value throws here. The catch leaves the position at 0,0.
        try{
            lat = Double.parseDouble(session.getlat());
            lon = Double.parseDouble(session.getlon());
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // getMapAsync later calls onMapReady on the main thread, and lat and lon are already
        // parsed by then.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        layout_calling = findViewById(R.id.layout_calling);
        connection_layout = findViewById(R.id.connection_layout);
        rippleBackground = findViewById(R.id.content);
        // The ripple animates while the call is connecting. It is stopped wherever the call layout
        // replaces the connection layout.
        rippleBackground.startRippleAnimation();
        imageView = findViewById(R.id.imageView);

        disconnect_call = findViewById(R.id.disconnect_call);
        name = (TextView) findViewById(R.id.name);
        localVideoView = findViewById(R.id.local_video_view);
        remoteVideoView = findViewById(R.id.remote_video_view);
        localVideoViewLayout = findViewById(R.id.localVideoLayout);
        remoteVideoViewLayout = findViewById(R.id.remoteVideoLayout);
        chatIcon = findViewById(R.id.chatIcon);
        volumeIcon = findViewById(R.id.volumeIcon);
        toogleMic = findViewById(R.id.toogleMic);
        initEndCall = findViewById(R.id.endCalll);
        switchCamera = findViewById(R.id.switch_cameraa);
        typeMessage = (EditText) findViewById(R.id.editText);
        layout_chat = findViewById(R.id.layout_chat);
        typeMessage.setBackground(null);
        sendMessageButton = findViewById(R.id.send_messageVCc);
        remoteDp  = findViewById(R.id.remoteDpp);
        remotName = findViewById(R.id.remoteName);
        remotePlace = findViewById(R.id.remotePlace);
        callTimer = findViewById(R.id.callTimer);
        resources = getResources();
        Intent intent = getIntent();
        if (intent != null) {
            // The extras are read crosswise: "toUser" names the remote party and "fromUser" names
            // the local user.
            fromUser = intent.getStringExtra("toUser");
            localUserId = intent.getStringExtra("fromUser");
            Log.e(TAG, "otherUserID " + fromUser);
            Log.e(TAG, "Session UserID " + session.getid());
            Log.e(TAG, "LocalUserID " + localUserId);
            callerName = intent.getStringExtra("name");
            callerImage = intent.getStringExtra("callerImage");
            callerLocation = intent.getStringExtra("callerLocation");
            callType = intent.getStringExtra("data");
            try {
                 other_user_country = intent.getStringExtra("other_user_country");
                 other_user_love = intent.getStringExtra("other_user_love");
                 other_user_image = intent.getStringExtra("other_user_image");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // jsonObjectMain carries type, roomId, toUser and fromUser exactly as passed in. It is
            // what the listener receives when the socket is opened below.
            jsonObjectMain = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                jsonObjectMain.put("type", intent.getStringExtra("type"));
                jsonObjectMain.put("roomId", intent.getStringExtra("roomId"));
                jsonObjectMain.put("toUser", intent.getStringExtra("toUser"));
                jsonObjectMain.put("fromUser", intent.getStringExtra("fromUser"));
                // For any type other than join_room, the caller details are nested under "data"
                // and the ringing screen stays up. For join_room, the call counts as connected
                // immediately and the screen switches straight to the call layout.
                if (!intent.getStringExtra("type").equals("join_room")) {
                    Log.e(TAG, "Has extra data");
                    data.put("callType", callType);
                    data.put("callerImage", callerImage);
                    data.put("callerLocation", callerLocation);
                    jsonObjectMain.put("data", data);
                    remotePlace.setText(other_user_country);
                    try{
                        // Picasso loads asynchronously. The catch only covers errors thrown while
                        // the request is being set up, so the screen still opens.
                        Picasso.get().load(other_user_image).into(remoteDp);
                        Picasso.get().load(other_user_image).into(imageView);


                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    // In the join_room case the on-screen timer counts from this moment, and
                    // isConnected being true stops the unanswered-call check from closing the
                    // screen.
                    startTime = SystemClock.uptimeMillis();
                    isConnected = true;
                    connection_layout.setVisibility(View.GONE);
                    layout_calling.setVisibility(View.VISIBLE);
                    rippleBackground.stopRippleAnimation();
                    remotePlace.setText(callerLocation);
                    try{
                        Picasso.get().load(callerImage).into(remoteDp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The unanswered-call check starts from now. It runs once immediately and then reschedules
        // itself every second.
        startTime1 = SystemClock.uptimeMillis();
        customHandler3.postDelayed(updateTimerThread3, 0);
        name.setText(callerName);
        remotName.setText(callerName);
        // A single object is reused for every message sent from the keyboard. The same four keys
        // are overwritten on each send.
        JSONObject jsonObject = new JSONObject();
        typeMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME send action is handled. Returning true consumes it, and other
                // actions return false so the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Log.e("Press", "Send");
                    try {
                        String message = typeMessage.getText().toString().trim();
                        // Input that is empty after trimming sends nothing, but the action is
                        // still consumed.
                        if (!message.isEmpty()) {
                            jsonObject.put("type", "chat");
                            jsonObject.put("fromUser", localUserId);
                            jsonObject.put("toUser", fromUser);
                            jsonObject.put("data", message);
                            sendMessage(jsonObject);
                            VcModel model = new VcModel();
                            model.setMessage(message);
                            model.setSender(localUserId);
                            model.setReceiver(fromUser);
                            model.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                            // Inserting at index size() appends the message to the end of the
                            // history.
                            messagesModelList.add(messagesModelList.size(), model);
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
        // The device-change callback only logs. Routing is left to the audio manager itself.
        appRTCAudioManager = AppRTCAudioManager.create(this);
        appRTCAudioManager.start((audioDevice, availableAudioDevices) -> {
            onAudioManagerDevicesChanged(audioDevice, availableAudioDevices);
        });
        // Used by createLocalOffer so the offer asks the other side for both audio and video.
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
        // Passed to createAudioSource when the local audio track is built.
        audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));
        // Called last so that both constraint objects exist before setup runs, whether in the
        // permission callback or on the pre-23 path.
        requestPermissions();

    }
    /**
     * On API 23 and above, setup waits for onRequestPermissionsResult. Older versions grant
     * permissions at install, so the same setup runs here at once.
     */
    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(AnswerActivity.this, new String[]{CAMERA, RECORD_AUDIO}, PERMISSION_REQ_CODE);

        } else {
            // Order matters: the factory needs rootEglBase from initializeSurfaceViews, the tracks
            // need the factory, and startStreamingVideo needs both the tracks and peerConnection.
            connectToSignallingServer();
            initializeSurfaceViews();
            initializePeerConnectionFactory();
            createVideoTrackFromCameraAndShowIt();
            initializePeerConnections();
            startStreamingVideo();
            preAnswerInitListeners();
        }
    }
    /**
     * Wires the controls that work before remote media arrives: the two hang-up buttons, camera
     * switch and microphone toggle.
     */
    private void preAnswerInitListeners(){
        initEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disconnect runs before finish. onDestroy then calls disconnect again, and fields
                // nulled on the first pass are skipped.
                disconnect();
               finish();
            }
        });

        disconnect_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             disconnect();
             finish();
            }
        });

        switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });

        toogleMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioMic();
            }
        });
    }
    /**
     * Called from updateVideoViews only after a remote stream exists, because the speaker toggle
     * dereferences remoteAudioTrack.
     */
    private void postAnswerInitListeners(){
        volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoteVolumeSpeaker();
            }
        });


        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the four chat views together and flips isVisible, so the next tap
                // does the opposite.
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
            }
        });

        // As on the keyboard path, one object is reused and its keys are overwritten on each send.
        JSONObject jsonObject = new JSONObject();
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String message = typeMessage.getText().toString().trim();
                    if (!message.isEmpty()) {
                        jsonObject.put("type", "chat");
                        jsonObject.put("fromUser", localUserId);
                        jsonObject.put("toUser", fromUser);
                        jsonObject.put("data", message);
                        sendMessage(jsonObject);
                        VcModel model = new VcModel();
                        model.setMessage(message);
                        model.setSender(localUserId);
                        model.setReceiver(fromUser);
                        model.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                        messagesModelList.add(messagesModelList.size(), model);
                        setChatHistoryAdapter(messagesModelList);
                        typeMessage.setText("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    private void onAudioManagerDevicesChanged(AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
        Log.d(TAG, "onAudioManagerDevicesChanged: " + availableAudioDevices + ", selected: " + audioDevice);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which comes from an interrupted request, and any other request
        // code are both ignored, leaving the activity without media setup.
        if (requestCode == PERMISSION_REQ_CODE && grantResults.length > 0) {

            // The indexes follow the array order in requestPermissions: camera first, then
            // microphone.
            boolean cameraPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean microphonePermissionGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (cameraPermissionGranted && microphonePermissionGranted) {
                Log.e(TAG, "Permissions Granted");
                connectToSignallingServer();
                initializeSurfaceViews();
                initializePeerConnectionFactory();
                createVideoTrackFromCameraAndShowIt();
                initializePeerConnections();
                startStreamingVideo();
                preAnswerInitListeners();
            } else {
                // A single denial closes the call screen.
                finish();
            }
        }
    }

    /**
     * The first call builds the adapter and layout manager around the given list. Later calls only
     * refresh the adapter. With one message the list is already at position 0, so it only scrolls
     * to the last item when there are at least two.
     */
    private void setChatHistoryAdapter(List<VcModel> messagesModelList) {
        if (messagesAdapter == null) {
            messagesAdapter = new VcAdapter(messagesModelList, this);
            mLayoutManager = new LinearLayoutManager(AnswerActivity.this);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(messagesAdapter);
            if(messagesModelList.size()>1) {
                mLayoutManager.scrollToPosition(messagesModelList.size()-1);
            }
        } else {
            refreshList();
            if(messagesModelList.size()>1) {
                mLayoutManager.scrollToPosition(messagesModelList.size()-1);
            }
        }

    }

    /**
     * Posts the notification to the main-thread handler and holds the adapter's lock while it
     * runs.
     */
    private void refreshList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (messagesAdapter) {
                    messagesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
       disconnect();
        super.onDestroy();
    }
    /**
     * The timers are removed first so no runnable fires against released objects. Then the socket
     * closes with code 1001 ("going away" in RFC 6455), followed by the peer connection, audio
     * manager, renderers, capturer, factory, EGL base and player. The capturer goes before the
     * factory, and the factory before the EGL base whose context it was given. Nulled fields make
     * a repeated call skip those steps.
     */
    private void disconnect(){
        customHandler.removeCallbacks(updateTimerThread);
        customHandler2.removeCallbacks(updateTimerThread2);
        customHandler3.removeCallbacks(updateTimerThread3);
        if (ws1 != null) {
            ws1.close(1001, "callerDisconnected");
        }
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection = null;
        }
        if (appRTCAudioManager != null) {
            appRTCAudioManager.stop();
            appRTCAudioManager = null;
        }
        if (remoteVideoView != null) {
            remoteVideoView.release();
        }

        if (localVideoView != null) {
            localVideoView.release();
        }
        if (videoCapturer != null) {
            try {
                // stopCapture waits for the camera to stop and can be interrupted. dispose still
                // runs afterwards.
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        if (rootEglBase != null) {
            rootEglBase.release();
            rootEglBase = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Builds the socket request from socketAddress, attaches the callbacks below to a listener
     * that carries jsonObjectMain, and opens the socket. Any exception during setup is only
     * printed, leaving ws1 null.
     */
    private void connectToSignallingServer() {

        try {
            request = new Request.Builder().url(socketAddress).build();
            Log.e("JSONOBJECT", "MESSAGE-->" + jsonObjectMain.toString());
            listener = new CustomWebSocketListener(jsonObjectMain);
            listener. setMessgae(new CustomWebSocketListener.Message() {
                @Override
                public void getMess(String mess, String data) {
                    // The commands are tested one after another rather than with else, and the
                    // comparisons ignore case. Most of them also trim the text first.
                    Log.d("SSS", "MESSAGE FROM SERVER " + mess);
                    // room_left shows a toast on the UI thread and closes the screen.
                    if (mess.trim().equalsIgnoreCase("room_left")) {
                        Log.e(TAG, "Room Left");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AnswerActivity.this,"Call Disconnected.",Toast.LENGTH_SHORT).show();
                            }
                        });
                        AnswerActivity.this.finish();
                    }
                    // room_created starts the ringing sound while this side waits.
                    if (mess.equalsIgnoreCase("room_created")) {
                        playMusic(true);
                    }
                    if(mess.equalsIgnoreCase("pong")){
                        isRun = false;
                    }
                    // reject_call stops the ringing and closes the screen with a toast.
                    if (mess.trim().equalsIgnoreCase("reject_call")){
                        playMusic(false);
                        Log.e(TAG, "Rejected Call");
                        AnswerActivity.this.finish();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AnswerActivity.this,"Call Rejected",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // callerDisconnected releases media and stops the ringing, but the activity
                    // stays open.
                    if (mess.trim().equalsIgnoreCase("callerDisconnected")) {
                        Log.e(TAG, "called in AnswerActivity "+mess);
                        disconnect();
                        playMusic(false);
                    }
                    // busy tears down, closes and tells the user, all on the UI thread.
                    if (mess.trim().equalsIgnoreCase("busy")) {
                        Log.e(TAG, "called in AnswerActivity "+mess);
                        AnswerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disconnect();
                                playMusic(false);
                                finish();
                                Utils.showToast(AnswerActivity.this, "User busy on another call.");

                            }
                        });

                    }
                    // Only this exact gateway failure text closes the screen. Any other close
                    // reason is just logged.
                    if (mess.trim().equalsIgnoreCase("socket_closed")) {
                        Log.e(TAG,"socket_closed due to"+data);
                        if(data!=null) {
                            if (data.equalsIgnoreCase("Expected HTTP 101 response but was '502 Bad Gateway'")) {
                                AnswerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e(TAG, "*******Gateway Error********");
                                        disconnect();
                                        finish();
                                    }
                                });
                            }
                        }

                    }
                    // The payload is JSON with "data", "fromUser" and "toUser". A parse error
                    // drops the message without showing it.
                    if (mess.trim().equalsIgnoreCase("chat")) {
                        AnswerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                    Log.e(TAG, "getMess " + jsonObject.toString());
                                    String messages = jsonObject.getString("data");
                                    String fromUser = jsonObject.getString("fromUser");
                                    String toUser = jsonObject.getString("toUser");
                                    VcModel messagesModel = new VcModel();
                                    messagesModel.setMessage(messages);
                                    messagesModel.setSender(fromUser);
                                    messagesModel.setReceiver(toUser);
                                    messagesModel.setFormattedMessageDate(Utility.getCurrentDateTimeFormat());
                                    messagesModelList.add(messagesModelList.size(), messagesModel);
                                    setChatHistoryAdapter(messagesModelList);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    }

                }

                @Override
                public void onIceCandidatesRecieved(JSONObject iceCandidates) {
                    IceCandidate iceCandidate = null;
                    try {
                        iceCandidate = new IceCandidate(iceCandidates.getString("id"), iceCandidates.getInt("label"), iceCandidates.getString("candidate"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    peerConnection.addIceCandidate(iceCandidate);
                }

                @Override
                public void onSdpReceivedForOffer(String result, String message) {
                    AnswerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isConnected = true;
                            Log.e(TAG, "isrun onSdpReceivedForOffer " + isConnected);
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                peerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.OFFER, jsonObject.getString("sdp")));
                                customHandler.postDelayed(updateTimerThread, 0);
                                doAnswer();
                            } catch (Exception e) {
                                Log.e(TAG, "onSdpReceivedForOffer Catch " + e.getMessage());
                            }
                        }
                    });


                }

                @Override
                public void roomCreatedCreatePC(String result) {
                    AnswerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isConnected = true;
                            Log.e(TAG, "isrun roomCreatedCreatePC " + isConnected);
                            startTime = SystemClock.uptimeMillis();
                            connection_layout.setVisibility(View.GONE);
                            layout_calling.setVisibility(View.VISIBLE);
                            rippleBackground.stopRippleAnimation();
                            playMusic(false);
                            createLocalOffer(sdpConstraints);
                        }
                    });


                }

                @Override
                public void onSdpReceivedForAnswer(String result) {
                    Log.e(TAG, "onSdpReceivedForAnswer");
                    AnswerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isConnected = true;
                            Log.e(TAG, "isrun onSdpReceivedForAnswer " + isConnected);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject object = jsonObject.getJSONObject("data");
                                JSONObject data = object.getJSONObject("sdp");
                                String sdp = data.getString("sdp");
                                peerConnection.setRemoteDescription(new SimpleSdpObserver(), new SessionDescription(SessionDescription.Type.ANSWER, sdp));
                                customHandler.postDelayed(updateTimerThread, 0);
                            } catch (Exception e) {
                                Log.e(TAG, "onSdpReceivedForAnswer Catch " + e.getMessage());
                            }
                        }
                    });


                }
            });
            okHttpClientLocal = new OkHttpClient();
            ws1 = okHttpClientLocal.newWebSocket(request, listener);
            ws1.request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the player lazily from the raw ringing resource. true starts playback and false
     * stops it.
     */
    void playMusic(boolean is) {
        if (player == null) player = MediaPlayer.create(this, R.raw.ringing);
        if (is) {
            player.start();
        } else {
            player.stop();
        }

    }

    /**
     * One EGL context is shared by both renderers and later by the factory, so this has to run
     * before initializePeerConnectionFactory. The local view is mirrored and cropped to fill; the
     * remote view fits without cropping.
     */
    private void initializeSurfaceViews() {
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

    private void initializePeerConnectionFactory() {
        // Initialises WebRTC globally with audio, video and hardware video acceleration all
        // enabled.
        PeerConnectionFactory.initializeAndroidGlobals(this, true, true, true);
        factory = new PeerConnectionFactory(null);
        // Gives the hardware encoder and decoder the same EGL context used by the renderers.
        factory.setVideoHwAccelerationOptions(rootEglBase.getEglBaseContext(), rootEglBase.getEglBaseContext());
    }

    /**
     * Starts the camera at 1280x720 and 30 fps, renders the resulting track into localVideoView,
     * and builds the microphone track from audioConstraints. Both tracks are left enabled.
     */
    private void createVideoTrackFromCameraAndShowIt() {
        videoCapturer = createVideoCapturer();
        VideoSource videoSource = factory.createVideoSource(videoCapturer);
        videoCapturer.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS);
        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(true);
        localVideoTrack.addRenderer(new VideoRenderer(localVideoView));
        AudioSource audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localAudioTrack.setEnabled(true);
    }

    private void initializePeerConnections() {
        peerConnection = createPeerConnection(factory);
    }

    /**
     * Puts both local tracks into one stream and adds it to the peer connection, so they go out in
     * the next offer or answer.
     */
    private void startStreamingVideo() {
        MediaStream mediaStream = factory.createLocalMediaStream("ARDAMS");
        mediaStream.addTrack(localVideoTrack);
        mediaStream.addTrack(localAudioTrack);
        peerConnection.addStream(mediaStream);
    }

    /**
     * When the offer is created, it is set as the local description and sent as
     * {"type":"rtc","destination":fromUser,"data":{"sdp":{"sdp":…,"type":"offer"}}}. This nesting
     * is the same one onSdpReceivedForAnswer reads back.
     */
    public void createLocalOffer(MediaConstraints constraints) {
        peerConnection.createOffer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription description) {
                super.onCreateSuccess(description);
                peerConnection.setLocalDescription(new SimpleSdpObserver(), description);
                try {
                    JSONObject main = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    main.put("type", "rtc");
                    main.put("destination", fromUser);
                    JSONObject js = new JSONObject();
                    js.put("sdp", description.description);
                    js.put("type", "offer");
                    jsonObject.put("sdp", js);
                    main.put("data", jsonObject);
                    Log.e(TAG, "Local Peer Description" + peerConnection.getLocalDescription().description);
                    Log.e(TAG, "Session Description " + peerConnection.getLocalDescription());
                    Log.d(TAG, "Offer Success " + jsonObject.toString());
                    // Writes to ws1 directly, so it skips the logging that sendMessage does.
                    ws1.send(main.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onCreateFailure(String string) {
                super.onCreateFailure(string);
                Log.d(TAG, "Offer OnCreateFailure " + string);
            }

            @Override
            public void onSetFailure(String string) {
                super.onSetFailure(string);
                Log.d(TAG, "Offer onSetFailure " + string);
            }

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();
                Log.d(TAG, "OnSetSuccess ");
            }
        }, constraints);
    }

    /**
     * Mirrors createLocalOffer with type "answer" and no constraints. It sends through sendMessage
     * after setting the local description.
     */
    private void doAnswer() {

        Log.e("MESSAGE", "MESSAGE ans-->");
        peerConnection.createAnswer(new SimpleSdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                peerConnection.setLocalDescription(new SimpleSdpObserver(), sessionDescription);
                JSONObject json = new JSONObject();
                JSONObject data = new JSONObject();

                try {
                    json.put("type", "rtc");
                    json.put("destination", fromUser);
                    JSONObject js = new JSONObject();
                    js.put("sdp", sessionDescription.description);
                    js.put("type", "answer");
                    data.put("sdp", js);
                    json.put("data", data);
                    sendMessage(json);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new MediaConstraints());
    }

    /**
     * Uses the Camera2 API when the device supports it, and falls back to Camera1 otherwise.
     */
    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer;
        if (useCamera2()) {
            videoCapturer = createCameraCapturer(new Camera2Enumerator(this));
        } else {
            videoCapturer = createCameraCapturer(new Camera1Enumerator(true));
        }
        return videoCapturer;
    }

    /**
     * Lists one STUN entry and two TURN entries on the same host, with the second TURN entry
     * forced over TCP. DTLS-SRTP key agreement is requested as an optional constraint.
     */
    private PeerConnection createPeerConnection(PeerConnectionFactory factory) {

        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
        String URL = "203.0.113.10:3478";
        iceServers.add(new PeerConnection.IceServer("stun:" + URL, "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("turn:" + URL, "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("turn:" + URL + "?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"));
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        MediaConstraints pcConstraints = new MediaConstraints();
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        PeerConnection.Observer pcObserver = new PeerConnection.Observer() {
            @Override
            public void onSignalingChange(PeerConnection.SignalingState signalingState) {
                Log.e(TAG, "onSignalingChange: ");
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                Log.e(TAG, "onIceConnectionChange: ");
                // Compares the state's name. Only DISCONNECTED ends the call here; every other
                // state is just logged.
                if (iceConnectionState.toString().equals("DISCONNECTED")) {
                    AnswerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast(AnswerActivity.this, "Caller disconnected.");
                            disconnect();
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onIceConnectionReceivingChange(boolean b) {
                Log.e(TAG, "onIceConnectionReceivingChange: ");
            }

            @Override
            public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
                Log.e(TAG, "onIceGatheringChange: ");
            }

            // Each gathered local candidate is sent with the label, id and candidate keys that
            // onIceCandidatesRecieved parses on receipt.
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {

                Log.d(TAG, "onIceCandidate: ");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "rtc");
                    jsonObject.put("destination", fromUser);
                    JSONObject data = new JSONObject();
                    data.put("type", "candidate");
                    data.put("label", iceCandidate.sdpMLineIndex);
                    data.put("id", iceCandidate.sdpMid);
                    data.put("candidate", iceCandidate.sdp);
                    jsonObject.put("data", data);
                    Log.d(TAG, "onIceCandidate: sending candidate " + jsonObject);
                    sendMessage(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                Log.e(TAG, "onIceCandidatesRemoved: ");
            }

            // Keeps the first audio and video track of the incoming stream. Because this callback
            // runs off the main thread, the view changes are posted to the UI thread.
            @Override
            public void onAddStream(MediaStream mediaStream) {
                Log.d(TAG, "onAddStream: " + mediaStream.videoTracks.size());
                Log.d(TAG, "onAddStream: " + mediaStream.audioTracks.size());
                remoteAudioTrack = mediaStream.audioTracks.get(0);
                remoteVideoTrack = mediaStream.videoTracks.get(0);
                AnswerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateVideoViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                Log.e(TAG, "Visible ");
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                Log.e(TAG, "onRemoveStream: ");
            }

            @Override
            public void onDataChannel(DataChannel dataChannel) {
                Log.e(TAG, "onDataChannel: ");
            }

            @Override
            public void onRenegotiationNeeded() {
                Log.e(TAG, "onRenegotiationNeeded: ");
            }
        };
        return factory.createPeerConnection(rtcConfig, pcConstraints, pcObserver);
    }

    /**
     * Counts from startTime, then reschedules itself every second. Example: 125400 ms gives secs
     * 125, which becomes mins 2 and secs 5, shown as "2:05".
     */
    private Runnable updateTimerThread2 = new Runnable() {
        public void run() {
            updatedTime = SystemClock.uptimeMillis() - startTime;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;

            callTimer.setText(mins + ":" + String.format("%02d", secs));
            customHandler2.postDelayed(this, 1000);
        }

    };

    /**
     * Starts the visible timer and turns the remote view full-screen. The local preview shrinks to
     * a quarter of the screen's width and height in the bottom-start corner, drawn above the
     * remote view. Example: a 1080x2160 display gives a 270x540 preview.
     */
    private void updateVideoViews() {
        customHandler2.postDelayed(updateTimerThread2, 0);
        callTimer.setVisibility(View.VISIBLE);
        remoteVideoViewLayout.setVisibility(View.VISIBLE);
        remoteVideoView.setVisibility(View.VISIBLE);
        remoteVideoView.setMirror(false);
        localVideoView.setZOrderMediaOverlay(true);
        remoteVideoView.setZOrderMediaOverlay(false);
        localVideoView.setMirror(false);
        remoteVideoViewLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;


        localVideoViewLayout.setLayoutParams(new FrameLayout.LayoutParams(width / 4, height / 4, Gravity.BOTTOM | Gravity.START));
        // Adds 20 px margins to the params object just set on the preview; they apply at the next
        // layout pass.
        FrameLayout.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) localVideoViewLayout.getLayoutParams();
        params.setMargins(20, 20, 20, 20);


        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Enables both remote tracks and starts rendering remote video into remoteVideoView.
        remoteAudioTrack.setEnabled(true);
        remoteVideoTrack.setEnabled(true);
        remoteVideoTrack.addRenderer(new VideoRenderer(remoteVideoView));
        // The remote-track controls are wired only now, once remoteAudioTrack has been assigned.
        postAnswerInitListeners();
    }

    /**
     * Tries every front-facing camera first and then the rest, returning the first capturer that
     * opens. Returns null if none do.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(this);
    }

    /**
     * Sends the object's toString form, so JSONObject arguments go out as JSON text. It writes to
     * ws1 directly.
     */
    private void sendMessage(Object message) {
        Log.e("SEND MESSAGE", "MESSAGE" + message);
        ws1.send(message.toString());
    }

    /**
     * Puts the audio system into in-call mode and routes sound to the speakerphone. It does
     * nothing if the service is unavailable.
     */
    private void setAudioSpeaker() {
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
            Log.e(TAG, "Speaker On ");
        }
    }

    /**
     * Takes a View so it can act as a click handler, and ends the call the same way the hang-up
     * buttons do.
     */
    public void hangUp(View view) {
        disconnect();
        finish();
    }

    public void onSwitchCamera(View view) {
        switchCamera();
    }

    /**
     * The cast holds because createCameraCapturer returns a CameraVideoCapturer. The null handler
     * means no completion callback is received.
     */
    private void switchCamera() {
        if (videoCapturer != null) {
            ((CameraVideoCapturer) videoCapturer).switchCamera(null);

        }
    }

    /**
     * The track's enabled flag decides the state. The toast and microphone icon follow whichever
     * way it is flipped.
     */
    private void audioMic() {
        if (localAudioTrack.enabled()) {
            Utils.showToast(AnswerActivity.this,"Muted");
            toogleMic.setImageResource(R.drawable.ic_mute_inactive);
            localAudioTrack.setEnabled(false);
        } else {
            Utils.showToast(AnswerActivity.this,"Unmuted");
            localAudioTrack.setEnabled(true);
            toogleMic.setImageResource(R.drawable.ic_mute_active);
        }
    }

    /**
     * Sends {"type":"ping"} over the socket, replacing jsonObjectMain with that object. A "pong"
     * reply clears isRun.
     */
    private void setCallTimer() {
        jsonObjectMain = new JSONObject();
        try {
            jsonObjectMain.put("type", "ping");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ws1.send(jsonObjectMain.toString());

    }

    /**
     * Mutes or unmutes incoming audio by toggling the remote track and switches the speaker icon
     * to match.
     */
    private void remoteVolumeSpeaker() {
        if (remoteAudioTrack.enabled()) {
            volumeIcon.setImageResource(R.drawable.ic_speaker_inactive);
            remoteAudioTrack.setEnabled(false);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_speaker_active);
            remoteAudioTrack.setEnabled(true);
        }
    }

    /**
     * Leaving the body empty disables the back key, so the call can only be left through hang-up
     * or a remote event.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng position = new LatLng(lat, lon);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(position));
        mMap.setMinZoomPreference(10);
        mMap.setMaxZoomPreference(15);
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);

    }

    /**
     * Stores the callback in the disconnect field.
     */
    public void setDisconnect(Disconnect disconnect) {
        Log.e(TAG, "setDisconnect Called ");
        this.disconnect = disconnect;
    }
    /**
     * Measures time from startTime1 and reschedules before checking, so it keeps ticking until
     * disconnect removes it.
     */
    private Runnable updateTimerThread3 = new Runnable() {
        public void run() {
            updatedTime = SystemClock.uptimeMillis() - startTime1;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            customHandler3.postDelayed(this, 1000);
            // The check matches whenever the seconds part reads 57, such as at 57 s or 1:57. If
            // the call is still not connected on such a tick, it tears down and closes with a
            // toast.
            if (String.format("%02d", secs).equalsIgnoreCase("57")) {
                if(!isConnected) {
                    disconnect();
                    Utils.showToast(AnswerActivity.this, "User not answered the call.");
                    finish();
                }
            }
        }

    };

    /**
     * Sends a ping, then reschedules itself 30 seconds later. It starts when the remote
     * description is set on either the offer path or the answer path.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            setCallTimer();
            customHandler.postDelayed(this, 30000);
        }

    };
}
