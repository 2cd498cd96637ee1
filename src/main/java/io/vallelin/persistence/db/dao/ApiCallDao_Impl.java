/*
 * Records API calls in the apicall table, each with an endpoint, a time, metered and unmetered
 * byte counts and a day string, and answers counts, listings and byte totals over those records.
 * The constructor builds an insert-or-replace, a delete by id and a delete of every row, and the
 * write methods run these inside their own transactions. Every read binds its arguments into a
 * pooled RoomSQLiteQuery, walks the cursor and releases both in a finally block. Lists come back
 * newest first by time. Counts and sums come back as one long, which is 0 when the query yields no
 * row, such as when no call matches the given day.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.ApiCallEntity;

import java.util.ArrayList;
import java.util.List;

public class ApiCallDao_Impl implements ApiCallDao {
  /**
   * The database shared by all statements and queries in this class; the write methods open and
   * close their transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfApiCallEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfApiCallEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ApiCallDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiCallEntity = new EntityInsertionAdapter<ApiCallEntity>(__db) {
      @Override
      public String createQuery() {
        // Here the id is the last column, so it binds at position 6 rather than 1; nullif turns an
        // id of 0 into NULL, so a new call is written without a chosen id, while a nonzero id
        // replaces the conflicting row under OR REPLACE.
        return "INSERT OR REPLACE INTO `apicall`(`endpoint`,`time`,`metered_bytes`,`unmetered_bytes`,`day_month_year`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiCallEntity value) {
        // A null endpoint, and at position 5 a null day string, is bound with bindNull instead of
        // bindString, so the column holds SQL NULL.
        if (value.getEndpoint() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEndpoint());
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getMeteredBytes());
        stmt.bindLong(4, value.getUnmeteredBytes());
        if (value.getDayMonthYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayMonthYear());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfApiCallEntity = new EntityDeletionOrUpdateAdapter<ApiCallEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `apicall` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiCallEntity value) {
        // Only the id decides which row is removed; the other fields of the entity passed in are
        // ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every recorded call is removed.
        final String _query = "DELETE FROM apicall";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ApiCallEntity apiCallEntity) {
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfApiCallEntity.insert(apiCallEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ApiCallEntity> apiCalls) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so either every call in it is stored or, on
      // a failure, none is.
      __insertionAdapterOfApiCallEntity.insert(apiCalls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ApiCallEntity apiCallEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfApiCallEntity.handle(apiCallEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<ApiCallEntity> list) {
    __db.beginTransaction();
    try {
      // Each entity is deleted by id inside the one transaction, so the deletions roll back
      // together if any of them throws.
      __deletionAdapterOfApiCallEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    // The statement is released only after the transaction ends, in the finally block, so it is
    // returned even when the delete throws.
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
  public List<ApiCallEntity> loadApiCalls(final int count) {
    // Returns at most count calls across all endpoints, newest time first; for example, with 20
    // stored calls and count 5, the five latest are returned.
    final String _sql = "SELECT * FROM apicall ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEndpoint = _cursor.getColumnIndexOrThrow("endpoint");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMeteredBytes = _cursor.getColumnIndexOrThrow("metered_bytes");
      final int _cursorIndexOfUnmeteredBytes = _cursor.getColumnIndexOrThrow("unmetered_bytes");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // Sized from the cursor's row count before the loop fills it; no matching rows give an empty
      // list, not null.
      final List<ApiCallEntity> _result = new ArrayList<ApiCallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiCallEntity _item;
        _item = new ApiCallEntity();
        _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setMeteredBytes(_cursor.getLong(_cursorIndexOfMeteredBytes));
        _item.setUnmeteredBytes(_cursor.getLong(_cursorIndexOfUnmeteredBytes));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countApiCallsForEndpoint(final String endpoint) {
    final String _sql = "SELECT count(id) FROM apicall WHERE endpoint = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null endpoint is bound as NULL, and endpoint = NULL matches no row in SQL, so the count in
    // that case is 0.
    if (endpoint == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, endpoint);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // A count yields one row even when nothing matches, so a day or endpoint with no calls reads
      // 0 from that row.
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
  public List<ApiCallEntity> loadApiCallsForEndpoint(final String endpoint, final int count) {
    // Uses the same endpoint filter as countApiCallsForEndpoint, capped at count: for an endpoint
    // with 12 stored calls and count 5, the five with the latest time come back.
    final String _sql = "SELECT * FROM apicall WHERE endpoint = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (endpoint == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, endpoint);
    }
    _statement.bindLong(2, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEndpoint = _cursor.getColumnIndexOrThrow("endpoint");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMeteredBytes = _cursor.getColumnIndexOrThrow("metered_bytes");
      final int _cursorIndexOfUnmeteredBytes = _cursor.getColumnIndexOrThrow("unmetered_bytes");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<ApiCallEntity> _result = new ArrayList<ApiCallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiCallEntity _item;
        _item = new ApiCallEntity();
        _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setMeteredBytes(_cursor.getLong(_cursorIndexOfMeteredBytes));
        _item.setUnmeteredBytes(_cursor.getLong(_cursorIndexOfUnmeteredBytes));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countApiCallsForDate(final String dayMonthYear) {
    // The day string is compared exactly as text, so a call counts only when the value stored at
    // insert has the same form as the argument.
    final String _sql = "SELECT count(id) FROM apicall WHERE day_month_year = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (dayMonthYear == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dayMonthYear);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public List<ApiCallEntity> loadApiCallsForDate(final String dayMonthYear, final int count) {
    // Uses the same exact day match as countApiCallsForDate, newest first, with at most count
    // rows; a null day string matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM apicall WHERE day_month_year = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (dayMonthYear == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dayMonthYear);
    }
    _statement.bindLong(2, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEndpoint = _cursor.getColumnIndexOrThrow("endpoint");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfMeteredBytes = _cursor.getColumnIndexOrThrow("metered_bytes");
      final int _cursorIndexOfUnmeteredBytes = _cursor.getColumnIndexOrThrow("unmetered_bytes");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<ApiCallEntity> _result = new ArrayList<ApiCallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiCallEntity _item;
        _item = new ApiCallEntity();
        _item.setEndpoint(_cursor.getString(_cursorIndexOfEndpoint));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setMeteredBytes(_cursor.getLong(_cursorIndexOfMeteredBytes));
        _item.setUnmeteredBytes(_cursor.getLong(_cursorIndexOfUnmeteredBytes));
        _item.setDayMonthYear(_cursor.getString(_cursorIndexOfDayMonthYear));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long meteredBytesConsumedForDay(final String currentDate) {
    // GROUP BY with HAVING keeps only the group for the given day; if no call has that day there
    // is no group and no row, so the else branch returns 0. For example, two calls that day with
    // 100 and 50 metered bytes give 150.
    final String _sql = "SELECT sum(metered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public long unmeteredBytesConsumedForDay(final String currentDate) {
    // Same shape as the metered total, but over the unmetered column: calls that day with 20 and 0
    // unmetered bytes give 20, and a day with no calls gives 0.
    final String _sql = "SELECT sum(unmetered_bytes) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public long bytesConsumedForDay(final String currentDate) {
    // Adds the two per-day column totals: with metered 100 and 50 and unmetered 20 and 0, the
    // result is 150 + 20 = 170.
    final String _sql = "SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (currentDate == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, currentDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public long endpointBytesConsumedForDay(final String endpoint, final String currentDate) {
    // The WHERE clause keeps only this endpoint's rows before grouping by day, so the total covers
    // one endpoint on one day; a null endpoint, a null date or no match leaves no row and gives 0.
    final String _sql = "SELECT (sum(metered_bytes) + sum(unmetered_bytes)) FROM apicall WHERE endpoint = ? GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (endpoint == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, endpoint);
    }
    if (currentDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public long endpointMeteredBytesConsumedForDay(final String endpoint, final String currentDate) {
    // Metered-only version of the per-endpoint total: two calls to the endpoint that day with 30
    // and 40 metered bytes give 70, whatever their unmetered bytes.
    final String _sql = "SELECT sum(metered_bytes) FROM apicall WHERE endpoint = ? GROUP BY day_month_year HAVING day_month_year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (endpoint == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, endpoint);
    }
    if (currentDate == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentDate);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
  public long countAll() {
    // Counts every stored call across all endpoints and days; the query always returns one row,
    // which is 0 for an empty table.
    final String _sql = "select count(id) from apicall";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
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
}
