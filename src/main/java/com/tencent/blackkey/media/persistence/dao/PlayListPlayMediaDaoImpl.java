package com.tencent.blackkey.media.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dordara.paradox.data.store.model.join.PlayListPlayMedia;

/**
 * Room DAO for PlayListPlayMedia link rows. The pair (playListId, playMediaId) finds a row, and
 * playMediaIndexInList holds its position in the list.
 */
public final class PlayListPlayMediaDaoImpl extends PlayListPlayMediaDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PlayListPlayMedia> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayListPlayMedia> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayListPlayMedia> updateAdapter;
    private final SharedSQLiteStatement deleteByPlayListStatement;

    public PlayListPlayMediaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PlayListPlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayListPlayMedia extent) {
                statement.bindLong(1, extent.playListId);
                statement.bindLong(2, extent.playMediaId);
                statement.bindLong(3, extent.playMediaIndexInList);
            }

            @Override
            public String createQuery() {
                // There is no id column here. A row that breaks a constraint is skipped silently,
                // so inserting the same link twice raises no error.
                return "INSERT OR IGNORE INTO `PlayListPlayMedia` (`playListId`,`playMediaId`,`playMediaIndexInList`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayListPlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayListPlayMedia extent) {
                statement.bindLong(1, extent.playListId);
                statement.bindLong(2, extent.playMediaId);
            }

            @Override
            public String createQuery() {
                // Deletion matches on both ids only. playMediaIndexInList is neither bound nor
                // compared.
                return "DELETE FROM `PlayListPlayMedia` WHERE `playListId` = ? AND `playMediaId` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayListPlayMedia>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayListPlayMedia extent) {
                statement.bindLong(1, extent.playListId);
                statement.bindLong(2, extent.playMediaId);
                statement.bindLong(3, extent.playMediaIndexInList);
                statement.bindLong(4, extent.playListId);
                // The keys are bound again from the same fields, so only playMediaIndexInList can
                // actually change. Moving a link to another list or media needs a delete and an
                // insert.
                statement.bindLong(5, extent.playMediaId);
            }

            @Override
            public String createQuery() {
                // OR IGNORE: a conflicting update is dropped, and update() then returns 0.
                return "UPDATE OR IGNORE `PlayListPlayMedia` SET `playListId` = ?,`playMediaId` = ?,`playMediaIndexInList` = ? WHERE `playListId` = ? AND `playMediaId` = ?";
            }
        };
        this.deleteByPlayListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PlayListPlayMedia WHERE playListId=?";
            }
        };
    }

    public long insert(PlayListPlayMedia extent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(extent);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<PlayListPlayMedia> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long[] ids = this.insertAdapter.insertAndReturnIdsArray(collection);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    public void delete(PlayListPlayMedia extent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(extent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public int update(PlayListPlayMedia extent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int count = this.updateAdapter.handle(extent) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<PlayListPlayMedia> collection) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll(Collection<PlayListPlayMedia> collection) {
        // The inherited per-item deletes share this one transaction, so a failure partway through
        // restores every row.
        this.database.beginTransaction();
        try {
            super.deleteAll(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteByPlayListId(long playListId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByPlayListStatement.acquire();
        // Removes every link of the list. Returns the number removed, which is 0 for an unknown or
        // empty list.
        statement.bindLong(1, playListId);
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.deleteByPlayListStatement.release(statement);
        }
    }

    @Override
    public List<PlayListPlayMedia> getByPlayListId(long playListId) {
        // Rows come back by position, ascending. Rows with equal positions have no guaranteed
        // relative order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlayListPlayMedia WHERE playListId=? ORDER BY playMediaIndexInList ASC", 1);
        query.bindLong(1, playListId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int playListIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playListId");
            int playMediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playMediaId");
            int indexInListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playMediaIndexInList");
            // getCount sizes the list up front, so the loop never regrows it.
            ArrayList<PlayListPlayMedia> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor order is list id, media id, position.
                arrayList.add(new PlayListPlayMedia(cursor.getLong(playListIdIndex), cursor.getLong(playMediaIdIndex), cursor.getInt(indexInListIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to the shared pool, and both happen
            // even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<PlayListPlayMedia> getPageByPlayListId(long playListId, int limit, int offset) {
        // Paging runs over the position order. Example: limit 20, offset 40 yields the 41st to
        // 60th rows. In SQLite a negative limit means no upper bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlayListPlayMedia WHERE playListId=? ORDER BY playMediaIndexInList ASC LIMIT ? OFFSET ?", 3);
        query.bindLong(1, playListId);
        query.bindLong(2, (long) limit);
        query.bindLong(3, (long) offset);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int playListIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playListId");
            int playMediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playMediaId");
            int indexInListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playMediaIndexInList");
            ArrayList<PlayListPlayMedia> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new PlayListPlayMedia(cursor.getLong(playListIdIndex), cursor.getLong(playMediaIdIndex), cursor.getInt(indexInListIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
