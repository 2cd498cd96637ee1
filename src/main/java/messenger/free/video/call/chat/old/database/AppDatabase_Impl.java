/*
 * Provides the Room database over three tables: appModel, banner_ad and socialAPp.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and checks the version 2
 * schema. The base class opens the database through that helper, and its onOpen hands the live
 * database to the tracker from createInvalidationTracker. Each DAO getter lazily builds one DAO
 * per database instance, shared across threads. clearAllTables empties every table in one
 * transaction, then checkpoints and vacuums.
 */
package messenger.free.video.call.chat.old.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set only under the lock in appModelDao. It is volatile so that a thread reading it outside the
   * lock sees a fully built DAO; the two fields below follow the same pattern.
   */
  private volatile AppModelDao _appModelDao;

  private volatile BannerDao _bannerDao;

  private volatile SocialAppDao _socialAppDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version. The two trailing strings are the identity hashes Room
    // compares with the row stored in room_master_table; Room refuses to open the file when they
    // differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file where the table already exists. AUTOINCREMENT
        // keeps the ids of deleted rows from being reused. open_times is the only column besides
        // id that is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `app_package` TEXT, `icon_url` TEXT, `open_times` INTEGER NOT NULL, `image_id` TEXT, `show_highlighter` INTEGER, `ad` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner_ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `description` TEXT, `app_package` TEXT, `ad_pos` TEXT, `icon_url` TEXT)");
        // The table name socialAPp is spelled the same way in dropAllTables, validateMigration,
        // createInvalidationTracker and clearAllTables, and must stay in step with them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `socialAPp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `imageUrl` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"de9ec20fd8938b335599ca66f450fdf4\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped, so room_master_table survives. Room calls this
        // before createAllTables when it rebuilds the schema destructively.
        _db.execSQL("DROP TABLE IF EXISTS `appModel`");
        _db.execSQL("DROP TABLE IF EXISTS `banner_ad`");
        _db.execSQL("DROP TABLE IF EXISTS `socialAPp`");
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
        // mDatabase and the tracker are set before the builder's callbacks run, so a callback's
        // onOpen can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected shape of appModel and compares it with what TableInfo.read finds
        // after a migration. Any difference in names, types, NOT NULL flags or key position
        // throws, so a faulty migration fails when the database opens. In each Column, the boolean
        // means NOT NULL and the last number is the primary key position: 1 for id and 0
        // otherwise.
        final HashMap<String, TableInfo.Column> _columnsAppModel = new HashMap<String, TableInfo.Column>(8);
        _columnsAppModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppModel.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0));
        _columnsAppModel.put("app_package", new TableInfo.Column("app_package", "TEXT", false, 0));
        _columnsAppModel.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsAppModel.put("open_times", new TableInfo.Column("open_times", "INTEGER", true, 0));
        _columnsAppModel.put("image_id", new TableInfo.Column("image_id", "TEXT", false, 0));
        _columnsAppModel.put("show_highlighter", new TableInfo.Column("show_highlighter", "INTEGER", false, 0));
        _columnsAppModel.put("ad", new TableInfo.Column("ad", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppModel = new TableInfo("appModel", _columnsAppModel, _foreignKeysAppModel, _indicesAppModel);
        final TableInfo _existingAppModel = TableInfo.read(_db, "appModel");
        if (! _infoAppModel.equals(_existingAppModel)) {
          throw new IllegalStateException("Migration didn't properly handle appModel(messenger.free.video.call.chat.old.models.AppModel).\n"
                  + " Expected:\n" + _infoAppModel + "\n"
                  + " Found:\n" + _existingAppModel);
        }
        final HashMap<String, TableInfo.Column> _columnsBannerAd = new HashMap<String, TableInfo.Column>(6);
        _columnsBannerAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBannerAd.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0));
        _columnsBannerAd.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsBannerAd.put("app_package", new TableInfo.Column("app_package", "TEXT", false, 0));
        _columnsBannerAd.put("ad_pos", new TableInfo.Column("ad_pos", "TEXT", false, 0));
        _columnsBannerAd.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBannerAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBannerAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBannerAd = new TableInfo("banner_ad", _columnsBannerAd, _foreignKeysBannerAd, _indicesBannerAd);
        final TableInfo _existingBannerAd = TableInfo.read(_db, "banner_ad");
        if (! _infoBannerAd.equals(_existingBannerAd)) {
          throw new IllegalStateException("Migration didn't properly handle banner_ad(messenger.free.video.call.chat.old.models.BannerAd).\n"
                  + " Expected:\n" + _infoBannerAd + "\n"
                  + " Found:\n" + _existingBannerAd);
        }
        final HashMap<String, TableInfo.Column> _columnsSocialAPp = new HashMap<String, TableInfo.Column>(4);
        _columnsSocialAPp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSocialAPp.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSocialAPp.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSocialAPp.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialAPp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialAPp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialAPp = new TableInfo("socialAPp", _columnsSocialAPp, _foreignKeysSocialAPp, _indicesSocialAPp);
        final TableInfo _existingSocialAPp = TableInfo.read(_db, "socialAPp");
        if (! _infoSocialAPp.equals(_existingSocialAPp)) {
          throw new IllegalStateException("Migration didn't properly handle socialAPp(messenger.free.video.call.chat.old.models.SocialApp).\n"
                  + " Expected:\n" + _infoSocialAPp + "\n"
                  + " Found:\n" + _existingSocialAPp);
        }
      }
    }, "de9ec20fd8938b335599ca66f450fdf4", "96c7da4aa752fd8a3d5d7ee69a17424c");
    // The factory builds the helper from the file name and the callback above, so creation,
    // upgrade and validation all run through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These are the tables the tracker watches. Writes to any of them notify that table's
    // observers, and a table missing from this list would never notify.
    return new InvalidationTracker(this, "appModel","banner_ad","socialAPp");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit or roll back together. If one throws, setTransactionSuccessful is
      // skipped and endTransaction undoes the rest.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `appModel`");
      _db.execSQL("DELETE FROM `banner_ad`");
      _db.execSQL("DELETE FROM `socialAPp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes the deletions from the WAL into the main file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, the space is therefore not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppModelDao appModelDao() {
    // The first read skips the lock once the DAO exists. The second check inside the lock stops
    // two threads that both saw null from each building a DAO.
    if (_appModelDao != null) {
      return _appModelDao;
    } else {
      synchronized(this) {
        if(_appModelDao == null) {
          _appModelDao = new AppModelDao_Impl(this);
        }
        return _appModelDao;
      }
    }
  }

  @Override
  public BannerDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  public SocialAppDao socialAppDao() {
    if (_socialAppDao != null) {
      return _socialAppDao;
    } else {
      synchronized(this) {
        if(_socialAppDao == null) {
          _socialAppDao = new SocialAppDao_Impl(this);
        }
        return _socialAppDao;
      }
    }
  }
}
