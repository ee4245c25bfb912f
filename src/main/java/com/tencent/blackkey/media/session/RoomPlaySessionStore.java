/*
 * Room-backed session store. It wraps each inherited save and load in a database transaction so
 * that the multi-step writes commit or roll back together. It implements the abstract queries with
 * SQL joins over PlayList, PlaySession, PlayMedia and their link tables. Three
 * SharedSQLiteStatement fields hold the delete and update statements; each call acquires one and
 * releases it when done.
 */
package com.tencent.blackkey.media.session;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.blackkey.media.persistence.MediaPlayDatabase;

import app.cache.model.ContentEntry;
import dordara.paradox.data.store.model.LocalFileInfo;
import app.cache.model.PlayItemState;

import dordara.paradox.data.entity.PlayListInfo;
import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.data.entity.PlaySessionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RoomPlaySessionStore extends PlaySessionStore {
    /**
     * Deletes every PlayList row owned by a session; bound with the session id.
     */
    private final SharedSQLiteStatement deletePlayListStatement;
    private final SharedSQLiteStatement updateRepeatModeStatement;
    private final SharedSQLiteStatement updateShiftModeStatement;
    /**
     * The same database passed to the superclass, kept as a RoomDatabase for transactions and
     * queries.
     */
    private final RoomDatabase database2;


    public RoomPlaySessionStore(MediaPlayDatabase db) {
        super(db);
        database2 = db;
        // SharedSQLiteStatement builds the statement from createQuery and hands it out through
        // acquire; every acquire here is paired with a release in a finally block.
        deletePlayListStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM PlayList WHERE playSessionId=?";
            }
        };
        updateShiftModeStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict stops this statement with an error, so the
                // transaction below ends without being marked successful.
                return "UPDATE OR ABORT PlaySession SET `shiftMode`=? WHERE id=?";
            }
        };
        updateRepeatModeStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT PlaySession SET `repeatMode`=? WHERE id=?";
            }
        };
    }

    @Override
    public  PlaySessionInfo savePlaySession(final PlaySessionInfo playSessionInfo) {
        // setTransactionSuccessful is reached only when the superclass returns normally;
        // endTransaction in finally then commits, or rolls back after an exception. The superclass
        // calls the overridden savePlayList and savePlayMediaList, so their transactions nest
        // inside this one. A failure at any level, such as a media insert, rolls back the session
        // row as well.
        database2.beginTransaction();
        try {
            PlaySessionInfo returnValue = super.savePlaySession(playSessionInfo);
            database2.setTransactionSuccessful();
            return returnValue;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public void savePlayList(final PlayListInfo playListInfo, final int playSessionId) {
        // Also runs nested when called from savePlaySession; called directly, it makes the list
        // row, its media and its link rows one unit.
        database2.beginTransaction();
        try {
            super.savePlayList(playListInfo, playSessionId);
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public void savePlayMediaList(final Collection<PlayMediaInfo> playMediaList, final int playListId) {
        // Keeps the media inserts and the id copy-back in one transaction, whether called directly
        // or from savePlayList.
        database2.beginTransaction();
        try {
            super.savePlayMediaList(playMediaList, playListId);
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public  PlaySessionInfo getPlaySession(final int playSessionId, final int maxCount) {
        // The load can insert a missing type-2 list, so the lookup and that insert share one
        // transaction.
        database2.beginTransaction();
        try {
            PlaySessionInfo returnValue = super.getPlaySession(playSessionId, maxCount);
            database2.setTransactionSuccessful();
            return returnValue;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public void deletePlayListsBySession(final int playSessionId) {
        // The statement is acquired before the transaction begins and released after it ends, in
        // the finally block, so it goes back even when execution throws.
        final SupportSQLiteStatement _stmt = deletePlayListStatement.acquire();
        database2.beginTransaction();
        try {
            int _argIndex = 1;
            // Placeholders are 1-based; index 1 is the only one in the DELETE.
            _stmt.bindLong(_argIndex, playSessionId);
            _stmt.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            deletePlayListStatement.release(_stmt);
        }
    }

    @Override
    public void updateShiftMode(final int playSessionId, final int shiftMode) {
        final SupportSQLiteStatement _stmt = updateShiftModeStatement.acquire();
        database2.beginTransaction();
        try {
            int _argIndex = 1;
            // Binding follows the order of the placeholders: shiftMode fills index 1 and the
            // session id fills the WHERE id at index 2.
            _stmt.bindLong(_argIndex, shiftMode);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, playSessionId);
            _stmt.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            updateShiftModeStatement.release(_stmt);
        }
    }

    @Override
    public void updateRepeatMode(final int playSessionId, final int repeatMode) {
        final SupportSQLiteStatement _stmt = updateRepeatModeStatement.acquire();
        database2.beginTransaction();
        try {
            int _argIndex = 1;
            // Same layout as updateShiftMode: repeatMode fills index 1 and the session id fills
            // index 2.
            _stmt.bindLong(_argIndex, repeatMode);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, playSessionId);
            _stmt.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            updateRepeatModeStatement.release(_stmt);
        }
    }

    @Override
    public List<PlayItemState> queryPlayListsBySession(final int playSessionId) {
        // The inner join returns only lists that have a link row for this session, so a list
        // without a link is not found here.
        final String sql = "SELECT * FROM PlayList INNER JOIN PlaySessionPlayList ON PlayList.id=PlaySessionPlayList.playListId WHERE PlaySessionPlayList.playSessionId=?";
        // RoomSQLiteQuery.acquire reserves one bind slot; the query is released and the cursor
        // closed in finally even when a column lookup throws.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, playSessionId);
        final Cursor cursor = database2.query(query);
        try {
            final int playSessionIdColumn = cursor.getColumnIndexOrThrow("playSessionId");
            final int typeColumn = cursor.getColumnIndexOrThrow("type");
            final int countColumn = cursor.getColumnIndexOrThrow("playIndex");
            final int idColumn = cursor.getColumnIndexOrThrow("id");
            final int joinedPlaySessionIdColumn = cursor.getColumnIndexOrThrow("playSessionId");
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final int id = cursor.getInt(idColumn);
                final PlayItemState playItemState = new PlayItemState(id);
                // Index holds the session id and count holds the playIndex column, which
                // getPlaySession later uses as the list's play index and page offset.
                playItemState.setIndex(cursor.getInt(playSessionIdColumn));
                playItemState.setType(cursor.getInt(typeColumn));
                playItemState.setCount(cursor.getInt(countColumn));
                playItemState.setIndex(cursor.getInt(joinedPlaySessionIdColumn));
                list.add(playItemState);
            }
            return (List)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ContentEntry> queryPlayMediaPage(final int playListId, final int limit, final int offset) {
        // Rows are ordered by position in the list before LIMIT and OFFSET apply. Since
        // savePlayList writes positions from 0 without gaps, limit 10 with offset 40 returns
        // positions 40 to 49.
        final String sql = "SELECT * FROM PlayMedia INNER JOIN PlayListPlayMedia ON PlayMedia.id=PlayListPlayMedia.playMediaId WHERE PlayListPlayMedia.playListId=? ORDER BY PlayListPlayMedia.playMediaIndexInList ASC LIMIT ? OFFSET ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 3);
        query.bindLong(1, playListId);
        query.bindLong(2, limit);
        query.bindLong(3, offset);
        final Cursor cursor = database2.query(query);
        try {
            final int uriColumn = cursor.getColumnIndexOrThrow("uri");
            final int playListIdColumn = cursor.getColumnIndexOrThrow("playListId");
            final int autoPlayColumn = cursor.getColumnIndexOrThrow("isNextPlay");
            final int idColumn = cursor.getColumnIndexOrThrow("id");
            final int localPathColumn = cursor.getColumnIndexOrThrow("localPath");
            final int localQualityColumn = cursor.getColumnIndexOrThrow("localQuality");
            final int joinedPlayListIdColumn = cursor.getColumnIndexOrThrow("playListId");
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String uri = cursor.getString(uriColumn);
                final int entryPlayListId = cursor.getInt(playListIdColumn);
                // isNextPlay is stored as an integer; any non-zero value becomes autoPlay true.
                final boolean autoPlay = cursor.getInt(autoPlayColumn) != 0;
                final int id = cursor.getInt(idColumn);
                cursor.getInt(joinedPlayListIdColumn);
                LocalFileInfo localFileInfo;
                // No local file is recorded only when both the path and the quality columns are
                // null; if either holds a value, a LocalFileInfo is built.
                if (cursor.isNull(localPathColumn) && cursor.isNull(localQualityColumn)) {
                    localFileInfo = null;
                }
                else {
                    localFileInfo = new LocalFileInfo(cursor.getString(localPathColumn), cursor.getInt(localQualityColumn));
                }
                final ContentEntry contentEntry = new ContentEntry(id, uri, entryPlayListId, autoPlay);
                contentEntry.setLocalFile(localFileInfo);
                list.add(contentEntry);
            }
            return (List)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<ContentEntry> queryPlayMediaByPlayList(final int playListId) {
        // Same join and row mapping as queryPlayMediaPage, but without LIMIT and OFFSET, so every
        // media of the list comes back in position order.
        final String sql = "SELECT * FROM PlayMedia INNER JOIN PlayListPlayMedia ON PlayMedia.id=PlayListPlayMedia.playMediaId WHERE PlayListPlayMedia.playListId=? ORDER BY PlayListPlayMedia.playMediaIndexInList ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        query.bindLong(1, playListId);
        final Cursor cursor = database2.query(query);
        try {
            final int uriColumn = cursor.getColumnIndexOrThrow("uri");
            final int playListIdColumn = cursor.getColumnIndexOrThrow("playListId");
            final int autoPlayColumn = cursor.getColumnIndexOrThrow("isNextPlay");
            final int idColumn = cursor.getColumnIndexOrThrow("id");
            final int localPathColumn = cursor.getColumnIndexOrThrow("localPath");
            final int localQualityColumn = cursor.getColumnIndexOrThrow("localQuality");
            final int joinedPlayListIdColumn = cursor.getColumnIndexOrThrow("playListId");
            final List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String uri = cursor.getString(uriColumn);
                final int entryPlayListId = cursor.getInt(playListIdColumn);
                final boolean autoPlay = cursor.getInt(autoPlayColumn) != 0;
                final int id = cursor.getInt(idColumn);
                cursor.getInt(joinedPlayListIdColumn);
                LocalFileInfo localFileInfo;
                // As in the paged query, the local file stays null only when both columns are
                // null.
                if (cursor.isNull(localPathColumn) && cursor.isNull(localQualityColumn)) {
                    localFileInfo = null;
                }
                else {
                    localFileInfo = new LocalFileInfo(cursor.getString(localPathColumn), cursor.getInt(localQualityColumn));
                }
                final ContentEntry contentEntry = new ContentEntry(id, uri, entryPlayListId, autoPlay);
                contentEntry.setLocalFile(localFileInfo);
                list.add(contentEntry);
            }
            return (List)list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }
}
