package com.calldorado;

import android.content.Context;

/** Tells the host (one callback) how the SDK's loading goes. */
public class CalldoradoEventsManager {
    private static final CalldoradoEventsManager instance = new CalldoradoEventsManager();
    private CalldoradoEventCallback callback;

    public interface CalldoradoEventCallback {
        void onLoadingStarted();

        void onLoadingFinished();

        void onLoadingError(String message);
    }

    public static CalldoradoEventsManager getInstance() { return instance; }

    public synchronized void setCalldoradoEventCallback(CalldoradoEventCallback callback) { this.callback = callback; }

    public synchronized void finishedLoadingSDK(Context context) { if (callback != null) callback.onLoadingFinished(); }

    public synchronized void onLoadingError(String message, Context context) { if (callback != null) callback.onLoadingError(message); }
}
