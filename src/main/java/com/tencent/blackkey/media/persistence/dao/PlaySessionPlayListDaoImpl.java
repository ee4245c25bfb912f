package com.tencent.blackkey.media.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

import dordara.paradox.data.store.model.span.Window2;

/**
 * DAO for link rows between a session and a play list. Window2.origin is stored as playSessionId
 * and Window2.start as playListId.
 */
public final class PlaySessionPlayListDaoImpl extends PlaySessionPlayListBaseDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Window2> __insertionAdapterOfPlaySessionPlayList;
    private final EntityDeletionOrUpdateAdapter<Window2> __deletionAdapterOfPlaySessionPlayList;
    private final EntityDeletionOrUpdateAdapter<Window2> __updateAdapterOfPlaySessionPlayList;

    public PlaySessionPlayListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaySessionPlayList = new EntityInsertionAdapter<Window2>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a pair that breaks a constraint. insertAndReturnId then gives -1
                // instead of throwing.
                return "INSERT OR IGNORE INTO `PlaySessionPlayList` (`playSessionId`,`playListId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Window2 value) {
                stmt.bindLong(1, value.origin);
                stmt.bindLong(2, value.start);
            }
        };
        this.__deletionAdapterOfPlaySessionPlayList = new EntityDeletionOrUpdateAdapter<Window2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PlaySessionPlayList` WHERE `playSessionId` = ? AND `playListId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Window2 value) {
                stmt.bindLong(1, value.origin);
                stmt.bindLong(2, value.start);
            }
        };
        this.__updateAdapterOfPlaySessionPlayList = new EntityDeletionOrUpdateAdapter<Window2>(__db) {
            @Override
            public String createQuery() {
                // SET and WHERE get the same pair, so a matched row is rewritten with its own
                // values. The count is 1 if the pair exists, 0 otherwise.
                return "UPDATE OR IGNORE `PlaySessionPlayList` SET `playSessionId` = ?,`playListId` = ? WHERE `playSessionId` = ? AND `playListId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Window2 value) {
                stmt.bindLong(1, value.origin);
                stmt.bindLong(2, value.start);
                stmt.bindLong(3, value.origin);
                stmt.bindLong(4, value.start);
            }
        };
    }

    @Override
    public long insert(Window2 link) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long insertedId;
        try {
            // The result is the SQLite rowid of the link row, not either of the two ids.
            insertedId = this.__insertionAdapterOfPlaySessionPlayList.insertAndReturnId(link);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    @Override
    public long[] insertAll(Collection<Window2> links) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long[] insertedIds;
        try {
            // All links are inserted in one transaction, with -1 in the result for each ignored
            // pair.
            insertedIds = this.__insertionAdapterOfPlaySessionPlayList.insertAndReturnIdsArray(links);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    @Override
    public void delete(Window2 link) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfPlaySessionPlayList.handle(link);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public int update(Window2 link) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        int updatedCount;
        try {
            updatedCount = this.__updateAdapterOfPlaySessionPlayList.handle(link) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    @Override
    public void updateAll(Collection<Window2> links) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfPlaySessionPlayList.handleMultiple(links);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
