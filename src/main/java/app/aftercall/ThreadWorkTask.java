package app.aftercall;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.util.Log;

/**
 * Reads the newest call-log entry (needs READ_CALL_LOG) and hands it as a ThreadWorkResult to its listener.
 * Run by BackgroundWorker.execute(ThreadWorkTask) off the main thread.
 */
public class ThreadWorkTask {

    private static final String TAG = ThreadWorkTask.class.getSimpleName();

    private final ThreadWorkListener listener;

    public ThreadWorkTask(ThreadWorkListener listener) {
        this.listener = listener;
    }

    public ThreadWorkListener getListener() {
        return listener;
    }

    /** Returns the newest call-log entry, or null when the log is empty or can't be read. */
    ThreadWorkResult readLastCall(Context context) {
        String[] projection = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE};
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                null, null, CallLog.Calls.DATE + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return new ThreadWorkResult(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not read the call log: " + e.getMessage());
        }
        return null;
    }
}
