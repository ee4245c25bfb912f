/*
 * Room-style data access for PlayMedia rows. Three statement adapters are built once over the
 * shared database and bind entity fields by position into insert, delete and update SQL. Each
 * write method wraps its adapter call in a transaction that is marked successful only after the
 * call returns, so a thrown error rolls it back. getByUri runs a pooled one-argument query and
 * rebuilds a PlayMedia, with its optional LocalFileInfo, from the first matching row.
 */
package com.tencent.blackkey.media.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

import dordara.paradox.data.store.model.LocalFileInfo;
import dordara.paradox.data.store.model.PlayMedia;

public final class PlayMediaDaoImpl extends PlayMediaDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PlayMedia> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayMedia> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayMedia> updateAdapter;

    public PlayMediaDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 6 follow the column list in createQuery below, so changing the order
        // on only one side would store values in the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<PlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayMedia playMedia) {
                if (playMedia.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, playMedia.getUri());
                }
                statement.bindLong(2, playMedia.getPlayListId());
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back with
                // != 0.
                statement.bindLong(3, (long) (playMedia.isNextPlay() ? 1 : 0));
                statement.bindLong(4, playMedia.getId());
                // A null LocalFileInfo writes NULL into both localPath and localQuality, which
                // getByUri reads back as a null LocalFileInfo.
                LocalFileInfo info = playMedia.getLocalFileInfo();
                if (info != null) {
                    if (info.getLocalPath() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, info.getLocalPath());
                    }
                    statement.bindLong(6, info.getLocalQuality());
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an unsaved entity can get a
                // database-assigned key if id is an integer primary key; OR IGNORE skips a row
                // that breaks a constraint instead of failing.
                return "INSERT OR IGNORE INTO `PlayMedia` (`uri`,`playListId`,`isNextPlay`,`id`,`localPath`,`localQuality`) VALUES (?,?,?,nullif(?, 0),?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayMedia playMedia) {
                statement.bindLong(1, playMedia.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `PlayMedia` WHERE `id` = ?";
            }
        };
        // Binds the same six columns as the insert adapter, then binds the id again at position 7
        // for the WHERE clause, so the row is found by its id and that id is rewritten to the same
        // value.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayMedia playMedia) {
                if (playMedia.getUri() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, playMedia.getUri());
                }
                statement.bindLong(2, playMedia.getPlayListId());
                statement.bindLong(3, (long) (playMedia.isNextPlay() ? 1 : 0));
                statement.bindLong(4, playMedia.getId());
                LocalFileInfo info = playMedia.getLocalFileInfo();
                if (info != null) {
                    if (info.getLocalPath() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, info.getLocalPath());
                    }
                    statement.bindLong(6, info.getLocalQuality());
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                statement.bindLong(7, playMedia.getId());
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves a row unchanged when the new values break a constraint, and
                // that row is not counted in the result.
                return "UPDATE OR IGNORE `PlayMedia` SET `uri` = ?,`playListId` = ?,`isNextPlay` = ?,`id` = ?,`localPath` = ?,`localQuality` = ? WHERE `id` = ?";
            }
        };
    }

    public long insert(PlayMedia playMedia) {
        // Room guard against running this blocking call inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row.
            long id = this.insertAdapter.insertAndReturnId(playMedia);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            // Runs even when the adapter throws and ends the transaction; without the success
            // mark, the transaction rolls back.
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<PlayMedia> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows share one transaction, so an exception rolls back every insert; the ids
            // come back in the collection's iteration order, with -1 for each ignored row.
            long[] ids = this.insertAdapter.insertAndReturnIdsArray(collection);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    public void delete(PlayMedia playMedia) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(playMedia);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public int update(PlayMedia playMedia) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Number of rows changed: 0 when no row has this id or the update was ignored.
            int count = this.updateAdapter.handle(playMedia) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<PlayMedia> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is updated by its own id inside this single transaction, so all of the
            // updates commit or none of them do.
            this.updateAdapter.handleMultiple(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Collection<PlayMedia> collection) {
        this.database.beginTransaction();
        try {
            // Whatever deletions the parent performs run inside this transaction and commit
            // together.
            super.deleteAll(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PlayMedia getByUri(String uri) {
        // LIKE treats % and _ in the argument as wildcards and, by SQLite default, ignores ASCII
        // case, so the match can be looser than equality.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlayMedia WHERE uri LIKE ?", 1);
        // A null uri binds NULL, and LIKE against NULL is never true, so the method then returns
        // null.
        if (uri == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uri);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
            int playListIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playListId");
            int isNextPlayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNextPlay");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int localQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localQuality");
            PlayMedia playMedia;
            // Only the first row is used; without ORDER BY, which row that is among several
            // matches is not fixed.
            if (cursor.moveToFirst()) {
                playMedia = new PlayMedia(cursor.getLong(idIndex), cursor.getString(uriIndex), cursor.getLong(playListIdIndex), cursor.getInt(isNextPlayIndex) != 0);
                LocalFileInfo localFileInfo;
                // The embedded local file info exists unless both of its columns are NULL.
                if (!(cursor.isNull(localPathIndex) && cursor.isNull(localQualityIndex))) {
                    localFileInfo = new LocalFileInfo(cursor.getString(localPathIndex), cursor.getInt(localQualityIndex));
                } else {
                    localFileInfo = null;
                }
                playMedia.setLocalFileInfo(localFileInfo);
            } else {
                playMedia = null;
            }
            return playMedia;
        } finally {
            // Closes the cursor and returns the query object to Room's shared pool, even when an
            // exception was thrown.
            cursor.close();
            query.release();
        }
    }
}
