/*
 * Implements AppModelDao by binding AppModel fields into SQLite statements and mapping cursor rows
 * back into AppModel objects. The constructor builds reusable adapters for insert, delete and
 * update, plus one shared statement for deleting all rows, all tied to the same database. Each
 * write method wraps its work in a transaction on that database. Both queries look up column
 * indexes once per cursor and then map each row. Null strings and Booleans are stored as SQL NULL,
 * and Booleans are otherwise stored as 1 or 0.
 */
package messenger.free.video.call.chat.old.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.old.models.AppModel;

public final class AppModelDao_Impl implements AppModelDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertAll and insert, so both follow the OR ABORT rule in its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAppModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAppModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppModel = new EntityInsertionAdapter<AppModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so that AUTOINCREMENT picks the id. An AppModel
        // with id 0 gets the next free id. One with id 7 is stored as 7, and if row 7 already
        // exists, ABORT fails the insert.
        return "INSERT OR ABORT INTO `appModel`(`id`,`app_name`,`app_package`,`icon_url`,`open_times`,`image_id`,`show_highlighter`,`ad`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        // Positions follow the column list of the query: 1 id, 2 app_name, 3 app_package, 4
        // icon_url, 5 open_times, 6 image_id, 7 show_highlighter, 8 ad.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getOpenTimes());
        if (value.getImageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageId());
        }
        // A null Boolean becomes NULL, not 0, so getAll reads it back as null. true and false
        // become 1 and 0.
        final Integer _tmp;
        _tmp = value.getShowHighLighter() == null ? null : (value.getShowHighLighter() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isAd() == null ? null : (value.isAd() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfAppModel = new EntityDeletionOrUpdateAdapter<AppModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the other fields are ignored. An id with no row deletes
        // nothing.
        return "DELETE FROM `appModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppModel = new EntityDeletionOrUpdateAdapter<AppModel>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten. The row is found by the id at position 9,
        // which is the same value bound at position 1, so the id itself never changes.
        return "UPDATE OR ABORT `appModel` SET `id` = ?,`app_name` = ?,`app_package` = ?,`icon_url` = ?,`open_times` = ?,`image_id` = ?,`show_highlighter` = ?,`ad` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getOpenTimes());
        if (value.getImageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageId());
        }
        final Integer _tmp;
        _tmp = value.getShowHighLighter() == null ? null : (value.getShowHighLighter() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isAd() == null ? null : (value.isAd() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.getId());
      }
    };
    // Compiled once and reused: acquire lends out the shared statement and release returns it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appModel";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AppModel> appModel) {
    // A conflict on any row throws before setTransactionSuccessful, and endTransaction then rolls
    // back the rows already inserted. For example, with ids 0, 3, 3, the second 3 aborts and none
    // of the three rows remain.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModel.insert(appModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(AppModel... appModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppModel.insert(appModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AppModel appModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppModel.handle(appModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AppModel... appModel) {
    __db.beginTransaction();
    try {
      // Each object is updated in turn inside the one transaction. An object whose id matches no
      // row changes nothing, and the count of updated rows is discarded.
      __updateAdapterOfAppModel.handleMultiple(appModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AppModel> getAll() {
    final String _sql = "SELECT * FROM appModel";
    // A pooled query with no arguments, returned to the pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("app_package");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfOpenTimes = _cursor.getColumnIndexOrThrow("open_times");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfShowHighLighter = _cursor.getColumnIndexOrThrow("show_highlighter");
      final int _cursorIndexOfAd = _cursor.getColumnIndexOrThrow("ad");
      final List<AppModel> _result = new ArrayList<AppModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppModel _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final int _tmpOpenTimes;
        _tmpOpenTimes = _cursor.getInt(_cursorIndexOfOpenTimes);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        // The constructor takes the name, package, open count and image id. The id, icon URL and
        // both flags are set afterwards through setters.
        _item = new AppModel(_tmpName,_tmpPackageName,_tmpOpenTimes,_tmpImageId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final Boolean _tmpShowHighLighter;
        final Integer _tmp;
        // isNull is checked first because getInt returns 0 for NULL, which would turn an unset
        // flag into false. With the check, NULL maps to null, 0 to false and any other value, such
        // as 2, to true.
        if (_cursor.isNull(_cursorIndexOfShowHighLighter)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShowHighLighter);
        }
        _tmpShowHighLighter = _tmp == null ? null : _tmp != 0;
        _item.setShowHighLighter(_tmpShowHighLighter);
        final Boolean _tmpAd;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAd)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAd);
        }
        _tmpAd = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setAd(_tmpAd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppModel> getAllAds(boolean isAd) {
    // The boolean is bound as the integer 1 or 0 and matched with LIKE on the text forms. true
    // matches ad 1, false matches ad 0, and rows with NULL ad match neither.
    final String _sql = "SELECT * FROM appModel where ad LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isAd ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("app_package");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final int _cursorIndexOfOpenTimes = _cursor.getColumnIndexOrThrow("open_times");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("image_id");
      final int _cursorIndexOfShowHighLighter = _cursor.getColumnIndexOrThrow("show_highlighter");
      final int _cursorIndexOfAd = _cursor.getColumnIndexOrThrow("ad");
      // From here, rows are mapped exactly as in getAll.
      final List<AppModel> _result = new ArrayList<AppModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppModel _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final int _tmpOpenTimes;
        _tmpOpenTimes = _cursor.getInt(_cursorIndexOfOpenTimes);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        _item = new AppModel(_tmpName,_tmpPackageName,_tmpOpenTimes,_tmpImageId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final Boolean _tmpShowHighLighter;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShowHighLighter)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowHighLighter);
        }
        _tmpShowHighLighter = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setShowHighLighter(_tmpShowHighLighter);
        final Boolean _tmpAd;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAd)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAd);
        }
        _tmpAd = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setAd(_tmpAd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
