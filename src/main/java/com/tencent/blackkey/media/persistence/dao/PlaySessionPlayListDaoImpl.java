/*
 * Inserts, deletes and updates the rows that link a play session to a play list, each identified
 * by the pair of ids. Every public method checks it is off the main thread and runs its adapter
 * inside its own transaction, which commits only if the adapter call returns. The three adapters
 * are built once in the constructor, and all of them bind playSessionId before playListId.
 */
package com.tencent.blackkey.media.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

import dordara.paradox.data.store.model.join.PlaySessionPlayList;

/**
 * DAO for link rows between a session and a play list.
 */
public final class PlaySessionPlayListDaoImpl extends PlaySessionPlayListDao {
    private final RoomDatabase __db;
    /**
     * With INSERT OR IGNORE, a link that hits a constraint conflict is skipped rather than thrown.
     */
    private final EntityInsertionAdapter<PlaySessionPlayList> __insertionAdapterOfPlaySessionPlayList;
    /**
     * Deletes by both ids, so only the exact session and list pair is removed.
     */
    private final EntityDeletionOrUpdateAdapter<PlaySessionPlayList> __deletionAdapterOfPlaySessionPlayList;
    private final EntityDeletionOrUpdateAdapter<PlaySessionPlayList> __updateAdapterOfPlaySessionPlayList;

    public PlaySessionPlayListDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaySessionPlayList = new EntityInsertionAdapter<PlaySessionPlayList>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `PlaySessionPlayList` (`playSessionId`,`playListId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySessionPlayList value) {
                stmt.bindLong(1, value.playSessionId);
                stmt.bindLong(2, value.playListId);
            }
        };
        this.__deletionAdapterOfPlaySessionPlayList = new EntityDeletionOrUpdateAdapter<PlaySessionPlayList>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PlaySessionPlayList` WHERE `playSessionId` = ? AND `playListId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySessionPlayList value) {
                stmt.bindLong(1, value.playSessionId);
                stmt.bindLong(2, value.playListId);
            }
        };
        // Each id is bound twice, to arguments 1–2 and 3–4. For example, link (5, 9) binds 5, 9,
        // 5, 9, so a matched row is set to the same pair. OR IGNORE skips a conflicting row
        // instead of failing.
        this.__updateAdapterOfPlaySessionPlayList = new EntityDeletionOrUpdateAdapter<PlaySessionPlayList>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `PlaySessionPlayList` SET `playSessionId` = ?,`playListId` = ? WHERE `playSessionId` = ? AND `playListId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySessionPlayList value) {
                stmt.bindLong(1, value.playSessionId);
                stmt.bindLong(2, value.playListId);
                stmt.bindLong(3, value.playSessionId);
                stmt.bindLong(4, value.playListId);
            }
        };
    }

    @Override
    public long insert(PlaySessionPlayList link) {
        // Throws if called on the main thread, as Room does unless main-thread queries were
        // allowed.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long insertedId;
        try {
            insertedId = this.__insertionAdapterOfPlaySessionPlayList.insertAndReturnId(link);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    @Override
    public long[] insertAll(Collection<PlaySessionPlayList> links) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long[] insertedIds;
        try {
            // Returns one id per link in the collection's iteration order. All links go in one
            // transaction, so a failure stores none of them.
            insertedIds = this.__insertionAdapterOfPlaySessionPlayList.insertAndReturnIdsArray(links);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    @Override
    public void delete(PlaySessionPlayList link) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            // A link that matches no row is not an error.
            this.__deletionAdapterOfPlaySessionPlayList.handle(link);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public int update(PlaySessionPlayList link) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        int updatedCount;
        try {
            // handle returns the number of rows changed, which is 0 when the link matched nothing.
            updatedCount = this.__updateAdapterOfPlaySessionPlayList.handle(link) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    @Override
    public void updateAll(Collection<PlaySessionPlayList> links) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            // All updates share one transaction; the per-row counts are not returned.
            this.__updateAdapterOfPlaySessionPlayList.handleMultiple(links);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
