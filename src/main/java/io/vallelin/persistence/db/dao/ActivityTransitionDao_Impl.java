/*
 * Stores, deletes and reads activity transition records in the activity_transition table through a
 * RoomDatabase. The constructor builds three reusable statements: an insert-or-replace, a delete
 * by id and a delete of every row. Each write method runs one of them inside its own transaction,
 * so the write either fully applies or rolls back. Each read acquires a pooled query, binds its
 * arguments, maps cursor rows into ActivityTransitionEntity objects (turning the stored JSON text
 * back into an event list) and releases the cursor and query in a finally block.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.converters.TransitionEventConverter;
import io.vallelin.persistence.db.entity.ActivityTransitionEntity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionDao_Impl implements ActivityTransitionDao {
  /**
   * The database that every statement and query here runs against; it also owns the transactions
   * that the write methods open and close.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActivityTransitionEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityTransitionEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ActivityTransitionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityTransitionEntity = new EntityInsertionAdapter<ActivityTransitionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that was never given an id is written
        // without one; any other id, say 7, is written as 7, and OR REPLACE swaps out an existing
        // row that conflicts with it.
        return "INSERT OR REPLACE INTO `activity_transition`(`id`,`created_at`,`transition_EVENTS`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityTransitionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedAt());
        final String _tmp;
        // The whole event list is stored as one JSON text column; a null from the converter is
        // bound with bindNull instead of being passed to bindString.
        _tmp = TransitionEventConverter.eventListToJson(value.getTransitionEvents());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfActivityTransitionEntity = new EntityDeletionOrUpdateAdapter<ActivityTransitionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the entity's other fields play no part in choosing the row that
        // is deleted.
        return "DELETE FROM `activity_transition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityTransitionEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this statement removes every row in the table.
        final String _query = "DELETE FROM activity_transition";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ActivityTransitionEntity activityTransitionEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and the endTransaction call in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityTransitionEntity.insert(activityTransitionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ActivityTransitionEntity> transitionEntityList) {
    __db.beginTransaction();
    try {
      // Every entity in the list is written inside this one transaction, so a failure partway
      // through leaves none of the list's rows stored.
      __insertionAdapterOfActivityTransitionEntity.insert(transitionEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ActivityTransitionEntity activityTransitionEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityTransitionEntity.handle(activityTransitionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ActivityTransitionEntity> list) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id; all the deletions share this transaction and roll back
      // together if one of them throws.
      __deletionAdapterOfActivityTransitionEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The shared statement is acquired before the transaction opens and released only after it
    // ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public long countAll() {
    final String _sql = "SELECT count(id) from activity_transition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // A count query always yields one row, so the 0 fallback only covers a cursor that comes
      // back with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ActivityTransitionEntity getActivityTransitionEntity(final long id) {
    final String _sql = "SELECT * FROM activity_transition WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfTransitionEVENTS = _cursor.getColumnIndexOrThrow("transition_EVENTS");
      final ActivityTransitionEntity _result;
      // Returns null when no row has the given id; the getColumnIndexOrThrow calls above throw if
      // the result lacks one of the three columns.
      if(_cursor.moveToFirst()) {
        _result = new ActivityTransitionEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        // The JSON text is turned back into an event list here, the reverse of the conversion done
        // by the insertion adapter.
        _result.setTransitionEvents(TransitionEventConverter.jsonToEventList(_cursor.getString(_cursorIndexOfTransitionEVENTS)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityTransitionEntity> getMostRecent(final int count) {
    // Rows come newest first by created_at, so with count 3 and ten stored rows the three latest
    // are returned; SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT * FROM activity_transition ORDER BY created_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfTransitionEVENTS = _cursor.getColumnIndexOrThrow("transition_EVENTS");
      // Sized from the cursor's row count so adding does not resize the list; an empty table
      // yields an empty list, not null.
      final List<ActivityTransitionEntity> _result = new ArrayList<ActivityTransitionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityTransitionEntity _item;
        _item = new ActivityTransitionEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
        _item.setTransitionEvents(TransitionEventConverter.jsonToEventList(_cursor.getString(_cursorIndexOfTransitionEVENTS)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
