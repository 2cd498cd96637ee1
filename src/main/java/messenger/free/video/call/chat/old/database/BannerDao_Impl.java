/*
 * Room data-access implementation for the banner_ad table. The constructor builds three reusable
 * statements: an insert adapter, a delete-by-id adapter and a shared DELETE of every row. Each
 * write method runs one of them inside its own transaction, which is committed only if no
 * exception escapes. The two read methods run a SELECT, map each cursor row to a BannerAd by
 * column name, and close the cursor and release the query in a finally block.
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

import messenger.free.video.call.chat.old.models.BannerAd;

public final class BannerDao_Impl implements BannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BannerAd> __insertionAdapterOfBannerAd;

  private final EntityDeletionOrUpdateAdapter<BannerAd> __deletionAdapterOfBannerAd;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a BannerAd to the six placeholders in column order: id first, then the five text
    // columns, each bound as SQL NULL when its getter returns null instead of passing null to
    // bindString.
    this.__insertionAdapterOfBannerAd = new EntityInsertionAdapter<BannerAd>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an unsaved BannerAd gets a key from
        // SQLite when id is an INTEGER PRIMARY KEY; OR ABORT makes a conflicting row throw instead
        // of being skipped or replaced.
        return "INSERT OR ABORT INTO `banner_ad`(`id`,`app_name`,`description`,`app_package`,`ad_pos`,`icon_url`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerAd value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        if (value.getAppDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppDescription());
        }
        if (value.getAppPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppPackageName());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPosition());
        }
        if (value.getAppImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppImageUrl());
        }
      }
    };
    // Matches only on id, so an object with id 0, or with an id not in the table, removes nothing.
    this.__deletionAdapterOfBannerAd = new EntityDeletionOrUpdateAdapter<BannerAd>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `banner_ad` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerAd value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One compiled DELETE with no arguments, handed out by acquire and returned by release so
    // repeated deleteAll calls can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banner_ad";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BannerAd> bannerAd) {
    // If any element hits the OR ABORT conflict, insert throws before setTransactionSuccessful, so
    // endTransaction rolls back the rows already written: the list goes in whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerAd.insert(bannerAd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BannerAd... bannerAd) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBannerAd.insert(bannerAd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BannerAd bannerAd) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBannerAd.handle(bannerAd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction opens and released only after it ends, in finally, so the
    // statement goes back even when the delete throws.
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
  public List<BannerAd> getAll() {
    final String _sql = "SELECT * FROM banner_ad";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfAppDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("ad_pos");
      final int _cursorIndexOfAppImageUrl = _cursor.getColumnIndexOrThrow("icon_url");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<BannerAd> _result = new ArrayList<BannerAd>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppDescription;
        _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpAppImageUrl;
        _tmpAppImageUrl = _cursor.getString(_cursorIndexOfAppImageUrl);
        final BannerAd _item;
        // The constructor takes only the five text fields, so the id is read separately and
        // applied with setId.
        _item = new BannerAd(_tmpAppName,_tmpAppDescription,_tmpAppPackageName,_tmpPosition,_tmpAppImageUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on normal return and on exception alike, so the cursor is closed and the pooled query
      // released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BannerAd> getAdForPositon(String position) {
    // A LIKE pattern with no % or _ matches values equal to it, ignoring ASCII case, so "T" also
    // matches "t".
    final String _sql = "SELECT * FROM banner_ad where ad_pos LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null position binds NULL, and ad_pos LIKE NULL is never true, so the result is then an
    // empty list.
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfAppDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfAppPackageName = _cursor.getColumnIndexOrThrow("app_package");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("ad_pos");
      final int _cursorIndexOfAppImageUrl = _cursor.getColumnIndexOrThrow("icon_url");
      final List<BannerAd> _result = new ArrayList<BannerAd>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpAppDescription;
        _tmpAppDescription = _cursor.getString(_cursorIndexOfAppDescription);
        final String _tmpAppPackageName;
        _tmpAppPackageName = _cursor.getString(_cursorIndexOfAppPackageName);
        final String _tmpPosition;
        _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        final String _tmpAppImageUrl;
        _tmpAppImageUrl = _cursor.getString(_cursorIndexOfAppImageUrl);
        final BannerAd _item;
        _item = new BannerAd(_tmpAppName,_tmpAppDescription,_tmpAppPackageName,_tmpPosition,_tmpAppImageUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
