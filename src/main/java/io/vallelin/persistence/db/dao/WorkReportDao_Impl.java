package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.WorkReportEntity;

import java.util.ArrayList;
import java.util.List;

public class WorkReportDao_Impl implements WorkReportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWorkReportEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWorkReportEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkReportsOlderThan;

  public WorkReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkReportEntity = new EntityInsertionAdapter<WorkReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_work_report`(`tag`,`time_collected`,`duration_in_millis`,`endpoint`,`day_month_year`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        stmt.bindLong(2, value.getTimeCollected());
        stmt.bindLong(3, value.getDurationInMillis());
        final int _tmp;
        _tmp = value.getEndpoint() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getDayMonthYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayMonthYear());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfWorkReportEntity = new EntityDeletionOrUpdateAdapter<WorkReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_work_report` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkReportEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteWorkReportsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_work_report WHERE endpoint = 0 AND time_collected < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WorkReportEntity workReportEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkReportEntity.insert(workReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WorkReportEntity> workReportEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkReportEntity.insert(workReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WorkReportEntity workReportEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkReportEntity.handle(workReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<WorkReportEntity> workReportEntities) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkReportEntity.handleMultiple(workReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWorkReportsOlderThan(final long time) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkReportsOlderThan.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, time);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkReportsOlderThan.release(_stmt);
    }
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsOlderThan(final long time, final long limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND time_collected < ? LIMIT ?", 2);
    _statement.bindLong(1, time);
    _statement.bindLong(2, limit);
    return __loadList(_statement);
  }

  @Override
  public List<WorkReportEntity> loadWorkReports(final long limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_work_report LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return __loadList(_statement);
  }

  @Override
  public WorkReportEntity loadMostRecentWorkReport(final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = ? ORDER BY time_collected DESC LIMIT 1", 1);
    __bindString(_statement, 1, tag);
    final List<WorkReportEntity> _list = __loadList(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsForTag(final String tag, final long limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = ? ORDER BY time_collected DESC LIMIT ?", 2);
    __bindString(_statement, 1, tag);
    _statement.bindLong(2, limit);
    return __loadList(_statement);
  }

  @Override
  public int countWorkReportsForTag(final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND tag = ?", 1);
    __bindString(_statement, 1, tag);
    return __loadLong(_statement, 0L).intValue();
  }

  @Override
  public int countWorkReports() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0", 0);
    return __loadLong(_statement, 0L).intValue();
  }

  @Override
  public int countWorkReportsForTagAndDay(final String tag, final String dayMonthYear) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 and tag = ? and day_month_year = ?", 2);
    __bindString(_statement, 1, tag);
    __bindString(_statement, 2, dayMonthYear);
    return __loadLong(_statement, 0L).intValue();
  }

  @Override
  public int countWorkReportsOlderThan(final long time) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND time_collected < ?", 1);
    _statement.bindLong(1, time);
    return __loadLong(_statement, 0L).intValue();
  }

  @Override
  public Long durationMillisForTagAndDay(final String tag, final String dayMonthYear) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(duration_in_millis) FROM tbl_work_report WHERE endpoint = 0 AND tag = ? and day_month_year = ?", 2);
    __bindString(_statement, 1, tag);
    __bindString(_statement, 2, dayMonthYear);
    return __loadLong(_statement, null);
  }

  @Override
  public Long durationMillisForDay(final String dayMonthYear) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(duration_in_millis) FROM tbl_work_report WHERE endpoint = 0 AND day_month_year = ?", 1);
    __bindString(_statement, 1, dayMonthYear);
    return __loadLong(_statement, null);
  }

  @Override
  public int countWorkReportsBetweenTimesForTag(final String tag, final long floor, final long ceiling) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tbl_work_report WHERE endpoint = 0 AND tag = ? and time_collected > ? and time_collected < ?", 3);
    __bindString(_statement, 1, tag);
    _statement.bindLong(2, floor);
    _statement.bindLong(3, ceiling);
    return __loadLong(_statement, 0L).intValue();
  }

  @Override
  public List<WorkReportEntity> loadWorkReportsBetweenTimes(final String workTag, final long floor, final long ceiling, final long limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_work_report WHERE endpoint = 0 AND tag = ? AND time_collected > ? AND time_collected < ? LIMIT ?", 4);
    __bindString(_statement, 1, workTag);
    _statement.bindLong(2, floor);
    _statement.bindLong(3, ceiling);
    _statement.bindLong(4, limit);
    return __loadList(_statement);
  }

  private static void __bindString(final RoomSQLiteQuery _statement, final int _argIndex, final String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  private Long __loadLong(final RoomSQLiteQuery _statement, final Long _ifNone) {
    final Cursor _cursor = __db.query(_statement);
    try {
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        return _cursor.getLong(0);
      }
      return _ifNone;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<WorkReportEntity> __loadList(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTimeCollected = _cursor.getColumnIndexOrThrow("time_collected");
      final int _cursorIndexOfDurationInMillis = _cursor.getColumnIndexOrThrow("duration_in_millis");
      final int _cursorIndexOfEndpoint = _cursor.getColumnIndexOrThrow("endpoint");
      final int _cursorIndexOfDayMonthYear = _cursor.getColumnIndexOrThrow("day_month_year");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<WorkReportEntity> _result = new ArrayList<WorkReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkReportEntity _item;
        _item = new WorkReportEntity();
        _item.setTag(_cursor.getString(_cursorIndexOfTag));
        _item.setTimeCollected(_cursor.getLong(_cursorIndexOfTimeCollected));
        _item.setDurationInMillis(_cursor.getLong(_cursorIndexOfDurationInMillis));
        _item.setEndpoint(_cursor.getInt(_cursorIndexOfEndpoint) != 0);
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
}
