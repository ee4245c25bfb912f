/*
 * Reads and writes LocalSongRelate rows through Room, where each row ties a song key to an
 * ordering value. Every write method opens a transaction on the shared RoomDatabase and runs one
 * of three adapters built in the constructor. It then marks the transaction successful and ends it
 * in finally, so an exception rolls the change back. querySongs joins the song table to these
 * rows, keeps songs with a positive songId, orders them by local order descending and rebuilds
 * each Song from the cursor.
 */
package com.tencent.component.song.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import dordara.paradox.data.store.model.LocalFileInfo;
import com.tencent.component.song.Song;
import com.tencent.component.song.definition.SongType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Concrete DAO. The parent's getSongs wraps the list that querySongs here returns.
 */
public final class LocalSongRelateDaoImpl extends AbstractLocalSongRelateDao {
    /**
     * The same SongDatabase passed to the parent constructor, kept here as a RoomDatabase for
     * transactions, queries and the adapters.
     */
    private final RoomDatabase db;
    /**
     * Insert uses INSERT OR IGNORE, so a row that would violate a table constraint is skipped
     * rather than failing the call.
     */
    private final EntityInsertionAdapter<LocalSongRelate> insertAdapter;
    /**
     * Deletes by local_song_key only. The order value of the passed object plays no part, so every
     * row with that key is removed.
     */
    private final EntityDeletionOrUpdateAdapter<LocalSongRelate> deleteAdapter;
    /**
     * Rewrites both columns of the row matched by its song key. OR IGNORE skips a row whose new
     * values would break a constraint.
     */
    private final EntityDeletionOrUpdateAdapter<LocalSongRelate> updateAdapter;

    @Override
    public void delete(LocalSongRelate localSongRelate) {
        // setTransactionSuccessful is reached only if handle returns. Otherwise endTransaction in
        // finally ends the transaction without it, and the delete is rolled back.
        this.db.beginTransaction();
        try {
            this.deleteAdapter.handle(localSongRelate);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int update(LocalSongRelate localSongRelate) {
        this.db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has this song key.
            int handled = this.updateAdapter.handle(localSongRelate) + 0;
            this.db.setTransactionSuccessful();
            return handled;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long insertAndReturnId(LocalSongRelate localSongRelate) {
        this.db.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped the row.
            long id = this.insertAdapter.insertAndReturnId(localSongRelate);
            this.db.setTransactionSuccessful();
            return id;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<LocalSongRelate> collection) {
        this.db.beginTransaction();
        try {
            // Returns one id per element in iteration order, with -1 for each skipped row. All
            // inserts share one transaction, so a failure partway through rolls back every insert.
            long[] ids = this.insertAdapter.insertAndReturnIdsArray(collection);
            this.db.setTransactionSuccessful();
            return ids;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<LocalSongRelate> collection) {
        this.db.beginTransaction();
        try {
            // Runs the update statement once per element. Elements whose key matches no row change
            // nothing and raise no error.
            this.updateAdapter.handleMultiple(collection);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<Song> querySongs() {
        // The query takes zero bind arguments. The inner join drops relate rows whose key has no
        // song, and songs with no relate row. songId > 0 filters further, and DESC puts the
        // largest local_order first; for example, orders 3, 9, 5 come back as 9, 5, 3.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT song.* FROM song INNER JOIN localsongrelate ON song.songKey = localsongrelate.local_song_key WHERE song.songId > 0 ORDER BY localsongrelate.`local_order` DESC", 0);
        // Unlike the writes, the read runs with no transaction. The cursor and the pooled
        // statement are released in finally, even if a column lookup throws.
        Cursor cursor = this.db.query(statement);
        try {
            // Column indexes are looked up once by name before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("name");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("albumId");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("albumMid");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("albumName");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("albumDisplayName");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("singers");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("mid");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("mediaMid");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("mvid");
            int columnIndexOrThrow10 = cursor.getColumnIndexOrThrow("mvWatchId");
            int columnIndexOrThrow11 = cursor.getColumnIndexOrThrow("mvWatchType");
            int columnIndexOrThrow12 = cursor.getColumnIndexOrThrow("file");
            int columnIndexOrThrow13 = cursor.getColumnIndexOrThrow("duration");
            int columnIndexOrThrow14 = cursor.getColumnIndexOrThrow("volumeGain");
            int columnIndexOrThrow15 = cursor.getColumnIndexOrThrow("volumePeak");
            int columnIndexOrThrow16 = cursor.getColumnIndexOrThrow("volumeLra");
            int columnIndexOrThrow17 = cursor.getColumnIndexOrThrow("tryBegin");
            int columnIndexOrThrow18 = cursor.getColumnIndexOrThrow("tryEnd");
            int columnIndexOrThrow19 = cursor.getColumnIndexOrThrow("belongCD");
            int columnIndexOrThrow20 = cursor.getColumnIndexOrThrow("cdIndex");
            int columnIndexOrThrow21 = cursor.getColumnIndexOrThrow("songSwitch");
            int columnIndexOrThrow22 = cursor.getColumnIndexOrThrow("actionIcons");
            int columnIndexOrThrow23 = cursor.getColumnIndexOrThrow("payPlay");
            int columnIndexOrThrow24 = cursor.getColumnIndexOrThrow("payDownload");
            int columnIndexOrThrow25 = cursor.getColumnIndexOrThrow("alert");
            int columnIndexOrThrow26 = cursor.getColumnIndexOrThrow("msgId");
            int columnIndexOrThrow27 = cursor.getColumnIndexOrThrow("msgPay");
            int columnIndexOrThrow28 = cursor.getColumnIndexOrThrow("msgShare");
            int columnIndexOrThrow29 = cursor.getColumnIndexOrThrow("msgFav");
            int columnIndexOrThrow30 = cursor.getColumnIndexOrThrow("msgDownload");
            int columnIndexOrThrow31 = cursor.getColumnIndexOrThrow("payTrackMonth");
            int columnIndexOrThrow32 = cursor.getColumnIndexOrThrow("payTrackPrice");
            int columnIndexOrThrow33 = cursor.getColumnIndexOrThrow("payAlbumPrice");
            int columnIndexOrThrow34 = cursor.getColumnIndexOrThrow("payStatus");
            int columnIndexOrThrow35 = cursor.getColumnIndexOrThrow("sosoUrl");
            int columnIndexOrThrow36 = cursor.getColumnIndexOrThrow("docId");
            int columnIndexOrThrow37 = cursor.getColumnIndexOrThrow("songFlag");
            int columnIndexOrThrow38 = cursor.getColumnIndexOrThrow("lastModified");
            int columnIndexOrThrow39 = cursor.getColumnIndexOrThrow("genre");
            int columnIndexOrThrow40 = cursor.getColumnIndexOrThrow("trace");
            int columnIndexOrThrow41 = cursor.getColumnIndexOrThrow("tjReport");
            int columnIndexOrThrow42 = cursor.getColumnIndexOrThrow("songKey");
            int columnIndexOrThrow43 = cursor.getColumnIndexOrThrow("songId");
            int columnIndexOrThrow44 = cursor.getColumnIndexOrThrow("songType");
            int columnIndexOrThrow45 = cursor.getColumnIndexOrThrow("localPath");
            int columnIndexOrThrow46 = cursor.getColumnIndexOrThrow("localQuality");
            // getCount sizes the list to the row count up front.
            Collection arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long songKey = cursor.getLong(columnIndexOrThrow42);
                long songId = cursor.getLong(columnIndexOrThrow43);
                // songType is stored as an int and mapped back to a SongType by the converter.
                SongType fromValue = Song.SongTypeConverter.fromValue(cursor.getInt(columnIndexOrThrow44));
                LocalFileInfo localFileInfo;
                // LocalFileInfo is left null only when both localPath and localQuality are null.
                // If only one is null, the object is still built, with that field read as whatever
                // the cursor returns for a null column.
                if (cursor.isNull(columnIndexOrThrow45) && cursor.isNull(columnIndexOrThrow46)) {
                    localFileInfo = null;
                } else {
                    String string = cursor.getString(columnIndexOrThrow45);
                    int localQuality = cursor.getInt(columnIndexOrThrow46);
                    localFileInfo = new LocalFileInfo(string, localQuality);
                }
                // The three identity columns go to the constructor. Every other column is applied
                // through setters below, with the singers and file columns decoded from JSON
                // strings by Song's converters.
                Song song = new Song(songKey, songId, fromValue);
                song.setName(cursor.getString(columnIndexOrThrow));
                song.setPublishTime(cursor.getLong(columnIndexOrThrow2));
                song.setAlbumName(cursor.getString(columnIndexOrThrow4));
                song.setAlbumMid(cursor.getString(columnIndexOrThrow3));
                song.setCoverUrl(cursor.getString(columnIndexOrThrow5));
                song.setSingers(Song.SingerConverter.fromJson(cursor.getString(columnIndexOrThrow6)));
                song.setMid(cursor.getString(columnIndexOrThrow7));
                song.setLyric(cursor.getString(columnIndexOrThrow8));
                song.setLyricUrl(cursor.getString(columnIndexOrThrow9));
                song.setCreateTime(cursor.getLong(columnIndexOrThrow10));
                song.setPayStatus(cursor.getInt(columnIndexOrThrow11));
                song.setFile(Song.SongFileConverter.fromJson(cursor.getString(columnIndexOrThrow12)));
                song.setDuration(cursor.getLong(columnIndexOrThrow13));
                song.setLoudness(cursor.getDouble(columnIndexOrThrow14));
                song.setPeak(cursor.getDouble(columnIndexOrThrow15));
                song.setEnergy(cursor.getDouble(columnIndexOrThrow16));
                song.setSizeLow(cursor.getInt(columnIndexOrThrow17));
                song.setSizeStandard(cursor.getInt(columnIndexOrThrow18));
                song.setSizeHigh(cursor.getInt(columnIndexOrThrow19));
                song.setCopyright(cursor.getString(columnIndexOrThrow20));
                song.setState(cursor.getInt(columnIndexOrThrow21));
                song.setMvFlag(cursor.getInt(columnIndexOrThrow22));
                song.setTrialFlag(cursor.getInt(columnIndexOrThrow23));
                song.setPayFlag(cursor.getInt(columnIndexOrThrow24));
                song.setPlayIndex(cursor.getInt(columnIndexOrThrow25));
                song.setSortIndex(cursor.getInt(columnIndexOrThrow26));
                song.setRankIndex(cursor.getInt(columnIndexOrThrow27));
                song.setFlagHq(cursor.getInt(columnIndexOrThrow28));
                song.setFlagSq(cursor.getInt(columnIndexOrThrow29));
                song.setFlagHires(cursor.getInt(columnIndexOrThrow30));
                song.setFlagDolby(cursor.getInt(columnIndexOrThrow31));
                song.setFlagMaster(cursor.getInt(columnIndexOrThrow32));
                song.setFlagAtmos(cursor.getInt(columnIndexOrThrow33));
                song.setFlagDrm(cursor.getInt(columnIndexOrThrow34));
                song.setExtraInfo(cursor.getString(columnIndexOrThrow35));
                song.setPlayUrl(cursor.getString(columnIndexOrThrow36));
                song.setShareFlag(cursor.getInt(columnIndexOrThrow37));
                song.setLastModified(cursor.getLong(columnIndexOrThrow38));
                song.setRanking(cursor.getInt(columnIndexOrThrow39));
                song.setChecksum(cursor.getString(columnIndexOrThrow40));
                song.setSourceUrl(cursor.getString(columnIndexOrThrow41));
                // The file info built from localPath and localQuality is attached last.
                song.setPlayInfo(localFileInfo);
                arrayList.add(song);
            }
            // Rows arrive already sorted by the query, and the list keeps that order.
            List arrayList2 = (List) arrayList;
            return arrayList2;
        } finally {
            // The cursor is closed first, then release hands the RoomSQLiteQuery back to its
            // shared pool; the statement must not be used after this.
            cursor.close();
            statement.release();
        }
    }

    public LocalSongRelateDaoImpl(SongDatabase songDatabase) {
        // The parent rejects a null database before any field here is set, and keeps its own
        // reference to the same object.
        super(songDatabase);
        this.db = songDatabase;
        this.insertAdapter = new EntityInsertionAdapter<LocalSongRelate>(songDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate localSongRelate) {
                // Placeholders bind 1-based in column order: the key first, then the order.
                statement.bindLong(1, localSongRelate.getSongKey());
                statement.bindLong(2, localSongRelate.getOrder());
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `LocalSongRelate`(`local_song_key`,`local_order`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LocalSongRelate>(songDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate localSongRelate) {
                // Only the key is bound, matching the single placeholder in the DELETE.
                statement.bindLong(1, localSongRelate.getSongKey());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `LocalSongRelate` WHERE `local_song_key` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LocalSongRelate>(songDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalSongRelate localSongRelate) {
                // There are three placeholders: the new key, the new order, and the key again for
                // the WHERE clause. The row keeps its key, so only its order can change.
                statement.bindLong(1, localSongRelate.getSongKey());
                statement.bindLong(2, localSongRelate.getOrder());
                statement.bindLong(3, localSongRelate.getSongKey());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `LocalSongRelate` SET `local_song_key` = ?,`local_order` = ? WHERE `local_song_key` = ?";
            }
        };
    }
}
