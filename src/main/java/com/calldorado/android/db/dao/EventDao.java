package com.calldorado.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's own events (calls, spam reports) in SQLite. */
public class EventDao {
    private static EventDao instance;
    private final Db db;

    private EventDao(Context context) { db = Db.get(context); }

    public static synchronized EventDao getInstance(Context context) {
        if (instance == null) instance = new EventDao(context);
        return instance;
    }

    public void insertEvent(EventModel e) {
        ContentValues v = new ContentValues();
        v.put("type", e.type);
        v.put("business", e.business);
        v.put("incoming", e.incoming);
        v.put("action_taken", e.actionTaken);
        v.put("event_type", e.eventType);
        v.put("date", e.date);
        v.put("status", e.status);
        v.put("phone", e.phoneNumber);
        db.getWritableDatabase().insert("events", null, v);
    }

    /** The database of EventDao and ReEngagementDao. */
    static class Db extends SQLiteOpenHelper {
        private static Db db;

        private Db(Context context) { super(context.getApplicationContext(), "cdo_events.db", null, 1); }

        static synchronized Db get(Context context) {
            if (db == null) db = new Db(context);
            return db;
        }

        @Override
        public void onCreate(SQLiteDatabase d) {
            d.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, business INTEGER, incoming INTEGER,"
                    + " action_taken INTEGER, event_type TEXT, date TEXT, status TEXT, phone TEXT)");
            d.execSQL("CREATE TABLE reengagements (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, message TEXT,"
                    + " image_id TEXT, start_date TEXT, end_date TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) { }
    }
}
