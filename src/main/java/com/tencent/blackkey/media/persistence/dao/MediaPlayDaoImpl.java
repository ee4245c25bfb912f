/*
 * Persists and reads play sessions, their play lists and the media in each list through a Room
 * database. The insert and session-loading methods wrap the inherited implementations in a
 * transaction that commits only if the call returns normally. The delete and update methods each
 * run one prepared statement, which is built once in the constructor and taken with acquire and
 * given back with release on every call. The query methods bind a pooled query, walk the cursor
 * into model objects, and always close the cursor and release the query in a finally block.
 */
package com.tencent.blackkey.media.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.session.MediaPlayDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;
import dordara.paradox.data.store.model.LocalFileInfo;
import dordara.paradox.data.store.model.PlayList;
import dordara.paradox.data.store.model.PlayMedia;

/**
 * The database is passed up to the parent DAO so the inherited methods can run their own queries,
 * and the same handle is kept here for the transaction calls.
 */
public final class MediaPlayDaoImpl extends MediaPlayDao {
    /**
     * Used for transactions, thread checks and cursor queries by every method below.
     */
    private final RoomDatabase __db;

    /**
     * Reusable delete of the PlayList rows for one session; its only argument is the session id.
     */
    private final SharedSQLiteStatement __deletePlayListStatement;

    /**
     * Reusable update of one session's shiftMode: argument 1 is the new mode and argument 2 the
     * session id. OR ABORT undoes this statement's changes if a constraint conflict occurs.
     */
    private final SharedSQLiteStatement __updateShiftModeStatement;

    /**
     * Same shape as the shift-mode statement, but it writes repeatMode.
     */
    private final SharedSQLiteStatement __updateRepeatModeStatement;

    /**
     * All three shared statements are set up once here; each createQuery supplies the SQL that its
     * statement compiles from.
     */
    public MediaPlayDaoImpl(MediaPlayDatabase database) {
        super(database);
        this.__db = database;
        this.__deletePlayListStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PlayList WHERE playSessionId=?";
                return _query;
            }
        };
        this.__updateShiftModeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OR ABORT PlaySession SET `shiftMode`=? WHERE id=?";
                return _query;
            }
        };
        this.__updateRepeatModeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OR ABORT PlaySession SET `repeatMode`=? WHERE id=?";
                return _query;
            }
        };
    }

    @Override
    public PlaySessionInfo insertPlaySession(PlaySessionInfo playSession) {
        // The transaction begins before the inherited insert. If that insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row it wrote.
        this.__db.beginTransaction();
        PlaySessionInfo _result;
        try {
            // The result is kept and returned only after the transaction ends.
            _result = super.insertPlaySession(playSession);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    @Override
    public void insertPlayList(PlayListInfo playList, long playSessionId) {
        // The play list and any rows the inherited method writes with it are committed together or
        // not at all.
        this.__db.beginTransaction();
        try {
            super.insertPlayList(playList, playSessionId);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertPlayMedia(Collection<PlayMediaInfo> playMediaList, long playListId) {
        // One transaction around the whole collection makes it all-or-nothing: if the third of
        // five items fails, none of the five is stored.
        this.__db.beginTransaction();
        try {
            super.insertPlayMedia(playMediaList, playListId);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public PlaySessionInfo getPlaySession(long id, int currentIndex) {
        // The inherited load runs in a transaction, so its reads see a single state of the tables
        // and any writes it makes commit with them.
        this.__db.beginTransaction();
        PlaySessionInfo _result;
        try {
            _result = super.getPlaySession(id, currentIndex);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    @Override
    public void deletePlayListsBySession(long playSessionId) {
        // This rejects calls made inside a suspending transaction, because this method uses
        // blocking transaction calls.
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. The release in finally returns it even when
        // execution throws, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = this.__deletePlayListStatement.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction starts, because only the execution has to run
        // inside it.
        _stmt.bindLong(_argIndex, playSessionId);
        this.__db.beginTransaction();
        try {
            // Deletes every PlayList row for the session. If no rows match, nothing is deleted and
            // no error is raised.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deletePlayListStatement.release(_stmt);
        }
    }

    @Override
    public void updateShiftMode(long playSessionId, int shiftMode) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__updateShiftModeStatement.acquire();
        int _argIndex = 1;
        // The bind order follows the SQL placeholders, mode first and id second. For example,
        // shift mode 2 for session 7 binds (2, 7); swapping them would target the wrong row.
        _stmt.bindLong(_argIndex, shiftMode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, playSessionId);
        this.__db.beginTransaction();
        try {
            // Changes only rows whose id matches. An unknown session id changes nothing and does
            // not throw.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__updateShiftModeStatement.release(_stmt);
        }
    }

    @Override
    public void updateRepeatMode(long playSessionId, int repeatMode) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__updateRepeatModeStatement.acquire();
        int _argIndex = 1;
        // Same order as the shift-mode update: the new repeat mode is bound to argument 1 and the
        // session id to argument 2.
        _stmt.bindLong(_argIndex, repeatMode);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, playSessionId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__updateRepeatModeStatement.release(_stmt);
        }
    }

    @Override
    public List<PlayList> getPlayListsOfSession(long playSessionId) {
        // The join keeps only play lists linked to the session through PlaySessionPlayList. There
        // is no ORDER BY, so callers should not rely on the row order.
        final String _sql = "SELECT * FROM PlayList INNER JOIN PlaySessionPlayList ON PlayList.id=PlaySessionPlayList.playListId WHERE PlaySessionPlayList.playSessionId=?";
        // Pooled query with one argument slot; it is handed back by release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playSessionId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws before any row is read.
            final int _cursorIndexOfPlaySessionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playSessionId");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPlayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playIndex");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlaySessionId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playSessionId");
            // The list is sized to the row count. A session with no linked lists yields an empty
            // list, never null.
            final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The id goes to the constructor; the other fields are set on the object
                // afterwards.
                final PlayList _item = new PlayList(_tmpId);
                final long _tmpPlaySessionId;
                _tmpPlaySessionId = _cursor.getLong(_cursorIndexOfPlaySessionId);
                _item.setPlaySessionId(_tmpPlaySessionId);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpPlayIndex;
                _tmpPlayIndex = _cursor.getInt(_cursorIndexOfPlayIndex);
                _item.setPlayIndex(_tmpPlayIndex);
                final long _tmpPlaySessionId_1;
                _tmpPlaySessionId_1 = _cursor.getLong(_cursorIndexOfPlaySessionId_1);
                _item.setPlaySessionId(_tmpPlaySessionId_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PlayMedia> getPlayMediaPage(long playListId, int limit, int offset) {
        // Returns one page of a play list in stored order. With limit 20 and offset 40, it returns
        // the entries at positions 41 to 60 by playMediaIndexInList. In SQLite, a negative limit
        // means no limit.
        final String _sql = "SELECT * FROM PlayMedia INNER JOIN PlayListPlayMedia ON PlayMedia.id=PlayListPlayMedia.playMediaId WHERE PlayListPlayMedia.playListId=? ORDER BY PlayListPlayMedia.playMediaIndexInList ASC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playListId);
        _argIndex = 2;
        // Limit is bound before offset to match the order of the placeholders.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfPlayListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
            final int _cursorIndexOfIsNextPlay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isNextPlay");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfLocalQuality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localQuality");
            final int _cursorIndexOfPlayListId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
            final List<PlayMedia> _result = new ArrayList<PlayMedia>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final long _tmpPlayListId;
                _tmpPlayListId = _cursor.getLong(_cursorIndexOfPlayListId);
                final boolean _tmpNextPlay;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNextPlay);
                // isNextPlay is stored as an integer, and any nonzero value reads as true.
                _tmpNextPlay = _tmp != 0;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPlayListId_1;
                _tmpPlayListId_1 = _cursor.getLong(_cursorIndexOfPlayListId_1);
                final LocalFileInfo _tmpLocalFileInfo;
                // A LocalFileInfo is built when either local column has a value; it stays null
                // only when both are null. For example, a row with a path but no quality still
                // gets one.
                if (! (_cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfLocalQuality))) {
                    final String _tmpPath;
                    _tmpPath = _cursor.getString(_cursorIndexOfLocalPath);
                    final int _tmpQuality;
                    _tmpQuality = _cursor.getInt(_cursorIndexOfLocalQuality);
                    _tmpLocalFileInfo = new LocalFileInfo(_tmpPath, _tmpQuality);
                } else {
                    _tmpLocalFileInfo = null;
                }
                // The constructor takes id, uri, playListId and the next-play flag; the local file
                // info is set separately because it may be null.
                final PlayMedia _item = new PlayMedia(_tmpId, _tmpUri, _tmpPlayListId, _tmpNextPlay);
                _item.setLocalFileInfo(_tmpLocalFileInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PlayMedia> getPlayMediaOfPlayList(long playListId) {
        // Same mapping as getPlayMediaPage, but returns the whole list in playMediaIndexInList
        // order. An unknown list id gives an empty list.
        final String _sql = "SELECT * FROM PlayMedia INNER JOIN PlayListPlayMedia ON PlayMedia.id=PlayListPlayMedia.playMediaId WHERE PlayListPlayMedia.playListId=? ORDER BY PlayListPlayMedia.playMediaIndexInList ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, playListId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
            final int _cursorIndexOfPlayListId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
            final int _cursorIndexOfIsNextPlay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isNextPlay");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            final int _cursorIndexOfLocalQuality = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "localQuality");
            final int _cursorIndexOfPlayListId_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "playListId");
            final List<PlayMedia> _result = new ArrayList<PlayMedia>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpId;
                String _tmpUri;
                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                final long _tmpPlayListId;
                _tmpPlayListId = _cursor.getLong(_cursorIndexOfPlayListId);
                final boolean _tmpNextPlay;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNextPlay);
                _tmpNextPlay = _tmp != 0;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPlayListId_1;
                _tmpPlayListId_1 = _cursor.getLong(_cursorIndexOfPlayListId_1);
                final LocalFileInfo _tmpLocalFileInfo;
                // Same rule as in the paged query: a LocalFileInfo is built unless both local
                // columns are null.
                if (! (_cursor.isNull(_cursorIndexOfLocalPath) && _cursor.isNull(_cursorIndexOfLocalQuality))) {
                    final String _tmpPath;
                    _tmpPath = _cursor.getString(_cursorIndexOfLocalPath);
                    final int _tmpQuality;
                    _tmpQuality = _cursor.getInt(_cursorIndexOfLocalQuality);
                    _tmpLocalFileInfo = new LocalFileInfo(_tmpPath, _tmpQuality);
                } else {
                    _tmpLocalFileInfo = null;
                }
                final PlayMedia _item = new PlayMedia(_tmpId, _tmpUri, _tmpPlayListId, _tmpNextPlay);
                _item.setLocalFileInfo(_tmpLocalFileInfo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query here frees both, even when a column
            // lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
