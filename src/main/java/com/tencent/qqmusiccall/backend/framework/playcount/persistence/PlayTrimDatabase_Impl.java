/*
 * Defines a Room database with one table, PlayTrimTimes, at schema version 1, and hands out its
 * data-access object. createOpenHelper gives the configured SQLite helper factory a delegate that
 * creates and drops the table and validates it against the expected columns. The delegate also
 * forwards create, open and destructive-migration events to any registered callbacks. The
 * invalidation tracker watches the single table, and the DAO is built lazily, once per database
 * instance.
 */
package com.tencent.qqmusiccall.backend.framework.playcount.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PlayTrimDatabase_Impl extends PlayTrimDatabase {
  /**
   * Volatile so that the unlocked read in playTrimDao sees a fully constructed DAO published by
   * another thread.
   */
  private volatile PlayTrimDao _playTrimDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The first hash string given at the end
    // matches the one written into room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the primary key here must match what
        // onValidateSchema expects, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayTrimTimes` (`trimLoRId` INTEGER NOT NULL, `trimType` INTEGER NOT NULL, `relatedSongKey` INTEGER NOT NULL, `playTimes` INTEGER NOT NULL, PRIMARY KEY(`trimLoRId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on a fixed id keeps exactly one identity row, even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49df044a10a5ae326a677242798ddad7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only when tables are dropped; callbacks are told after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `PlayTrimTimes`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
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
        // The database is stored before the invalidation tracker is set up, and the tracker is set
        // up before callbacks run, so onOpen listeners see a ready database.
        PlayTrimDatabase_Impl.this.mDatabase = _db;
        PlayTrimDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlayTrimTimes = new HashMap<String, TableInfo.Column>(4);
        // All four columns are NOT NULL INTEGER. Only trimLoRId has primary-key position 1; the
        // others use 0, meaning they are not part of the key.
        _columnsPlayTrimTimes.put("trimLoRId", new TableInfo.Column("trimLoRId", "INTEGER", true, 1, null, 1));
        _columnsPlayTrimTimes.put("trimType", new TableInfo.Column("trimType", "INTEGER", true, 0, null, 1));
        _columnsPlayTrimTimes.put("relatedSongKey", new TableInfo.Column("relatedSongKey", "INTEGER", true, 0, null, 1));
        _columnsPlayTrimTimes.put("playTimes", new TableInfo.Column("playTimes", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayTrimTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayTrimTimes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayTrimTimes = new TableInfo("PlayTrimTimes", _columnsPlayTrimTimes, _foreignKeysPlayTrimTimes, _indicesPlayTrimTimes);
        final TableInfo _existingPlayTrimTimes = TableInfo.read(_db, "PlayTrimTimes");
        // Any difference in columns, foreign keys or indices fails validation; the message shows
        // the expected and found table descriptions.
        if (! _infoPlayTrimTimes.equals(_existingPlayTrimTimes)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayTrimTimes(com.tencent.qqmusiccall.backend.framework.playcount.persistence.PlayTrimTimes).\n"
                  + " Expected:\n" + _infoPlayTrimTimes + "\n"
                  + " Found:\n" + _existingPlayTrimTimes);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "49df044a10a5ae326a677242798ddad7", "4c30d228106fd68da68a84ee14af3efc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so observers are notified only for PlayTrimTimes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayTrimTimes");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlayTrimTimes`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended, to flush deleted pages from the
      // write-ahead log. VACUUM runs only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlayTrimDao playTrimDao() {
    // The fast path reads without locking. The second null check inside the lock keeps two racing
    // threads from creating two DAOs.
    if (_playTrimDao != null) {
      return _playTrimDao;
    } else {
      synchronized(this) {
        if(_playTrimDao == null) {
          _playTrimDao = new PlayTrimDaoImpl(this);
        }
        return _playTrimDao;
      }
    }
  }
}
