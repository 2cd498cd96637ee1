/*
 * Stores and reads location batch rows in the SQLite table `batch` through Room, implementing
 * BatchDao. Writes go through two entity adapters and a shared delete statement built once in the
 * constructor, and each write runs in its own transaction on the one RoomDatabase. Reads bind
 * their arguments to a pooled RoomSQLiteQuery, walk a Cursor and copy each column into a new
 * BatchEntity with the same fixed mapping. The two LiveData queries keep their statement for the
 * life of the LiveData and rerun it whenever the invalidation tracker reports a change to `batch`.
 * Every one-shot read closes its cursor and returns its statement to the pool in a finally block.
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

import io.vallelin.persistence.db.entity.BatchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements BatchDao against the `batch` table of the given RoomDatabase. Its only state is the
 * database handle and three write statements created in the constructor, so one instance serves
 * every call.
 */
@SuppressWarnings("unchecked")
public class BatchDao_Impl implements BatchDao {
  /**
   * Database on which every query and transaction in this class runs; the adapters below are built
   * against it as well.
   */
  private final RoomDatabase __db;

  /**
   * Writes one or many BatchEntity rows with INSERT OR REPLACE; insert and insertAll both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBatchEntity;

  /**
   * Deletes rows by id only; the other fields of the passed entity are never read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBatchEntity;

  /**
   * Table-clearing statement, acquired and released around each deleteAllRowsInTable call so its
   * compiled form can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsInTable;

  public BatchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT text and the bind indexes below must match one to one: index 1 is
    // id, 2 is provider, and so on up to 17 for os_version. Adding a column means changing both
    // the column list and every bind index after it.
    this.__insertionAdapterOfBatchEntity = new EntityInsertionAdapter<BatchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity that never got an id is
        // inserted without one; any other id is written as given. With OR REPLACE, a row that
        // conflicts on a unique key is replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `batch`(`id`,`provider`,`time`,`elapsed_realtime_nanos`,`latitude`,`longitude`,`altitude`,`speed`,`bearing`,`accuracy`,`can_transmit`,`model`,`sdk_version`,`ad_id`,`vert_acc`,`platform`,`os_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchEntity value) {
        // Numeric fields are bound without null checks because they come from primitive getters;
        // only the String fields below can bind NULL.
        stmt.bindLong(1, value.getId());
        if (value.getProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProvider());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getElapsed_realtime_nanos());
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
        stmt.bindDouble(7, value.getAltitude());
        stmt.bindDouble(8, value.getSpeed());
        stmt.bindDouble(9, value.getBearing());
        stmt.bindDouble(10, value.getAccuracy());
        // The boolean is stored as an integer, 1 for true and 0 for false; the readers below treat
        // any nonzero value as true.
        final int _tmp;
        _tmp = value.getCan_transmit() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getModel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModel());
        }
        if (value.getSdk_version() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSdk_version());
        }
        if (value.getAd_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAd_id());
        }
        stmt.bindDouble(15, value.getVert_acc());
        if (value.getPlatform() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPlatform());
        }
        if (value.getOs_version() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOs_version());
        }
      }
    };
    // Binds only id, so deleting an entity removes whatever row has that id, even if its other
    // fields differ from the passed object.
    this.__deletionAdapterOfBatchEntity = new EntityDeletionOrUpdateAdapter<BatchEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `batch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BatchEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Unconditional DELETE with no WHERE clause; it has no placeholders, so nothing is bound after
    // acquire().
    this.__preparedStmtOfDeleteAllRowsInTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM batch";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row already written from the list, so no partial
   * batch remains. An empty list commits a transaction with no writes.
   */
  @Override
  public void insertAll(final List<BatchEntity> locationEntities) {
    __db.beginTransaction();
    try {
      // The adapter runs its one compiled INSERT for each element in list order, so a later
      // element with the same key replaces an earlier one.
      __insertionAdapterOfBatchEntity.insert(locationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, for a single row: a throwing insert skips the success
   * mark, and endTransaction rolls back.
   */
  @Override
  public void insert(final BatchEntity locationEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchEntity.insert(locationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by id within one transaction. Ids with no matching row simply
   * delete nothing, and an exception rolls back the deletes already made for earlier items.
   */
  @Override
  public void deleteAll(final List<BatchEntity> locationEntities) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBatchEntity.handleMultiple(locationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of deleteAll; a missing id is not an error.
   */
  @Override
  public void delete(final BatchEntity locationEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBatchEntity.handle(locationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of `batch`. When the transaction ends, the change can reach the live queries
   * below through the invalidation tracker.
   */
  @Override
  public void deleteAllRowsInTable() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction in the finally block, so it returns for reuse on both success and failure.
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

  /**
   * Returns the row whose time equals the argument, or null when none matches. If several rows
   * share that time, LIMIT 1 keeps just one of them, and which one is left to SQLite because all
   * candidates sort equal.
   */
  @Override
  public BatchEntity loadBatchAtTime(long time) {
    final String _sql = "SELECT * FROM batch WHERE time =? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // The query runs on the caller's thread. The cursor and the pooled statement are both freed in
    // finally, even if a column lookup throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a name is absent, so a table missing any of these 17
      // columns fails here rather than yielding a half-filled entity.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final BatchEntity _result;
      // moveToFirst is false on an empty result, and that is how an unmatched time becomes a null
      // return instead of an exception.
      if (_cursor.moveToFirst()) {
        _result = new BatchEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _result.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _result.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _result.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        // Turns the stored integer back into a boolean: 1 gives true, 0 gives false, and any other
        // nonzero value, such as 2, also gives true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _result.setCan_transmit(_tmp != 0);
        _result.setModel(_cursor.getString(_cursorIndexOfModel));
        _result.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
        _result.setAd_id(_cursor.getString(_cursorIndexOfAdId));
        _result.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _result.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _result.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * COUNT(*) yields exactly one row even on an empty table, so an empty table gives 0 from that
   * row; the else branch applies only if the cursor has no row at all.
   */
  @Override
  public int countBatches() {
    final String _sql = "SELECT COUNT(*) FROM batch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Newest rows first: sorts by time descending and keeps at most limit rows. With rows at times
   * 10, 30 and 20 and a limit of 2, the list holds the 30 row, then the 20 row. SQLite treats a
   * negative LIMIT as no limit, so -1 returns every row, and 0 returns an empty list.
   */
  @Override
  public List<BatchEntity> loadBatches(long limit) {
    final String _sql = "SELECT * FROM batch ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      // getCount sizes the list up front. moveToNext then starts from before the first row, so an
      // empty cursor exits the loop at once and an empty list is returned, never null.
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _item.setCan_transmit(_tmp != 0);
        _item.setModel(_cursor.getString(_cursorIndexOfModel));
        _item.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
        _item.setAd_id(_cursor.getString(_cursorIndexOfAdId));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that reruns a select of at most limit rows whenever `batch` changes. The
   * query has no ORDER BY, so row order is whatever SQLite produces, not sorted by time.
   */
  @Override
  public LiveData<List<BatchEntity>> loadLiveBatches(long limit) {
    final String _sql = "SELECT * FROM batch LIMIT ?";
    // The statement is acquired and bound with limit once, for the lifetime of the LiveData. Each
    // recompute reuses it, so it is not released after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // ComputableLiveData calls compute on a background executor when the LiveData becomes active
    // and again after each invalidate(); getLiveData at the end hands callers the observable side.
    return new ComputableLiveData<List<BatchEntity>>() {
      // Created on the first compute and kept afterwards. The tracker gets only a weak reference,
      // so this field is what keeps the registration alive as long as this object lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BatchEntity> compute() {
        // The null check registers the observer once; later computes go straight to the query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("batch") {
              @Override
              public void onInvalidated(Set<String> tables) {
                // Any change reported for `batch` marks the data stale, which makes
                // ComputableLiveData run compute again and publish the new list.
                invalidate();
              }
            };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Only the cursor is closed per run; the statement stays bound for the next recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Same column-to-setter mapping as the one-shot readers; a column change to BatchEntity
          // has to be made in every copy of this block.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
          final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
          final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
          final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
          final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchEntity _item;
            _item = new BatchEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
            _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
            _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
            _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
            _item.setCan_transmit(_tmp != 0);
            _item.setModel(_cursor.getString(_cursorIndexOfModel));
            _item.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
            _item.setAd_id(_cursor.getString(_cursorIndexOfAdId));
            _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
            _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
            _item.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this object is garbage collected, because
      // compute may need it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Like loadLiveBatches, but filtered to startTime <= time <= endTime with both bounds inclusive,
   * whereas countBatchesBetweenTimes and loadBatchesBetweenTimes exclude both ends. For a start of
   * 100 and an end of 200, rows at 100 and 200 appear here but not in those two methods. A
   * startTime above endTime gives an empty list.
   */
  @Override
  public LiveData<List<BatchEntity>> loadLiveBatchesWithDatesBetween(long startTime, long endTime,
      long limit) {
    final String _sql = "SELECT * FROM batch WHERE time >= ? AND time <= ? LIMIT ?";
    // Three arguments are bound in SQL order: start, end, then limit. Swapping any of them changes
    // the filter without raising an error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<BatchEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BatchEntity> compute() {
        if (_observer == null) {
          // The observer watches the whole table, so inserts outside the time range also trigger a
          // recompute, which produces an equal list.
          _observer = new InvalidationTracker.Observer("batch") {
              @Override
              public void onInvalidated(Set<String> tables) {
                invalidate();
              }
            };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
          final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
          final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
          final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
          final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
          final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchEntity _item;
            _item = new BatchEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
            _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
            _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
            _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
            _item.setCan_transmit(_tmp != 0);
            _item.setModel(_cursor.getString(_cursorIndexOfModel));
            _item.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
            _item.setAd_id(_cursor.getString(_cursorIndexOfAdId));
            _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
            _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
            _item.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as in loadLiveBatches: the statement holds its three bound values until
      // this object is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Counts rows strictly older than time, so a row at exactly time is not counted. With rows at 5,
   * 10 and 15 and a time of 10, the result is 1.
   */
  @Override
  public int countBatchesEarlierThan(long time) {
    final String _sql = "SELECT COUNT(*) FROM batch WHERE time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns up to limit rows with time below the argument, newest first. For rows at 10, 20, 30
   * and 40, a time of 35 and a limit of 2, the result is the 30 row, then the 20 row.
   */
  @Override
  public List<BatchEntity> loadBatchesEarlierThan(long time, long limit) {
    final String _sql = "SELECT * FROM batch WHERE time < ? ORDER BY time DESC LIMIT ?";
    // Two placeholders: the time bound comes first and the limit second, matching their order in
    // the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _item.setCan_transmit(_tmp != 0);
        _item.setModel(_cursor.getString(_cursorIndexOfModel));
        _item.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
        _item.setAd_id(_cursor.getString(_cursorIndexOfAdId));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with startTime < time < endTime, both ends excluded. For a start of 10 and an end
   * of 20, a row at 15 is counted but rows at 10 and 20 are not.
   */
  @Override
  public int countBatchesBetweenTimes(long startTime, long endTime) {
    final String _sql = "SELECT COUNT(*) FROM batch WHERE time > ? AND time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Same strict range as countBatchesBetweenTimes, newest first and capped at limit, so that count
   * can exceed this list's size when limit is smaller.
   */
  @Override
  public List<BatchEntity> loadBatchesBetweenTimes(long startTime, long endTime, long limit) {
    final String _sql = "SELECT * FROM batch WHERE time > ? AND time < ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsed_realtime_nanos");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfBearing = _cursor.getColumnIndexOrThrow("bearing");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfCanTransmit = _cursor.getColumnIndexOrThrow("can_transmit");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
      final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
      final int _cursorIndexOfAdId = _cursor.getColumnIndexOrThrow("ad_id");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
      final List<BatchEntity> _result = new ArrayList<BatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchEntity _item;
        _item = new BatchEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setProvider(_cursor.getString(_cursorIndexOfProvider));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setElapsed_realtime_nanos(_cursor.getLong(_cursorIndexOfElapsedRealtimeNanos));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanTransmit);
        _item.setCan_transmit(_tmp != 0);
        _item.setModel(_cursor.getString(_cursorIndexOfModel));
        _item.setSdk_version(_cursor.getString(_cursorIndexOfSdkVersion));
        _item.setAd_id(_cursor.getString(_cursorIndexOfAdId));
        _item.setVert_acc(_cursor.getFloat(_cursorIndexOfVertAcc));
        _item.setPlatform(_cursor.getString(_cursorIndexOfPlatform));
        _item.setOs_version(_cursor.getString(_cursorIndexOfOsVersion));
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
    // Counts distinct time values, so several rows sharing a time count once; COUNT over a column
    // skips NULL, so a NULL time adds nothing.
    final String _sql = "SELECT COUNT(DISTINCT(time)) FROM batch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns up to limit distinct time values, newest first. Unlike the count above, DISTINCT here
   * keeps one NULL group, and SQLite sorts NULL below every number, so in descending order it
   * comes last.
   */
  @Override
  public List<Long> loadDistinctTimes(long limit) {
    final String _sql = "SELECT DISTINCT(time) FROM batch ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list holds boxed values so that a NULL time can be carried as a null element.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL time becomes a null element rather than 0, so callers must handle null entries
        // even though the values are otherwise longs.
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
}
