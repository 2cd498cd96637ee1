/*
 * Room-generated implementation of SocialAppDao that stores id, name, url and imageUrl rows in the
 * socialApp table. The constructor prepares a conflict-aborting insert, a delete by id and a
 * reusable delete of all rows. Each write runs in its own transaction, committed only when no
 * exception escapes. getAll maps every cursor row to a SocialApp by column name, then closes the
 * cursor in finally.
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

import messenger.free.video.call.chat.old.models.SocialApp;

public final class SocialAppDao_Impl implements SocialAppDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SocialApp> __insertionAdapterOfSocialApp;

  private final EntityDeletionOrUpdateAdapter<SocialApp> __deletionAdapterOfSocialApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SocialAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialApp = new EntityInsertionAdapter<SocialApp>(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so `socialAPp` here and socialApp in
        // the other statements reach one table. nullif(?, 0) stores an id of 0 as NULL, so SQLite
        // can assign a key when id is an INTEGER PRIMARY KEY.
        return "INSERT OR ABORT INTO `socialAPp`(`id`,`name`,`url`,`imageUrl`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialApp value) {
        // Placeholders follow the column list: id, then name, url and imageUrl, with null fields
        // bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
      }
    };
    this.__deletionAdapterOfSocialApp = new EntityDeletionOrUpdateAdapter<SocialApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `socialAPp` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialApp value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM socialApp";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SocialApp> noticeAlert) {
    __db.beginTransaction();
    try {
      // An OR ABORT conflict on any element throws before the commit mark, so endTransaction rolls
      // back every row of this call.
      __insertionAdapterOfSocialApp.insert(noticeAlert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(SocialApp... bannerAd) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialApp.insert(bannerAd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SocialApp bannerAd) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialApp.handle(bannerAd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired outside the transaction and released after it ends, in finally, so the shared
    // statement returns even if the delete throws.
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
  public List<SocialApp> getAll() {
    final String _sql = "SELECT * FROM socialApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      // Presized to the row count; an empty table yields an empty list.
      final List<SocialApp> _result = new ArrayList<SocialApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final SocialApp _item;
        // The constructor has no id parameter, so the key is read as an int and applied with
        // setId.
        _item = new SocialApp(_tmpName,_tmpUrl,_tmpImageUrl);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor and returns the pooled query whether the loop finishes
      // or a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
