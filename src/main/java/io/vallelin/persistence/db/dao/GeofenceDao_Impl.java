/*
 * Maps rows of the `geofence` SQLite table to and from GeoFenceEntity objects for the GeofenceDao
 * interface, using Room's statement adapters. The constructor builds one adapter per kind of write
 * plus a shared clear-table statement, all bound to the same RoomDatabase, and each write method
 * wraps its adapter call in a transaction on that database. Read methods take a pooled query, bind
 * arguments from position 1, walk a Cursor, rebuild entities column by column, and in finally
 * close the cursor and release the query. The transitions list is stored as text through
 * IntTypeConverters in both directions, so its write and read conversions must stay inverse.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.converters.IntTypeConverters;
import io.vallelin.persistence.db.entity.GeoFenceEntity;

import java.util.ArrayList;
import java.util.List;

public class GeofenceDao_Impl implements GeofenceDao {
  /**
   * Database that every adapter and query runs against, and the owner of the transactions the
   * write methods begin and end.
   */
  private final RoomDatabase __db;

  /**
   * Binds all eight columns of an entity; the same adapter serves both the single insert and the
   * list insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGeoFenceEntity;

  /**
   * Deletes by the requestId column alone, so the other fields of the entity passed in play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGeoFenceEntity;

  /**
   * Rewrites every column of the row whose requestId matches the entity's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGeoFenceEntity;

  /**
   * One reusable statement that clears the table; each use must acquire it and release it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  /**
   * All adapters are created here with the same database, so they share its connection and
   * transaction state.
   */
  public GeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a new row that collides with an existing row on a unique constraint
    // replace that row instead of failing, so inserting the same geofence twice leaves one row.
    this.__insertionAdapterOfGeoFenceEntity = new EntityInsertionAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `geofence`(`requestId`,`transitions`,`lat`,`lng`,`radius`,`notificationResponsiveness`,`expirationDuration`,`loiteringDelay`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column order in the INSERT text: 1 requestId, 2
      // transitions, 3 lat, 4 lng, 5 radius, 6 notificationResponsiveness, 7 expirationDuration, 8
      // loiteringDelay; adding a column means changing both the text and these positions.
      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
        final String _tmp;
        // The whole list goes into one text column; when the converter returns null, the column is
        // stored as SQL NULL.
        _tmp = IntTypeConverters.listToString(value.getTransitions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        // Radius is written as a double but read back with getFloat, so it round-trips at float
        // precision.
        stmt.bindDouble(5, value.getRadius());
        stmt.bindLong(6, value.getNotificationResponsiveness());
        stmt.bindLong(7, value.getExpirationDuration());
        stmt.bindLong(8, value.getLoiteringDelay());
      }
    };
    this.__deletionAdapterOfGeoFenceEntity = new EntityDeletionOrUpdateAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `geofence` WHERE `requestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        // A null requestId binds NULL, and `requestId = NULL` is never true in SQL, so deleting an
        // entity without an id removes no rows.
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
      }
    };
    this.__updateAdapterOfGeoFenceEntity = new EntityDeletionOrUpdateAdapter<GeoFenceEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE lets the update remove another row that would clash on a unique
        // constraint instead of aborting the statement.
        return "UPDATE OR REPLACE `geofence` SET `requestId` = ?,`transitions` = ?,`lat` = ?,`lng` = ?,`radius` = ?,`notificationResponsiveness` = ?,`expirationDuration` = ?,`loiteringDelay` = ? WHERE `requestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoFenceEntity value) {
        if (value.getRequestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRequestId());
        }
        final String _tmp;
        _tmp = IntTypeConverters.listToString(value.getTransitions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getRadius());
        stmt.bindLong(6, value.getNotificationResponsiveness());
        stmt.bindLong(7, value.getExpirationDuration());
        stmt.bindLong(8, value.getLoiteringDelay());
        // Position 9 fills the WHERE clause with the same id as position 1, so the row keeps its
        // key; an entity whose id is absent from the table, or is null, updates nothing.
        if (value.getRequestId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRequestId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every geofence row is removed.
        final String _query = "DELETE FROM geofence";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GeoFenceEntity geoFenceEntity) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeoFenceEntity.insert(geoFenceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GeoFenceEntity> entities) {
    __db.beginTransaction();
    try {
      // All entities go in under one transaction: a failure on any of them rolls back the whole
      // list, and an empty list commits an empty transaction.
      __insertionAdapterOfGeoFenceEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GeoFenceEntity geoFenceEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGeoFenceEntity.handle(geoFenceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<GeoFenceEntity> entities) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by its requestId inside the same transaction; ids not present in
      // the table are passed over without error.
      __deletionAdapterOfGeoFenceEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GeoFenceEntity geoFenceEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGeoFenceEntity.handle(geoFenceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<GeoFenceEntity> entities) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule as insertAll, with one UPDATE per entity.
      __updateAdapterOfGeoFenceEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTransitions(final String requestId, final List<Integer> transitions) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default body, passing this DAO so that any DAO calls it makes
      // run inside the transaction opened here and commit or roll back together with it.
      GeofenceDao.DefaultImpls.updateTransitions(this, requestId, transitions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsInTable() {
    // The statement is taken before the transaction and returned in finally after endTransaction,
    // so the shared statement is freed even when the delete throws; the count of deleted rows is
    // discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsInTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsInTable.release(_stmt);
    }
  }

  @Override
  public GeoFenceEntity loadGeofenceForRequestId(final String requestId) {
    final String _sql = "SELECT * FROM geofence WHERE requestId = ?";
    // Acquires a pooled query sized for one argument; it must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row equals, so a null argument always leads to a null result.
    if (requestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestId);
    }
    // The query runs without a transaction opened by this DAO.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before any row is read; getColumnIndexOrThrow
      // throws if the result lacks one of these columns.
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      final GeoFenceEntity _result;
      // Only the first row is read; with no match the method returns null rather than an empty
      // entity.
      if(_cursor.moveToFirst()) {
        _result = new GeoFenceEntity();
        final String _tmpRequestId;
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        _result.setRequestId(_tmpRequestId);
        final List<Integer> _tmpTransitions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitions);
        // stringToList reverses the listToString conversion used by the insert and update
        // bindings.
        _tmpTransitions = IntTypeConverters.stringToList(_tmp);
        _result.setTransitions(_tmpTransitions);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        _result.setRadius(_tmpRadius);
        final int _tmpNotificationResponsiveness;
        // notificationResponsiveness and loiteringDelay are read back as int, expirationDuration
        // as long, even though all three were bound with bindLong.
        _tmpNotificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
        _result.setNotificationResponsiveness(_tmpNotificationResponsiveness);
        final long _tmpExpirationDuration;
        _tmpExpirationDuration = _cursor.getLong(_cursorIndexOfExpirationDuration);
        _result.setExpirationDuration(_tmpExpirationDuration);
        final int _tmpLoiteringDelay;
        _tmpLoiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
        _result.setLoiteringDelay(_tmpLoiteringDelay);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and then releasing the query hands the query object back to Room's
      // pool; both run even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadGeofencesAtLocation(final double lat, final double lng) {
    // Coordinates are compared with exact equality, so a row stored at lat 47.0001 is not returned
    // for 47.0; callers must pass the same double values that were stored.
    final String _sql = "SELECT * FROM geofence WHERE lat = ? AND lng = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, lng);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      // Presized from the row count so the list does not grow while it is filled.
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result leaves the list empty.
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        final String _tmpRequestId;
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.setRequestId(_tmpRequestId);
        final List<Integer> _tmpTransitions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitions);
        _tmpTransitions = IntTypeConverters.stringToList(_tmp);
        _item.setTransitions(_tmpTransitions);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final int _tmpNotificationResponsiveness;
        _tmpNotificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
        _item.setNotificationResponsiveness(_tmpNotificationResponsiveness);
        final long _tmpExpirationDuration;
        _tmpExpirationDuration = _cursor.getLong(_cursorIndexOfExpirationDuration);
        _item.setExpirationDuration(_tmpExpirationDuration);
        final int _tmpLoiteringDelay;
        _tmpLoiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
        _item.setLoiteringDelay(_tmpLoiteringDelay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadGeofences(final int limit) {
    // SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as an empty result; without
    // ORDER BY, which rows come back is not fixed.
    final String _sql = "SELECT * FROM geofence LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int limit is widened to a long for binding.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        final String _tmpRequestId;
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.setRequestId(_tmpRequestId);
        final List<Integer> _tmpTransitions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitions);
        _tmpTransitions = IntTypeConverters.stringToList(_tmp);
        _item.setTransitions(_tmpTransitions);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final int _tmpNotificationResponsiveness;
        _tmpNotificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
        _item.setNotificationResponsiveness(_tmpNotificationResponsiveness);
        final long _tmpExpirationDuration;
        _tmpExpirationDuration = _cursor.getLong(_cursorIndexOfExpirationDuration);
        _item.setExpirationDuration(_tmpExpirationDuration);
        final int _tmpLoiteringDelay;
        _tmpLoiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
        _item.setLoiteringDelay(_tmpLoiteringDelay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GeoFenceEntity> loadAllGeofences() {
    final String _sql = "SELECT * FROM geofence";
    // Zero arguments are declared, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRequestId = _cursor.getColumnIndexOrThrow("requestId");
      final int _cursorIndexOfTransitions = _cursor.getColumnIndexOrThrow("transitions");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfRadius = _cursor.getColumnIndexOrThrow("radius");
      final int _cursorIndexOfNotificationResponsiveness = _cursor.getColumnIndexOrThrow("notificationResponsiveness");
      final int _cursorIndexOfExpirationDuration = _cursor.getColumnIndexOrThrow("expirationDuration");
      final int _cursorIndexOfLoiteringDelay = _cursor.getColumnIndexOrThrow("loiteringDelay");
      // Every row of the table is loaded into memory at once.
      final List<GeoFenceEntity> _result = new ArrayList<GeoFenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeoFenceEntity _item;
        _item = new GeoFenceEntity();
        final String _tmpRequestId;
        _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        _item.setRequestId(_tmpRequestId);
        final List<Integer> _tmpTransitions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTransitions);
        _tmpTransitions = IntTypeConverters.stringToList(_tmp);
        _item.setTransitions(_tmpTransitions);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final float _tmpRadius;
        _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
        _item.setRadius(_tmpRadius);
        final int _tmpNotificationResponsiveness;
        _tmpNotificationResponsiveness = _cursor.getInt(_cursorIndexOfNotificationResponsiveness);
        _item.setNotificationResponsiveness(_tmpNotificationResponsiveness);
        final long _tmpExpirationDuration;
        _tmpExpirationDuration = _cursor.getLong(_cursorIndexOfExpirationDuration);
        _item.setExpirationDuration(_tmpExpirationDuration);
        final int _tmpLoiteringDelay;
        _tmpLoiteringDelay = _cursor.getInt(_cursorIndexOfLoiteringDelay);
        _item.setLoiteringDelay(_tmpLoiteringDelay);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAllGeofences() {
    // COUNT(*) returns exactly one row even for an empty table.
    final String _sql = "SELECT COUNT(*) FROM geofence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The 0 branch only covers a cursor that unexpectedly has no row; an empty table already
      // yields a single row holding 0.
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
}
