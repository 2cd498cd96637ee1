/*
 * Caches news items in a local SQLite table and reads them back. saveNews writes a whole list in
 * one transaction and closes the database; getNews opens it again and returns every row as a
 * NewsItem. The table has no key and nothing here deletes rows, so each save adds to what earlier
 * saves stored.
 */
package com.calldorado.android.ui.CardViews;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calldorado.android.DebugLog;

import java.util.ArrayList;
import java.util.List;

public final class NewsCardDbHelper extends SQLiteOpenHelper {
	private static NewsCardDbHelper instance;

	/**
	 * synchronized so concurrent first calls create one helper; the first caller's context is the
	 * one kept.
	 */
	public static synchronized NewsCardDbHelper getInstance(Context context){
		if(instance == null){
			instance = new NewsCardDbHelper(context);
		}
		return instance;
	}

	private NewsCardDbHelper(Context context) {
		super(context, "cdonewsdb", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_NEWS_TABLE = "CREATE TABLE " + "tbl_news " +
				"(" +
				"news_title" + " TEXT, " +
				"news_description" + " INTEGER, " +
				"news_publisher" + " TEXT, " +
				"news_date" + " TEXT, " +
				"news_link" + " TEXT)";

		db.execSQL(CREATE_NEWS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public boolean saveNews(List<NewsItem> newsItems) {
		Boolean successfull = true;
		SQLiteDatabase db = getWritableDatabase();
		// All inserts commit together: an SQLException in the loop skips setTransactionSuccessful,
		// so endTransaction rolls back every row of this call and false is returned.
		db.beginTransaction();
		try {

			for (NewsItem newsItem : newsItems
					) {
				ContentValues values = new ContentValues();
				values.put("news_title", newsItem.title);
				values.put("news_description", newsItem.description);
				values.put("news_date", newsItem.date);
				values.put("news_link", newsItem.link);
				values.put("news_publisher", newsItem.publisher);
				db.insert("tbl_news", null, values);
			}
			db.setTransactionSuccessful();

		} catch (SQLException e) {
			successfull = false;
			DebugLog.log("NewsCardDBHelper", "sql ex " + e);

		} finally {
			db.endTransaction();
		}

		// SQLiteOpenHelper reopens a closed database on the next getReadableDatabase or
		// getWritableDatabase, so getNews still works after this.
		db.close();

		return successfull;

	}

	/**
	 * Returns rows in the table's storage order, including those from every earlier save; an empty
	 * table gives an empty list.
	 */
	public List<NewsItem> getNews() {
		List<NewsItem> newsList = new ArrayList<>();
		SQLiteDatabase db = getReadableDatabase();
		String QUERY = "SELECT * FROM " + "tbl_news";

		Cursor cursor = db.rawQuery(QUERY, null);
		int titleIndex = cursor.getColumnIndex("news_title");
		int dateIndex = cursor.getColumnIndex("news_date");
		int descriptionIndex = cursor.getColumnIndex("news_description");
		int linkIndex = cursor.getColumnIndex("news_link");
		int publisherIndex = cursor.getColumnIndex("news_publisher");

		if (cursor.moveToFirst()) {
			do {
				String title = cursor.getString(titleIndex);
				DebugLog.log("NewsCardDBHelper","title " + title);
				String date = cursor.getString(dateIndex);
				String description = cursor.getString(descriptionIndex);
				String link = cursor.getString(linkIndex);
				String publisher = cursor.getString(publisherIndex);
				NewsItem newsItem = new NewsItem();
				newsItem.description = description;
				newsItem.link = link;
				newsItem.date = date;
				newsItem.publisher = publisher;
				newsItem.title = title;

				newsList.add(newsItem);

			} while (cursor.moveToNext());
		}

		cursor.close();
		return newsList;
	}
}
