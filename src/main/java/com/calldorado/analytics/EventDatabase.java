package com.calldorado.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Local store of stat events waiting to be uploaded. */
public class EventDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "cdo_stats.db";
    private static final String TABLE = "events";
    private static EventDatabase instance;

    private EventDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) instance = new EventDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL,"
                + " timestamp INTEGER, ad_unit_id TEXT, app_version TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** @return the new row id, or -1 when the insert failed */
    public synchronized long insertEvent(StatEvent event) {
        ContentValues values = new ContentValues();
        values.put("event", event.event);
        values.put("timestamp", event.timestamp);
        values.put("ad_unit_id", event.adUnitId);
        values.put("app_version", event.appVersion);
        try {
            return getWritableDatabase().insert(TABLE, null, values);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The oldest rows, at most rowLimit (all when not positive) and no more than fit in availableMemory bytes. */
    public synchronized EventBatch getEventBatch(long availableMemory, int rowLimit) {
        EventBatch batch = new EventBatch();
        long used = 0;
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id",
                rowLimit > 0 ? String.valueOf(rowLimit) : null)) {
            while (c.moveToNext()) {
                StatEvent e = new StatEvent(c.getString(1), c.getLong(2), c.getString(3), c.getString(4));
                e.id = c.getLong(0);
                used += 2L * (e.event.length() + 64);
                if (used > availableMemory) break;
                batch.add(e);
            }
        }
        return batch;
    }

    synchronized void delete(EventBatch batch) {
        SQLiteDatabase db = getWritableDatabase();
        for (StatEvent e : batch) db.delete(TABLE, "_id=?", new String[]{String.valueOf(e.id)});
    }
}
