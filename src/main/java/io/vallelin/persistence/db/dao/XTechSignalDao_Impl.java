/*
 * Stores, reads and deletes rows of the tech_signal table for XTechSignalEntity objects through a
 * Room database. Writes go through reusable statements built in the constructor: an INSERT OR
 * REPLACE adapter, a delete-by-id adapter and a shared delete-by-time statement. Each write runs
 * inside a database transaction. Reads bind their parameters into a pooled RoomSQLiteQuery, copy
 * each cursor row column by column into a new entity, and release the query when done. The two
 * LiveData methods keep their query alive instead, and re-run it whenever the table changes.
 * IntTypeConverters is the only translation layer: it turns the connected-profiles list to and
 * from a single string column.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.converters.IntTypeConverters;
import io.vallelin.persistence.db.entity.XTechSignalEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields below are declared with raw types, so calls on them would raise unchecked
 * warnings without this suppression.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class XTechSignalDao_Impl implements XTechSignalDao {
  // Shared by every method: it opens transactions, runs queries and owns the invalidation tracker
  // that the live queries register with.
  private final RoomDatabase __db;

  // Holds an insert statement that is reused across calls; its anonymous subclass below fixes the
  // SQL and the mapping from entity fields to the 18 placeholders.
  private final EntityInsertionAdapter __insertionAdapterOfXTechSignalEntity;

  // Deletes rows by primary id only, and is used by both delete and deleteAll.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfXTechSignalEntity;

  // A single reusable DELETE statement; deleteTechSignalsOlderThan acquires it and hands it back
  // on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTechSignalsOlderThan;

  // Only supplies SQL text and binding logic here; no rows are touched until one of the DAO
  // methods runs.
  public XTechSignalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXTechSignalEntity = new EntityInsertionAdapter<XTechSignalEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a bound id of 0 as NULL, so an entity with id 0 is inserted without
        // an explicit id. Any other id is written as is, and OR REPLACE overwrites a row it
        // conflicts with instead of failing.
        return "INSERT OR REPLACE INTO `tech_signal`(`id`,`mac`,`name`,`time`,`tech`,`rssi`,`loc_at`,`scan_record`,`state`,`major_device_class`,`device_class`,`connected_profiles`,`isCharging`,`activity`,`activityConfidence`,`transitionActivity`,`transitionType`,`beaconType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        // Bind positions must follow the column order of the INSERT above: position 1 is id, and
        // position 18 is beaconType. Reordering either side without the other writes values into
        // the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable object fields are bound with bindNull when null, because bindString does not
        // take a null value.
        if (value.getMac() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Primitive fields such as time, rssi and loc_at cannot be null, so they are bound
        // directly without a null check.
        stmt.bindLong(4, value.getTime());
        if (value.getTech() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTech());
        }
        stmt.bindLong(6, value.getRssi());
        stmt.bindLong(7, value.getLoc_at());
        if (value.getScanRecord() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScanRecord());
        }
        stmt.bindLong(9, value.getState());
        stmt.bindLong(10, value.getMajorDeviceClass());
        stmt.bindLong(11, value.getDeviceClass());
        // The list of connected profiles is flattened to a single string by IntTypeConverters. If
        // the converter returns null, the column is stored as NULL.
        final String _tmp = IntTypeConverters.listToString(value.getConnectedProfiles());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // The charging flag is stored as an integer, 1 for true and 0 for false. The read paths
        // treat any nonzero value as true.
        final int _tmp_1 = value.isCharging() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        stmt.bindLong(14, value.getActivity());
        stmt.bindLong(15, value.getActivityConfidence());
        stmt.bindLong(16, value.getTransitionActivity());
        stmt.bindLong(17, value.getTransitionType());
        // beaconType is the last and 18th placeholder.
        if (value.getBeaconType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBeaconType());
        }
      }
    };
    this.__deletionAdapterOfXTechSignalEntity = new EntityDeletionOrUpdateAdapter<XTechSignalEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete. An entity whose other fields differ from the
        // stored row still deletes it, and an id with no stored row deletes nothing.
        return "DELETE FROM `tech_signal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XTechSignalEntity value) {
        // Only position 1 exists in this statement, and it takes the entity's id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTechSignalsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with time 1000, a row at 999 is deleted and a row at exactly
        // 1000 is kept.
        final String _query = "DELETE FROM tech_signal WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<XTechSignalEntity> xTechSignals) {
    // The whole list is written in one transaction, so either every row is committed or, if any
    // insert throws, none are.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its reused statement once per element, in list order. A
      // later element with the same nonzero id replaces an earlier one.
      __insertionAdapterOfXTechSignalEntity.insert(xTechSignals);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. An exception before
      // that point rolls back every insert of this call.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(XTechSignalEntity xTechSignal) {
    // A single insert still opens its own transaction, which keeps it consistent with the batch
    // path and lets it join an outer transaction if the caller already holds one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfXTechSignalEntity.insert(xTechSignal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(XTechSignalEntity xTechSignal) {
    __db.beginTransaction();
    try {
      // handle binds the entity's id and executes the delete. The count of affected rows it
      // produces is not returned to the caller.
      __deletionAdapterOfXTechSignalEntity.handle(xTechSignal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<XTechSignalEntity> xTechSignals) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by id inside this one transaction, so a failure part way through
      // rolls back the earlier deletes as well.
      __deletionAdapterOfXTechSignalEntity.handleMultiple(xTechSignals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTechSignalsOlderThan(long time) {
    // The shared statement is acquired before the transaction and handed back only in the finally
    // block. It cannot be reused by another call while this one holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTechSignalsOlderThan.acquire();
    __db.beginTransaction();
    try {
      // Binding happens inside the try, so a failure here still ends the transaction and releases
      // the statement.
      _stmt.bindLong(1, time);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to its holder whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteTechSignalsOlderThan.release(_stmt);
    }
  }

  @Override
  public int countXTechSignalsAtTime(long locAt) {
    // Counts every row whose loc_at equals the argument exactly. Rows with a nearby but different
    // loc_at are not included.
    final String _sql = "SELECT COUNT(*) FROM tech_signal WHERE loc_at = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locAt);
    // Reads run outside any explicit transaction, so a count taken here can be out of date by the
    // time a later write runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the 0 fallback only covers a cursor
      // that unexpectedly has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to RoomSQLiteQuery's pool, so neither _statement nor its
      // bindings may be used after this line.
      _statement.release();
    }
  }

  @Override
  public List<XTechSignalEntity> loadXTechSignalsAtTime(long locAt, int limit) {
    // Rows are newest first by time, cut to limit. For example, with 8 rows at a given loc_at and
    // limit 5, the 5 with the largest time are returned. In SQLite a negative LIMIT places no
    // upper bound.
    final String _sql = "SELECT * FROM tech_signal WHERE loc_at = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locAt);
    _argIndex = 2;
    // The int limit is widened to long for binding; its value is unchanged.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks one of these columns, so the read stops before any entity is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfIsCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      // The list is presized to the cursor's row count. The loop adds exactly one entity per row,
      // so the list never has to grow.
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        // The id is read with getInt, while it is bound with bindLong on write; ids beyond the int
        // range would not round-trip.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        // The stored string is turned back into a list by the converter, which is the inverse of
        // the listToString call used when inserting.
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpIsCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCharging);
        // Any nonzero stored value maps to true, which matches the 1 or 0 written by the insert
        // adapter.
        _tmpIsCharging = _tmp_1 != 0;
        _item.setCharging(_tmpIsCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        // Entities are appended in cursor order, which here is the time-descending order set by
        // the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countXTechSignals() {
    // No placeholders are used, so the pooled query is acquired with an argument count of 0 and
    // nothing is bound.
    final String _sql = "SELECT COUNT(*) FROM tech_signal";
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
  public List<XTechSignalEntity> loadXTechSignals(long limit) {
    // Same newest-first ordering as loadXTechSignalsAtTime, but across all loc_at values. For
    // example, with limit 10 the 10 rows with the largest time are returned, whatever their
    // loc_at.
    final String _sql = "SELECT * FROM tech_signal ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The row mapping that follows matches the other list reads field for field. A schema change
      // must be repeated in each copy and in the insert binding.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfIsCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      // One entity is built per row, with the list sized from the cursor up front.
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        // The connected-profiles string is decoded through the same converter used on insert.
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpIsCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCharging);
        // A nonzero stored flag is read as charging.
        _tmpIsCharging = _tmp_1 != 0;
        _item.setCharging(_tmpIsCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        _result.add(_item);
      }
      // The cursor is closed and the query released in the finally block even when a read throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<XTechSignalEntity>> loadLiveTechSignals(long limit) {
    // There is no ORDER BY, so which rows fall inside the limit and their order are left to
    // SQLite.
    final String _sql = "SELECT * FROM tech_signal LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once, here, and the same bound query is reused by every later recompute
    // of this LiveData.
    _statement.bindLong(_argIndex, limit);
    // ComputableLiveData runs compute on a background executor when the LiveData first becomes
    // active and again after each invalidate call. getLiveData exposes the result to observers.
    return new ComputableLiveData<List<XTechSignalEntity>>() {
      // Created on the first compute and kept for the lifetime of this object, so the table is
      // watched only once however many times compute runs.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<XTechSignalEntity> compute() {
        // The null check ensures the observer is registered a single time, on the first
        // computation, rather than on every recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tech_signal") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to tech_signal, even one to rows outside the limit, marks the data
              // stale and schedules a fresh compute.
              invalidate();
            }
          };
          // A weak observer does not keep this LiveData alive: once the LiveData is unreachable,
          // the tracker can drop the observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute re-runs the same bound query, so the limit chosen when the method was
        // called stays fixed for this LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
          final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
          final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
          final int _cursorIndexOfIsCharging = _cursor.getColumnIndexOrThrow("isCharging");
          final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
          final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
          final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
          final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
          final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
          // A fresh list is built on every compute, so observers receive a new list object after
          // each change.
          final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final XTechSignalEntity _item;
            _item = new XTechSignalEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpTech;
            _tmpTech = _cursor.getString(_cursorIndexOfTech);
            _item.setTech(_tmpTech);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final String _tmpScanRecord;
            _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
            _item.setScanRecord(_tmpScanRecord);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final int _tmpMajorDeviceClass;
            _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
            _item.setMajorDeviceClass(_tmpMajorDeviceClass);
            final int _tmpDeviceClass;
            _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
            _item.setDeviceClass(_tmpDeviceClass);
            final List<Integer> _tmpConnectedProfiles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
            _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
            _item.setConnectedProfiles(_tmpConnectedProfiles);
            final boolean _tmpIsCharging;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCharging);
            _tmpIsCharging = _tmp_1 != 0;
            _item.setCharging(_tmpIsCharging);
            final int _tmpActivity;
            _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
            _item.setActivity(_tmpActivity);
            final int _tmpActivityConfidence;
            _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
            _item.setActivityConfidence(_tmpActivityConfidence);
            final int _tmpTransitionActivity;
            _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
            _item.setTransitionActivity(_tmpTransitionActivity);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            _item.setTransitionType(_tmpTransitionType);
            final String _tmpBeaconType;
            _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
            _item.setBeaconType(_tmpBeaconType);
            // Entities are added in whatever order the cursor yields, since the SQL sets none.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The query must stay usable for the next recompute, so it is
          // not released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this object is finalized by the garbage
        // collector, as compute may need it again until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<XTechSignalEntity>> loadLiveTechSignalsWithDatesBetween(long startLocAt,
      long endLocAt, long limit) {
    // Both bounds are inclusive. With start 100 and end 200, rows with loc_at 100, 150 and 200
    // match, while 99 and 201 do not. If start is greater than end, nothing matches.
    final String _sql = "SELECT * FROM tech_signal WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startLocAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endLocAt);
    _argIndex = 3;
    // The three values are bound once and stay fixed for every recompute of this LiveData.
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<XTechSignalEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<XTechSignalEntity> compute() {
        // The observer is registered on the first computation only. Later changes to tech_signal
        // trigger recomputes through it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("tech_signal") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-runs the query with its original bounds and limit. No ORDER BY is given, so the row
        // order is up to SQLite.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
          final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
          final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
          final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
          final int _cursorIndexOfIsCharging = _cursor.getColumnIndexOrThrow("isCharging");
          final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
          final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
          final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
          final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
          final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
          final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final XTechSignalEntity _item;
            _item = new XTechSignalEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpTech;
            _tmpTech = _cursor.getString(_cursorIndexOfTech);
            _item.setTech(_tmpTech);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            _item.setRssi(_tmpRssi);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final String _tmpScanRecord;
            _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
            _item.setScanRecord(_tmpScanRecord);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _item.setState(_tmpState);
            final int _tmpMajorDeviceClass;
            _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
            _item.setMajorDeviceClass(_tmpMajorDeviceClass);
            final int _tmpDeviceClass;
            _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
            _item.setDeviceClass(_tmpDeviceClass);
            final List<Integer> _tmpConnectedProfiles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
            _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
            _item.setConnectedProfiles(_tmpConnectedProfiles);
            final boolean _tmpIsCharging;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCharging);
            _tmpIsCharging = _tmp_1 != 0;
            _item.setCharging(_tmpIsCharging);
            final int _tmpActivity;
            _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
            _item.setActivity(_tmpActivity);
            final int _tmpActivityConfidence;
            _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
            _item.setActivityConfidence(_tmpActivityConfidence);
            final int _tmpTransitionActivity;
            _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
            _item.setTransitionActivity(_tmpTransitionActivity);
            final int _tmpTransitionType;
            _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
            _item.setTransitionType(_tmpTransitionType);
            final String _tmpBeaconType;
            _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
            _item.setBeaconType(_tmpBeaconType);
            // Each row becomes one entity and is appended in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each compute, but the query is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is returned to the pool only when this LiveData holder is garbage
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int countXTechSignalsOlderThan(long time) {
    // Uses the same strict time < ? test as deleteTechSignalsOlderThan, so with no writes in
    // between, this count equals the number of rows that delete would remove.
    final String _sql = "SELECT COUNT(*) FROM tech_signal WHERE time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always yields one row. The 0 branch is only a guard for an empty cursor.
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
  public List<XTechSignalEntity> loadXTechSignalsOlderThan(long time, long limit) {
    // Matches the same rows as the time-based delete, but has no ORDER BY. With 50 matching rows
    // and limit 20, the 20 returned are whichever SQLite yields first, not necessarily the oldest.
    final String _sql = "SELECT * FROM tech_signal WHERE time < ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    // The limit is already a long and is bound as is. In SQLite a negative value removes the upper
    // bound.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfTech = _cursor.getColumnIndexOrThrow("tech");
      final int _cursorIndexOfRssi = _cursor.getColumnIndexOrThrow("rssi");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfScanRecord = _cursor.getColumnIndexOrThrow("scan_record");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfMajorDeviceClass = _cursor.getColumnIndexOrThrow("major_device_class");
      final int _cursorIndexOfDeviceClass = _cursor.getColumnIndexOrThrow("device_class");
      final int _cursorIndexOfConnectedProfiles = _cursor.getColumnIndexOrThrow("connected_profiles");
      final int _cursorIndexOfIsCharging = _cursor.getColumnIndexOrThrow("isCharging");
      final int _cursorIndexOfActivity = _cursor.getColumnIndexOrThrow("activity");
      final int _cursorIndexOfActivityConfidence = _cursor.getColumnIndexOrThrow("activityConfidence");
      final int _cursorIndexOfTransitionActivity = _cursor.getColumnIndexOrThrow("transitionActivity");
      final int _cursorIndexOfTransitionType = _cursor.getColumnIndexOrThrow("transitionType");
      final int _cursorIndexOfBeaconType = _cursor.getColumnIndexOrThrow("beaconType");
      // The list is presized from the cursor count and filled one entity per row by the loop
      // below.
      final List<XTechSignalEntity> _result = new ArrayList<XTechSignalEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final XTechSignalEntity _item;
        _item = new XTechSignalEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpTech;
        _tmpTech = _cursor.getString(_cursorIndexOfTech);
        _item.setTech(_tmpTech);
        final int _tmpRssi;
        _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
        _item.setRssi(_tmpRssi);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final String _tmpScanRecord;
        _tmpScanRecord = _cursor.getString(_cursorIndexOfScanRecord);
        _item.setScanRecord(_tmpScanRecord);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpMajorDeviceClass;
        _tmpMajorDeviceClass = _cursor.getInt(_cursorIndexOfMajorDeviceClass);
        _item.setMajorDeviceClass(_tmpMajorDeviceClass);
        final int _tmpDeviceClass;
        _tmpDeviceClass = _cursor.getInt(_cursorIndexOfDeviceClass);
        _item.setDeviceClass(_tmpDeviceClass);
        final List<Integer> _tmpConnectedProfiles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConnectedProfiles);
        // The profiles string goes back through the shared converter, so the list matches what was
        // stored.
        _tmpConnectedProfiles = IntTypeConverters.stringToList(_tmp);
        _item.setConnectedProfiles(_tmpConnectedProfiles);
        final boolean _tmpIsCharging;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCharging);
        // A stored 1 (or any nonzero value) becomes true.
        _tmpIsCharging = _tmp_1 != 0;
        _item.setCharging(_tmpIsCharging);
        final int _tmpActivity;
        _tmpActivity = _cursor.getInt(_cursorIndexOfActivity);
        _item.setActivity(_tmpActivity);
        final int _tmpActivityConfidence;
        _tmpActivityConfidence = _cursor.getInt(_cursorIndexOfActivityConfidence);
        _item.setActivityConfidence(_tmpActivityConfidence);
        final int _tmpTransitionActivity;
        _tmpTransitionActivity = _cursor.getInt(_cursorIndexOfTransitionActivity);
        _item.setTransitionActivity(_tmpTransitionActivity);
        final int _tmpTransitionType;
        _tmpTransitionType = _cursor.getInt(_cursorIndexOfTransitionType);
        _item.setTransitionType(_tmpTransitionType);
        final String _tmpBeaconType;
        _tmpBeaconType = _cursor.getString(_cursorIndexOfBeaconType);
        _item.setBeaconType(_tmpBeaconType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released after the cursor closes, returning it to the pool for later acquire
      // calls.
      _statement.release();
    }
  }
}
