/*
 * Opens, checks and serves the version-3 SQLite schema for play sessions, play lists and play
 * media. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates
 * the five tables, and hands it to the SQLite open-helper factory from the configuration.
 * createInvalidationTracker registers the same five tables so observers hear of writes to them.
 * clearAllTables empties every table in one transaction, with foreign keys deferred or switched
 * off, then checkpoints and vacuums. Each DAO accessor builds its implementation on first use,
 * locking on this database instance so that only one instance is ever published.
 */
package com.tencent.blackkey.media.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tencent.blackkey.media.persistence.dao.PlayListDao;
import com.tencent.blackkey.media.persistence.dao.PlayListDaoImpl;
import com.tencent.blackkey.media.persistence.dao.PlayListPlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlayListPlayMediaDaoImpl;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDao;
import com.tencent.blackkey.media.persistence.dao.PlayMediaDaoImpl;
import com.tencent.blackkey.media.persistence.dao.PlaySessionDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionDaoImpl;
import com.tencent.blackkey.media.persistence.dao.PlaySessionPlayListDao;
import com.tencent.blackkey.media.persistence.dao.PlaySessionPlayListDaoImpl;
import com.tencent.blackkey.media.session.MediaPlayDao;
import com.tencent.blackkey.media.persistence.dao.MediaPlayDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaPlayDatabase_Impl extends MediaPlayDatabase {
  // Each DAO field starts null and is set once, under the lock on this database, by its accessor
  // below; volatile lets the unlocked first read in that accessor see a fully built instance.
  private volatile PlaySessionDao playSessionDao;

  private volatile PlayListDao playListDao;

  private volatile PlayMediaDao playMediaDao;

  private volatile PlayListPlayMediaDao playListPlayMediaDao;

  private volatile PlaySessionPlayListDao playSessionPlayListDao;

  private volatile MediaPlayDao mediaPlayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 here must match the last migration target (2 to 3) in MediaPlayDatabase, or Room
    // cannot find a migration path for older files. The first string passed after the delegate is
    // the identity hash that Room compares with the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PlayMedia names PlayList before PlayList exists; SQLite accepts this because foreign
        // keys are resolved when rows change, not when a table is created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayMedia` (`uri` TEXT NOT NULL, `playListId` INTEGER NOT NULL, `isNextPlay` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localPath` TEXT, `localQuality` INTEGER, FOREIGN KEY(`playListId`) REFERENCES `PlayList`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayList` (`playSessionId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `playIndex` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`playSessionId`) REFERENCES `PlaySession`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayList_playSessionId` ON `PlayList` (`playSessionId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaySession` (`shiftMode` INTEGER NOT NULL, `repeatMode` INTEGER NOT NULL, `playPosition` INTEGER NOT NULL, `globalMediaPath` TEXT NOT NULL, `topId` INTEGER NOT NULL, `topType` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaySessionPlayList` (`playSessionId` INTEGER NOT NULL, `playListId` INTEGER NOT NULL, PRIMARY KEY(`playSessionId`, `playListId`), FOREIGN KEY(`playSessionId`) REFERENCES `PlaySession`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`playListId`) REFERENCES `PlayList`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaySessionPlayList_playSessionId` ON `PlaySessionPlayList` (`playSessionId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaySessionPlayList_playListId` ON `PlaySessionPlayList` (`playListId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayListPlayMedia` (`playListId` INTEGER NOT NULL, `playMediaId` INTEGER NOT NULL, `playMediaIndexInList` INTEGER NOT NULL, PRIMARY KEY(`playListId`, `playMediaId`), FOREIGN KEY(`playListId`) REFERENCES `PlayList`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`playMediaId`) REFERENCES `PlayMedia`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayListPlayMedia_playMediaId` ON `PlayListPlayMedia` (`playMediaId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlayListPlayMedia_playListId` ON `PlayListPlayMedia` (`playListId`)");
        // The value written to row id 42 must stay identical to the identity hash passed to
        // RoomOpenHelper, since the stored value is compared with it on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02e84b938fd36398f5099f080bafd762')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration; after the tables are gone, each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `PlayMedia`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayList`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaySession`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaySessionPlayList`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayListPlayMedia`");
        // The callback list may be null, so every callback loop in this delegate is guarded.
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
        // The database is stored before the tracker setup and the callbacks so that they all see
        // an open database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so later writes to the listed tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text sync triggers before migrations alter tables; createAllTables
        // declares no full-text tables, so this usually finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // compares them; equality covers columns, foreign keys and indices. The first mismatch stops
      // the check and returns false with the expected and found layouts. For example, if the
      // 1-to-2 migration had skipped topType, the PlaySession check would fail here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlayMedia = new HashMap<String, TableInfo.Column>(6);
        _columnsPlayMedia.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayMedia.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayMedia.put("isNextPlay", new TableInfo.Column("isNextPlay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 makes id the only key column; 0 marks a column that is not part
        // of the key.
        _columnsPlayMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // localPath and localQuality are expected nullable, matching their columns in
        // createAllTables, which carry no NOT NULL.
        _columnsPlayMedia.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayMedia.put("localQuality", new TableInfo.Column("localQuality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayMedia = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, in the same order as the clause in the CREATE
        // statement.
        _foreignKeysPlayMedia.add(new TableInfo.ForeignKey("PlayList", "CASCADE", "NO ACTION", Arrays.asList("playListId"), Arrays.asList("id")));
        // PlayMedia has no index on playListId, so the expected index set is empty; adding an
        // index in createAllTables without adding it here would make validation fail.
        final HashSet<TableInfo.Index> _indicesPlayMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayMedia = new TableInfo("PlayMedia", _columnsPlayMedia, _foreignKeysPlayMedia, _indicesPlayMedia);
        final TableInfo _existingPlayMedia = TableInfo.read(_db, "PlayMedia");
        if (! _infoPlayMedia.equals(_existingPlayMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayMedia(dordara.paradox.data.store.model.PlayMedia).\n"
                  + " Expected:\n" + _infoPlayMedia + "\n"
                  + " Found:\n" + _existingPlayMedia);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayList.put("playSessionId", new TableInfo.Column("playSessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("playIndex", new TableInfo.Column("playIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayList = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPlayList.add(new TableInfo.ForeignKey("PlaySession", "CASCADE", "NO ACTION", Arrays.asList("playSessionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlayList = new HashSet<TableInfo.Index>(1);
        // The boolean false marks a non-unique index, matching the plain CREATE INDEX statement.
        _indicesPlayList.add(new TableInfo.Index("index_PlayList_playSessionId", false, Arrays.asList("playSessionId")));
        final TableInfo _infoPlayList = new TableInfo("PlayList", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(_db, "PlayList");
        if (! _infoPlayList.equals(_existingPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayList(dordara.paradox.data.store.model.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaySession = new HashMap<String, TableInfo.Column>(7);
        _columnsPlaySession.put("shiftMode", new TableInfo.Column("shiftMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("repeatMode", new TableInfo.Column("repeatMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("playPosition", new TableInfo.Column("playPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("globalMediaPath", new TableInfo.Column("globalMediaPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("topId", new TableInfo.Column("topId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("topType", new TableInfo.Column("topType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySession.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaySession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaySession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaySession = new TableInfo("PlaySession", _columnsPlaySession, _foreignKeysPlaySession, _indicesPlaySession);
        final TableInfo _existingPlaySession = TableInfo.read(_db, "PlaySession");
        if (! _infoPlaySession.equals(_existingPlaySession)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaySession(dordara.paradox.data.store.model.PlaySession).\n"
                  + " Expected:\n" + _infoPlaySession + "\n"
                  + " Found:\n" + _existingPlaySession);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaySessionPlayList = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 give the composite key order (playSessionId, playListId), the same
        // order as the PRIMARY KEY clause; swapping them would fail validation.
        _columnsPlaySessionPlayList.put("playSessionId", new TableInfo.Column("playSessionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaySessionPlayList.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaySessionPlayList = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlaySessionPlayList.add(new TableInfo.ForeignKey("PlaySession", "CASCADE", "NO ACTION", Arrays.asList("playSessionId"), Arrays.asList("id")));
        _foreignKeysPlaySessionPlayList.add(new TableInfo.ForeignKey("PlayList", "CASCADE", "NO ACTION", Arrays.asList("playListId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlaySessionPlayList = new HashSet<TableInfo.Index>(2);
        _indicesPlaySessionPlayList.add(new TableInfo.Index("index_PlaySessionPlayList_playSessionId", false, Arrays.asList("playSessionId")));
        _indicesPlaySessionPlayList.add(new TableInfo.Index("index_PlaySessionPlayList_playListId", false, Arrays.asList("playListId")));
        final TableInfo _infoPlaySessionPlayList = new TableInfo("PlaySessionPlayList", _columnsPlaySessionPlayList, _foreignKeysPlaySessionPlayList, _indicesPlaySessionPlayList);
        final TableInfo _existingPlaySessionPlayList = TableInfo.read(_db, "PlaySessionPlayList");
        if (! _infoPlaySessionPlayList.equals(_existingPlaySessionPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "PlaySessionPlayList(dordara.paradox.data.store.model.join.PlaySessionPlayList).\n"
                  + " Expected:\n" + _infoPlaySessionPlayList + "\n"
                  + " Found:\n" + _existingPlaySessionPlayList);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayListPlayMedia = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayListPlayMedia.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayListPlayMedia.put("playMediaId", new TableInfo.Column("playMediaId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // playMediaIndexInList has position 0, so it is an ordinary column outside the key
        // (playListId, playMediaId).
        _columnsPlayListPlayMedia.put("playMediaIndexInList", new TableInfo.Column("playMediaIndexInList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayListPlayMedia = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPlayListPlayMedia.add(new TableInfo.ForeignKey("PlayList", "CASCADE", "NO ACTION", Arrays.asList("playListId"), Arrays.asList("id")));
        _foreignKeysPlayListPlayMedia.add(new TableInfo.ForeignKey("PlayMedia", "CASCADE", "NO ACTION", Arrays.asList("playMediaId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPlayListPlayMedia = new HashSet<TableInfo.Index>(2);
        _indicesPlayListPlayMedia.add(new TableInfo.Index("index_PlayListPlayMedia_playMediaId", false, Arrays.asList("playMediaId")));
        _indicesPlayListPlayMedia.add(new TableInfo.Index("index_PlayListPlayMedia_playListId", false, Arrays.asList("playListId")));
        final TableInfo _infoPlayListPlayMedia = new TableInfo("PlayListPlayMedia", _columnsPlayListPlayMedia, _foreignKeysPlayListPlayMedia, _indicesPlayListPlayMedia);
        final TableInfo _existingPlayListPlayMedia = TableInfo.read(_db, "PlayListPlayMedia");
        if (! _infoPlayListPlayMedia.equals(_existingPlayListPlayMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayListPlayMedia(dordara.paradox.data.store.model.join.PlayListPlayMedia).\n"
                  + " Expected:\n" + _infoPlayListPlayMedia + "\n"
                  + " Found:\n" + _existingPlayListPlayMedia);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02e84b938fd36398f5099f080bafd762", "2ce03d510c5472ba9d9b661ba2e6b7eb");
    // The file name comes from the Room configuration, and the delegate-backed callback above is
    // what runs the create, open and migrate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation actually opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only writes to the tables listed here reach observers, so a new table must be added both
    // here and to createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayMedia","PlayList","PlaySession","PlaySessionPlayList","PlayListPlayMedia");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves the foreign-key checks to commit. Deleting parents before their children
        // therefore cannot fail partway, and by commit every table is empty, so no violation
        // remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `PlayMedia`");
      _db.execSQL("DELETE FROM `PlayList`");
      _db.execSQL("DELETE FROM `PlaySession`");
      _db.execSQL("DELETE FROM `PlaySessionPlayList`");
      _db.execSQL("DELETE FROM `PlayListPlayMedia`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; if a DELETE threw, all five
      // deletions roll back together.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older API levels, even after a failure, so the connection is not
        // left without foreign keys.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlaySessionDao playSessionDao() {
    // The fast path reads the volatile field without locking; only the first calls reach the
    // synchronized block.
    if (playSessionDao != null) {
      return playSessionDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO while this
        // one waited.
        if(playSessionDao == null) {
          playSessionDao = new PlaySessionDaoImpl(this);
        }
        return playSessionDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    // Same lazy pattern as playSessionDao: an unlocked read first, then a locked second check
    // before building the implementation.
    if (playListDao != null) {
      return playListDao;
    } else {
      synchronized(this) {
        if(playListDao == null) {
          playListDao = new PlayListDaoImpl(this);
        }
        return playListDao;
      }
    }
  }

  @Override
  public PlayMediaDao playMediaDao() {
    // Same lazy pattern: the lock on this database keeps concurrent first calls from creating two
    // PlayMediaDaoImpl instances.
    if (playMediaDao != null) {
      return playMediaDao;
    } else {
      synchronized(this) {
        if(playMediaDao == null) {
          playMediaDao = new PlayMediaDaoImpl(this);
        }
        return playMediaDao;
      }
    }
  }

  @Override
  public PlayListPlayMediaDao playListPlayMediaDao() {
    // Same lazy pattern; the instance built here is reused for the life of this database object.
    if (playListPlayMediaDao != null) {
      return playListPlayMediaDao;
    } else {
      synchronized(this) {
        if(playListPlayMediaDao == null) {
          playListPlayMediaDao = new PlayListPlayMediaDaoImpl(this);
        }
        return playListPlayMediaDao;
      }
    }
  }

  @Override
  public PlaySessionPlayListDao playSessionPlayListDao() {
    // Same lazy pattern; the volatile write inside the lock publishes the finished instance to the
    // unlocked reads.
    if (playSessionPlayListDao != null) {
      return playSessionPlayListDao;
    } else {
      synchronized(this) {
        if(playSessionPlayListDao == null) {
          playSessionPlayListDao = new PlaySessionPlayListDaoImpl(this);
        }
        return playSessionPlayListDao;
      }
    }
  }

  @Override
  public MediaPlayDao mediaPlayDao() {
    // Same lazy pattern; the field type is the MediaPlayDao interface and the instance is a
    // MediaPlayDaoImpl built on this database.
    if (mediaPlayDao != null) {
      return mediaPlayDao;
    } else {
      synchronized(this) {
        if(mediaPlayDao == null) {
          mediaPlayDao = new MediaPlayDaoImpl(this);
        }
        return mediaPlayDao;
      }
    }
  }
}
