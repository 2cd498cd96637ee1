/*
 * Keeps per-number state for call-log cards in a local SQLite table keyed by phone number: a shown
 * count, a timestamp, the time last shown on the after-call screen, and a name. A single
 * process-wide instance comes from getInstance. Every write here is an UPDATE by phonenumber, so
 * it changes nothing and returns false for a number without a row; reads then give 0, an empty
 * string or false. isOlderThanDay and isShownRecently compare a caller-supplied time in
 * milliseconds with the stored values.
 */
package com.calldorado.android.ui.CardViews;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calldorado.android.DebugLog;

public final class CallLogDbHelper extends SQLiteOpenHelper {
	private static CallLogDbHelper instance;

	/**
	 * synchronized so concurrent first calls create only one helper; the context from the first
	 * call is the one kept, and later context arguments are ignored.
	 */
	public static synchronized CallLogDbHelper getInstance(Context context){
		if(instance == null){
			instance = new CallLogDbHelper(context);
		}
		return instance;
	}

	private CallLogDbHelper(Context context) {
		// Version 1; onCreate runs only when the database file does not exist yet.
		super(context, "cdocalllogdb", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// phonenumber is the primary key, so there is at most one row per number and each update
		// touches at most one row.
		String CREATE_CALL_LOG_TABLE = "CREATE TABLE " + "tbl_call_log " +
				"(" +
				"phonenumber" + " TEXT PRIMARY KEY, " +
				"shown_count" + " INTEGER, " +
				"time_stamp" + " INTEGER, " +
				"shown_on_aftercall" + " INTEGER, " +
				"call_log_name" + " TEXT)";
		db.execSQL(CREATE_CALL_LOG_TABLE);
	}

	/**
	 * Counts matching rows; an exception while reading the count is printed and the answer stays
	 * false.
	 */
	public boolean numberExists(String phonenumber) {
		SQLiteDatabase db = this.getReadableDatabase();
		DebugLog.log("CallLogDbHelper", "Phonenumber = " + phonenumber);
		String QUERY = "SELECT * FROM " + "tbl_call_log" + " WHERE " + "phonenumber" + " = ?";

		boolean exists = false;
		Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(phonenumber)});
		try {
			if (cursor != null) {
				DebugLog.log("CallLogDbHelper", "cursor count = " + cursor.getCount());
				exists = (cursor.getCount() > 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		DebugLog.log("CallLogDbHelper", "Number exists = " + exists);
		return exists;
	}

	/**
	 * Overwrites shown_count with i; returns true only if a row for number existed.
	 */
	public boolean updateShownCount(String number, int i) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		DebugLog.log("CallLogDbHelper", "Time shown = " + i);
		contentValues.put("shown_count", i);
		return database.update("tbl_call_log", contentValues, "phonenumber = ?", new String[]{String.valueOf(number)}) > 0;
	}

	public boolean updateName(String number, String name) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		DebugLog.log("CallLogDbHelper", "Name = " + name);
		contentValues.put("call_log_name", name);
		return database.update("tbl_call_log", contentValues, "phonenumber = ?", new String[]{String.valueOf(number)}) > 0;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the first matching row's name, or the empty string when the number has no row.
	 */
	public String getName(String number) {
		String callLogName = "";
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String QUERY = "SELECT " + "call_log_name" + " FROM " + "tbl_call_log" + " WHERE " + "phonenumber" + " = ?";

		Cursor cursor = sqLiteDatabase.rawQuery(QUERY, new String[]{String.valueOf(number)});
		try {
			if (cursor != null) {
				int resultNameIndex = cursor.getColumnIndex("call_log_name");
				if (cursor.moveToFirst()) {
					callLogName = cursor.getString(resultNameIndex);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return callLogName;
	}

	/**
	 * A number without a row gives 0.
	 */
	public int getShownCount(String number) {
		int shownCount = 0;
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String QUERY = "SELECT " + "shown_count" + " FROM " + "tbl_call_log" + " WHERE " + "phonenumber" + " = ?";

		Cursor cursor = sqLiteDatabase.rawQuery(QUERY, new String[]{String.valueOf(number)});
		int resultShownCountIndex = cursor.getColumnIndex("shown_count");
		try {
			if (cursor != null) {

				if (cursor.moveToFirst()) {
					shownCount = cursor.getInt(resultShownCountIndex);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return shownCount;
	}

	/**
	 * Without a row the stored stamp stays 0, so any time more than a day after the epoch returns
	 * true. Worked: stored 1,000 and time 1,000 + 86,400,000 give 24 whole hours and true; one
	 * millisecond less gives 23 and false. A time at or before the stored one gives a non-positive
	 * diff and false.
	 */
	public boolean isOlderThanDay(String number, long time) {
		SQLiteDatabase db = getWritableDatabase();
		String QUERY = "SELECT " + "time_stamp" + " FROM " + "tbl_call_log" + " WHERE " + "phonenumber" + " = ?";
		long currentDate = 0;
		Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(number)});
		try {
			if (cursor != null) {
				int stampColumnIndex = cursor.getColumnIndex("time_stamp");
				if (cursor.moveToFirst()) {
					currentDate = cursor.getLong(stampColumnIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}

		DebugLog.log("CallLogDbHelper", "STAMP newdate  = " + time);
		DebugLog.log("CallLogDbHelper", "STAMP currentDate  = " + currentDate);
		long diff = time - currentDate;
		DebugLog.log("CallLogDbHelper", "Diff = " + diff);
		if (diff > 0) {
			DebugLog.log("CallLogDbHelper", "minutes = " + (diff / (1000 * 60)));
			long hours = diff / (1000 * 60 * 60);
			DebugLog.log("CallLogDbHelper", "hours = " + hours);
			if (hours >= 24) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Also resets shown_count to 1, so a new timestamp starts a fresh count.
	 */
	public boolean updateTimeStamp(String phonenumber, long time) {
		SQLiteDatabase database = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("time_stamp", time);
		contentValues.put("shown_count", 1);
		return database.update("tbl_call_log", contentValues, "phonenumber = ?", new String[]{String.valueOf(phonenumber)}) > 0;
	}

	/**
	 * Writes into shown_on_aftercall, the column isShownRecently reads.
	 */
	public boolean updateShownOnAftercall(String number, long time) {
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("shown_on_aftercall", time);
		return sqLiteDatabase.update("tbl_call_log", contentValues, "phonenumber = ?", new String[]{String.valueOf(number)}) > 0;

	}

	/**
	 * True when the stored after-call time is at most 30 whole minutes before time; false when the
	 * number has no row or the read throws.
	 */
	public boolean isShownRecently(String number, long time) {
		boolean shownRecently = false;
		SQLiteDatabase db = getReadableDatabase();
		String QUERY = "SELECT " + "shown_on_aftercall" + " FROM " + "tbl_call_log" + " WHERE " + "phonenumber" + " = ?";

		Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(number)});

		try {
			if (cursor != null) {
				int resultStampColumnIndex = cursor.getColumnIndex("shown_on_aftercall");
				if (cursor.moveToFirst()) {
					shownRecently = isInTimeRange(cursor.getLong(resultStampColumnIndex), time);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return shownRecently;

	}

	/**
	 * Integer division truncates, so a gap of 30 min 59 s gives 30 and true; a negative gap,
	 * meaning the stored time is later than time, also gives true.
	 */
	private static boolean isInTimeRange(long currentDate, long time) {
		long diff = time - currentDate;
		DebugLog.log("CallLogDbHelper", "checkTime newdate  = " + time);
		DebugLog.log("CallLogDbHelper", "checkTime currentDate  = " + currentDate);
		DebugLog.log("CallLogDbHelper", "checkTime diff  = " + diff);
		long minutes = diff / (1000 * 60);
		DebugLog.log("CallLogDbHelper", "checkTime min  = " + minutes);

		boolean inRange = minutes <= 30;

		DebugLog.log("CallLogDbHelper", "inRange = " + inRange);
		return inRange;
	}
}
