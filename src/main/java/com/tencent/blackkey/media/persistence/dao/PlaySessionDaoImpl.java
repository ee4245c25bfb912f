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

import java.util.Collection;

import dordara.paradox.data.store.model.PlaySession;

/**
 * Room DAO for PlaySession rows. Every write below checks it is off the main thread, then runs in
 * its own transaction.
 */
public final class PlaySessionDaoImpl extends PlaySessionDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlaySession> __insertionAdapterOfPlaySession;
    private final EntityDeletionOrUpdateAdapter<PlaySession> __deletionAdapterOfPlaySession;
    private final EntityDeletionOrUpdateAdapter<PlaySession> __updateAdapterOfPlaySession;
    // Prepared statement for deleting a session by its id.
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySessionId;

    public PlaySessionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaySession = new EntityInsertionAdapter<PlaySession>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. OR IGNORE
                // skips a row that breaks a constraint, and insertAndReturnId then returns -1.
                return "INSERT OR IGNORE INTO `PlaySession` (`shiftMode`,`repeatMode`,`playPosition`,`globalMediaPath`,`topId`,`topType`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySession value) {
                stmt.bindLong(1, value.getShiftMode());
                stmt.bindLong(2, value.getRepeatMode());
                stmt.bindLong(3, value.getPlayPosition());
                // globalMediaPath is the only nullable value. A null must be bound with bindNull,
                // not bindString.
                if (value.getGlobalMediaPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGlobalMediaPath());
                }

                stmt.bindLong(5, value.getTopId());
                stmt.bindLong(6, value.getTopType());
                stmt.bindLong(7, value.getId());
            }
        };
        this.__deletionAdapterOfPlaySession = new EntityDeletionOrUpdateAdapter<PlaySession>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PlaySession` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySession value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPlaySession = new EntityDeletionOrUpdateAdapter<PlaySession>(__db) {
            @Override
            public String createQuery() {
                // id is bound twice with the same value, once for SET and once for WHERE, so the
                // row keeps its key. OR IGNORE skips a row that breaks a constraint instead of
                // failing the statement.
                return "UPDATE OR IGNORE `PlaySession` SET `shiftMode` = ?,`repeatMode` = ?,`playPosition` = ?,`globalMediaPath` = ?,`topId` = ?,`topType` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaySession value) {
                stmt.bindLong(1, value.getShiftMode());
                stmt.bindLong(2, value.getRepeatMode());
                stmt.bindLong(3, value.getPlayPosition());
                if (value.getGlobalMediaPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGlobalMediaPath());
                }

                stmt.bindLong(5, value.getTopId());
                stmt.bindLong(6, value.getTopType());
                stmt.bindLong(7, value.getId());
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBySessionId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PlaySession WHERE id=?";
            }
        };
    }

    @Override
    public long insert(PlaySession session) {
        // Throws when called on the main thread. It runs before beginTransaction, so no
        // transaction is left open.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long insertedId;
        try {
            insertedId = this.__insertionAdapterOfPlaySession.insertAndReturnId(session);
            this.__db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran. After an exception the insert is
            // rolled back.
            this.__db.endTransaction();
        }

        return insertedId;
    }

    @Override
    public long[] insertAll(Collection<PlaySession> sessions) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        long[] insertedIds;
        try {
            // All rows go in one transaction. Ids come back in iteration order, with -1 for each
            // ignored row.
            insertedIds = this.__insertionAdapterOfPlaySession.insertAndReturnIdsArray(sessions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    @Override
    public void delete(PlaySession ssession) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            // A session whose id has no row deletes nothing and raises no error.
            this.__deletionAdapterOfPlaySession.handle(ssession);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public int update(PlaySession ssession) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        int updatedCount;
        try {
            // handle returns the count of changed rows: 0 when no row has this id or the update
            // was ignored.
            updatedCount = this.__updateAdapterOfPlaySession.handle(ssession) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    @Override
    public void updateAll(Collection<PlaySession> sessions) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();

        try {
            // One transaction covers the whole collection. The changed-row count is dropped.
            this.__updateAdapterOfPlaySession.handleMultiple(sessions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Runs the base implementation inside a transaction.
    @Override
    public PlaySession save(PlaySession session) {
        this.__db.beginTransaction();

        PlaySession saved;
        try {
            // If super.save throws, setTransactionSuccessful is skipped and all of its work is
            // rolled back.
            saved = super.save(session);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return saved;
    }

    @Override
    public void delete(long sessionId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBySessionId.acquire();
        _stmt.bindLong(1, sessionId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySessionId.release(_stmt);
        }
    }

    @Override
    public PlaySession getBySessionId(long id) {
        // The query comes from a shared pool and must be released in the finally below. Do not use
        // it after that.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PlaySession WHERE id=?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        PlaySession found;
        try {
            int _cursorIndexOfShiftMode = CursorUtil.getColumnIndexOrThrow(_cursor, "shiftMode");
            int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatMode");
            int _cursorIndexOfPlayPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playPosition");
            int _cursorIndexOfGlobalMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "globalMediaPath");
            int _cursorIndexOfTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "topId");
            int _cursorIndexOfTopType = CursorUtil.getColumnIndexOrThrow(_cursor, "topType");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Stays null when no row has this id, so callers must handle a null result.
            PlaySession _result = null;
            if (_cursor.moveToFirst()) {
                // The id goes to the constructor and the other columns are set afterwards.
                _result = new PlaySession(_cursor.getLong(_cursorIndexOfId));
                _result.setShiftMode(_cursor.getInt(_cursorIndexOfShiftMode));
                _result.setRepeatMode(_cursor.getInt(_cursorIndexOfRepeatMode));
                _result.setPlayPosition(_cursor.getLong(_cursorIndexOfPlayPosition));
                // Returns null for a NULL column, matching the bindNull on write.
                _result.setGlobalMediaPath(_cursor.getString(_cursorIndexOfGlobalMediaPath));
                _result.setTopId(_cursor.getLong(_cursorIndexOfTopId));
                _result.setTopType(_cursor.getInt(_cursorIndexOfTopType));
            }

            found = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return found;
    }
}
