/*
 * Stores Song objects in the SQLite table `Song` through Room, and reads them back. The
 * constructor builds one insertion adapter, two deletion/update adapters and two shared
 * statements, each compiled from a fixed SQL string and bound to the same RoomDatabase. Writes go
 * through the adapters inside a transaction, and reads run a pooled RoomSQLiteQuery whose cursor
 * row is rebuilt into a Song. Columns are bound by position, so the order of each bind method must
 * match its SQL column list. Serialized columns (singers, file, songType) go through Song's
 * converters in both directions, and the two local-file columns are read as a pair.
 */
package com.tencent.component.song.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.component.song.Song;
import com.tencent.component.song.definition.SongType;

import java.util.Collection;

import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * Concrete SongDao that passes the database to its parent constructor and also keeps it, so it can
 * open transactions and run queries itself.
 */
public final class SongDaoImpl extends SongDao {
  /**
   * The database handed to the constructor; every adapter, shared statement, transaction and query
   * in this class uses it.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Song rows with INSERT OR IGNORE, so a row that breaks a table constraint is
   * skipped and not replaced; used by insert and insertBulk.
   */
  private final EntityInsertionAdapter<Song> insertAdapter;

  /**
   * Deletes one row matched only by its songKey column; it binds nothing from the Song except
   * getKey().
   */
  private final EntityDeletionOrUpdateAdapter<Song> deleteAdapter;

  /**
   * Rewrites every column of the row whose songKey equals the Song's key; used by update and
   * updateBulk.
   */
  private final EntityDeletionOrUpdateAdapter<Song> updateAdapter;

  /**
   * Shared statement that rewrites the localPath column of every row whose localPath equals the
   * bound argument, leaving the rows themselves and their localQuality in place.
   */
  private final SharedSQLiteStatement clearLocalPathStatement;

  /**
   * Shared statement that removes every row of the song table, since its SQL has no WHERE clause.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Takes the concrete SongDatabase but stores it as RoomDatabase; each adapter below is created
   * against that same instance, so they share its connection and transactions.
   */
  public SongDaoImpl(SongDatabase database) {
    super(database);
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Song>(database) {
      @Override
      public String createQuery() {
        // 48 columns and 48 placeholders. The n-th `?` feeds the n-th column, so bind() below must
        // use index 1 for name through 48 for localQuality in exactly this order; adding or moving
        // a column means changing both places together.
        return "INSERT OR IGNORE INTO `Song`(`name`,`albumId`,`albumMid`,`albumName`,`albumDisplayName`,`singers`,`mid`,`mediaMid`,`mvid`,`mvWatchId`,`mvWatchType`,`file`,`duration`,`volumeGain`,`volumePeak`,`volumeLra`,`tryBegin`,`tryEnd`,`belongCD`,`cdIndex`,`songSwitch`,`actionIcons`,`payPlay`,`payDownload`,`alert`,`msgId`,`msgPay`,`msgShare`,`msgFav`,`msgDownload`,`payTrackMonth`,`payTrackPrice`,`payAlbumPrice`,`payStatus`,`sosoUrl`,`docId`,`tryPlayStartTime`,`tryPlayEndTime`,`songFlag`,`lastModified`,`genre`,`trace`,`tjReport`,`songKey`,`songId`,`songType`,`localPath`,`localQuality`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Primitive getters cannot be null, so they are bound directly with bindLong or bindDouble
        // and never produce NULL.
        stmt.bindLong(2, value.getAlbumId());
        if (value.getAlbumMid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumMid());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbumName());
        }
        if (value.getAlbumDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumDisplayName());
        }
        final String _tmp;
        // The singers value is stored as one string made by SingerConverter; queries turn it back
        // with parseSingers. A null result from the converter is stored as NULL.
        _tmp = Song.SingerConverter.serializeSingers(value.getSingers());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getMid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMid());
        }
        if (value.getMediaMid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediaMid());
        }
        if (value.getMvid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMvid());
        }
        stmt.bindLong(10, value.getMvWatchId());
        stmt.bindLong(11, value.getMvWatchType());
        final String _tmp_1;
        // The file value is serialized the same way through SongFileConverter, and parseSongFile
        // reverses it when a row is read.
        _tmp_1 = Song.SongFileConverter.serializeSongFile(value.getFile());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getDuration());
        // The three volume values are the only floating-point columns and are bound with
        // bindDouble; all other numeric columns go through bindLong.
        stmt.bindDouble(14, value.getVolumeGain());
        stmt.bindDouble(15, value.getVolumePeak());
        stmt.bindDouble(16, value.getVolumeLra());
        stmt.bindLong(17, value.getTryBegin());
        stmt.bindLong(18, value.getTryEnd());
        stmt.bindLong(19, value.getBelongCD());
        if (value.getCdIndex() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCdIndex());
        }
        stmt.bindLong(21, value.getSongSwitch());
        stmt.bindLong(22, value.getActionIcons());
        stmt.bindLong(23, value.getPayPlay());
        stmt.bindLong(24, value.getPayDownload());
        stmt.bindLong(25, value.getAlert());
        stmt.bindLong(26, value.getMsgId());
        stmt.bindLong(27, value.getMsgPay());
        stmt.bindLong(28, value.getMsgShare());
        stmt.bindLong(29, value.getMsgFav());
        stmt.bindLong(30, value.getMsgDownload());
        stmt.bindLong(31, value.getPayTrackMonth());
        stmt.bindLong(32, value.getPayTrackPrice());
        stmt.bindLong(33, value.getPayAlbumPrice());
        stmt.bindLong(34, value.getPayStatus());
        if (value.getSosoUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSosoUrl());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDocId());
        }
        stmt.bindLong(37, value.getTryPlayStartTime());
        stmt.bindLong(38, value.getTryPlayEndTime());
        stmt.bindLong(39, value.getSongFlag());
        stmt.bindLong(40, value.getLastModified());
        stmt.bindLong(41, value.getGenre());
        if (value.getTrace() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTrace());
        }
        if (value.getTjReport() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getTjReport());
        }
        // Column 44 is songKey, filled from getKey(); the key is written explicitly, and the
        // delete and update adapters match rows on this same value.
        stmt.bindLong(44, value.getKey());
        stmt.bindLong(45, value.getSongId());
        final Integer _tmp_2;
        // The song type is stored as the integer from SongTypeConverter.toInt. The Integer is
        // unboxed for bindLong, so the converter has to return a non-null value here.
        _tmp_2 = Song.SongTypeConverter.toInt(value.getSongType());
        stmt.bindLong(46, _tmp_2);
        final LocalFileInfo _tmp_3;
        // The LocalFileInfo is split across two columns, localPath (47) and localQuality (48). A
        // null LocalFileInfo writes NULL to both. A LocalFileInfo with a null path and quality 2
        // writes NULL and 2, and the query side reads that back as LocalFileInfo(null, 2), not as
        // null.
        _tmp_3 = value.getFilePath();
        if (_tmp_3 != null) {
          if (_tmp_3.getLocalPath() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_3.getLocalPath());
          }
          stmt.bindLong(48, _tmp_3.getLocalQuality());
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Song>(database) {
      @Override
      public String createQuery() {
        // Only the key is matched, so two Song objects with the same key but different content
        // delete the same row.
        return "DELETE FROM `Song` WHERE `songKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // The only placeholder is the songKey in the WHERE clause.
        stmt.bindLong(1, value.getKey());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Song>(database) {
      @Override
      public String createQuery() {
        // Sets the same 48 columns as the insert, in the same order, plus a 49th placeholder for
        // the songKey in the WHERE clause. OR IGNORE makes an update that would break a constraint
        // skip the row instead of failing.
        return "UPDATE OR IGNORE `Song` SET `name` = ?,`albumId` = ?,`albumMid` = ?,`albumName` = ?,`albumDisplayName` = ?,`singers` = ?,`mid` = ?,`mediaMid` = ?,`mvid` = ?,`mvWatchId` = ?,`mvWatchType` = ?,`file` = ?,`duration` = ?,`volumeGain` = ?,`volumePeak` = ?,`volumeLra` = ?,`tryBegin` = ?,`tryEnd` = ?,`belongCD` = ?,`cdIndex` = ?,`songSwitch` = ?,`actionIcons` = ?,`payPlay` = ?,`payDownload` = ?,`alert` = ?,`msgId` = ?,`msgPay` = ?,`msgShare` = ?,`msgFav` = ?,`msgDownload` = ?,`payTrackMonth` = ?,`payTrackPrice` = ?,`payAlbumPrice` = ?,`payStatus` = ?,`sosoUrl` = ?,`docId` = ?,`tryPlayStartTime` = ?,`tryPlayEndTime` = ?,`songFlag` = ?,`lastModified` = ?,`genre` = ?,`trace` = ?,`tjReport` = ?,`songKey` = ?,`songId` = ?,`songType` = ?,`localPath` = ?,`localQuality` = ? WHERE `songKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // Binds indexes 1 to 48 exactly as the insertion adapter does; the only difference is the
        // extra WHERE binding at the end.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getAlbumId());
        if (value.getAlbumMid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumMid());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbumName());
        }
        if (value.getAlbumDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumDisplayName());
        }
        final String _tmp;
        _tmp = Song.SingerConverter.serializeSingers(value.getSingers());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getMid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMid());
        }
        if (value.getMediaMid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediaMid());
        }
        if (value.getMvid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMvid());
        }
        stmt.bindLong(10, value.getMvWatchId());
        stmt.bindLong(11, value.getMvWatchType());
        final String _tmp_1;
        _tmp_1 = Song.SongFileConverter.serializeSongFile(value.getFile());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        stmt.bindLong(13, value.getDuration());
        stmt.bindDouble(14, value.getVolumeGain());
        stmt.bindDouble(15, value.getVolumePeak());
        stmt.bindDouble(16, value.getVolumeLra());
        stmt.bindLong(17, value.getTryBegin());
        stmt.bindLong(18, value.getTryEnd());
        stmt.bindLong(19, value.getBelongCD());
        if (value.getCdIndex() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCdIndex());
        }
        stmt.bindLong(21, value.getSongSwitch());
        stmt.bindLong(22, value.getActionIcons());
        stmt.bindLong(23, value.getPayPlay());
        stmt.bindLong(24, value.getPayDownload());
        stmt.bindLong(25, value.getAlert());
        stmt.bindLong(26, value.getMsgId());
        stmt.bindLong(27, value.getMsgPay());
        stmt.bindLong(28, value.getMsgShare());
        stmt.bindLong(29, value.getMsgFav());
        stmt.bindLong(30, value.getMsgDownload());
        stmt.bindLong(31, value.getPayTrackMonth());
        stmt.bindLong(32, value.getPayTrackPrice());
        stmt.bindLong(33, value.getPayAlbumPrice());
        stmt.bindLong(34, value.getPayStatus());
        if (value.getSosoUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSosoUrl());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDocId());
        }
        stmt.bindLong(37, value.getTryPlayStartTime());
        stmt.bindLong(38, value.getTryPlayEndTime());
        stmt.bindLong(39, value.getSongFlag());
        stmt.bindLong(40, value.getLastModified());
        stmt.bindLong(41, value.getGenre());
        if (value.getTrace() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getTrace());
        }
        if (value.getTjReport() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getTjReport());
        }
        // songKey is also among the SET columns; with index 49 holding the same getKey(), the key
        // column is rewritten with the value it already has.
        stmt.bindLong(44, value.getKey());
        stmt.bindLong(45, value.getSongId());
        final Integer _tmp_2;
        _tmp_2 = Song.SongTypeConverter.toInt(value.getSongType());
        stmt.bindLong(46, _tmp_2);
        final LocalFileInfo _tmp_3;
        _tmp_3 = value.getFilePath();
        if (_tmp_3 != null) {
          if (_tmp_3.getLocalPath() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_3.getLocalPath());
          }
          stmt.bindLong(48, _tmp_3.getLocalQuality());
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // The WHERE placeholder. If no row has this key, the statement changes nothing and
        // handle() reports 0.
        stmt.bindLong(49, value.getKey());
      }
    };
    this.clearLocalPathStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The single placeholder is the path to match. Every row storing exactly that path is
        // changed in one statement, whatever its songKey.
        stringBuilder.append("UPDATE song SET localPath= \"\" WHERE localPath=?");
        return stringBuilder.toString();
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final StringBuilder stringBuilder = new StringBuilder();
        // No placeholders and no WHERE clause, so running it empties the table.
        stringBuilder.append("DELETE FROM song");
        return stringBuilder.toString();
      }
    };
  }

  @Override
  public long insert(Song song) {
    // Opens a transaction around the single insert. setTransactionSuccessful runs only if the
    // insert returns normally; if it throws, the finally block's endTransaction rolls the insert
    // back, and the exception propagates.
    database.beginTransaction();
    long __result;
    try {
      // Returns the row id that SQLite reports for the insert statement; a row skipped by OR
      // IGNORE is not written.
      __result = insertAdapter.insertAndReturnId(song);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return __result;
  }

  @Override
  public long[] insertBulk(Collection<Song> songs) {
    long[] __result;
    database.beginTransaction();
    try {
      // The returned array has one entry per element, in the collection's iteration order. An
      // empty collection gives an empty array and writes nothing.
      __result = insertAdapter.insertAndReturnIdsArray(songs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return __result;
  }

  @Override
  public int update(Song song) {
    int _total = 0;
    database.beginTransaction();
    try {
      // handle() binds the Song, runs the compiled UPDATE and returns its change count, which is
      // added to the running total that starts at 0.
      _total += updateAdapter.handle(song);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _total;
  }

  @Override
  public void updateBulk(Collection<Song> songs) {
    database.beginTransaction();
    try {
      // handleMultiple runs the same compiled UPDATE once for each Song, rebinding it each time;
      // an exception stops the loop and the finally block rolls back the earlier rows.
      updateAdapter.handleMultiple(songs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Song queryByIdAndType(final long id, final SongType songType) {
    // The query object is taken from Room's pool with room for 2 arguments; it has to be released
    // after use, which the finally block below does.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM song WHERE songId = ? AND songType = ? LIMIT 1", 2);
    int _argIndex = 1;
    _sql.bindLong(_argIndex, id);
    _argIndex = 2;
    final Integer _tmp;
    // The type goes through the same toInt conversion used when writing, so the comparison is
    // against the stored integer; the result is unboxed and must be non-null.
    _tmp = Song.SongTypeConverter.toInt(songType);
    _sql.bindLong(_argIndex, _tmp);
    // Runs the read directly, with no transaction of its own; the cursor has to be closed, which
    // the finally block below also handles.
    final Cursor _cursor = database.query(_sql);
    try {
      // Column positions are looked up by name, not assumed from SELECT *. getColumnIndexOrThrow
      // throws IllegalArgumentException if a column is missing, so renaming a column in the table
      // without changing these names makes every read fail.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfAlbumMid = _cursor.getColumnIndexOrThrow("albumMid");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumDisplayName = _cursor.getColumnIndexOrThrow("albumDisplayName");
      final int _cursorIndexOfSingers = _cursor.getColumnIndexOrThrow("singers");
      final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
      final int _cursorIndexOfMediaMid = _cursor.getColumnIndexOrThrow("mediaMid");
      final int _cursorIndexOfMvid = _cursor.getColumnIndexOrThrow("mvid");
      final int _cursorIndexOfMvWatchId = _cursor.getColumnIndexOrThrow("mvWatchId");
      final int _cursorIndexOfMvWatchType = _cursor.getColumnIndexOrThrow("mvWatchType");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVolumeGain = _cursor.getColumnIndexOrThrow("volumeGain");
      final int _cursorIndexOfVolumePeak = _cursor.getColumnIndexOrThrow("volumePeak");
      final int _cursorIndexOfVolumeLra = _cursor.getColumnIndexOrThrow("volumeLra");
      final int _cursorIndexOfTryBegin = _cursor.getColumnIndexOrThrow("tryBegin");
      final int _cursorIndexOfTryEnd = _cursor.getColumnIndexOrThrow("tryEnd");
      final int _cursorIndexOfBelongCD = _cursor.getColumnIndexOrThrow("belongCD");
      final int _cursorIndexOfCdIndex = _cursor.getColumnIndexOrThrow("cdIndex");
      final int _cursorIndexOfSongSwitch = _cursor.getColumnIndexOrThrow("songSwitch");
      final int _cursorIndexOfActionIcons = _cursor.getColumnIndexOrThrow("actionIcons");
      final int _cursorIndexOfPayPlay = _cursor.getColumnIndexOrThrow("payPlay");
      final int _cursorIndexOfPayDownload = _cursor.getColumnIndexOrThrow("payDownload");
      final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgPay = _cursor.getColumnIndexOrThrow("msgPay");
      final int _cursorIndexOfMsgShare = _cursor.getColumnIndexOrThrow("msgShare");
      final int _cursorIndexOfMsgFav = _cursor.getColumnIndexOrThrow("msgFav");
      final int _cursorIndexOfMsgDownload = _cursor.getColumnIndexOrThrow("msgDownload");
      final int _cursorIndexOfPayTrackMonth = _cursor.getColumnIndexOrThrow("payTrackMonth");
      final int _cursorIndexOfPayTrackPrice = _cursor.getColumnIndexOrThrow("payTrackPrice");
      final int _cursorIndexOfPayAlbumPrice = _cursor.getColumnIndexOrThrow("payAlbumPrice");
      final int _cursorIndexOfPayStatus = _cursor.getColumnIndexOrThrow("payStatus");
      final int _cursorIndexOfSosoUrl = _cursor.getColumnIndexOrThrow("sosoUrl");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfTryPlayStartTime = _cursor.getColumnIndexOrThrow("tryPlayStartTime");
      final int _cursorIndexOfTryPlayEndTime = _cursor.getColumnIndexOrThrow("tryPlayEndTime");
      final int _cursorIndexOfSongFlag = _cursor.getColumnIndexOrThrow("songFlag");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfTrace = _cursor.getColumnIndexOrThrow("trace");
      final int _cursorIndexOfTjReport = _cursor.getColumnIndexOrThrow("tjReport");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("songKey");
      final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
      final int _cursorIndexOfSongType = _cursor.getColumnIndexOrThrow("songType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("localQuality");
      final Song _result;
      // An empty result makes moveToFirst return false and the method return null; otherwise only
      // the first row is read.
      if(_cursor.moveToFirst()) {
        final long _tmpKey;
        // Key, songId and type are read first because they are the Song constructor's arguments;
        // every other column is applied afterwards through setters.
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final long _tmpSongId;
        _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
        final SongType _tmpType;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSongType);
        // Reverses the toInt conversion used when writing, turning the stored integer back into a
        // SongType.
        _tmpType = Song.SongTypeConverter.toSongType(_tmp_1);
        final LocalFileInfo _tmpFilePath;
        // The two local-file columns are treated as one value: the result is null only when both
        // are NULL. A row with localPath NULL and localQuality 2 gives LocalFileInfo(null, 2), and
        // a row with a path but NULL quality still builds a LocalFileInfo.
        if (_cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfQuality)) {
          _tmpFilePath = null;
        }
        else {
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final int _tmpQuality;
          _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
          _tmpFilePath = new LocalFileInfo(_tmpPath, _tmpQuality);
        }
        // Built from the three values read above; all remaining fields start with whatever that
        // constructor sets until the setters below run.
        _result = new Song(_tmpKey, _tmpSongId, _tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumMid;
        _tmpAlbumMid = _cursor.getString(_cursorIndexOfAlbumMid);
        _result.setAlbumMid(_tmpAlbumMid);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumDisplayName;
        _tmpAlbumDisplayName = _cursor.getString(_cursorIndexOfAlbumDisplayName);
        _result.setAlbumDisplayName(_tmpAlbumDisplayName);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSingers);
        // parseSingers reverses serializeSingers from the write path, so both converters must
        // agree on the stored string format.
        _result.setSingers(Song.SingerConverter.parseSingers(_tmp_2));
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final String _tmpMediaMid;
        _tmpMediaMid = _cursor.getString(_cursorIndexOfMediaMid);
        _result.setMediaMid(_tmpMediaMid);
        final String _tmpMvid;
        _tmpMvid = _cursor.getString(_cursorIndexOfMvid);
        _result.setMvid(_tmpMvid);
        final long _tmpMvWatchId;
        _tmpMvWatchId = _cursor.getLong(_cursorIndexOfMvWatchId);
        _result.setMvWatchId(_tmpMvWatchId);
        final int _tmpMvWatchType;
        _tmpMvWatchType = _cursor.getInt(_cursorIndexOfMvWatchType);
        _result.setMvWatchType(_tmpMvWatchType);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFile);
        // parseSongFile reverses serializeSongFile from the write path, in the same way as the
        // singers column.
        _result.setFile(Song.SongFileConverter.parseSongFile(_tmp_3));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final double _tmpVolumeGain;
        _tmpVolumeGain = _cursor.getDouble(_cursorIndexOfVolumeGain);
        // The volume columns are read with getDouble, matching the bindDouble calls on the write
        // side.
        _result.setVolumeGain(_tmpVolumeGain);
        final double _tmpVolumePeak;
        _tmpVolumePeak = _cursor.getDouble(_cursorIndexOfVolumePeak);
        _result.setVolumePeak(_tmpVolumePeak);
        final double _tmpVolumeLra;
        _tmpVolumeLra = _cursor.getDouble(_cursorIndexOfVolumeLra);
        _result.setVolumeLra(_tmpVolumeLra);
        final int _tmpTryBegin;
        _tmpTryBegin = _cursor.getInt(_cursorIndexOfTryBegin);
        _result.setTryBegin(_tmpTryBegin);
        final int _tmpTryEnd;
        _tmpTryEnd = _cursor.getInt(_cursorIndexOfTryEnd);
        _result.setTryEnd(_tmpTryEnd);
        final int _tmpBelongCD;
        _tmpBelongCD = _cursor.getInt(_cursorIndexOfBelongCD);
        _result.setBelongCD(_tmpBelongCD);
        final String _tmpCdIndex;
        _tmpCdIndex = _cursor.getString(_cursorIndexOfCdIndex);
        _result.setCdIndex(_tmpCdIndex);
        final int _tmpSongSwitch;
        _tmpSongSwitch = _cursor.getInt(_cursorIndexOfSongSwitch);
        _result.setSongSwitch(_tmpSongSwitch);
        final int _tmpActionIcons;
        _tmpActionIcons = _cursor.getInt(_cursorIndexOfActionIcons);
        _result.setActionIcons(_tmpActionIcons);
        final int _tmpPayPlay;
        _tmpPayPlay = _cursor.getInt(_cursorIndexOfPayPlay);
        _result.setPayPlay(_tmpPayPlay);
        final int _tmpPayDownload;
        _tmpPayDownload = _cursor.getInt(_cursorIndexOfPayDownload);
        _result.setPayDownload(_tmpPayDownload);
        final int _tmpAlert;
        _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
        _result.setAlert(_tmpAlert);
        final int _tmpMsgId;
        _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final int _tmpMsgPay;
        _tmpMsgPay = _cursor.getInt(_cursorIndexOfMsgPay);
        _result.setMsgPay(_tmpMsgPay);
        final int _tmpMsgShare;
        _tmpMsgShare = _cursor.getInt(_cursorIndexOfMsgShare);
        _result.setMsgShare(_tmpMsgShare);
        final int _tmpMsgFav;
        _tmpMsgFav = _cursor.getInt(_cursorIndexOfMsgFav);
        _result.setMsgFav(_tmpMsgFav);
        final int _tmpMsgDownload;
        _tmpMsgDownload = _cursor.getInt(_cursorIndexOfMsgDownload);
        _result.setMsgDownload(_tmpMsgDownload);
        final int _tmpPayTrackMonth;
        _tmpPayTrackMonth = _cursor.getInt(_cursorIndexOfPayTrackMonth);
        _result.setPayTrackMonth(_tmpPayTrackMonth);
        final int _tmpPayTrackPrice;
        _tmpPayTrackPrice = _cursor.getInt(_cursorIndexOfPayTrackPrice);
        _result.setPayTrackPrice(_tmpPayTrackPrice);
        final int _tmpPayAlbumPrice;
        _tmpPayAlbumPrice = _cursor.getInt(_cursorIndexOfPayAlbumPrice);
        _result.setPayAlbumPrice(_tmpPayAlbumPrice);
        final int _tmpPayStatus;
        _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        _result.setPayStatus(_tmpPayStatus);
        final String _tmpSosoUrl;
        _tmpSosoUrl = _cursor.getString(_cursorIndexOfSosoUrl);
        _result.setSosoUrl(_tmpSosoUrl);
        final String _tmpDocId;
        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final int _tmpTryPlayStartTime;
        _tmpTryPlayStartTime = _cursor.getInt(_cursorIndexOfTryPlayStartTime);
        _result.setTryPlayStartTime(_tmpTryPlayStartTime);
        final int _tmpTryPlayEndTime;
        _tmpTryPlayEndTime = _cursor.getInt(_cursorIndexOfTryPlayEndTime);
        _result.setTryPlayEndTime(_tmpTryPlayEndTime);
        final int _tmpSongFlag;
        _tmpSongFlag = _cursor.getInt(_cursorIndexOfSongFlag);
        _result.setSongFlag(_tmpSongFlag);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
        final int _tmpGenre;
        _tmpGenre = _cursor.getInt(_cursorIndexOfGenre);
        _result.setGenre(_tmpGenre);
        final String _tmpTrace;
        _tmpTrace = _cursor.getString(_cursorIndexOfTrace);
        _result.setTrace(_tmpTrace);
        final String _tmpTjReport;
        _tmpTjReport = _cursor.getString(_cursorIndexOfTjReport);
        _result.setTjReport(_tmpTjReport);
        // The LocalFileInfo built before the constructor is attached last, once all the other
        // setters have run.
        _result.setFilePath(_tmpFilePath);
      } else {
        _result = null;
      }
      // Returned only after the cursor has been read; the finally block still runs before the
      // caller gets the value.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both resources even
      // when a converter or getColumnIndexOrThrow throws partway through mapping.
      _cursor.close();
      // Returns the query object to Room's pool. It must not be used after this call, which is why
      // its result has already been copied into the Song.
      _sql.release();
    }
  }

  @Override
  public Song queryById(final long key) {
    // This query has no LIMIT, but only the row under moveToFirst is ever read, so any further
    // rows would be ignored.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM song WHERE songKey = ?", 1);
    int _argIndex = 1;
    // The key is the only argument, matching the one slot requested from the pool.
    _sql.bindLong(_argIndex, key);
    final Cursor _cursor = database.query(_sql);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfAlbumMid = _cursor.getColumnIndexOrThrow("albumMid");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumDisplayName = _cursor.getColumnIndexOrThrow("albumDisplayName");
      final int _cursorIndexOfSingers = _cursor.getColumnIndexOrThrow("singers");
      final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
      final int _cursorIndexOfMediaMid = _cursor.getColumnIndexOrThrow("mediaMid");
      final int _cursorIndexOfMvid = _cursor.getColumnIndexOrThrow("mvid");
      final int _cursorIndexOfMvWatchId = _cursor.getColumnIndexOrThrow("mvWatchId");
      final int _cursorIndexOfMvWatchType = _cursor.getColumnIndexOrThrow("mvWatchType");
      final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVolumeGain = _cursor.getColumnIndexOrThrow("volumeGain");
      final int _cursorIndexOfVolumePeak = _cursor.getColumnIndexOrThrow("volumePeak");
      final int _cursorIndexOfVolumeLra = _cursor.getColumnIndexOrThrow("volumeLra");
      final int _cursorIndexOfTryBegin = _cursor.getColumnIndexOrThrow("tryBegin");
      final int _cursorIndexOfTryEnd = _cursor.getColumnIndexOrThrow("tryEnd");
      final int _cursorIndexOfBelongCD = _cursor.getColumnIndexOrThrow("belongCD");
      final int _cursorIndexOfCdIndex = _cursor.getColumnIndexOrThrow("cdIndex");
      final int _cursorIndexOfSongSwitch = _cursor.getColumnIndexOrThrow("songSwitch");
      final int _cursorIndexOfActionIcons = _cursor.getColumnIndexOrThrow("actionIcons");
      final int _cursorIndexOfPayPlay = _cursor.getColumnIndexOrThrow("payPlay");
      final int _cursorIndexOfPayDownload = _cursor.getColumnIndexOrThrow("payDownload");
      final int _cursorIndexOfAlert = _cursor.getColumnIndexOrThrow("alert");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfMsgPay = _cursor.getColumnIndexOrThrow("msgPay");
      final int _cursorIndexOfMsgShare = _cursor.getColumnIndexOrThrow("msgShare");
      final int _cursorIndexOfMsgFav = _cursor.getColumnIndexOrThrow("msgFav");
      final int _cursorIndexOfMsgDownload = _cursor.getColumnIndexOrThrow("msgDownload");
      final int _cursorIndexOfPayTrackMonth = _cursor.getColumnIndexOrThrow("payTrackMonth");
      final int _cursorIndexOfPayTrackPrice = _cursor.getColumnIndexOrThrow("payTrackPrice");
      final int _cursorIndexOfPayAlbumPrice = _cursor.getColumnIndexOrThrow("payAlbumPrice");
      final int _cursorIndexOfPayStatus = _cursor.getColumnIndexOrThrow("payStatus");
      final int _cursorIndexOfSosoUrl = _cursor.getColumnIndexOrThrow("sosoUrl");
      final int _cursorIndexOfDocId = _cursor.getColumnIndexOrThrow("docId");
      final int _cursorIndexOfTryPlayStartTime = _cursor.getColumnIndexOrThrow("tryPlayStartTime");
      final int _cursorIndexOfTryPlayEndTime = _cursor.getColumnIndexOrThrow("tryPlayEndTime");
      final int _cursorIndexOfSongFlag = _cursor.getColumnIndexOrThrow("songFlag");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfTrace = _cursor.getColumnIndexOrThrow("trace");
      final int _cursorIndexOfTjReport = _cursor.getColumnIndexOrThrow("tjReport");
      // songKey is read under the name Key here, the same column the delete and update adapters
      // match on.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("songKey");
      final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
      final int _cursorIndexOfSongType = _cursor.getColumnIndexOrThrow("songType");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("localPath");
      final int _cursorIndexOfQuality = _cursor.getColumnIndexOrThrow("localQuality");
      final Song _result;
      // No row for the key gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfKey);
        final long _tmpSongId;
        _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
        final SongType _tmpType;
        final Integer _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSongType);
        // The stored integer is converted back with toSongType, the inverse of the toInt used on
        // writes.
        _tmpType = Song.SongTypeConverter.toSongType(_tmp);
        final LocalFileInfo _tmpFilePath;
        // The same both-NULL rule as in queryByIdAndType: only when localPath and localQuality are
        // both NULL is the file path left null.
        if (_cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfQuality)) {
          _tmpFilePath = null;
        }
        else {
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final int _tmpQuality;
          _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
          _tmpFilePath = new LocalFileInfo(_tmpPath, _tmpQuality);
        }
        // The constructor takes the key, songId and type; every other field is filled by the
        // setters that follow.
        _result = new Song(_tmpKey, _tmpSongId, _tmpType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpAlbumMid;
        _tmpAlbumMid = _cursor.getString(_cursorIndexOfAlbumMid);
        _result.setAlbumMid(_tmpAlbumMid);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumDisplayName;
        _tmpAlbumDisplayName = _cursor.getString(_cursorIndexOfAlbumDisplayName);
        _result.setAlbumDisplayName(_tmpAlbumDisplayName);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSingers);
        // Singers are parsed from their stored string, so a change to SingerConverter's format
        // affects rows already in the table.
        _result.setSingers(Song.SingerConverter.parseSingers(_tmp_1));
        final String _tmpMid;
        _tmpMid = _cursor.getString(_cursorIndexOfMid);
        _result.setMid(_tmpMid);
        final String _tmpMediaMid;
        _tmpMediaMid = _cursor.getString(_cursorIndexOfMediaMid);
        _result.setMediaMid(_tmpMediaMid);
        final String _tmpMvid;
        _tmpMvid = _cursor.getString(_cursorIndexOfMvid);
        _result.setMvid(_tmpMvid);
        final long _tmpMvWatchId;
        _tmpMvWatchId = _cursor.getLong(_cursorIndexOfMvWatchId);
        _result.setMvWatchId(_tmpMvWatchId);
        final int _tmpMvWatchType;
        _tmpMvWatchType = _cursor.getInt(_cursorIndexOfMvWatchType);
        _result.setMvWatchType(_tmpMvWatchType);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFile);
        // The file column is parsed back into the Song's file value through SongFileConverter.
        _result.setFile(Song.SongFileConverter.parseSongFile(_tmp_2));
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final double _tmpVolumeGain;
        _tmpVolumeGain = _cursor.getDouble(_cursorIndexOfVolumeGain);
        _result.setVolumeGain(_tmpVolumeGain);
        final double _tmpVolumePeak;
        _tmpVolumePeak = _cursor.getDouble(_cursorIndexOfVolumePeak);
        _result.setVolumePeak(_tmpVolumePeak);
        final double _tmpVolumeLra;
        _tmpVolumeLra = _cursor.getDouble(_cursorIndexOfVolumeLra);
        _result.setVolumeLra(_tmpVolumeLra);
        final int _tmpTryBegin;
        _tmpTryBegin = _cursor.getInt(_cursorIndexOfTryBegin);
        _result.setTryBegin(_tmpTryBegin);
        final int _tmpTryEnd;
        _tmpTryEnd = _cursor.getInt(_cursorIndexOfTryEnd);
        _result.setTryEnd(_tmpTryEnd);
        final int _tmpBelongCD;
        _tmpBelongCD = _cursor.getInt(_cursorIndexOfBelongCD);
        _result.setBelongCD(_tmpBelongCD);
        final String _tmpCdIndex;
        _tmpCdIndex = _cursor.getString(_cursorIndexOfCdIndex);
        _result.setCdIndex(_tmpCdIndex);
        final int _tmpSongSwitch;
        _tmpSongSwitch = _cursor.getInt(_cursorIndexOfSongSwitch);
        _result.setSongSwitch(_tmpSongSwitch);
        final int _tmpActionIcons;
        _tmpActionIcons = _cursor.getInt(_cursorIndexOfActionIcons);
        _result.setActionIcons(_tmpActionIcons);
        final int _tmpPayPlay;
        _tmpPayPlay = _cursor.getInt(_cursorIndexOfPayPlay);
        _result.setPayPlay(_tmpPayPlay);
        final int _tmpPayDownload;
        _tmpPayDownload = _cursor.getInt(_cursorIndexOfPayDownload);
        _result.setPayDownload(_tmpPayDownload);
        final int _tmpAlert;
        _tmpAlert = _cursor.getInt(_cursorIndexOfAlert);
        _result.setAlert(_tmpAlert);
        final int _tmpMsgId;
        _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
        _result.setMsgId(_tmpMsgId);
        final int _tmpMsgPay;
        _tmpMsgPay = _cursor.getInt(_cursorIndexOfMsgPay);
        _result.setMsgPay(_tmpMsgPay);
        final int _tmpMsgShare;
        _tmpMsgShare = _cursor.getInt(_cursorIndexOfMsgShare);
        _result.setMsgShare(_tmpMsgShare);
        final int _tmpMsgFav;
        _tmpMsgFav = _cursor.getInt(_cursorIndexOfMsgFav);
        _result.setMsgFav(_tmpMsgFav);
        final int _tmpMsgDownload;
        _tmpMsgDownload = _cursor.getInt(_cursorIndexOfMsgDownload);
        _result.setMsgDownload(_tmpMsgDownload);
        final int _tmpPayTrackMonth;
        _tmpPayTrackMonth = _cursor.getInt(_cursorIndexOfPayTrackMonth);
        _result.setPayTrackMonth(_tmpPayTrackMonth);
        final int _tmpPayTrackPrice;
        _tmpPayTrackPrice = _cursor.getInt(_cursorIndexOfPayTrackPrice);
        _result.setPayTrackPrice(_tmpPayTrackPrice);
        final int _tmpPayAlbumPrice;
        _tmpPayAlbumPrice = _cursor.getInt(_cursorIndexOfPayAlbumPrice);
        _result.setPayAlbumPrice(_tmpPayAlbumPrice);
        final int _tmpPayStatus;
        _tmpPayStatus = _cursor.getInt(_cursorIndexOfPayStatus);
        _result.setPayStatus(_tmpPayStatus);
        final String _tmpSosoUrl;
        _tmpSosoUrl = _cursor.getString(_cursorIndexOfSosoUrl);
        _result.setSosoUrl(_tmpSosoUrl);
        final String _tmpDocId;
        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final int _tmpTryPlayStartTime;
        _tmpTryPlayStartTime = _cursor.getInt(_cursorIndexOfTryPlayStartTime);
        _result.setTryPlayStartTime(_tmpTryPlayStartTime);
        final int _tmpTryPlayEndTime;
        _tmpTryPlayEndTime = _cursor.getInt(_cursorIndexOfTryPlayEndTime);
        _result.setTryPlayEndTime(_tmpTryPlayEndTime);
        final int _tmpSongFlag;
        _tmpSongFlag = _cursor.getInt(_cursorIndexOfSongFlag);
        _result.setSongFlag(_tmpSongFlag);
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.setLastModified(_tmpLastModified);
        final int _tmpGenre;
        _tmpGenre = _cursor.getInt(_cursorIndexOfGenre);
        _result.setGenre(_tmpGenre);
        final String _tmpTrace;
        _tmpTrace = _cursor.getString(_cursorIndexOfTrace);
        _result.setTrace(_tmpTrace);
        final String _tmpTjReport;
        _tmpTjReport = _cursor.getString(_cursorIndexOfTjReport);
        _result.setTjReport(_tmpTjReport);
        // The local-file value is applied after all the plain columns, as in queryByIdAndType.
        _result.setFilePath(_tmpFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and pool release both run on success, on null and on exception, in the same
      // order as in queryByIdAndType.
      _cursor.close();
      _sql.release();
    }
  }
}
