// Call recording here stands in for a recording media engine, which cannot be had: reported as not supported, never enabled.
package app.aftercall;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;

import com.calldorado.android.DebugLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Per-call helper: runs ThreadWorkTasks in the background, mutes the microphone, ends the call and holds the
 * call-recording state (no recording: the WIC offers none).
 */
public class BackgroundWorker {

    private static final String TAG = BackgroundWorker.class.getSimpleName();

    private static BackgroundWorker instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean muted;
    private boolean recording;
    private String contactNumber;
    private String contactType;

    private BackgroundWorker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BackgroundWorker getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundWorker(context);
        }
        return instance;
    }

    /** Resets the per-call state at the start of a call. */
    public synchronized void prepare() {
        muted = false;
        recording = false;
        contactNumber = null;
        contactType = null;
    }

    /** Runs the task off the main thread and delivers its result to the task's listener on the main thread. */
    public void execute(final ThreadWorkTask task) {
        executor.execute(() -> {
            final ThreadWorkResult result = task.readLastCall(context);
            mainHandler.post(() -> task.getListener().onThreadWorkFinished(result));
        });
    }

    public synchronized void setMuted(boolean muted) {
        this.muted = muted;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setMicrophoneMute(muted);
        }
    }

    public synchronized boolean isMuted() {
        return muted;
    }

    /** Ends the ongoing call through the telecom service (API 28+, needs ANSWER_PHONE_CALLS). */
    public void endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            try {
                if (telecomManager != null) {
                    telecomManager.endCall();
                }
            } catch (SecurityException e) {
                DebugLog.w(TAG, "endCall not permitted: " + e.getMessage());
            }
        }
    }

    public synchronized void setContactData(String number, String type) {
        this.contactNumber = number;
        this.contactType = type;
    }

    public synchronized String getContactNumber() {
        return contactNumber;
    }

    public synchronized String getContactType() {
        return contactType;
    }

    public boolean isRecordingSupported() {
        return false;
    }

    public boolean isRecordingEnabled() {
        return false;
    }

    public synchronized void setRecording(boolean recording) {
        this.recording = recording;
    }

    /** Whether a recording runs (handed to WICController.create). */
    public synchronized boolean getRecordingState() {
        return recording;
    }
}
