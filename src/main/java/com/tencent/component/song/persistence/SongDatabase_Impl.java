/*
 * Builds the SQLite layer behind SongDatabase through Room: an open helper whose delegate creates,
 * drops and checks nine tables, an invalidation tracker over the same nine names, a bulk clear,
 * and three lazily built DAOs. When a file is opened, Room's helper runs createAllTables and then
 * onCreate for a new file, or migrations followed by validateMigration for an older one, and then
 * onOpen. onOpen turns on foreign keys, so the two ON DELETE CASCADE links take effect. The nine
 * table names appear in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so a schema change must touch all five. The DAO
 * getters lock the same instance and cache each DAO in a volatile field.
 */
package com.tencent.component.song.persistence;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete SongDatabase whose hooks supply the open helper, the invalidation tracker, table
 * clearing and the three DAO accessors.
 */
public final class SongDatabase_Impl extends SongDatabase {
  /**
   * Holds the SongDao built on the first call to songDao. It is volatile so a thread on the
   * unlocked fast path sees a fully constructed object once the field is non-null.
   */
  private volatile SongDao cachedSongDao;

  /**
   * Cache for localSongRelate, filled with a LocalSongDao, with the same lazy, volatile
   * publication as cachedSongDao.
   */
  private volatile LocalSongRelateDao cachedSongRelateDao;

  /**
   * Cache for tagDao, filled with a PlaySongTimesDao.
   */
  private volatile PlaySongTimesBaseDao cachedPlaySongTimesDao;

  /**
   * Builds the helper Room uses for every connection. The delegate holds the schema callbacks. The
   * first string after it is the identity hash compared with room_master_table on open, and the
   * second is another value accepted there. If the stored value matches neither, opening throws
   * IllegalStateException.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 10 is the schema version. Raising it without a migration from the old version, or without
    // matching edits to createAllTables, dropAllTables, validateMigration and the hashes, makes opening an existing file fail.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Creates the full schema on a new file. Each column's type, NOT NULL and PRIMARY KEY here
      // must agree with the TableInfo entries in validateMigration, or the next migration check
      // throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // songKey alone is the primary key. localQuality is the only INTEGER column that accepts
        // NULL, every REAL column is NOT NULL, and TEXT columns without NOT NULL accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`name` TEXT, `albumId` INTEGER NOT NULL, `albumMid` TEXT, `albumName` TEXT, `albumDisplayName` TEXT, `singers` TEXT NOT NULL, `mid` TEXT, `mediaMid` TEXT, `mvid` TEXT, `mvWatchId` INTEGER NOT NULL, `mvWatchType` INTEGER NOT NULL, `file` TEXT NOT NULL, `duration` INTEGER NOT NULL, `volumeGain` REAL NOT NULL, `volumePeak` REAL NOT NULL, `volumeLra` REAL NOT NULL, `tryBegin` INTEGER NOT NULL, `tryEnd` INTEGER NOT NULL, `belongCD` INTEGER NOT NULL, `cdIndex` TEXT, `songSwitch` INTEGER NOT NULL, `actionIcons` INTEGER NOT NULL, `payPlay` INTEGER NOT NULL, `payDownload` INTEGER NOT NULL, `alert` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `msgPay` INTEGER NOT NULL, `msgShare` INTEGER NOT NULL, `msgFav` INTEGER NOT NULL, `msgDownload` INTEGER NOT NULL, `payTrackMonth` INTEGER NOT NULL, `payTrackPrice` INTEGER NOT NULL, `payAlbumPrice` INTEGER NOT NULL, `payStatus` INTEGER NOT NULL, `sosoUrl` TEXT, `docId` TEXT, `tryPlayStartTime` INTEGER NOT NULL, `tryPlayEndTime` INTEGER NOT NULL, `songFlag` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `genre` INTEGER NOT NULL, `trace` TEXT, `tjReport` TEXT, `songKey` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `songType` INTEGER NOT NULL, `localPath` TEXT, `localQuality` INTEGER, PRIMARY KEY(`songKey`))");
        // These are non-unique indices, so many rows may share a songId or songType. Unlike the
        // tables, these statements have no IF NOT EXISTS and throw if the index already exists.
        _db.execSQL("CREATE  INDEX `index_Song_songId` ON `Song` (`songId`)");
        _db.execSQL("CREATE  INDEX `index_Song_songType` ON `Song` (`songType`)");
        // Holds one row per local_song_key with its local_order. No foreign key ties it to Song,
        // so deleting a Song row leaves this row in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalSongRelate` (`local_song_key` INTEGER NOT NULL, `local_order` INTEGER NOT NULL, PRIMARY KEY(`local_song_key`))");
        // The order of the PRIMARY KEY columns fixes the key positions 1 to 4 that validateMigration expects for
        // relate_uin, relate_id, relate_type and relate_song_key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongRelate` (`relate_uin` TEXT NOT NULL, `relate_id` INTEGER NOT NULL, `relate_type` INTEGER NOT NULL, `relate_song_key` INTEGER NOT NULL, `order` INTEGER NOT NULL, `status` INTEGER NOT NULL, `modifyStatus` INTEGER NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`relate_uin`, `relate_id`, `relate_type`, `relate_song_key`))");
        // params is a BLOB and the third key column, so two history rows with the same userId and
        // uri are told apart only by their params bytes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayListHistory` (`userId` TEXT NOT NULL, `uri` TEXT NOT NULL, `params` BLOB NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `pic` TEXT NOT NULL, `playTime` INTEGER NOT NULL, `authorName` TEXT NOT NULL, PRIMARY KEY(`userId`, `uri`, `params`))");
        // The key columns uin, id and type are declared last, but the PRIMARY KEY clause gives
        // them positions 1 to 3 in validateMigration; column order does not. The backquotes let
        // the SQL keywords order and create serve as column names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicTypeList` (`order` INTEGER NOT NULL, `status` INTEGER NOT NULL, `modifyStatus` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `authorId` TEXT NOT NULL, `num` INTEGER NOT NULL, `pic` TEXT NOT NULL, `condition` INTEGER NOT NULL, `fid` INTEGER NOT NULL, `create` INTEGER NOT NULL, `modify` INTEGER NOT NULL, `playCount` TEXT NOT NULL, `favCount` TEXT NOT NULL, `dirType` INTEGER NOT NULL, `uin` TEXT NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uin`, `id`, `type`))");
        // TagEntity rows act as parents of MediaIdTagId through id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `subId` INTEGER NOT NULL, `hasGeneralInfo` INTEGER NOT NULL, `isCreatorTag` INTEGER NOT NULL, `trace` TEXT, `tjReport` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaIdTagId` (`tagId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, PRIMARY KEY(`tagId`, `mediaId`), FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_MediaIdTagId_tagId` ON `MediaIdTagId` (`tagId`)");
        _db.execSQL("CREATE  INDEX `index_MediaIdTagId_mediaId` ON `MediaIdTagId` (`mediaId`)");
        // Applies the same cascade rule against Song.songKey: deleting a Song removes its
        // MediaIdSongKey rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaIdSongKey` (`songKey` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, PRIMARY KEY(`songKey`, `mediaId`), FOREIGN KEY(`songKey`) REFERENCES `Song`(`songKey`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_MediaIdSongKey_songKey` ON `MediaIdSongKey` (`songKey`)");
        _db.execSQL("CREATE  INDEX `index_MediaIdSongKey_mediaId` ON `MediaIdSongKey` (`mediaId`)");
        // Keyed by songKey with no foreign key to Song, so play counts stay when the Song row is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlaySongTimes` (`songKey` INTEGER NOT NULL, `playTimes` INTEGER NOT NULL, PRIMARY KEY(`songKey`))");
        // Room reads identity_hash from this table on each open to compare with the expected hash.
        // dropAllTables leaves this table in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row however often this runs. The
        // string must equal the first hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"180dbe4cb32a83e84f08cadc093a22df\")");
      }

      // Drops every entity table but keeps room_master_table. Any table added to createAllTables must also be
      // added here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets a partly created schema be dropped without error.
        _db.execSQL("DROP TABLE IF EXISTS `Song`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalSongRelate`");
        _db.execSQL("DROP TABLE IF EXISTS `SongRelate`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayListHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `MusicTypeList`");
        _db.execSQL("DROP TABLE IF EXISTS `TagEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaIdTagId`");
        _db.execSQL("DROP TABLE IF EXISTS `MediaIdSongKey`");
        _db.execSQL("DROP TABLE IF EXISTS `PlaySongTimes`");
      }

      // Runs after createAllTables on a new file and passes the fresh database to each registered
      // callback in list order. mCallbacks may be null, and then nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created or just passed migration checks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the RoomDatabase already holds this connection when the tracker setup
        // and callbacks below use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any user callback receives
        // it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that each of the nine tables on disk matches what the entities expect: column
      // names, type affinity, NOT NULL and primary-key position, plus foreign keys and indices.
      // Any difference throws IllegalStateException naming the table and printing both shapes.
      // Every entry here must mirror the CREATE statements in createAllTables exactly.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Initial capacity 48 equals the number of Song columns in createAllTables, and it only
        // sizes the map. Column arguments are name, declared type, NOT NULL, and primary-key
        // position, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(48);
        _columnsSong.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSong.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
        _columnsSong.put("albumMid", new TableInfo.Column("albumMid", "TEXT", false, 0));
        _columnsSong.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
        _columnsSong.put("albumDisplayName", new TableInfo.Column("albumDisplayName", "TEXT", false, 0));
        _columnsSong.put("singers", new TableInfo.Column("singers", "TEXT", true, 0));
        _columnsSong.put("mid", new TableInfo.Column("mid", "TEXT", false, 0));
        _columnsSong.put("mediaMid", new TableInfo.Column("mediaMid", "TEXT", false, 0));
        _columnsSong.put("mvid", new TableInfo.Column("mvid", "TEXT", false, 0));
        _columnsSong.put("mvWatchId", new TableInfo.Column("mvWatchId", "INTEGER", true, 0));
        _columnsSong.put("mvWatchType", new TableInfo.Column("mvWatchType", "INTEGER", true, 0));
        _columnsSong.put("file", new TableInfo.Column("file", "TEXT", true, 0));
        _columnsSong.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsSong.put("volumeGain", new TableInfo.Column("volumeGain", "REAL", true, 0));
        _columnsSong.put("volumePeak", new TableInfo.Column("volumePeak", "REAL", true, 0));
        _columnsSong.put("volumeLra", new TableInfo.Column("volumeLra", "REAL", true, 0));
        _columnsSong.put("tryBegin", new TableInfo.Column("tryBegin", "INTEGER", true, 0));
        _columnsSong.put("tryEnd", new TableInfo.Column("tryEnd", "INTEGER", true, 0));
        _columnsSong.put("belongCD", new TableInfo.Column("belongCD", "INTEGER", true, 0));
        _columnsSong.put("cdIndex", new TableInfo.Column("cdIndex", "TEXT", false, 0));
        _columnsSong.put("songSwitch", new TableInfo.Column("songSwitch", "INTEGER", true, 0));
        _columnsSong.put("actionIcons", new TableInfo.Column("actionIcons", "INTEGER", true, 0));
        _columnsSong.put("payPlay", new TableInfo.Column("payPlay", "INTEGER", true, 0));
        _columnsSong.put("payDownload", new TableInfo.Column("payDownload", "INTEGER", true, 0));
        _columnsSong.put("alert", new TableInfo.Column("alert", "INTEGER", true, 0));
        _columnsSong.put("msgId", new TableInfo.Column("msgId", "INTEGER", true, 0));
        _columnsSong.put("msgPay", new TableInfo.Column("msgPay", "INTEGER", true, 0));
        _columnsSong.put("msgShare", new TableInfo.Column("msgShare", "INTEGER", true, 0));
        _columnsSong.put("msgFav", new TableInfo.Column("msgFav", "INTEGER", true, 0));
        _columnsSong.put("msgDownload", new TableInfo.Column("msgDownload", "INTEGER", true, 0));
        _columnsSong.put("payTrackMonth", new TableInfo.Column("payTrackMonth", "INTEGER", true, 0));
        _columnsSong.put("payTrackPrice", new TableInfo.Column("payTrackPrice", "INTEGER", true, 0));
        _columnsSong.put("payAlbumPrice", new TableInfo.Column("payAlbumPrice", "INTEGER", true, 0));
        _columnsSong.put("payStatus", new TableInfo.Column("payStatus", "INTEGER", true, 0));
        _columnsSong.put("sosoUrl", new TableInfo.Column("sosoUrl", "TEXT", false, 0));
        _columnsSong.put("docId", new TableInfo.Column("docId", "TEXT", false, 0));
        _columnsSong.put("tryPlayStartTime", new TableInfo.Column("tryPlayStartTime", "INTEGER", true, 0));
        _columnsSong.put("tryPlayEndTime", new TableInfo.Column("tryPlayEndTime", "INTEGER", true, 0));
        _columnsSong.put("songFlag", new TableInfo.Column("songFlag", "INTEGER", true, 0));
        _columnsSong.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0));
        _columnsSong.put("genre", new TableInfo.Column("genre", "INTEGER", true, 0));
        _columnsSong.put("trace", new TableInfo.Column("trace", "TEXT", false, 0));
        _columnsSong.put("tjReport", new TableInfo.Column("tjReport", "TEXT", false, 0));
        // songKey is the only key column, at position 1, matching PRIMARY KEY(`songKey`).
        _columnsSong.put("songKey", new TableInfo.Column("songKey", "INTEGER", true, 1));
        _columnsSong.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0));
        _columnsSong.put("songType", new TableInfo.Column("songType", "INTEGER", true, 0));
        _columnsSong.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0));
        // localQuality is the one INTEGER entry with notNull false, matching its definition
        // without NOT NULL.
        _columnsSong.put("localQuality", new TableInfo.Column("localQuality", "INTEGER", false, 0));
        // Song declares no foreign keys of its own. The link from MediaIdSongKey is checked on
        // that child table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(2);
        // false marks the index as non-unique, matching CREATE INDEX without UNIQUE.
        _indicesSong.add(new TableInfo.Index("index_Song_songId", false, Arrays.asList("songId")));
        _indicesSong.add(new TableInfo.Index("index_Song_songType", false, Arrays.asList("songType")));
        final TableInfo _infoSong = new TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong);
        final TableInfo _existingSong = TableInfo.read(_db, "Song");
        // The first mismatch throws, so later tables in this method are not checked until the
        // earlier one is fixed.
        if (! _infoSong.equals(_existingSong)) {
          throw new IllegalStateException("Migration didn't properly handle Song(com.tencent.component.song.Song).\n"
                  + " Expected:\n" + _infoSong + "\n"
                  + " Found:\n" + _existingSong);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalSongRelate = new HashMap<String, TableInfo.Column>(2);
        // The single key column is position 1, and local_order is an ordinary NOT NULL column at
        // position 0.
        _columnsLocalSongRelate.put("local_song_key", new TableInfo.Column("local_song_key", "INTEGER", true, 1));
        _columnsLocalSongRelate.put("local_order", new TableInfo.Column("local_order", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSongRelate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSongRelate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSongRelate = new TableInfo("LocalSongRelate", _columnsLocalSongRelate, _foreignKeysLocalSongRelate, _indicesLocalSongRelate);
        final TableInfo _existingLocalSongRelate = TableInfo.read(_db, "LocalSongRelate");
        if (! _infoLocalSongRelate.equals(_existingLocalSongRelate)) {
          throw new IllegalStateException("Migration didn't properly handle LocalSongRelate(com.tencent.component.song.persistence.LocalSongRelate).\n"
                  + " Expected:\n" + _infoLocalSongRelate + "\n"
                  + " Found:\n" + _existingLocalSongRelate);
        }
        final HashMap<String, TableInfo.Column> _columnsSongRelate = new HashMap<String, TableInfo.Column>(8);
        _columnsSongRelate.put("relate_uin", new TableInfo.Column("relate_uin", "TEXT", true, 1));
        _columnsSongRelate.put("relate_id", new TableInfo.Column("relate_id", "INTEGER", true, 2));
        _columnsSongRelate.put("relate_type", new TableInfo.Column("relate_type", "INTEGER", true, 3));
        _columnsSongRelate.put("relate_song_key", new TableInfo.Column("relate_song_key", "INTEGER", true, 4));
        // order, status, modifyStatus and extra are NOT NULL columns outside the four-part key, so
        // their position is 0.
        _columnsSongRelate.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsSongRelate.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsSongRelate.put("modifyStatus", new TableInfo.Column("modifyStatus", "INTEGER", true, 0));
        _columnsSongRelate.put("extra", new TableInfo.Column("extra", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongRelate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongRelate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongRelate = new TableInfo("SongRelate", _columnsSongRelate, _foreignKeysSongRelate, _indicesSongRelate);
        final TableInfo _existingSongRelate = TableInfo.read(_db, "SongRelate");
        if (! _infoSongRelate.equals(_existingSongRelate)) {
          throw new IllegalStateException("Migration didn't properly handle SongRelate(com.tencent.component.song.persistence.SongRelate).\n"
                  + " Expected:\n" + _infoSongRelate + "\n"
                  + " Found:\n" + _existingSongRelate);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayListHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsPlayListHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsPlayListHistory.put("uri", new TableInfo.Column("uri", "TEXT", true, 2));
        // params is expected with BLOB affinity at key position 3. A file where this column has
        // another affinity, such as TEXT, fails here.
        _columnsPlayListHistory.put("params", new TableInfo.Column("params", "BLOB", true, 3));
        _columnsPlayListHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPlayListHistory.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsPlayListHistory.put("pic", new TableInfo.Column("pic", "TEXT", true, 0));
        _columnsPlayListHistory.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0));
        _columnsPlayListHistory.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayListHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayListHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayListHistory = new TableInfo("PlayListHistory", _columnsPlayListHistory, _foreignKeysPlayListHistory, _indicesPlayListHistory);
        final TableInfo _existingPlayListHistory = TableInfo.read(_db, "PlayListHistory");
        if (! _infoPlayListHistory.equals(_existingPlayListHistory)) {
          throw new IllegalStateException("Migration didn't properly handle PlayListHistory(com.tencent.component.song.persistence.PlayListHistory).\n"
                  + " Expected:\n" + _infoPlayListHistory + "\n"
                  + " Found:\n" + _existingPlayListHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsMusicTypeList = new HashMap<String, TableInfo.Column>(18);
        // Entries follow the CREATE column order, but HashMap order does not matter. uin, id and
        // type take positions 1, 2 and 3 from the PRIMARY KEY clause.
        _columnsMusicTypeList.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsMusicTypeList.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMusicTypeList.put("modifyStatus", new TableInfo.Column("modifyStatus", "INTEGER", true, 0));
        _columnsMusicTypeList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMusicTypeList.put("author", new TableInfo.Column("author", "TEXT", true, 0));
        _columnsMusicTypeList.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0));
        _columnsMusicTypeList.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
        _columnsMusicTypeList.put("pic", new TableInfo.Column("pic", "TEXT", true, 0));
        _columnsMusicTypeList.put("condition", new TableInfo.Column("condition", "INTEGER", true, 0));
        _columnsMusicTypeList.put("fid", new TableInfo.Column("fid", "INTEGER", true, 0));
        _columnsMusicTypeList.put("create", new TableInfo.Column("create", "INTEGER", true, 0));
        _columnsMusicTypeList.put("modify", new TableInfo.Column("modify", "INTEGER", true, 0));
        _columnsMusicTypeList.put("playCount", new TableInfo.Column("playCount", "TEXT", true, 0));
        _columnsMusicTypeList.put("favCount", new TableInfo.Column("favCount", "TEXT", true, 0));
        _columnsMusicTypeList.put("dirType", new TableInfo.Column("dirType", "INTEGER", true, 0));
        _columnsMusicTypeList.put("uin", new TableInfo.Column("uin", "TEXT", true, 1));
        _columnsMusicTypeList.put("id", new TableInfo.Column("id", "INTEGER", true, 2));
        _columnsMusicTypeList.put("type", new TableInfo.Column("type", "INTEGER", true, 3));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicTypeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicTypeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicTypeList = new TableInfo("MusicTypeList", _columnsMusicTypeList, _foreignKeysMusicTypeList, _indicesMusicTypeList);
        final TableInfo _existingMusicTypeList = TableInfo.read(_db, "MusicTypeList");
        if (! _infoMusicTypeList.equals(_existingMusicTypeList)) {
          throw new IllegalStateException("Migration didn't properly handle MusicTypeList(com.tencent.component.song.persistence.MusicTypeList).\n"
                  + " Expected:\n" + _infoMusicTypeList + "\n"
                  + " Found:\n" + _existingMusicTypeList);
        }
        final HashMap<String, TableInfo.Column> _columnsTagEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsTagEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTagEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsTagEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTagEntity.put("subId", new TableInfo.Column("subId", "INTEGER", true, 0));
        _columnsTagEntity.put("hasGeneralInfo", new TableInfo.Column("hasGeneralInfo", "INTEGER", true, 0));
        _columnsTagEntity.put("isCreatorTag", new TableInfo.Column("isCreatorTag", "INTEGER", true, 0));
        // trace and tjReport are the only nullable columns of TagEntity, as in Song.
        _columnsTagEntity.put("trace", new TableInfo.Column("trace", "TEXT", false, 0));
        _columnsTagEntity.put("tjReport", new TableInfo.Column("tjReport", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagEntity = new TableInfo("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final TableInfo _existingTagEntity = TableInfo.read(_db, "TagEntity");
        if (! _infoTagEntity.equals(_existingTagEntity)) {
          throw new IllegalStateException("Migration didn't properly handle TagEntity(com.tencent.component.song.definition.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaIdTagId = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaIdTagId.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1));
        _columnsMediaIdTagId.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaIdTagId = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. Here tagId refers to TagEntity.id with CASCADE
        // on delete and NO ACTION on update, as declared in createAllTables.
        _foreignKeysMediaIdTagId.add(new TableInfo.ForeignKey("TagEntity", "CASCADE", "NO ACTION",Arrays.asList("tagId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMediaIdTagId = new HashSet<TableInfo.Index>(2);
        // Both single-column indices on the link table are expected, so a file missing either
        // fails validation.
        _indicesMediaIdTagId.add(new TableInfo.Index("index_MediaIdTagId_tagId", false, Arrays.asList("tagId")));
        _indicesMediaIdTagId.add(new TableInfo.Index("index_MediaIdTagId_mediaId", false, Arrays.asList("mediaId")));
        final TableInfo _infoMediaIdTagId = new TableInfo("MediaIdTagId", _columnsMediaIdTagId, _foreignKeysMediaIdTagId, _indicesMediaIdTagId);
        final TableInfo _existingMediaIdTagId = TableInfo.read(_db, "MediaIdTagId");
        if (! _infoMediaIdTagId.equals(_existingMediaIdTagId)) {
          throw new IllegalStateException("Migration didn't properly handle MediaIdTagId(com.tencent.component.song.definition.MediaIdTagId).\n"
                  + " Expected:\n" + _infoMediaIdTagId + "\n"
                  + " Found:\n" + _existingMediaIdTagId);
        }
        final HashMap<String, TableInfo.Column> _columnsMediaIdSongKey = new HashMap<String, TableInfo.Column>(2);
        _columnsMediaIdSongKey.put("songKey", new TableInfo.Column("songKey", "INTEGER", true, 1));
        _columnsMediaIdSongKey.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaIdSongKey = new HashSet<TableInfo.ForeignKey>(1);
        // songKey refers to Song.songKey, with the same CASCADE and NO ACTION pair as the tag
        // link.
        _foreignKeysMediaIdSongKey.add(new TableInfo.ForeignKey("Song", "CASCADE", "NO ACTION",Arrays.asList("songKey"),Arrays.asList("songKey")));
        final HashSet<TableInfo.Index> _indicesMediaIdSongKey = new HashSet<TableInfo.Index>(2);
        _indicesMediaIdSongKey.add(new TableInfo.Index("index_MediaIdSongKey_songKey", false, Arrays.asList("songKey")));
        _indicesMediaIdSongKey.add(new TableInfo.Index("index_MediaIdSongKey_mediaId", false, Arrays.asList("mediaId")));
        final TableInfo _infoMediaIdSongKey = new TableInfo("MediaIdSongKey", _columnsMediaIdSongKey, _foreignKeysMediaIdSongKey, _indicesMediaIdSongKey);
        final TableInfo _existingMediaIdSongKey = TableInfo.read(_db, "MediaIdSongKey");
        if (! _infoMediaIdSongKey.equals(_existingMediaIdSongKey)) {
          throw new IllegalStateException("Migration didn't properly handle MediaIdSongKey(com.tencent.component.song.definition.MediaIdSongKey).\n"
                  + " Expected:\n" + _infoMediaIdSongKey + "\n"
                  + " Found:\n" + _existingMediaIdSongKey);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaySongTimes = new HashMap<String, TableInfo.Column>(2);
        _columnsPlaySongTimes.put("songKey", new TableInfo.Column("songKey", "INTEGER", true, 1));
        _columnsPlaySongTimes.put("playTimes", new TableInfo.Column("playTimes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaySongTimes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaySongTimes = new HashSet<TableInfo.Index>(0);
        // PlaySongTimes is the last table checked, so returning normally means all nine tables
        // matched.
        final TableInfo _infoPlaySongTimes = new TableInfo("PlaySongTimes", _columnsPlaySongTimes, _foreignKeysPlaySongTimes, _indicesPlaySongTimes);
        final TableInfo _existingPlaySongTimes = TableInfo.read(_db, "PlaySongTimes");
        if (! _infoPlaySongTimes.equals(_existingPlaySongTimes)) {
          throw new IllegalStateException("Migration didn't properly handle PlaySongTimes(com.tencent.component.song.persistence.PlaySongTimes).\n"
                  + " Expected:\n" + _infoPlaySongTimes + "\n"
                  + " Found:\n" + _existingPlaySongTimes);
        }
      }
    }, "180dbe4cb32a83e84f08cadc093a22df", "cc6d9e01342ecc1efdedff92cc9e4de3");
    // The file name comes from the configuration, and a null name gives an in-memory database. The
    // callback is the RoomOpenHelper above, so every open goes through its hash check and the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The configuration's factory chooses the concrete helper. The file is not opened until a
    // readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Names the tables that observers may watch, the same nine that createAllTables makes. Changes
   * to a table missing from this list would produce no notifications.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Song","LocalSongRelate","SongRelate","PlayListHistory","MusicTypeList","TagEntity","MediaIdTagId","MediaIdSongKey","PlaySongTimes");
  }

  /**
   * Empties all nine tables in one transaction, then checkpoints and compacts the file.
   * Foreign-key checks are relaxed during the deletes, so their order does not cause constraint
   * failures.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // SDK 21 (LOLLIPOP) and later defer foreign-key checks, and older versions switch foreign keys
    // off. For example, on SDK 19 foreign_keys is turned OFF before the transaction and back ON in
    // the finally block.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // This must run after beginTransaction, because defer_foreign_keys lasts only until the
        // current transaction ends. Violations are checked at commit, when all rows are already
        // gone.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // On the deferred path foreign keys stay on, so deleting Song also cascades into
      // MediaIdSongKey, and the later DELETE there may find no rows. On the older path each DELETE
      // clears only its own table.
      _db.execSQL("DELETE FROM `Song`");
      _db.execSQL("DELETE FROM `LocalSongRelate`");
      _db.execSQL("DELETE FROM `SongRelate`");
      _db.execSQL("DELETE FROM `PlayListHistory`");
      _db.execSQL("DELETE FROM `MusicTypeList`");
      _db.execSQL("DELETE FROM `TagEntity`");
      _db.execSQL("DELETE FROM `MediaIdTagId`");
      _db.execSQL("DELETE FROM `MediaIdSongKey`");
      _db.execSQL("DELETE FROM `PlaySongTimes`");
      // Without this call, endTransaction rolls the deletes back. That is what happens when any
      // DELETE above throws and this line is skipped.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success or on exception, so the transaction is closed and, on older SDKs, foreign
      // keys are switched back on.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the logged changes back into the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction. If clearAllTables is called while an outer transaction is
        // still open, endTransaction above leaves it open and the file is not compacted.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. After the first build, the unlocked read returns the cached DAO.
   * The second null check inside the lock stops two threads that both saw null from building two
   * SongDaoImpl instances.
   */
  @Override
  public SongDao songDao() {
    if (cachedSongDao != null) {
      return cachedSongDao;
    } else {
      // All three getters lock this same instance, so building one DAO briefly blocks the first
      // call of the others.
      synchronized(this) {
        if(cachedSongDao == null) {
          cachedSongDao = new SongDaoImpl(this);
        }
        return cachedSongDao;
      }
    }
  }

  /**
   * Same pattern as songDao, returning the single LocalSongDao kept in cachedSongRelateDao.
   */
  @Override
  public LocalSongRelateDao localSongRelate() {
    if (cachedSongRelateDao != null) {
      return cachedSongRelateDao;
    } else {
      synchronized(this) {
        if(cachedSongRelateDao == null) {
          cachedSongRelateDao = new LocalSongDao(this);
        }
        return cachedSongRelateDao;
      }
    }
  }

  /**
   * Same pattern, returning the single PlaySongTimesDao kept in cachedPlaySongTimesDao.
   */
  @Override
  public PlaySongTimesBaseDao tagDao() {
    if (cachedPlaySongTimesDao != null) {
      return cachedPlaySongTimesDao;
    } else {
      synchronized(this) {
        if(cachedPlaySongTimesDao == null) {
          cachedPlaySongTimesDao = new PlaySongTimesDao(this);
        }
        return cachedPlaySongTimesDao;
      }
    }
  }
}
