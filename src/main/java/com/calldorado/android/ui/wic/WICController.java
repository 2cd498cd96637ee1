package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import app.aftercall.BackgroundWorker;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.DebugLog;
import com.calldorado.data.Search;
import com.calldorado.util.CalldoradoUtils;

/** Owns the in-call overlay (WIC): creates it, shows it in the WindowManager, feeds it the search and removes it. */
public class WICController {
    private static final String TAG = WICController.class.getSimpleName();
    private static final long WIC_MINIMIZE_MS = 10000;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WICLayoutA wic;
    private boolean shown, acShown, acWasBlocked;
    private String recordingNumber;

    public WICController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void create(Context context, boolean incoming, boolean recordingState, boolean recordingSupported) {
        destroy(false, "create");
        acShown = false;
        acWasBlocked = false;
        wic = new WICLayoutA(context, incoming, recordingState && recordingSupported, this);
    }

    public boolean isWicCreated() {
        return wic != null;
    }

    public void setWICReply(Search search) {
        if (wic == null) return;
        if (Search.getFirstItem(search) != null) wic.setCallerName(search.getName()); // the name found, in place of the number
        wic.setSearch(search);
    }

    /** Shows a status line (e.g. "no result") in place of the caller's name. */
    public void setStatus(String status, String number) {
        if (wic == null) return;
        wic.setCallerName(status);
        wic.setCallerPhoneNumber(number, null);
    }

    public void setWICVisible() {
        if (wic == null || shown) return;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(wic, lp);
            shown = true;
        } catch (RuntimeException e) {
            DebugLog.e(TAG, "WIC not shown (overlay permission?): " + e);
        }
    }

    /** Folds the WIC to its small form after a while. */
    public void startWICTimer() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (wic != null) wic.minimizeOrExpand(true);
        }, WIC_MINIMIZE_MS);
    }

    /** On off-hook: show the WIC again, with the focus activity where the device needs it. */
    public void startActivityWic(boolean show, CalldoradoApplication app) {
        if (!show) return;
        setWICVisible();
        if (CalldoradoUtils.needsDialogActivity(context)) WicDialogActivity.start(context);
    }

    public void destroy(boolean now, String from) {
        DebugLog.d(TAG, "destroy from " + from);
        handler.removeCallbacksAndMessages(null);
        if (wic != null && shown) {
            try {
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(wic);
            } catch (RuntimeException e) {
                DebugLog.e(TAG, "WIC not attached: " + e);
            }
        }
        wic = null;
        shown = false;
    }

    public void setCallRecordingData(String number) {
        recordingNumber = number;
    }

    public void startRecording() {
        BackgroundWorker worker = BackgroundWorker.getInstance(context);
        worker.setContactData(recordingNumber, wic == null ? null : wic.getCallerName());
        worker.setRecording(true);
    }

    public void endRecording() {
        BackgroundWorker.getInstance(context).setRecording(false);
    }

    public boolean isAcShown() {
        return acShown;
    }

    public void setAcShown(boolean acShown) {
        this.acShown = acShown;
    }

    /** The aftercall was held back (the user is writing an SMS from the WIC). */
    public void setAcWasBlocked() {
        acWasBlocked = true;
    }

    public boolean acWasBlocked() {
        return acWasBlocked;
    }
}
