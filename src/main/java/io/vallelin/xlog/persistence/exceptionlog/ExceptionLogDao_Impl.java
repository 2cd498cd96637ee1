/*
 * Stores, reads, counts and deletes exception log rows in the exception_log table through a Room
 * database. Write paths use adapters and shared statements built once in the constructor, while
 * each read builds a pooled RoomSQLiteQuery per call, binds its arguments, walks the cursor and
 * maps each row into a new ExceptionLog. Every write, and both calls that delegate to the
 * superclass, run inside a transaction on the same RoomDatabase, so a failure in any step rolls
 * back the whole call. Single-row reads return null when nothing matches, list reads return an
 * empty list and counts return zero, except getCount, which defers its query into an RxJava Single
 * that signals an error on an empty result. Booleans are stored as 1 or 0, and priority is the
 * only numeric field written and read as nullable.
 */
package io.vallelin.xlog.persistence.exceptionlog;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.xlog.data.ExceptionLog;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database reference and four reusable statement objects, all created in the constructor
 * and shared by every call on this instance.
 */
public class ExceptionLogDao_Impl extends ExceptionLogDao {
    /**
     * Every method queries this database or opens a transaction on it, and each adapter and shared
     * statement below is bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insert; because its statement is INSERT OR REPLACE, writing a row whose id
     * already exists overwrites that row instead of failing on the key.
     */
    private final EntityInsertionAdapter __insertionAdapterOfExceptionLog;

    /**
     * Used only by deleteExceptionLogs; it matches rows by id alone, so the other fields of the
     * passed objects play no part in which rows go.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExceptionLog;

    /**
     * Reusable DELETE used by deleteExceptionLogsOlderThan; each use must pair acquire with
     * release so the statement goes back to its slot.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteExceptionLogsOlderThan;

    /**
     * Reusable unfiltered DELETE used by deleteAll, with the same acquire and release pairing as
     * the age-based delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the statement holders; no SQL runs here, and each holder prepares its query from
     * createQuery when it is first used.
     */
    public ExceptionLogDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExceptionLog = new EntityInsertionAdapter<ExceptionLog>(__db) {
            @Override
            public String createQuery() {
                // The 17 placeholders follow the column list in order, and bind below must fill
                // them in that same order. nullif turns a bound id of 0 into NULL, so an entity
                // whose id is still 0 is written with NULL for id rather than 0, while any other
                // id is kept as given.
                return "INSERT OR REPLACE INTO `exception_log`(`id`,`error`,`fatal`,`priority`,`uncaught`,`sdk_version`,`device_model`,`manufacturer`,`last_seen_at`,`total`,`first_seen_at`,`class_name`,`line_number`,`app_version`,`os_version`,`stack_trace`,`install_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
                // Position 1 is the id, which is then passed through nullif in the SQL; for
                // example, an id of 0 is written as NULL, while an id of 42 stays 42 and replaces
                // any existing row 42.
                stmt.bindLong(1, value.getId());
                // Each nullable String field is checked first, so that a null value is written as
                // SQL NULL through bindNull instead of being handed to bindString.
                if (value.getError() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getError());
                }
                final int _tmp;
                // The boolean is stored as an integer, 1 for true and 0 for false; the read paths
                // turn any nonzero value back into true.
                _tmp = value.getFatal() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // Priority is an Integer and may be null, which the queries below use to tell
                // unset priority apart from a set one.
                if (value.getPriority() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getPriority());
                }
                final int _tmp_1;
                _tmp_1 = value.getUncaught() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                if (value.getSdkVersion() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSdkVersion());
                }
                if (value.getDeviceModel() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDeviceModel());
                }
                if (value.getManufacturer() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getManufacturer());
                }
                // lastSeenAt, total, firstSeenAt and lineNumber come from primitive getters, so
                // they are bound directly and never written as NULL.
                stmt.bindLong(9, value.getLastSeenAt());
                stmt.bindLong(10, value.getTotal());
                stmt.bindLong(11, value.getFirstSeenAt());
                if (value.getClassName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClassName());
                }
                stmt.bindLong(13, value.getLineNumber());
                if (value.getAppVersion() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAppVersion());
                }
                if (value.getOsVersion() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOsVersion());
                }
                if (value.getStackTrace() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getStackTrace());
                }
                if (value.getInstall_id() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getInstall_id());
                }
            }
        };
        this.__deletionAdapterOfExceptionLog = new EntityDeletionOrUpdateAdapter<ExceptionLog>(__db) {
            @Override
            public String createQuery() {
                // Removes at most the one row whose id equals the bound value; an id with no
                // matching row changes nothing.
                return "DELETE FROM `exception_log` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExceptionLog value) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteExceptionLogsOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict, so a row is kept when first_seen_at equals the
                // timestamp; with a timestamp of 1000, a row first seen at 999 is deleted and one
                // at 1000 stays.
                final String _query = "DELETE FROM exception_log WHERE first_seen_at < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this empties the whole table.
                final String _query = "DELETE FROM exception_log";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ExceptionLog exceptionLog) {
        // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in finally
        // rolls the insert back instead of committing it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfExceptionLog.insert(exceptionLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteExceptionLogs(final List<ExceptionLog> exceptionLogs) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the id-based DELETE once per element inside this single
            // transaction, so the batch commits or rolls back as a whole; an empty list deletes
            // nothing and still commits.
            __deletionAdapterOfExceptionLog.handleMultiple(exceptionLogs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ExceptionLog getExistingExceptionLog(final ExceptionLog exceptionLog) {
        __db.beginTransaction();
        try {
            // The superclass logic runs inside this transaction, so any reads and writes it
            // performs see one consistent state; the return inside try still passes through
            // finally, which ends the transaction before the caller gets the result.
            ExceptionLog _result = super.getExistingExceptionLog(exceptionLog);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void incrementAndInsert(final ExceptionLog exceptionLog) {
        __db.beginTransaction();
        try {
            // Wrapping the superclass call means all of its steps commit together, and if any of
            // them throws, none of its changes are kept.
            super.incrementAndInsert(exceptionLog);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteExceptionLogsOlderThan(final long timestamp) {
        // The shared statement is acquired before the transaction begins and released after it
        // ends, in finally, so it returns to its slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExceptionLogsOlderThan.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The timestamp is bound again on every call because the same statement object is
            // reused and may still hold the previous call's value.
            _stmt.bindLong(_argIndex, timestamp);
            // Executes the DELETE, which removes every row older than the bound timestamp in one
            // statement; the count of removed rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after endTransaction, so the statement stays held until the
            // transaction has committed or rolled back.
            __preparedStmtOfDeleteExceptionLogsOlderThan.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Same acquire, transaction, end, release order as the age-based delete, but with nothing
        // to bind.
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
    public ExceptionLog getExceptionLogWithNullPriority(final String error) {
        // LIKE treats the argument as a pattern, so % and _ inside it act as wildcards and, in
        // SQLite by default, ASCII letters match without regard to case. The priority filter picks
        // only rows with no priority, and LIMIT 1 without ORDER BY leaves open which row comes
        // back when several match.
        final String _sql = "SELECT * FROM exception_log WHERE error LIKE ? AND priority is NULL LIMIT 1";
        // The query object comes from a shared pool and is sized here for one argument; it must be
        // released in finally so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null error binds SQL NULL, and a LIKE comparison against NULL is never true, so a null
        // argument always yields a null result.
        if (error == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, error);
        }
        // Runs outside any transaction; the cursor has to be closed in finally whatever path the
        // mapping takes.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once by name before any row is read;
            // getColumnIndexOrThrow throws if the table lacks one of these columns.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            final ExceptionLog _result;
            // moveToFirst returns false on an empty cursor, which is how a missing row becomes a
            // null result rather than an exception.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFatal);
                // Any nonzero stored value counts as true, so a 1 written by the insertion adapter
                // reads back as true.
                _tmpFatal = _tmp != 0;
                final Integer _tmpPriority;
                // The explicit null check is needed because getInt would return 0 for a NULL
                // column, which could not be told apart from a real priority of 0.
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final boolean _tmpUncaught;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_1 != 0;
                final String _tmpSdkVersion;
                // getString returns null for a NULL column, so the nullable String fields need no
                // separate check.
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstall_id;
                _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
                // The constructor arguments follow the table's column order; adding or reordering
                // a column means changing this call, the column index lookups and the insert
                // binding together.
                _result = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, so the statement is
            // never reused while its cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ExceptionLog getExceptionLogWithPriority(final String error, final int priority) {
        // priority = ? never matches a row whose priority is NULL; such rows can only be found
        // through getExceptionLogWithNullPriority.
        final String _sql = "SELECT * FROM exception_log WHERE error LIKE ? AND priority = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (error == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, error);
        }
        _argIndex = 2;
        // The int priority is bound as a long at position 2, after the error pattern at position
        // 1.
        _statement.bindLong(_argIndex, priority);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            final ExceptionLog _result;
            // Reads at most the first row; as with the NULL-priority lookup, no row gives null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFatal);
                _tmpFatal = _tmp != 0;
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final boolean _tmpUncaught;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstall_id;
                _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
                _result = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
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
    public List<ExceptionLog> getExceptionLogs(final int limit, final boolean isFatal,
            final boolean uncaught) {
        // Both flags must match; LIMIT takes the bound value, so a limit of 0 returns an empty
        // list, and in SQLite a negative limit places no upper bound on the rows.
        final String _sql = "SELECT * FROM exception_log WHERE fatal = ? AND uncaught = ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isFatal ? 1 : 0;
        // Flags are bound as 1 or 0, the same encoding the insertion adapter writes, so true
        // matches only rows stored with 1.
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = uncaught ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            // The list is presized to the cursor's row count, which is already capped by LIMIT.
            final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
            // moveToNext starts before the first row and visits each row once, so an empty result
            // gives an empty list rather than null.
            while(_cursor.moveToNext()) {
                final ExceptionLog _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFatal);
                _tmpFatal = _tmp_2 != 0;
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final boolean _tmpUncaught;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_3 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstall_id;
                _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
                _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countExceptionLogs(final boolean fatal, final boolean uncaught) {
        // COUNT(*) returns one row even when nothing matches, so the zero fallback below is only a
        // guard.
        final String _sql = "SELECT COUNT(*) FROM exception_log WHERE fatal = ? AND uncaught = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp;
        _tmp = fatal ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = uncaught ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp_1);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The count is the only column, at position 0.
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
    public List<ExceptionLog> getExceptionLogs(final int limit, final boolean uncaught) {
        // Filters only on uncaught, so fatal and non-fatal rows are both returned, up to the
        // limit.
        final String _sql = "SELECT * FROM exception_log WHERE uncaught = ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp;
        _tmp = uncaught ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // As in the three-argument overload, a limit of 0 yields an empty list.
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExceptionLog _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFatal);
                _tmpFatal = _tmp_1 != 0;
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final boolean _tmpUncaught;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_2 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstall_id;
                _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
                _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countExceptionLogs(final boolean uncaught) {
        // Counts rows with the given uncaught flag regardless of fatal; for example, 3 uncaught
        // fatal rows plus 2 uncaught non-fatal rows give 5 for true.
        final String _sql = "SELECT COUNT(*) FROM exception_log WHERE uncaught = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = uncaught ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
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

    @Override
    public int countExceptionLogsWithPriority(final int priority) {
        // Rows with NULL priority never satisfy priority = ?, so they are left out of every count
        // this method returns.
        final String _sql = "SELECT COUNT(*) FROM exception_log WHERE priority = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, priority);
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

    @Override
    public List<ExceptionLog> getExceptionLogsWithPriority(final int limit, final int priority) {
        // Returns up to limit rows with exactly this priority; rows with NULL priority are never
        // included.
        final String _sql = "SELECT * FROM exception_log WHERE priority = ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, priority);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfError = _cursor.getColumnIndexOrThrow("error");
            final int _cursorIndexOfFatal = _cursor.getColumnIndexOrThrow("fatal");
            final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
            final int _cursorIndexOfUncaught = _cursor.getColumnIndexOrThrow("uncaught");
            final int _cursorIndexOfSdkVersion = _cursor.getColumnIndexOrThrow("sdk_version");
            final int _cursorIndexOfDeviceModel = _cursor.getColumnIndexOrThrow("device_model");
            final int _cursorIndexOfManufacturer = _cursor.getColumnIndexOrThrow("manufacturer");
            final int _cursorIndexOfLastSeenAt = _cursor.getColumnIndexOrThrow("last_seen_at");
            final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
            final int _cursorIndexOfFirstSeenAt = _cursor.getColumnIndexOrThrow("first_seen_at");
            final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfLineNumber = _cursor.getColumnIndexOrThrow("line_number");
            final int _cursorIndexOfAppVersion = _cursor.getColumnIndexOrThrow("app_version");
            final int _cursorIndexOfOsVersion = _cursor.getColumnIndexOrThrow("os_version");
            final int _cursorIndexOfStackTrace = _cursor.getColumnIndexOrThrow("stack_trace");
            final int _cursorIndexOfInstallId = _cursor.getColumnIndexOrThrow("install_id");
            final List<ExceptionLog> _result = new ArrayList<ExceptionLog>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExceptionLog _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpError;
                _tmpError = _cursor.getString(_cursorIndexOfError);
                final boolean _tmpFatal;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFatal);
                _tmpFatal = _tmp != 0;
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final boolean _tmpUncaught;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfUncaught);
                _tmpUncaught = _tmp_1 != 0;
                final String _tmpSdkVersion;
                _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                final String _tmpDeviceModel;
                _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
                final String _tmpManufacturer;
                _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                final long _tmpLastSeenAt;
                _tmpLastSeenAt = _cursor.getLong(_cursorIndexOfLastSeenAt);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                final long _tmpFirstSeenAt;
                _tmpFirstSeenAt = _cursor.getLong(_cursorIndexOfFirstSeenAt);
                final String _tmpClassName;
                _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                final int _tmpLineNumber;
                _tmpLineNumber = _cursor.getInt(_cursorIndexOfLineNumber);
                final String _tmpAppVersion;
                _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
                final String _tmpOsVersion;
                _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
                final String _tmpStackTrace;
                _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                final String _tmpInstall_id;
                _tmpInstall_id = _cursor.getString(_cursorIndexOfInstallId);
                _item = new ExceptionLog(_tmpId,_tmpError,_tmpFatal,_tmpPriority,_tmpUncaught,_tmpSdkVersion,_tmpDeviceModel,_tmpManufacturer,_tmpLastSeenAt,_tmpTotal,_tmpFirstSeenAt,_tmpClassName,_tmpLineNumber,_tmpAppVersion,_tmpOsVersion,_tmpStackTrace,_tmpInstall_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<Long> getCount() {
        final String _sql = "SELECT COUNT(*) FROM exception_log";
        // The pooled query is acquired when getCount is called, not when the Single is subscribed,
        // and is kept for the Single's lifetime so that each subscription can run it again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Nothing touches the database until subscription; the callable then runs the query on
        // whatever thread subscribes, and runs it again for every new subscription.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Long _result;
                    if(_cursor.moveToFirst()) {
                        final Long _tmp;
                        // A NULL count and a missing row both end in a null result, which is
                        // turned into an EmptyResultSetException and reaches the subscriber as
                        // onError.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement cannot be released after each
                    // run because a later subscription still needs it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to the pool only when this callable is finalized by the
                // garbage collector, not after a subscription completes.
                _statement.release();
            }
        });
    }

    @Override
    public long count() {
        // Same query as getCount, but it runs right away on the caller's thread and returns a
        // plain long.
        final String _sql = "SELECT COUNT(*) FROM exception_log";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            // Unlike getCount, a missing row yields 0 here instead of an error.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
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
