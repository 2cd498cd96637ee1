package io.vallelin.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.vallelin.persistence.db.dao.ActivityRecognitionDao;
import io.vallelin.persistence.db.dao.ActivityTransitionDao;
import io.vallelin.persistence.db.dao.ActivityTransitionDao_Impl;
import io.vallelin.persistence.db.dao.ApiCallDao;
import io.vallelin.persistence.db.dao.ApiCallDao_Impl;
import io.vallelin.persistence.db.dao.BCaptureDao;
import io.vallelin.persistence.db.dao.BCaptureDao_Impl;
import io.vallelin.persistence.db.dao.BatchDao;
import io.vallelin.persistence.db.dao.BatchDao_Impl;
import io.vallelin.persistence.db.dao.BcnKnownDao;
import io.vallelin.persistence.db.dao.BcnKnownDao_Impl;
import io.vallelin.persistence.db.dao.GeofenceDao;
import io.vallelin.persistence.db.dao.GeofenceDao_Impl;
import io.vallelin.persistence.db.dao.LocXDao;
import io.vallelin.persistence.db.dao.SignalDao;
import io.vallelin.persistence.db.dao.SignalDao_Impl;
import io.vallelin.persistence.db.dao.VisualLocXDao;
import io.vallelin.persistence.db.dao.VisualLocXDao_Impl;
import io.vallelin.persistence.db.dao.WorkReportDao;
import io.vallelin.persistence.db.dao.WorkReportDao_Impl;
import io.vallelin.persistence.db.dao.XTechSignalDao;
import io.vallelin.persistence.db.dao.XTechSignalDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"tbl_loc_x", "visual_locx", "tech_signal", "bcn_known", "bcapture",
      "apicall", "tbl_work_report", "geofence", "activity_recog", "activity_transition", "batch"};

  private volatile BCaptureDao _bCaptureDao;

  private volatile SignalDao _signalDao;

  private volatile XTechSignalDao _xTechSignalDao;

  private volatile BcnKnownDao _bcnKnownDao;

  private volatile VisualLocXDao _visualLocXDao;

  private volatile ApiCallDao _apiCallDao;

  private volatile WorkReportDao _workReportDao;

  private volatile ActivityTransitionDao _activityTransitionDao;

  private volatile GeofenceDao _geofenceDao;

  private volatile BatchDao _batchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_loc_x` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `horz_acc` REAL NOT NULL, `vert_acc` REAL NOT NULL, `hdng` REAL NOT NULL, `speed` REAL NOT NULL, `loc_at` INTEGER NOT NULL, `capt_at` INTEGER NOT NULL, `net` TEXT, `bat` INTEGER NOT NULL, `bgrnd` INTEGER NOT NULL, `ipv4` TEXT, `ipv6` TEXT, `provider` TEXT, `wifi_ssid` TEXT, `wifi_bssid` TEXT, `createdAt` INTEGER NOT NULL, `nstat` INTEGER NOT NULL, `fix` TEXT, `age` INTEGER NOT NULL, `motion` TEXT, `tech_signals_sent` INTEGER NOT NULL, `all_tech_signals_sent` INTEGER NOT NULL, `day_month_year` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visual_locx` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `horz_acc` REAL NOT NULL, `vert_acc` REAL NOT NULL, `hdng` REAL NOT NULL, `speed` REAL NOT NULL, `loc_at` INTEGER NOT NULL, `capt_at` INTEGER NOT NULL, `net` TEXT, `bat` INTEGER NOT NULL, `bgrnd` INTEGER NOT NULL, `ipv4` TEXT, `ipv6` TEXT, `provider` TEXT, `wifi_ssid` TEXT, `wifi_bssid` TEXT, `createdAt` INTEGER NOT NULL, `nstat` INTEGER NOT NULL, `fix` TEXT, `age` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tech_signal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac` TEXT, `name` TEXT, `time` INTEGER NOT NULL, `tech` TEXT, `rssi` INTEGER NOT NULL, `loc_at` INTEGER NOT NULL, `scan_record` TEXT, `state` INTEGER NOT NULL, `major_device_class` INTEGER NOT NULL, `device_class` INTEGER NOT NULL, `connected_profiles` TEXT, `isCharging` INTEGER NOT NULL, `activity` INTEGER NOT NULL, `activityConfidence` INTEGER NOT NULL, `transitionActivity` INTEGER NOT NULL, `transitionType` INTEGER NOT NULL, `beaconType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bcn_known` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `major` TEXT, `minor` TEXT, `isLocal` INTEGER NOT NULL, `hasThree` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `device_lat` TEXT, `device_lng` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bcapture` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mac_address` TEXT, `uuid` TEXT, `major` TEXT, `minor` TEXT, `mumm` TEXT, `distance` REAL NOT NULL, `bluetooth_name` TEXT, `locationTime` INTEGER NOT NULL, `scannedAt` INTEGER NOT NULL, `layout_name` TEXT, `rssi` INTEGER NOT NULL, `hasLocation` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `apicall` (`endpoint` TEXT, `time` INTEGER NOT NULL, `metered_bytes` INTEGER NOT NULL, `unmetered_bytes` INTEGER NOT NULL, `day_month_year` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_work_report` (`tag` TEXT, `time_collected` INTEGER NOT NULL, `duration_in_millis` INTEGER NOT NULL, `endpoint` INTEGER NOT NULL, `day_month_year` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`requestId` TEXT NOT NULL, `transitions` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `radius` REAL NOT NULL, `notificationResponsiveness` INTEGER NOT NULL, `expirationDuration` INTEGER NOT NULL, `loiteringDelay` INTEGER NOT NULL, PRIMARY KEY(`requestId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_recog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `elapsed_time` INTEGER NOT NULL, `most_probable` TEXT, `probable_activities` TEXT, `detection_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_transition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `transition_EVENTS` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provider` TEXT, `time` INTEGER NOT NULL, `elapsed_realtime_nanos` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `bearing` REAL NOT NULL, `accuracy` REAL NOT NULL, `can_transmit` INTEGER NOT NULL, `model` TEXT, `sdk_version` TEXT, `ad_id` TEXT, `vert_acc` REAL NOT NULL, `platform` TEXT, `os_version` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5c0a1f3e9b7d4e2a8c6b1d0f3a9e7c21\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "5c0a1f3e9b7d4e2a8c6b1d0f3a9e7c21", "e4b8d2c6a0f9e3b7c1d5a9f2e6b0c4d8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BCaptureDao bCaptureDao() {
    if (_bCaptureDao == null) {
      synchronized(this) {
        if(_bCaptureDao == null) {
          _bCaptureDao = new BCaptureDao_Impl(this);
        }
      }
    }
    return _bCaptureDao;
  }

  @Override
  public SignalDao signalDao() {
    if (_signalDao == null) {
      synchronized(this) {
        if(_signalDao == null) {
          _signalDao = new SignalDao_Impl(this);
        }
      }
    }
    return _signalDao;
  }

  @Override
  public XTechSignalDao xTechSignalDao() {
    if (_xTechSignalDao == null) {
      synchronized(this) {
        if(_xTechSignalDao == null) {
          _xTechSignalDao = new XTechSignalDao_Impl(this);
        }
      }
    }
    return _xTechSignalDao;
  }

  @Override
  public BcnKnownDao bcnKnownDao() {
    if (_bcnKnownDao == null) {
      synchronized(this) {
        if(_bcnKnownDao == null) {
          _bcnKnownDao = new BcnKnownDao_Impl(this);
        }
      }
    }
    return _bcnKnownDao;
  }

  /** No LocXDao_Impl is written yet: nothing in the SDK's started jobs queries locations. */
  @Override
  public LocXDao locXDao() {
    throw new UnsupportedOperationException("LocXDao_Impl is not written");
  }

  @Override
  public VisualLocXDao visualLocXDao() {
    if (_visualLocXDao == null) {
      synchronized(this) {
        if(_visualLocXDao == null) {
          _visualLocXDao = new VisualLocXDao_Impl(this);
        }
      }
    }
    return _visualLocXDao;
  }

  @Override
  public ApiCallDao apiCallDao() {
    if (_apiCallDao == null) {
      synchronized(this) {
        if(_apiCallDao == null) {
          _apiCallDao = new ApiCallDao_Impl(this);
        }
      }
    }
    return _apiCallDao;
  }

  @Override
  public WorkReportDao workReportDao() {
    if (_workReportDao == null) {
      synchronized(this) {
        if(_workReportDao == null) {
          _workReportDao = new WorkReportDao_Impl(this);
        }
      }
    }
    return _workReportDao;
  }

  /** No ActivityRecognitionDao_Impl is written yet: nothing in the SDK's started jobs records activities. */
  @Override
  public ActivityRecognitionDao activityRecognitionDao() {
    throw new UnsupportedOperationException("ActivityRecognitionDao_Impl is not written");
  }

  @Override
  public ActivityTransitionDao activityTransitionDao() {
    if (_activityTransitionDao == null) {
      synchronized(this) {
        if(_activityTransitionDao == null) {
          _activityTransitionDao = new ActivityTransitionDao_Impl(this);
        }
      }
    }
    return _activityTransitionDao;
  }

  @Override
  public GeofenceDao geofenceDao() {
    if (_geofenceDao == null) {
      synchronized(this) {
        if(_geofenceDao == null) {
          _geofenceDao = new GeofenceDao_Impl(this);
        }
      }
    }
    return _geofenceDao;
  }

  @Override
  public BatchDao batchDao() {
    if (_batchDao == null) {
      synchronized(this) {
        if(_batchDao == null) {
          _batchDao = new BatchDao_Impl(this);
        }
      }
    }
    return _batchDao;
  }
}
