/*
 * Persists and reads location records in the visual_locx table of a Room database, mapping each
 * row to a VisualLocXEntity with 22 columns. Writes go through two adapters built once in the
 * constructor, an insert-or-replace statement and a delete-by-id statement, and each public write
 * method wraps its adapter call in a transaction. One-shot reads acquire a RoomSQLiteQuery, bind
 * their arguments, copy each cursor row field by field into a new entity, and close the cursor and
 * release the query in finally. LiveData reads bind their query once, re-run it each time the
 * invalidation tracker reports a change to visual_locx, and release it only when the holder object
 * is finalized.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.vallelin.persistence.db.entity.VisualLocXEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements VisualLocXDao over one RoomDatabase; the two adapter fields are held as raw types, so
 * passing entities and lists to them produces unchecked-call warnings that this annotation
 * silences.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class VisualLocXDao_Impl implements VisualLocXDao {
  // The database that every transaction, query and invalidation registration in this class goes
  // through; it is set once in the constructor and shared by both adapters.
  private final RoomDatabase __db;

  // Turns a VisualLocXEntity into one execution of the INSERT OR REPLACE statement defined below;
  // used by insert and insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfVisualLocXEntity;

  // Turns a VisualLocXEntity into one execution of the delete-by-id statement defined below; used
  // by delete and deleteAll.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVisualLocXEntity;

  // Only builds the two adapters against the given database; no SQL runs until a DAO method is
  // called, so the database must be usable by then, not at construction.
  public VisualLocXDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisualLocXEntity = new EntityInsertionAdapter<VisualLocXEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions used in bind below: id is 1, lat 2, and so on
        // up to age at 22, so adding or reordering a column means changing both places together.
        // nullif(?, 0) sends NULL instead of 0 for the id, so an entity whose id is still 0 is not
        // written with a literal 0. OR REPLACE makes a row that conflicts with an existing one on
        // a uniqueness constraint replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `visual_locx`(`id`,`lat`,`lng`,`alt`,`horz_acc`,`vert_acc`,`hdng`,`speed`,`loc_at`,`capt_at`,`net`,`bat`,`bgrnd`,`ipv4`,`ipv6`,`provider`,`wifi_ssid`,`wifi_bssid`,`createdAt`,`nstat`,`fix`,`age`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisualLocXEntity value) {
        // The id is bound as a long here but read back with getInt in every query below, so an id
        // round-trips unchanged only while it stays within int range.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindDouble(4, value.getAlt());
        // Accuracy, heading and speed are read back as floats, so binding them with bindDouble
        // widens the value without loss, and the read narrows it back to the same float.
        stmt.bindDouble(5, value.getHorz_acc());
        stmt.bindDouble(6, value.getVert_acc());
        stmt.bindDouble(7, value.getHdng());
        stmt.bindDouble(8, value.getSpeed());
        // Both timestamps are stored as 64-bit integers; loc_at is the column that all of the
        // reads below filter and sort on.
        stmt.bindLong(9, value.getLoc_at());
        stmt.bindLong(10, value.getCapt_at());
        // Each nullable string is checked first because the string binder does not take null; a
        // null field is stored as SQL NULL and reads back as null through getString.
        if (value.getNet() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNet());
        }
        // The battery value is an int widened to long for binding and read back with getInt.
        stmt.bindLong(12, value.getBat());
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false; the reads treat any non-zero value
        // as true, so a stored 1 reads back as true and a stored 0 as false.
        _tmp = value.getBgrnd() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        if (value.getIpv4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIpv4());
        }
        if (value.getIpv6() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIpv6());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProvider());
        }
        if (value.getWifi_ssid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWifi_ssid());
        }
        if (value.getWifi_bssid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWifi_bssid());
        }
        // createdAt is bound as a long and is not used by any filter or ordering in this class.
        stmt.bindLong(19, value.getCreatedAt());
        stmt.bindLong(20, value.getNstat());
        // fix is nullable like the other string columns and follows the same NULL-or-string rule.
        if (value.getFix() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFix());
        }
        // age is the last of the 22 bind positions and must stay in step with the last column in
        // the list above.
        stmt.bindLong(22, value.getAge());
      }
    };
    // The delete adapter matches on id alone, so any entity whose id equals a stored row's id
    // removes that row whatever its other fields hold.
    this.__deletionAdapterOfVisualLocXEntity = new EntityDeletionOrUpdateAdapter<VisualLocXEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `visual_locx` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisualLocXEntity value) {
        // Only the id is bound; an entity whose id matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Inserts the whole list inside one transaction, so either every row is written or, if any
  // insert throws, none are; an empty list commits an empty transaction.
  @Override
  public void insertAll(final List<VisualLocXEntity> visualLocXes) {
    __db.beginTransaction();
    try {
      // Each element runs the INSERT OR REPLACE statement in turn, so two elements with the same
      // non-zero id leave only the later one stored, provided id is a unique key.
      __insertionAdapterOfVisualLocXEntity.insert(visualLocXes);
      // Marking success before finally is what lets endTransaction commit; an exception thrown by
      // insert skips this line, so the transaction is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, whether the insert succeeded or threw, so the database is
      // never left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Single-row version of insertAll with the same transaction and rollback behaviour; the row's
  // assigned id is not returned.
  @Override
  public void insert(final VisualLocXEntity visualLocX) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisualLocXEntity.insert(visualLocX);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every listed entity by id inside one transaction; the count returned by handleMultiple
  // is discarded, so callers cannot tell how many rows actually matched.
  @Override
  public void deleteAll(final List<VisualLocXEntity> visualLocXes) {
    __db.beginTransaction();
    try {
      // A failure on any element throws before success is marked, so deletions already made for
      // earlier elements are rolled back with the rest.
      __deletionAdapterOfVisualLocXEntity.handleMultiple(visualLocXes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one entity by id in its own transaction; an id that matches nothing still commits
  // without error.
  @Override
  public void delete(final VisualLocXEntity visualLocX) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVisualLocXEntity.handle(visualLocX);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one row whose loc_at equals the argument exactly, or null if there is none. Because
  // every matching row has the same loc_at, ORDER BY does not decide which of several duplicates
  // LIMIT 1 keeps.
  @Override
  public VisualLocXEntity loadVisualLocXEntity(final long loc_at) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    // The query object comes from a shared pool sized for one argument and must be handed back
    // with release, which the finally block does exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    // Runs synchronously on the calling thread and returns a cursor that must be closed; the try
    // starts right after so that close is guaranteed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before any row is read; if a name is missing
      // from the result, getColumnIndexOrThrow throws and the finally block still closes the
      // cursor and releases the query.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final VisualLocXEntity _result;
      // moveToFirst is false on an empty result, which is what produces the null return.
      if(_cursor.moveToFirst()) {
        _result = new VisualLocXEntity();
        final int _tmpId;
        // Read with getInt, matching the int setter; see the note on the id bind for the range
        // this implies.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _result.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _result.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _result.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _result.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _result.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _result.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _result.setCapt_at(_tmpCapt_at);
        // getString yields null for a NULL column, so the nullable strings written by bind come
        // back as null here.
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _result.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _result.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        // Decodes the stored integer back to a boolean: 0 gives false and any other value gives
        // true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _result.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _result.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _result.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _result.setProvider(_tmpProvider);
        final String _tmpWifi_ssid;
        _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
        _result.setWifi_ssid(_tmpWifi_ssid);
        final String _tmpWifi_bssid;
        _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _result.setWifi_bssid(_tmpWifi_bssid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _result.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _result.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
      } else {
        _result = null;
      }
      // The entity is fully populated before the finally block runs, so closing the cursor
      // afterwards does not affect the returned object.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query object is not
      // handed back while its cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Same single-row lookup as loadVisualLocXEntity, but returned as LiveData that updates after
  // each change to visual_locx. The argument is bound once here and reused by every recompute, so
  // a different loc_at needs a new call.
  @Override
  public LiveData<VisualLocXEntity> loadLiveVisualLocXEntity(final long loc_at) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at = ? ORDER BY loc_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    // ComputableLiveData calls compute when the LiveData becomes active and again after each
    // invalidate(), and publishes the result, including null when no row matches.
    return new ComputableLiveData<VisualLocXEntity>() {
      // Created on the first compute and kept in this field so that the weakly registered observer
      // stays reachable for as long as this holder exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected VisualLocXEntity compute() {
        // The null check makes registration happen once per LiveData, not once per recompute, so
        // repeated table changes do not stack up observers.
        if (_observer == null) {
          // Watches the whole visual_locx table, so any insert, replace or delete triggers a
          // recompute even if it touches rows with a different loc_at.
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the current value stale; the holder then runs compute again and emits the
              // fresh result.
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so the observer stops firing once this holder
          // and its _observer field are garbage collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound in the enclosing method; it is not released here because
        // later recomputes need it again.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final VisualLocXEntity _result;
          // An empty result yields null, which is emitted as the LiveData value rather than being
          // skipped.
          if(_cursor.moveToFirst()) {
            _result = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _result.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _result.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _result.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _result.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _result.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _result.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _result.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _result.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _result.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _result.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _result.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _result.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _result.setProvider(_tmpProvider);
            final String _tmpWifi_ssid;
            _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
            _result.setWifi_ssid(_tmpWifi_ssid);
            final String _tmpWifi_bssid;
            _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
            _result.setWifi_bssid(_tmpWifi_bssid);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _result.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _result.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _result.setAge(_tmpAge);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each compute; the query stays acquired for the next
          // one.
          _cursor.close();
        }
      }

      // Returns the shared query to the pool only when the holder is finalized, since compute may
      // run any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Counts rows whose loc_at is any member of the set, using one placeholder per element. For
  // example, the set {100, 200, 300} builds IN(?,?,?) and binds the three values to positions 1 to
  // 3; an empty set builds IN() with no arguments.
  @Override
  public int countVisualLocXAtTimes(final Set<Long> loc_ats) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM visual_locx WHERE loc_at IN(");
    final int _inputSize = loc_ats.size();
    // Appends exactly one comma-separated placeholder per element, so the placeholder count and
    // the argument count computed below always agree.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero stands for the fixed arguments before the list; this query has none, so the
    // argument count equals the set size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind positions follow the set's iteration order, which does not matter for IN; a null
    // element is bound as NULL, which under SQL comparison never matches a row.
    for (Long _item : loc_ats) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the zero fallback applies only if the cursor
      // unexpectedly has none.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      // Each table row is counted at most once however many set values match it, and the set
      // itself cannot hold duplicates.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row whose loc_at is in the set, newest loc_at first, with no limit on the number
  // of rows; the IN list and null handling follow countVisualLocXAtTimes.
  @Override
  public List<VisualLocXEntity> loadVisualLocXAtTimes(final Set<Long> loc_ats) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM visual_locx WHERE loc_at IN(");
    final int _inputSize = loc_ats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting descending on loc_at puts the largest timestamp first; rows that share a loc_at have
    // no defined order relative to each other.
    _stringBuilder.append(") ORDER BY loc_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : loc_ats) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // The list is sized from the cursor's row count so that adding every row does not require
      // growing it.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and an
      // empty result leaves the list empty rather than null.
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item_1;
        _item_1 = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item_1.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item_1.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item_1.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item_1.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item_1.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item_1.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item_1.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item_1.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item_1.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item_1.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item_1.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item_1.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item_1.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item_1.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item_1.setProvider(_tmpProvider);
        final String _tmpWifi_ssid;
        _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
        _item_1.setWifi_ssid(_tmpWifi_ssid);
        final String _tmpWifi_bssid;
        _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _item_1.setWifi_bssid(_tmpWifi_bssid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item_1.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item_1.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item_1.setAge(_tmpAge);
        // Each row gets its own new entity, so the returned objects never share state with each
        // other.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row in visual_locx with no filter.
  @Override
  public int countVisualLocXEntities() {
    final String _sql = "SELECT COUNT(*) FROM visual_locx";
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

  // Returns up to limit rows, newest loc_at first. In SQLite a LIMIT of 0 returns no rows and a
  // negative LIMIT removes the bound, so -1 returns the whole table.
  @Override
  public List<VisualLocXEntity> loadVisualLocXEntities(final long limit) {
    final String _sql = "SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a parameter instead of being written into the SQL, so one statement
    // text serves every limit value.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // An empty table returns an empty list, never null.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifi_ssid;
        _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
        _item.setWifi_ssid(_tmpWifi_ssid);
        final String _tmpWifi_bssid;
        _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _item.setWifi_bssid(_tmpWifi_bssid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of loadVisualLocXEntities; limit is fixed at creation, and every change to
  // visual_locx reloads the newest rows up to that limit.
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveVisualLocXEntities(final long limit) {
    final String _sql = "SELECT * FROM visual_locx ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Same weak, one-time observer registration as in loadLiveVisualLocXEntity; the holder's
          // _observer field keeps it reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute runs the full query again and builds a new list, so previously emitted
        // lists are not modified in place.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifi_ssid;
            _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
            _item.setWifi_ssid(_tmpWifi_ssid);
            final String _tmpWifi_bssid;
            _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
            _item.setWifi_bssid(_tmpWifi_bssid);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases this holder's bound query when it is finalized, as the other LiveData readers do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Counts rows strictly older than loc_at; a row whose loc_at equals the argument is not counted.
  // For example, rows at 900, 950 and 1000 with argument 1000 give 2.
  @Override
  public int countVisualLocXEarlierThanLocAt(final long loc_at) {
    final String _sql = "SELECT COUNT(*) FROM visual_locx WHERE loc_at < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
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

  // Returns up to limit rows with loc_at strictly below the bound, newest first. With rows at 900,
  // 950 and 1000, loc_at 1000 and limit 2, the result is 950 then 900; passing 900, the last
  // loc_at returned, as the next bound continues with older rows.
  @Override
  public List<VisualLocXEntity> loadVisualLocXEarlierThanLocAt(final long loc_at, final int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at < ? ORDER BY loc_at DESC LIMIT ?";
    // Two arguments are acquired and bound in SQL order: the loc_at bound goes to position 1 and
    // the limit to position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    _argIndex = 2;
    // The int limit is widened to long for binding, and the negative and zero LIMIT rules noted at
    // loadVisualLocXEntities apply here too.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // No matching rows gives an empty list; the bound itself is never included because the
      // comparison is strict.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifi_ssid;
        _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
        _item.setWifi_ssid(_tmpWifi_ssid);
        final String _tmpWifi_bssid;
        _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _item.setWifi_bssid(_tmpWifi_bssid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of loadVisualLocXEarlierThanLocAt; both arguments are bound once, so the page
  // is recomputed from the same bound after every table change.
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveVisualLocXEarlierThanLocAt(final long loc_at,
      final int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at < ? ORDER BY loc_at DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loc_at);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered once per holder and held only weakly by the tracker, the same way as in the
          // other LiveData readers.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound outside compute, so the bound and limit cannot change between
        // recomputes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifi_ssid;
            _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
            _item.setWifi_ssid(_tmpWifi_ssid);
            final String _tmpWifi_bssid;
            _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
            _item.setWifi_bssid(_tmpWifi_bssid);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          // Each recompute yields a new list that replaces the previous value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Finalization is the only point where this reader's query is returned to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Emits rows whose loc_at lies in the closed range from startLoc_at to endLoc_at, both ends
  // included, capped at limit. For example, start 100 and end 200 include rows at 100 and 200; a
  // start after the end matches nothing.
  @Override
  public LiveData<List<VisualLocXEntity>> loadLiveLocationsWithDatesBetween(final long startLoc_at,
      final long endLoc_at, final int limit) {
    // This query has no ORDER BY, so neither the order of the returned rows nor which rows LIMIT
    // keeps when more match is fixed by the SQL.
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startLoc_at);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endLoc_at);
    _argIndex = 3;
    // The limit takes position 3, after the two range bounds, matching the order of the
    // placeholders.
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<VisualLocXEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VisualLocXEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("visual_locx") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Any change to visual_locx triggers a recompute, including changes to rows outside the
          // requested range.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
          final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
          final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
          final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
          final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
          final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
          final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
          final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
          final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
          final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
          final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
          final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
          final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
          final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
          final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
          final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
          final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
          final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
          final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
          // A range with no rows yields an empty list that is still emitted.
          final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VisualLocXEntity _item;
            _item = new VisualLocXEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final double _tmpAlt;
            _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
            _item.setAlt(_tmpAlt);
            final float _tmpHorz_acc;
            _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
            _item.setHorz_acc(_tmpHorz_acc);
            final float _tmpVert_acc;
            _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
            _item.setVert_acc(_tmpVert_acc);
            final float _tmpHdng;
            _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
            _item.setHdng(_tmpHdng);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            _item.setSpeed(_tmpSpeed);
            final long _tmpLoc_at;
            _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
            _item.setLoc_at(_tmpLoc_at);
            final long _tmpCapt_at;
            _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
            _item.setCapt_at(_tmpCapt_at);
            final String _tmpNet;
            _tmpNet = _cursor.getString(_cursorIndexOfNet);
            _item.setNet(_tmpNet);
            final int _tmpBat;
            _tmpBat = _cursor.getInt(_cursorIndexOfBat);
            _item.setBat(_tmpBat);
            final boolean _tmpBgrnd;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
            _tmpBgrnd = _tmp != 0;
            _item.setBgrnd(_tmpBgrnd);
            final String _tmpIpv4;
            _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
            _item.setIpv4(_tmpIpv4);
            final String _tmpIpv6;
            _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
            _item.setIpv6(_tmpIpv6);
            final String _tmpProvider;
            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            _item.setProvider(_tmpProvider);
            final String _tmpWifi_ssid;
            _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
            _item.setWifi_ssid(_tmpWifi_ssid);
            final String _tmpWifi_bssid;
            _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
            _item.setWifi_bssid(_tmpWifi_bssid);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final int _tmpNstat;
            _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
            _item.setNstat(_tmpNstat);
            final String _tmpFix;
            _tmpFix = _cursor.getString(_cursorIndexOfFix);
            _item.setFix(_tmpFix);
            final long _tmpAge;
            _tmpAge = _cursor.getLong(_cursorIndexOfAge);
            _item.setAge(_tmpAge);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the three-argument query only once this holder is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // One-shot version of loadLiveLocationsWithDatesBetween with the same inclusive bounds and the
  // same lack of ordering; it runs on the calling thread and returns a list.
  @Override
  public List<VisualLocXEntity> loadLocationsWithDatesBetween(final long startLoc_at,
      final long endLoc_at, final int limit) {
    final String _sql = "SELECT * FROM visual_locx WHERE loc_at >= ? AND loc_at <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Positions 1 and 2 hold the lower and upper bounds; swapping them gives an empty result
    // rather than an error.
    _statement.bindLong(_argIndex, startLoc_at);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endLoc_at);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfAlt = _cursor.getColumnIndexOrThrow("alt");
      final int _cursorIndexOfHorzAcc = _cursor.getColumnIndexOrThrow("horz_acc");
      final int _cursorIndexOfVertAcc = _cursor.getColumnIndexOrThrow("vert_acc");
      final int _cursorIndexOfHdng = _cursor.getColumnIndexOrThrow("hdng");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfLocAt = _cursor.getColumnIndexOrThrow("loc_at");
      final int _cursorIndexOfCaptAt = _cursor.getColumnIndexOrThrow("capt_at");
      final int _cursorIndexOfNet = _cursor.getColumnIndexOrThrow("net");
      final int _cursorIndexOfBat = _cursor.getColumnIndexOrThrow("bat");
      final int _cursorIndexOfBgrnd = _cursor.getColumnIndexOrThrow("bgrnd");
      final int _cursorIndexOfIpv4 = _cursor.getColumnIndexOrThrow("ipv4");
      final int _cursorIndexOfIpv6 = _cursor.getColumnIndexOrThrow("ipv6");
      final int _cursorIndexOfProvider = _cursor.getColumnIndexOrThrow("provider");
      final int _cursorIndexOfWifiSsid = _cursor.getColumnIndexOrThrow("wifi_ssid");
      final int _cursorIndexOfWifiBssid = _cursor.getColumnIndexOrThrow("wifi_bssid");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfNstat = _cursor.getColumnIndexOrThrow("nstat");
      final int _cursorIndexOfFix = _cursor.getColumnIndexOrThrow("fix");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      // Capacity comes from the cursor count, which is at most limit when limit is non-negative.
      final List<VisualLocXEntity> _result = new ArrayList<VisualLocXEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisualLocXEntity _item;
        _item = new VisualLocXEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpAlt;
        _tmpAlt = _cursor.getDouble(_cursorIndexOfAlt);
        _item.setAlt(_tmpAlt);
        final float _tmpHorz_acc;
        _tmpHorz_acc = _cursor.getFloat(_cursorIndexOfHorzAcc);
        _item.setHorz_acc(_tmpHorz_acc);
        final float _tmpVert_acc;
        _tmpVert_acc = _cursor.getFloat(_cursorIndexOfVertAcc);
        _item.setVert_acc(_tmpVert_acc);
        final float _tmpHdng;
        _tmpHdng = _cursor.getFloat(_cursorIndexOfHdng);
        _item.setHdng(_tmpHdng);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final long _tmpLoc_at;
        _tmpLoc_at = _cursor.getLong(_cursorIndexOfLocAt);
        _item.setLoc_at(_tmpLoc_at);
        final long _tmpCapt_at;
        _tmpCapt_at = _cursor.getLong(_cursorIndexOfCaptAt);
        _item.setCapt_at(_tmpCapt_at);
        final String _tmpNet;
        _tmpNet = _cursor.getString(_cursorIndexOfNet);
        _item.setNet(_tmpNet);
        final int _tmpBat;
        _tmpBat = _cursor.getInt(_cursorIndexOfBat);
        _item.setBat(_tmpBat);
        final boolean _tmpBgrnd;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBgrnd);
        _tmpBgrnd = _tmp != 0;
        _item.setBgrnd(_tmpBgrnd);
        final String _tmpIpv4;
        _tmpIpv4 = _cursor.getString(_cursorIndexOfIpv4);
        _item.setIpv4(_tmpIpv4);
        final String _tmpIpv6;
        _tmpIpv6 = _cursor.getString(_cursorIndexOfIpv6);
        _item.setIpv6(_tmpIpv6);
        final String _tmpProvider;
        _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        _item.setProvider(_tmpProvider);
        final String _tmpWifi_ssid;
        _tmpWifi_ssid = _cursor.getString(_cursorIndexOfWifiSsid);
        _item.setWifi_ssid(_tmpWifi_ssid);
        final String _tmpWifi_bssid;
        _tmpWifi_bssid = _cursor.getString(_cursorIndexOfWifiBssid);
        _item.setWifi_bssid(_tmpWifi_bssid);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final int _tmpNstat;
        _tmpNstat = _cursor.getInt(_cursorIndexOfNstat);
        _item.setNstat(_tmpNstat);
        final String _tmpFix;
        _tmpFix = _cursor.getString(_cursorIndexOfFix);
        _item.setFix(_tmpFix);
        final long _tmpAge;
        _tmpAge = _cursor.getLong(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws, so a failed read
      // leaves no open cursor or held query behind.
      _cursor.close();
      _statement.release();
    }
  }
}
