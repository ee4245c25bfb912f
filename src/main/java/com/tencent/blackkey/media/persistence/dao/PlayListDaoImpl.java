package com.tencent.blackkey.media.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

import dordara.paradox.data.store.model.PlayList;

/**
 * Room DAO for PlayList rows. Every write opens its own transaction and marks it successful only
 * if the adapter call returns without throwing, so a failure rolls that write back.
 */
public final class PlayListDaoImpl extends PlayListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PlayList> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayList> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayList> updateAdapter;
    private final SharedSQLiteStatement updatePlayIndexQuery;

    public PlayListDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PlayList>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayList playList) {
                statement.bindLong(1, playList.getPlaySessionId());
                statement.bindLong(2, playList.getType());
                statement.bindLong(3, playList.getPlayIndex());
                statement.bindLong(4, playList.getId());
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a zero id is stored as "no id chosen". OR
                // IGNORE drops a row that breaks a constraint without raising an error.
                return "INSERT OR IGNORE INTO `PlayList` (`playSessionId`,`type`,`playIndex`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PlayList>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayList playList) {
                statement.bindLong(1, playList.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `PlayList` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlayList>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayList playList) {
                statement.bindLong(1, playList.getPlaySessionId());
                statement.bindLong(2, playList.getType());
                statement.bindLong(3, playList.getPlayIndex());
                statement.bindLong(4, playList.getId());
                // Slot 4 is the new id and slot 5 is the WHERE key. Both come from getId, so an
                // update can never move a row to a different id.
                statement.bindLong(5, playList.getId());
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves the row untouched on a constraint conflict, and the returned
                // count is then 0.
                return "UPDATE OR IGNORE `PlayList` SET `playSessionId` = ?,`type` = ?,`playIndex` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        this.updatePlayIndexQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE PlayList SET playIndex=? WHERE id=?";
            }
        };
    }

    public long insert(PlayList playList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(playList);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<PlayList> collection) {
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

    public void delete(PlayList playList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(playList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public int update(PlayList playList) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Rows changed: 1 when the id exists, 0 when no row has it or the change was ignored.
            int count = this.updateAdapter.handle(playList) + 0;
            this.database.setTransactionSuccessful();
            return count;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<PlayList> collection) {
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
    public PlayList save(PlayList playList) {
        // super.save and every call it makes share this one transaction, so they commit or roll
        // back together.
        this.database.beginTransaction();
        try {
            PlayList saved = super.save(playList);
            this.database.setTransactionSuccessful();
            return saved;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int updatePlayIndex(long id, int playIndex) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, even on failure, so it always returns to reuse.
        SupportSQLiteStatement statement = this.updatePlayIndexQuery.acquire();
        // Binding order follows the SQL: playIndex first, then id. Returns 0 for an unknown id.
        statement.bindLong(1, (long) playIndex);
        statement.bindLong(2, id);
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            this.updatePlayIndexQuery.release(statement);
        }
    }
}
