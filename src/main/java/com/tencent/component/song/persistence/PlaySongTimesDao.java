/*
 * Stores and reads a per-song play count, keyed by song key, in the PlaySongTimes table. Writes
 * use three Room statement adapters built in the constructor, and each write call runs inside a
 * transaction on the given database. savePlayTimes adds that same transaction around the parent's
 * logic. getPlayTimes reads a single row by key and returns null when none exists.
 */
package com.tencent.component.song.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

public final class PlaySongTimesDao extends PlaySongTimesBaseDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<PlaySongTimes> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<PlaySongTimes> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<PlaySongTimes> updateAdapter;

    /**
     * Unlike LocalSongDao, nothing is passed to the parent constructor; the database is kept only
     * in this class.
     */
    public PlaySongTimesDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PlaySongTimes>(database) {
            @Override
            public String createQuery() {
                // A row that would break a table constraint is skipped, and insert then reports -1
                // instead of throwing.
                return "INSERT OR IGNORE INTO `PlaySongTimes`(`songKey`,`playTimes`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaySongTimes value) {
                statement.bindLong(1, value.getSongKey());
                statement.bindLong(2, value.getPlayTimes());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlaySongTimes>(database) {
            @Override
            public String createQuery() {
                // Matches by songKey alone, so the play count in the passed object does not affect
                // which row is removed.
                return "DELETE FROM `PlaySongTimes` WHERE `songKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaySongTimes value) {
                statement.bindLong(1, value.getSongKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlaySongTimes>(database) {
            @Override
            public String createQuery() {
                // songKey is bound to both SET and WHERE, so only playTimes changes; for example
                // PlaySongTimes(42, 8) rewrites key 42's count to 8.
                return "UPDATE OR IGNORE `PlaySongTimes` SET `songKey` = ?,`playTimes` = ? WHERE `songKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaySongTimes value) {
                statement.bindLong(1, value.getSongKey());
                statement.bindLong(2, value.getPlayTimes());
                statement.bindLong(3, value.getSongKey());
            }
        };
    }

    public long insert(final PlaySongTimes playCount) {
        database.beginTransaction();
        try {
            long returnValue = insertionAdapter.insertAndReturnId(playCount);
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final Collection<PlaySongTimes> playCount) {
        database.beginTransaction();
        try {
            // One id per element in iteration order; a single transaction covers all of them, so
            // an exception leaves none inserted.
            long[] returnValue = insertionAdapter.insertAndReturnIdsArray(playCount);
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    public void delete(final PlaySongTimes playCount) {
        database.beginTransaction();
        try {
            deletionAdapter.handle(playCount);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public int update(final PlaySongTimes playCount) {
        database.beginTransaction();
        try {
            // 1 when the key existed and was changed, 0 when it is absent or the update was
            // ignored.
            int returnValue = updateAdapter.handle(playCount);
            database.setTransactionSuccessful();
            return returnValue;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final Collection<PlaySongTimes> playCount) {
        database.beginTransaction();
        try {
            // Every element is updated inside this one transaction, so an exception on any of them
            // rolls back the rest.
            updateAdapter.handleMultiple(playCount);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public PlaySongTimes savePlayTimes(PlaySongTimes times) {
        database.beginTransaction();
        try {
            // The parent's reads and writes share this transaction and are committed together only
            // when it returns normally.
            PlaySongTimes result = super.savePlayTimes(times);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public PlaySongTimes getPlayTimes(final long key) {
        // LIMIT 1 together with moveToFirst yields at most one result per key.
        final String _sql = "SELECT * FROM PlaySongTimes WHERE songKey=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, key);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfSongKey = _cursor.getColumnIndexOrThrow("songKey");
            final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
            final PlaySongTimes _result;
            // A stored row for key 42 with count 7 gives PlaySongTimes(42, 7); a key with no row
            // gives null, which callers must handle.
            if (_cursor.moveToFirst()) {
                final long _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
                final long _tmpPlayTimes;
                _tmpPlayTimes = _cursor.getLong(_cursorIndexOfPlayTimes);
                _result = new PlaySongTimes(_tmpSongKey, _tmpPlayTimes);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released whether or not reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
