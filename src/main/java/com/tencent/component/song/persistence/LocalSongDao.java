/*
 * Persists the rows that mark songs as local, each pairing a song key with an ordering value, and
 * reads those songs back as full Song objects. Every write goes through one of three Room
 * statement adapters built in the constructor. Every write method wraps its work in begin,
 * mark-successful and end calls on the shared database, so a failure part-way rolls everything
 * back. Two methods add only that transaction around the parent's own logic. The read path joins
 * the song table to the relation table and maps each cursor row into a Song by column name.
 */
package com.tencent.component.song.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.component.song.Song;
import com.tencent.component.song.SongHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dordara.paradox.data.store.model.LocalFileInfo;

/**
 * Overrides the parent's persistence methods with concrete SQL for the LocalSongRelate table,
 * whose columns are local_song_key and local_order.
 */
public final class LocalSongDao extends LocalSongRelateDao {

    /**
     * The same database handed to the parent; used here for transactions and for the raw query in
     * query0.
     */
    private final RoomDatabase database;

    /**
     * Binds song key then order; INSERT OR IGNORE means a row that would break a table constraint
     * is silently skipped instead of throwing.
     */
    private final EntityInsertionAdapter<LocalSongRelate> insertionAdapter;

    /**
     * Deletes by song key alone, so the order carried by the passed object plays no part in which
     * row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<LocalSongRelate> deletionAdapter;

    /**
     * Binds the song key twice, as the new value and as the WHERE match, so in effect only
     * local_order changes; OR IGNORE skips a row whose update would break a constraint.
     */
    private final EntityDeletionOrUpdateAdapter<LocalSongRelate> updateAdapter;

    /**
     * super(database) has to run first; each adapter is created once here and then reused by every
     * later call.
     */
    public LocalSongDao(SongDatabase database) {
        super(database);
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalSongRelate>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalSongRelate`(`local_song_key`,`local_order`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate value) {
                statement.bindLong(1, value.getSongKey());
                statement.bindLong(2, value.getOrder());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LocalSongRelate>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LocalSongRelate` WHERE `local_song_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate value) {
                statement.bindLong(1, value.getSongKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalSongRelate>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `LocalSongRelate` SET `local_song_key` = ?,`local_order` = ? WHERE `local_song_key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate value) {
                statement.bindLong(1, value.getSongKey());
                statement.bindLong(2, value.getOrder());
                statement.bindLong(3, value.getSongKey());
            }
        };
    }

    @Override
    public long insert(final LocalSongRelate localSong) {
        database.beginTransaction();
        try {
            // Returns the new row id; because of OR IGNORE a skipped row comes back as -1 rather
            // than as an exception.
            long returnValue = insertionAdapter.insertAndReturnId(localSong);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // step is skipped and the finally block rolls back.
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final Collection<LocalSongRelate> localSong) {
        database.beginTransaction();
        try {
            // Yields one id per element in iteration order, all inside one transaction, so three
            // relates give a three-element array and an empty collection gives an empty array.
            long[] returnValue = insertionAdapter.insertAndReturnIdsArray(localSong);
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final LocalSongRelate localSong) {
        database.beginTransaction();
        try {
            // A relate whose key matches no stored row deletes nothing and raises no error.
            deletionAdapter.handle(localSong);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final LocalSongRelate localSong) {
        database.beginTransaction();
        try {
            // Number of rows changed: 1 when the key exists and was updated, 0 when it is absent
            // or the update was ignored.
            int returnValue = updateAdapter.handle(localSong);
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final Collection<LocalSongRelate> localSong) {
        database.beginTransaction();
        try {
            // Applies the update once per element inside this single transaction, so an exception
            // on any element rolls back the earlier ones too; per-row counts are not returned.
            updateAdapter.handleMultiple(localSong);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(List<? extends SongHandle> songs) {
        database.beginTransaction();
        try {
            // The parent's work runs inside this transaction, so any writes it makes commit or
            // roll back together.
            super.delete(songs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LocalSongRelate insertSong(LocalSongRelate song) {
        database.beginTransaction();
        try {
            // As with delete, whatever the parent does to build the result is committed only once
            // it returns normally.
            LocalSongRelate result = super.insertSong(song);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Song> query0() {
        // The inner join keeps only songs that have a relation row, songId > 0 drops rows with
        // zero or negative ids, and DESC puts the largest local_order first, so orders 2, 9, 5
        // come back as 9, 5, 2.
        final String _sql = "SELECT song.* FROM song INNER JOIN localsongrelate ON song.songKey = localsongrelate.local_song_key WHERE song.songId > 0 ORDER BY localsongrelate.`local_order` DESC";
        // No bound arguments; the statement comes from a shared pool and has to be released, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up once before the loop; a missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException, so a renamed song column
            // breaks this read at once.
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
            final int _cursorIndexOfSongKey = _cursor.getColumnIndexOrThrow("songKey");
            final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
            final int _cursorIndexOfSongType = _cursor.getColumnIndexOrThrow("songType");
            final int _cursorIndexOfLocalPath = _cursor.getColumnIndexOrThrow("localPath");
            final int _cursorIndexOfLocalQuality = _cursor.getColumnIndexOrThrow("localQuality");
            // Sized up front to the row count, so the list does not grow while rows are added.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                final long _tmpSongId = _cursor.getLong(_cursorIndexOfSongId);
                // Song type is stored as an int and turned back into the enum through Song's
                // converter.
                final com.tencent.component.song.definition.SongType _tmpSongType = Song.SongTypeConverter.toSongType(_cursor.getInt(_cursorIndexOfSongType));
                final LocalFileInfo _tmpFilePath;
                // LocalFileInfo is null only when both path and quality are NULL; if just one is
                // NULL an object is still built, with getString giving null or getInt giving 0 for
                // the NULL column.
                if (_cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfLocalQuality)) {
                    _tmpFilePath = null;
                } else {
                    final String _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                    final int _tmpLocalQuality = _cursor.getInt(_cursorIndexOfLocalQuality);
                    _tmpFilePath = new LocalFileInfo(_tmpLocalPath, _tmpLocalQuality);
                }

                // Key, id and type go through the constructor; every other column is applied
                // afterwards by setters.
                final Song _item = new Song(_tmpSongKey, _tmpSongId, _tmpSongType);
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setAlbumId(_cursor.getLong(_cursorIndexOfAlbumId));
                _item.setAlbumMid(_cursor.getString(_cursorIndexOfAlbumMid));
                _item.setAlbumName(_cursor.getString(_cursorIndexOfAlbumName));
                _item.setAlbumDisplayName(_cursor.getString(_cursorIndexOfAlbumDisplayName));
                // Singers and, below, the file are stored as single strings and parsed back by
                // Song's converters.
                _item.setSingers(Song.SingerConverter.parseSingers(_cursor.getString(_cursorIndexOfSingers)));
                _item.setMid(_cursor.getString(_cursorIndexOfMid));
                _item.setMediaMid(_cursor.getString(_cursorIndexOfMediaMid));
                _item.setMvid(_cursor.getString(_cursorIndexOfMvid));
                _item.setMvWatchId(_cursor.getLong(_cursorIndexOfMvWatchId));
                _item.setMvWatchType(_cursor.getInt(_cursorIndexOfMvWatchType));
                _item.setFile(Song.SongFileConverter.parseSongFile(_cursor.getString(_cursorIndexOfFile)));
                _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
                _item.setVolumeGain(_cursor.getDouble(_cursorIndexOfVolumeGain));
                _item.setVolumePeak(_cursor.getDouble(_cursorIndexOfVolumePeak));
                _item.setVolumeLra(_cursor.getDouble(_cursorIndexOfVolumeLra));
                _item.setTryBegin(_cursor.getInt(_cursorIndexOfTryBegin));
                _item.setTryEnd(_cursor.getInt(_cursorIndexOfTryEnd));
                _item.setBelongCD(_cursor.getInt(_cursorIndexOfBelongCD));
                _item.setCdIndex(_cursor.getString(_cursorIndexOfCdIndex));
                _item.setSongSwitch(_cursor.getInt(_cursorIndexOfSongSwitch));
                _item.setActionIcons(_cursor.getInt(_cursorIndexOfActionIcons));
                _item.setPayPlay(_cursor.getInt(_cursorIndexOfPayPlay));
                _item.setPayDownload(_cursor.getInt(_cursorIndexOfPayDownload));
                _item.setAlert(_cursor.getInt(_cursorIndexOfAlert));
                _item.setMsgId(_cursor.getInt(_cursorIndexOfMsgId));
                _item.setMsgPay(_cursor.getInt(_cursorIndexOfMsgPay));
                _item.setMsgShare(_cursor.getInt(_cursorIndexOfMsgShare));
                _item.setMsgFav(_cursor.getInt(_cursorIndexOfMsgFav));
                _item.setMsgDownload(_cursor.getInt(_cursorIndexOfMsgDownload));
                _item.setPayTrackMonth(_cursor.getInt(_cursorIndexOfPayTrackMonth));
                _item.setPayTrackPrice(_cursor.getInt(_cursorIndexOfPayTrackPrice));
                _item.setPayAlbumPrice(_cursor.getInt(_cursorIndexOfPayAlbumPrice));
                _item.setPayStatus(_cursor.getInt(_cursorIndexOfPayStatus));
                _item.setSosoUrl(_cursor.getString(_cursorIndexOfSosoUrl));
                _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
                _item.setTryPlayStartTime(_cursor.getInt(_cursorIndexOfTryPlayStartTime));
                _item.setTryPlayEndTime(_cursor.getInt(_cursorIndexOfTryPlayEndTime));
                _item.setSongFlag(_cursor.getInt(_cursorIndexOfSongFlag));
                _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
                _item.setGenre(_cursor.getInt(_cursorIndexOfGenre));
                _item.setTrace(_cursor.getString(_cursorIndexOfTrace));
                _item.setTjReport(_cursor.getString(_cursorIndexOfTjReport));
                // The file info computed before the Song was built is attached last, possibly as
                // null.
                _item.setFilePath(_tmpFilePath);
                _result.add(_item);
            }

            return _result;
        } finally {
            // Closing the cursor and returning the statement to its pool both happen even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
