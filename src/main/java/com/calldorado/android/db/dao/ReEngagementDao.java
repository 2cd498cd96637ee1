package com.calldorado.android.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.calldorado.data.ReEngagement;

/** The re-engagement messages the server sent, in SQLite. */
public class ReEngagementDao {
    private static ReEngagementDao instance;
    private final EventDao.Db db;

    private ReEngagementDao(Context context) { db = EventDao.Db.get(context); }

    public static synchronized ReEngagementDao getInstance(Context context) {
        if (instance == null) instance = new ReEngagementDao(context);
        return instance;
    }

    /** @return how many were removed */
    public int removeAllReEngagements() { return db.getWritableDatabase().delete("reengagements", "1", null); }

    public void insertReEngagement(ReEngagement r) {
        ContentValues v = new ContentValues();
        v.put("name", r.getName());
        v.put("url", r.getUrl());
        v.put("message", r.getMessage());
        v.put("image_id", r.getImageId());
        v.put("start_date", r.getStartDate());
        v.put("end_date", r.getEndDate());
        db.getWritableDatabase().insert("reengagements", null, v);
    }
}
