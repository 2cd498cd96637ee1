/*
 * Stores and reads beacon-capture rows in the `bcapture` table of a Room database. It implements
 * BCaptureDao. Writes go through an insertion adapter, a deletion adapter and a shared delete-all
 * statement; the constructor builds all three once, and every write method wraps its call in a
 * transaction on the same database. Each read acquires a RoomSQLiteQuery, binds its arguments in
 * placeholder order, and copies each cursor row field by field into a new BCaptureEntity. One-shot
 * reads close the cursor and release the statement in a finally block. The two LiveData reads keep
 * their statement and rerun it whenever the invalidation tracker reports a change to `bcapture`.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.BCaptureEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BCaptureDao_Impl implements BCaptureDao {
  /**
   * Shared by every method in the class: all transactions, one-shot queries and live queries run
   * against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Builds an INSERT OR REPLACE statement and binds one entity into it. Both insert and insertAll
   * call it inside their own transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBCaptureEntity;

  /**
   * Deletes rows by id only. The other fields of the entity passed in play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBCaptureEntity;

  /**
   * A reusable statement that removes every row. It is acquired and released around each use
   * rather than compiled on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  public BCaptureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBCaptureEntity = new EntityInsertionAdapter<BCaptureEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen column names must stay in the same order as the bind indexes 1 to 13 below,
        // or values land in the wrong columns. nullif(?, 0) turns an id of 0 into NULL, while any
        // other id, such as 5, is bound as 5. With OR REPLACE, a row that conflicts on a unique
        // key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `bcapture`(`id`,`mac_address`,`uuid`,`major`,`minor`,`mumm`,`distance`,`bluetooth_name`,`locationTime`,`scannedAt`,`layout_name`,`rssi`,`hasLocation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BCaptureEntity value) {
        // The id is bound as a long at index 1. The nullif in the query, not this code, decides
        // whether a 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // Each text column is checked for null first and stored as SQL NULL in that case, so a
        // null getter value round-trips as null when read back.
        if (value.getMac_address() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac_address());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMinor());
        }
        if (value.getMumm() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMumm());
        }
        // Distance, the two timestamps and rssi are primitives, so they are bound directly with no
        // null check.
        stmt.bindDouble(7, value.getDistance());
        if (value.getBluetooth_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBluetooth_name());
        }
        stmt.bindLong(9, value.getLocationTime());
        stmt.bindLong(10, value.getScannedAt());
        if (value.getLayoutName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLayoutName());
        }
        stmt.bindLong(12, value.getRssi());
        final int _tmp;
        // SQLite has no boolean type, so hasLocation is stored as 1 for true and 0 for false. The
        // readers below map any nonzero value back to true.
        _tmp = value.getHasLocation() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__deletionAdapterOfBCaptureEntity = new EntityDeletionOrUpdateAdapter<BCaptureEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is the only key used. Deleting an entity whose id matches no row changes nothing.
        return "DELETE FROM `bcapture` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BCaptureEntity value) {
        // Only index 1 is bound, matching the single placeholder in the delete query.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM bcapture";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BCaptureEntity> items) {
    // The insert runs inside a transaction and commits only if setTransactionSuccessful is
    // reached. If any item throws, endTransaction rolls back the whole batch, so none of the list
    // is kept.
    __db.beginTransaction();
    try {
      // An empty list writes nothing, and the transaction still commits cleanly.
      __insertionAdapterOfBCaptureEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BCaptureEntity item) {
    // Wrapping a single insert in a transaction keeps it consistent with insertAll and lets it
    // join any transaction the caller already has open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBCaptureEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BCaptureEntity> items) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity by its id within this one transaction. If any delete
      // throws, all of them roll back.
      __deletionAdapterOfBCaptureEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BCaptureEntity item) {
    __db.beginTransaction();
    try {
      // handle deletes the single row whose id matches. Ids with no matching row are ignored.
      __deletionAdapterOfBCaptureEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsInTable() {
    // The shared statement is acquired before the transaction starts. It is released in finally,
    // after endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsInTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsInTable.release(_stmt);
    }
  }

  @Override
  public int countBCaptures() {
    // COUNT(*) always produces exactly one row, so there is nothing to bind and the statement has
    // zero arguments.
    final String _sql = "SELECT COUNT(*) FROM bcapture";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The else branch returns 0 if the cursor has no first row. For COUNT(*) that should not
      // happen, but it keeps the method from reading an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released back to Room's pool in finally, so both
      // happen even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BCaptureEntity> loadBCaptures(long limit) {
    // The query has no ORDER BY, so which rows the LIMIT keeps depends on SQLite's scan order. In
    // SQLite, a limit of 0 returns an empty list and a negative limit removes the cap.
    final String _sql = "SELECT * FROM bcapture LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // immediately if the table lacks a column the entity expects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      // getCount sizes the list up front to the exact number of rows the cursor will yield.
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        // Each row gets a fresh entity filled through its setters. No instance is reused across
        // rows, so callers can keep or change the list items freely.
        _item = new BCaptureEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        // getString returns null for a NULL column, matching the null binding done on insert.
        _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        // The stored 1/0 is turned back into a boolean: 1 gives true, 0 gives false, and any other
        // nonzero value also gives true.
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen whatever the loop does, so a failed
      // mapping does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBCapturesAtTime(long locationTime) {
    // Counts only rows whose locationTime equals the argument exactly. For example, rows at 100,
    // 100 and 150 with an argument of 100 give 2.
    final String _sql = "SELECT COUNT(*) FROM bcapture WHERE locationTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BCaptureEntity>> loadLiveBatches(long limit) {
    final String _sql = "SELECT * FROM bcapture LIMIT ?";
    // The statement is acquired and bound once, here, and stays with the returned LiveData for its
    // whole life. Every recompute reuses it, and finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate, then posts the resulting list to the LiveData.
    return new ComputableLiveData<List<BCaptureEntity>>() {
      private Observer _observer;

      @Override
      protected List<BCaptureEntity> compute() {
        // The observer is created lazily on the first compute and registered only once, because it
        // is never null after that.
        if (_observer == null) {
          _observer = new Observer("bcapture") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to `bcapture` anywhere in this database triggers invalidate, which reruns
              // compute with the same bound limit and delivers a fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer only weakly, so the tracker alone does not keep this
          // LiveData alive. The _observer field is the strong reference that keeps it registered.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is queried on every recompute, so the limit given to
        // loadLiveBatches never changes for this LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
          final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
          final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
          final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
          final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BCaptureEntity _item;
            _item = new BCaptureEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac_address;
            _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
            _item.setMac_address(_tmpMac_address);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _item.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _item.setMinor(_tmpMinor);
            final String _tmpMumm;
            _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
            _item.setMumm(_tmpMumm);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpBluetooth_name;
            _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
            _item.setBluetooth_name(_tmpBluetooth_name);
            final long _tmpLocationTime;
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
            _item.setLocationTime(_tmpLocationTime);
            final long _tmpScannedAt;
            _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
            _item.setScannedAt(_tmpScannedAt);
            final String _tmpLayoutName;
            _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
            _item.setLayoutName(_tmpLayoutName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final boolean _tmpHasLocation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
            _tmpHasLocation = _tmp != 0;
            _item.setHasLocation(_tmpHasLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive for the next
          // invalidation-driven recompute, so it is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this object is garbage collected, not when
        // observers detach.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<BCaptureEntity>> loadLiveCapturesWithDatesBetween(long startTime,
      long endTime, long limit) {
    // Both bounds are inclusive. For example, startTime 100 and endTime 200 match rows at 100, 150
    // and 200, and a startTime greater than endTime matches nothing. The limit then caps the count
    // in unspecified order.
    final String _sql = "SELECT * FROM bcapture WHERE locationTime >= ? AND locationTime <= ? LIMIT ?";
    // Three placeholders: index 1 is startTime, index 2 is endTime and index 3 is limit. The
    // indexes must follow their order in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<BCaptureEntity>>() {
      private Observer _observer;

      @Override
      protected List<BCaptureEntity> compute() {
        // As in loadLiveBatches, the observer watches the whole `bcapture` table. Any write reruns
        // this query, even one outside the time range.
        if (_observer == null) {
          _observer = new Observer("bcapture") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The three bound values stay fixed for the life of this LiveData. A different range needs
        // a new call.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
          final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
          final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
          final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
          final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
          final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
          final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
          final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
          final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BCaptureEntity _item;
            _item = new BCaptureEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac_address;
            _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
            _item.setMac_address(_tmpMac_address);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            final String _tmpMajor;
            _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            _item.setMajor(_tmpMajor);
            final String _tmpMinor;
            _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            _item.setMinor(_tmpMinor);
            final String _tmpMumm;
            _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
            _item.setMumm(_tmpMumm);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            _item.setDistance(_tmpDistance);
            final String _tmpBluetooth_name;
            _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
            _item.setBluetooth_name(_tmpBluetooth_name);
            final long _tmpLocationTime;
            _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
            _item.setLocationTime(_tmpLocationTime);
            final long _tmpScannedAt;
            _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
            _item.setScannedAt(_tmpScannedAt);
            final String _tmpLayoutName;
            _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
            _item.setLayoutName(_tmpLayoutName);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final boolean _tmpHasLocation;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
            _tmpHasLocation = _tmp != 0;
            _item.setHasLocation(_tmpHasLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is kept for later recomputes. Only the cursor is closed per run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once this LiveData's computer object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<BCaptureEntity> loadBCapturesAtTime(long locationTime, long limit) {
    // Selects rows whose locationTime equals the first argument, capped by the second.
    final String _sql = "SELECT * FROM bcapture WHERE locationTime = ? ORDER BY locationTime DESC LIMIT ?";
    // Two placeholders: index 1 is locationTime and index 2 is limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        _item = new BCaptureEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countDistinctTimes() {
    // COUNT(DISTINCT ...) counts each locationTime value once and skips NULLs. For example, rows
    // at 10, 10 and 20 give 2.
    final String _sql = "SELECT COUNT(DISTINCT(locationTime)) FROM bcapture ORDER BY locationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> loadDistinctTimes(long limit) {
    // Returns each distinct locationTime once, newest first. For example, rows at 10, 10, 20 and
    // 30 with limit 2 give [30, 20].
    final String _sql = "SELECT DISTINCT(locationTime) FROM bcapture ORDER BY locationTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each result row has a single column at index 0, so no name lookup is needed.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL locationTime is kept as a null entry, because getLong would otherwise report it
        // as 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBCapturesMatching(String uuid, String major, String minor) {
    // All three columns must match exactly. Binding a null argument produces `= NULL`, which is
    // never true in SQL, so any null argument makes the count 0.
    final String _sql = "SELECT COUNT(*) FROM bcapture WHERE uuid = ? AND major = ? AND minor = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Each string argument is bound as NULL or text in placeholder order: uuid at 1, major at 2,
    // minor at 3.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (major == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, major);
    }
    _argIndex = 3;
    if (minor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minor);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BCaptureEntity> loadBCapturesMatching(String uuid, String major, String minor,
      long limit) {
    // Has the same matching rules as countBCapturesMatching, so a null uuid, major or minor
    // returns an empty list. The limit caps the rows returned, in no fixed order.
    final String _sql = "SELECT * FROM bcapture WHERE uuid = ? AND major = ? AND minor = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (major == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, major);
    }
    _argIndex = 3;
    if (minor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minor);
    }
    _argIndex = 4;
    // The limit takes the fourth placeholder, after the three string filters.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("mac_address");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfMumm = _cursor.getColumnIndexOrThrow("mumm");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfBluetoothName = _cursor.getColumnIndexOrThrow("bluetooth_name");
      final int _cursorIndexOfLocationTime = _cursor.getColumnIndexOrThrow("locationTime");
      final int _cursorIndexOfScannedAt = _cursor.getColumnIndexOrThrow("scannedAt");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfHasLocation = _cursor.getColumnIndexOrThrow("hasLocation");
      // The mapping below follows the same column-to-setter order as the other full-row readers. A
      // new entity column must be added to each of these readers and to the insert binding.
      final List<BCaptureEntity> _result = new ArrayList<BCaptureEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BCaptureEntity _item;
        _item = new BCaptureEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac_address;
        _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
        _item.setMac_address(_tmpMac_address);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final String _tmpMumm;
        _tmpMumm = _cursor.getString(_cursorIndexOfMumm);
        _item.setMumm(_tmpMumm);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final String _tmpBluetooth_name;
        _tmpBluetooth_name = _cursor.getString(_cursorIndexOfBluetoothName);
        _item.setBluetooth_name(_tmpBluetooth_name);
        final long _tmpLocationTime;
        _tmpLocationTime = _cursor.getLong(_cursorIndexOfLocationTime);
        _item.setLocationTime(_tmpLocationTime);
        final long _tmpScannedAt;
        _tmpScannedAt = _cursor.getLong(_cursorIndexOfScannedAt);
        _item.setScannedAt(_tmpScannedAt);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final boolean _tmpHasLocation;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLocation);
        _tmpHasLocation = _tmp != 0;
        _item.setHasLocation(_tmpHasLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool after the cursor closes, even if building the list
      // threw.
      _statement.release();
    }
  }
}
