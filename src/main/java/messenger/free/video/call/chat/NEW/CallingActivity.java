/*
 * Runs an incoming-call screen that shows over the lock screen, wakes the device and displays the
 * caller's name, location and picture taken from the launching intent. A one-second handler loop
 * measures time since creation and, if nothing has set isRun, posts a missed-call notification and
 * closes at 55 seconds. Accepting sends a pick-up request through POST_TOKEN, whose reply arrives
 * in getWebResponse and, on messageCode "200", opens FriendsCallActivity. Declining posts a reject
 * request and closes on a "success" status. The camera preview follows the activity lifecycle, and
 * onDestroy stops the timer and releases the wake lock if still held.
 */
package messenger.free.video.call.chat.NEW;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.otaliastudios.cameraview.CameraView;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.old.activities.SplashScreen;
import messenger.free.video.call.chat.pally.common.PostData;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Result so the POST_TOKEN request started in call_pickup can hand its reply back to
 * getWebResponse.
 */
public class CallingActivity extends AppCompatActivity implements Result {
    private final String TAG = CallingActivity.class.getSimpleName();

    ImageView localCallingVideoView, callerDp;
    private RelativeLayout layout_accept, layout_decline;
    private TextView tv_decline, tv_accept, callerNameTV, tv_callerLocation;

    /**
     * These defaults are overwritten from the intent in onCreate, where getStringExtra yields null
     * for any extra that is absent.
     */
    String roomId = "", toUser = "", fromUser = "";
    private String callerName, callerImage, callerLocation;
    private Session session;
    private TextView chatOnly;
    private CameraView camera;
    private Ringtone r;
    MediaPlayer player;

    PowerManager pm;
    PowerManager.WakeLock wakeLock;

    private String token, channel, uid;

    /**
     * Created with no looper argument during activity construction, so the timer runnable runs on
     * the main thread.
     */
    private Handler customHandler2 = new Handler();

    long updatedTime = 0L;
    /**
     * Shared flag between the accept path, the timer and showNotification; once true, the
     * 55-second check no longer shows a notification or closes the screen.
     */
    boolean isRun = false;
    private long startTime = 0L;

    private Vibrator vib;
    long[] pattern = {500, 500};
    /**
     * Masking with 0xfffffff keeps the low 28 bits of the clock, so the id is always a
     * non-negative int of at most 268435455, used as this screen's notification id.
     */
    int iUniqueId = (int) (System.currentTimeMillis() & 0xfffffff);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        Window window = this.getWindow();
        // Lets the call screen appear on top of the keyguard and dismiss it; the next flags turn
        // the screen on and keep it lit while the call rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        localCallingVideoView = findViewById(R.id.localCallingVideoView);
        callerDp = findViewById(R.id.callerDp);
        chatOnly = findViewById(R.id.chatOnly);
        session = new Session(CallingActivity.this);
        callerNameTV = findViewById(R.id.callerName);
        layout_accept = findViewById(R.id.layout_accept);
        layout_decline = findViewById(R.id.layout_decline);
        tv_decline = findViewById(R.id.tv_decline);
        tv_accept = findViewById(R.id.tv_accept);
        tv_callerLocation = findViewById(R.id.tv_callerLocation);
        camera = findViewById(R.id.camera);
        pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired; acquire() has
        // no timeout, so the lock stays held until accept_call or onDestroy releases it.
        wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE), "WakeLock");
        wakeLock.acquire();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            fromUser = mIntent.getStringExtra("fromUser");
            toUser = mIntent.getStringExtra("toUser");
            roomId = mIntent.getStringExtra("roomId");
            callerName = mIntent.getStringExtra("name");
            callerImage = mIntent.getStringExtra("callerImage");
            callerLocation = mIntent.getStringExtra("callerLocation");
            token = mIntent.getStringExtra("token");
            channel = mIntent.getStringExtra("channel");
            uid = mIntent.getStringExtra("uid");
        }
        callerNameTV.setText(callerName);
        tv_callerLocation.setText(callerLocation);
        // Picasso failures are caught so a bad image address leaves the default picture instead of
        // closing the screen.
        try {
            Picasso.get().load(callerImage).into(callerDp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // startTime is the base for the timer; posting with zero delay runs the first tick right
        // away.
        startTime = SystemClock.uptimeMillis();
        customHandler2.postDelayed(updateTimerThread2, 0);
        layout_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request is sent, so the timer cannot close the screen while the
                // pick-up reply is pending, even if the request later fails.
                isRun = true;
                call_pickup();
                if (vib != null) {
                    vib.cancel();
                }
                if (player != null) {
                    player.release();
                    r.stop();
                }
            }
        });
        layout_decline.setOnClickListener(v -> rejectVideoCall());
    }

    // Treats the call as missed once the elapsed seconds reach 55 without an answer
    private Runnable updateTimerThread2 = new Runnable() {
        public void run() {
            // Example: 55,000 ms after startTime, seconds is 55 and the formatted value "55"
            // matches; a value like 5 formats as "05".
            updatedTime = SystemClock.uptimeMillis() - startTime;
            int seconds = (int) (updatedTime / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;
            // Reposting before the check keeps the loop running until onDestroy removes the
            // callback.
            customHandler2.postDelayed(this, 1000);
            String timerValue = String.format("%02d", seconds);
            if (timerValue.equalsIgnoreCase("55")) {
                if (!isRun) {
                    // The notification is posted first, then finish leads to onDestroy, which
                    // stops this loop.
                    showNotification();
                    finish();
                }
            }
        }
    };

    public void showNotification() {
        CallingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRun = true;
                Intent intent = new Intent(CallingActivity.this, SplashScreen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The request code is a random value from 0 to 99, and FLAG_UPDATE_CURRENT
                // refreshes extras of any matching pending intent.
                PendingIntent contentIntent = PendingIntent.getActivity(CallingActivity.this, (int) (Math.random() * 100), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder mBuilder = null;

                // The channel id "missedcall" must match the channel created below for Android 8.0
                // and later, where notifications need a channel.
                mBuilder = new NotificationCompat.Builder(CallingActivity.this, "missedcall")
                        .setContentTitle("Missed Call")
                        .setContentText("You missed a call from " + callerName)
                        .setLights(Color.BLUE, 500, 500)
                        .setVibrate(pattern)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setLargeIcon(getBitmapfromUrl(callerImage))
                        .setSmallIcon(R.drawable.ic_pally_notification)
                        .setAutoCancel(true);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mBuilder.setContentIntent(contentIntent);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("missedcall", "missedcall", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                // Using iUniqueId gives each call screen its own notification instead of replacing
                // an earlier missed call.
                notificationManager.notify(iUniqueId, mBuilder.build());
            }
        });
    }


    /**
     * The one-element array lets the inner runnable store its result; runOnUiThread runs the
     * download at once only when called on the UI thread, otherwise the method returns before the
     * runnable runs and yields null, as it also does on any exception.
     */
    public Bitmap getBitmapfromUrl(final String imageUrl) {
        final Bitmap[] bitmap = {null};
        CallingActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    bitmap[0] = myBitmap;
                } catch (Exception e) {
                    // Log exception
                    e.printStackTrace();
                }
            }
        });

        return bitmap[0];

    }

    /**
     * fromUser and toUser are passed swapped, so the receiving side sees the original caller as
     * toUser; the key "CallAccpet" is spelled as the receiver reads it.
     */
    private void accept_call() {
        Intent mIntent = new Intent(getApplicationContext(), FriendsCallActivity.class);
        mIntent.putExtra("type", "join_room");
        mIntent.putExtra("roomId", roomId);
        mIntent.putExtra("toUser", fromUser);
        mIntent.putExtra("fromUser", toUser);
        mIntent.putExtra("name", callerName);
        mIntent.putExtra("callerImage", callerImage);
        mIntent.putExtra("other_user_image", "");
        mIntent.putExtra("CallAccpet", true);
        mIntent.putExtra("token", token);
        mIntent.putExtra("channel", channel);
        mIntent.putExtra("uid", uid);
        if (vib != null) {
            vib.cancel();
        }
        if (player != null) {
            player.release();
            r.stop();
        }
        startActivity(mIntent);
        // Released before finish; onDestroy checks isHeld, so the lock is not released twice.
        wakeLock.release();
        finish();

    }

    /**
     * Posts the caller and callee ids to the user/reject endpoint and closes the screen only when
     * the response status equals "success", ignoring case.
     */
    private void rejectVideoCall() {
        JSONObject mainobj = new JSONObject();
        try {
            mainobj.put("fromUser", fromUser);
            mainobj.put("toUser", toUser);
            PostData.postData(CallingActivity.this, mainobj, URI.www + "user/reject", new PostData.PostCommentJsonResponseListener() {
                @Override
                public void requestStarted() {
                    Log.e("requestStarted", "Requeste Started");
                }

                @Override
                public void requestCompleted(JSONObject response) {
                    Log.e("requestCompleted ", response.toString());
                    // A missing status leaves this empty string, so the screen stays open.
                    String status = "";
                    try {
                        status = response.getString("status");
                    } catch (Exception ex) {
                        Log.e("requestCompleted ", ex.getMessage());
                    }
                    if (status.equalsIgnoreCase("success")) {
                        finish();
                    }
                }

                @Override
                public void requestEndedWithError(VolleyError error) {
                    try {
                        Log.e("requestEndedWithError ", error.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        finish();

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the logged-in user's id as userTwo with the session token; the reply is routed to
     * getWebResponse under TYPE CallPickUp. With no connection only a toast is shown and nothing
     * is sent.
     */
    private void call_pickup() {
        JSONObject mainobj = new JSONObject();
        try {
            mainobj.put("userTwo", session.getid());
            if (NetworkUtils.getInstance(CallingActivity.this).isConnectedToInternet()) {
                POST_TOKEN post_token = new POST_TOKEN(CallingActivity.this, URI.www + "api/matches/friend-call/pick-up", mainobj, Utils.TYPE.CallPickUp, CallingActivity.this, session.gettoken());
                Utils.showLoading(CallingActivity.this, getString(R.string.please_wait), false);
                post_token.execute();
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
            Log.e("Exception", ex.getMessage());
        }
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE TYPE) {
        String res;
        switch (TYPE) {
            case CallPickUp:
                try {
                    Utils.hideLoading();
                    JSONObject mainobj = new JSONObject(result);
                    res = mainobj.getString("messageCode");
                    if (res.equals("200")) {

                        accept_call();

                    } else {
                        Utils.showToast(CallingActivity.this, getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The camera is closed on pause and reopened in onResume, so the preview runs only while
        // the screen is in front.
        camera.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the camera and stops the timer so no tick runs after the activity is gone.
        camera.destroy();
        customHandler2.removeCallbacks(updateTimerThread2);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.open();
    }
}
