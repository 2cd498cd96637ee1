/*
 * Stores and queries rows of the bcn_known table through a RoomDatabase, mapping each row to a
 * BcnKnownEntity with nine columns: id, uuid, major, minor, two boolean flags, an updatedAt number
 * and two coordinate strings. The constructor builds four reusable write pieces: an insert
 * adapter, a delete-by-id adapter and two bulk delete statements. The write methods run these
 * inside a begin, mark-successful, end transaction, so work done before a thrown exception is not
 * committed. Read methods bind their parameters into a pooled query, open a cursor and copy each
 * row into a fresh entity, then close the cursor and release the query in a finally block.
 * Booleans are stored as 1 or 0 and read back as true for any nonzero value.
 */
package io.vallelin.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.BcnKnownEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BcnKnownDao by holding one database and the prepared pieces for every write, while
 * each read builds its SQL on every call. The four adapter and statement fields are final and
 * shared by all calls on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class BcnKnownDao_Impl implements BcnKnownDao {
  // Database that every statement, query and transaction in this class runs against; it is the one
  // passed to the constructor.
  private final RoomDatabase __db;

  // Writes one or many entities with INSERT OR REPLACE; insert and insertAll both go through it.
  private final EntityInsertionAdapter __insertionAdapterOfBcnKnownEntity;

  // Deletes the row whose id equals the entity's id; the entity's other fields play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBcnKnownEntity;

  // Compiled once and reused to wipe the whole table; each use acquires it and later releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRowsFromTable;

  // Reused statement that removes rows older than a cut-off; its single parameter is bound again
  // on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBefore;

  // Builds every write statement up front against the given database. The SQL strings here and the
  // bind order in each bind method must agree parameter by parameter, so adding a column means
  // changing both the column list and the bind calls.
  public BcnKnownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBcnKnownEntity = new EntityInsertionAdapter<BcnKnownEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders map in order to the column list. nullif(?, 0) turns an id of 0
        // into NULL, so an entity with id 0 is inserted without an explicit key, while any other
        // id is written as given. OR REPLACE removes an existing row that conflicts on a unique or
        // primary key before inserting: inserting id 5 when id 5 exists replaces that row rather
        // than failing.
        return "INSERT OR REPLACE INTO `bcn_known`(`id`,`uuid`,`major`,`minor`,`isLocal`,`hasThree`,`updatedAt`,`device_lat`,`device_lng`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BcnKnownEntity value) {
        // The id is always bound as a number; the nullif in the SQL handles the zero case.
        stmt.bindLong(1, value.getId());
        // A string getter that returns null binds SQL NULL through bindNull, so the column ends up
        // NULL instead of a null value reaching bindString.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMajor());
        }
        if (value.getMinor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMinor());
        }
        final int _tmp;
        // The flag is stored as 1 for true and 0 for false; the readers below turn any nonzero
        // value back into true.
        _tmp = value.isLocal() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        // hasThree uses the same 1/0 encoding, and loadMatchingKnownBcnHasThree filters on it
        // directly in SQL.
        _tmp_1 = value.getHasThree() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // updatedAt keeps its full long width; deleteAllBefore and the Like and UpdatedAt queries
        // compare against this value.
        stmt.bindLong(7, value.getUpdatedAt());
        // Coordinates are stored as text, not numbers, so later equality and LIKE matches compare
        // strings character by character.
        if (value.getDevice_lat() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDevice_lat());
        }
        if (value.getDevice_lng() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDevice_lng());
        }
      }
    };
    this.__deletionAdapterOfBcnKnownEntity = new EntityDeletionOrUpdateAdapter<BcnKnownEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an entity whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `bcn_known` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BcnKnownEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRowsFromTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed whatever its values.
        final String _query = "DELETE FROM bcn_known";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less-than: with a cut-off of 1000, a row at 999 is removed
        // and a row at exactly 1000 stays.
        final String _query = "DELETE FROM bcn_known WHERE updatedAt < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<BcnKnownEntity> bcnEntities) {
    // One transaction wraps the whole list, so if any insert throws, none of the list is
    // committed. An empty list opens and commits a transaction that changes no rows.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once per element in list order.
      // Because of OR REPLACE, two elements with the same nonzero id leave only the later one.
      __insertionAdapterOfBcnKnownEntity.insert(bcnEntities);
      // Marking success must stay last inside the try. If any step above throws, endTransaction
      // runs without this mark and the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, and commits only when it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(BcnKnownEntity bcnEntity) {
    // A single insert still gets its own transaction, so it follows the same commit-or-roll-back
    // rule as the bulk version.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBcnKnownEntity.insert(bcnEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<BcnKnownEntity> bcnEntities) {
    __db.beginTransaction();
    try {
      // Deletes each entity by its id inside the one transaction; an entity whose id has no row
      // simply removes nothing.
      __deletionAdapterOfBcnKnownEntity.handleMultiple(bcnEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BcnKnownEntity bcnEntity) {
    __db.beginTransaction();
    try {
      // Removes at most one row: the one whose id equals the entity's id.
      __deletionAdapterOfBcnKnownEntity.handle(bcnEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRowsFromTable() {
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends. Because the release sits in the finally block, the statement is returned
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRowsFromTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, and this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRowsFromTable.release(_stmt);
    }
  }

  @Override
  public void deleteAllBefore(long updatedAtParam) {
    // Follows the same acquire, use, release pattern as deleteAllRowsFromTable; the cut-off is
    // bound on every call because the statement object is shared.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBefore.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the cut-off to the single placeholder, replacing whatever value an earlier call left
      // bound.
      _stmt.bindLong(_argIndex, updatedAtParam);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBefore.release(_stmt);
    }
  }

  @Override
  public BcnKnownEntity loadMatchingKnownBcnHasThree(String uuid, String major, String minor) {
    // The bare AND hasThree treats the column as a condition, so rows with any nonzero value pass
    // and rows with 0 or NULL fail. The three string tests need exact matches. A null argument
    // binds NULL, and uuid = NULL is never true in SQL, so such a call finds nothing.
    final String _sql = "SELECT * FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ? AND hasThree";
    // The count passed to acquire must equal the number of placeholders, here three. The query
    // object comes from a pool and is given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // There is no ORDER BY, so when several rows match, SQLite decides which one comes first.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a named column, which ties this code to the table's column
      // names.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final BcnKnownEntity _result;
      // Only the first row is read and any further matching rows are ignored; an empty result
      // yields null.
      if(_cursor.moveToFirst()) {
        _result = new BcnKnownEntity();
        final int _tmpId;
        // The id is read as an int to match the entity's setter.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _result.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        // A stored 1 or 0 becomes true or false; any other nonzero value, such as 2, also reads as
        // true.
        _tmpIsLocal = _tmp != 0;
        _result.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _result.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _result.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _result.setDevice_lng(_tmpDevice_lng);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBcnKnown() {
    // COUNT(*) yields exactly one row even for an empty table, and that row holds 0 in that case.
    final String _sql = "SELECT COUNT(*) FROM bcn_known";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The else branch covers a cursor with no rows, returning 0 rather than reading past the
      // end.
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
  public List<BcnKnownEntity> loadBcnKnown(long limitParam) {
    // Returns up to limitParam rows with no ORDER BY, so when the table holds more, which rows
    // appear is not fixed. In SQLite a limit of 0 returns nothing, and a negative limit removes
    // the cap.
    final String _sql = "SELECT * FROM bcn_known LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limitParam);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      // The capacity is preset to the cursor's row count, so the list does not grow while it
      // fills.
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once. An empty result
      // gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        _item.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDevice_lng);
        // Each row becomes its own new entity; no entity object is shared between rows.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBcnKnownMatching(String uuid, String major, String minor) {
    // Counts rows with exact matches on all three strings. With the same arguments, the result
    // equals the number of rows loadBcnKnownMatching would return without its limit.
    final String _sql = "SELECT COUNT(*) FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
  public List<BcnKnownEntity> loadBcnKnownMatching(String uuid, String major, String minor,
      long limitParam) {
    // Uses the same filter as countBcnKnownMatching plus a cap on returned rows. For example,
    // three matching rows and a limit of 2 return two of them.
    final String _sql = "SELECT * FROM bcn_known WHERE uuid = ? AND major = ? AND minor = ? LIMIT ?";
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
    // The placeholder order must follow the SQL: uuid, major, minor, then the limit.
    _argIndex = 4;
    _statement.bindLong(_argIndex, limitParam);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        _item.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDevice_lng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBcnKnownLike(String device_lat, String device_lng, long updatedAt) {
    // LIKE treats % in the bound strings as any run of characters and _ as exactly one character,
    // so a prefix pattern such as "12.34%" matches stored "12.345" and "12.34". Only rows with
    // updatedAt strictly greater than the given value are counted.
    final String _sql = "SELECT COUNT(*) FROM bcn_known WHERE device_lat LIKE ? AND device_lng LIKE ? AND updatedAt > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (device_lat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lat);
    }
    _argIndex = 2;
    if (device_lng == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lng);
    }
    _argIndex = 3;
    // Bound as a long to compare with the stored updatedAt; a row whose updatedAt equals this
    // value is excluded.
    _statement.bindLong(_argIndex, updatedAt);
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
  public List<BcnKnownEntity> loadBcnKnownLike(String device_lat, String device_lng, long updatedAt,
      long limitParam) {
    // Uses the same conditions as countBcnKnownLike with a cap on rows. With equal arguments,
    // countBcnKnownLike returns the number of rows this query would give without the LIMIT.
    final String _sql = "SELECT * FROM bcn_known WHERE device_lat LIKE ? AND device_lng LIKE ? AND updatedAt > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (device_lat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lat);
    }
    _argIndex = 2;
    if (device_lng == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lng);
    }
    _argIndex = 3;
    // The time is bound third and the limit fourth, matching the placeholder order in the SQL.
    _statement.bindLong(_argIndex, updatedAt);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limitParam);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        _item.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDevice_lng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BcnKnownEntity> loadBcnKnownMatchingUpdatedAt(long updatedAt, long limitParam) {
    // Tests updatedAt for exact equality: passing 1000 returns only rows stored with exactly 1000,
    // up to limitParam of them.
    final String _sql = "SELECT * FROM bcn_known WHERE updatedAt = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updatedAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitParam);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        _item.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDevice_lng);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BcnKnownEntity> loadBcnKnownMatchingLatLng(String device_lat, String device_lng,
      long limitParam) {
    // Compares the text coordinates for equality, so stored "12.340" does not match an argument of
    // "12.34" even though the numbers are equal. A null argument binds NULL and matches no row.
    final String _sql = "SELECT * FROM bcn_known WHERE device_lat = ? AND device_lng = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (device_lat == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lat);
    }
    _argIndex = 2;
    if (device_lng == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_lng);
    }
    _argIndex = 3;
    // The limit is bound to the third placeholder, after the two coordinates.
    _statement.bindLong(_argIndex, limitParam);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMinor = _cursor.getColumnIndexOrThrow("minor");
      final int _cursorIndexOfIsLocal = _cursor.getColumnIndexOrThrow("isLocal");
      final int _cursorIndexOfHasThree = _cursor.getColumnIndexOrThrow("hasThree");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updatedAt");
      final int _cursorIndexOfDeviceLat = _cursor.getColumnIndexOrThrow("device_lat");
      final int _cursorIndexOfDeviceLng = _cursor.getColumnIndexOrThrow("device_lng");
      final List<BcnKnownEntity> _result = new ArrayList<BcnKnownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BcnKnownEntity _item;
        _item = new BcnKnownEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMinor;
        _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
        _item.setMinor(_tmpMinor);
        final boolean _tmpIsLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocal);
        _tmpIsLocal = _tmp != 0;
        _item.setLocal(_tmpIsLocal);
        final boolean _tmpHasThree;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasThree);
        _tmpHasThree = _tmp_1 != 0;
        _item.setHasThree(_tmpHasThree);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpDevice_lat;
        _tmpDevice_lat = _cursor.getString(_cursorIndexOfDeviceLat);
        _item.setDevice_lat(_tmpDevice_lat);
        final String _tmpDevice_lng;
        _tmpDevice_lng = _cursor.getString(_cursorIndexOfDeviceLng);
        _item.setDevice_lng(_tmpDevice_lng);
        _result.add(_item);
      }
      // Returns an empty list when nothing matches, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
