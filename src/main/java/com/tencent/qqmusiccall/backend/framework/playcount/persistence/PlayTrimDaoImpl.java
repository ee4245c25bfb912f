/*
 * Stores and reads PlayTrimTimes rows in a SQLite table whose primary key is trimLoRId, using Room
 * statement adapters and hand-mapped queries. The constructor builds three adapters that bind an
 * entity's fields to an insert, a delete and an update statement. Each write method runs its
 * adapter inside its own transaction, which commits only if the adapter call returns normally. The
 * two queries map cursor rows back to PlayTrimTimes by column name, and upsert runs the superclass
 * logic inside one transaction.
 */
package com.tencent.qqmusiccall.backend.framework.playcount.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayTrimDaoImpl extends PlayTrimDao {
  /**
   * Shared by all adapters and queries; every transaction in this class begins and ends on this
   * instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayTrimTimes> __insertionAdapterOfPlayTrimTimes;

  private final EntityDeletionOrUpdateAdapter<PlayTrimTimes> __deletionAdapterOfPlayTrimTimes;

  private final EntityDeletionOrUpdateAdapter<PlayTrimTimes> __updateAdapterOfPlayTrimTimes;

  public PlayTrimDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 4 follow the column list in the INSERT. OR IGNORE skips a row whose
    // trimLoRId already exists instead of replacing it, so the stored playTimes is left unchanged.
    this.__insertionAdapterOfPlayTrimTimes = new EntityInsertionAdapter<PlayTrimTimes>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTrimTimes value) {
        stmt.bindLong(1, value.getTrimLoRId());
        stmt.bindLong(2, value.getTrimType());
        stmt.bindLong(3, value.getRelatedSongKey());
        stmt.bindLong(4, value.getPlayTimes());
      }

      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PlayTrimTimes` (`trimLoRId`,`trimType`,`relatedSongKey`,`playTimes`) VALUES (?,?,?,?)";
      }
    };
    // Only the primary key is bound, so the other fields of the passed entity play no part in
    // which row is deleted.
    this.__deletionAdapterOfPlayTrimTimes = new EntityDeletionOrUpdateAdapter<PlayTrimTimes>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTrimTimes value) {
        stmt.bindLong(1, value.getTrimLoRId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `PlayTrimTimes` WHERE `trimLoRId` = ?";
      }
    };
    // Position 5 binds trimLoRId again for the WHERE clause, so the row is matched by the entity's
    // key and that same key is written back. For example, an entity with trimLoRId 7 rewrites only
    // row 7's other three columns.
    this.__updateAdapterOfPlayTrimTimes = new EntityDeletionOrUpdateAdapter<PlayTrimTimes>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTrimTimes value) {
        stmt.bindLong(1, value.getTrimLoRId());
        stmt.bindLong(2, value.getTrimType());
        stmt.bindLong(3, value.getRelatedSongKey());
        stmt.bindLong(4, value.getPlayTimes());
        stmt.bindLong(5, value.getTrimLoRId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `PlayTrimTimes` SET `trimLoRId` = ?,`trimType` = ?,`relatedSongKey` = ?,`playTimes` = ? WHERE `trimLoRId` = ?";
      }
    };
  }

  @Override
  public long insert(PlayTrimTimes playTimes) {
    // Rejects this blocking call when it is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When the row is ignored as a duplicate key, no row is inserted, so the returned id is not
      // a new row's id.
      long _result = __insertionAdapterOfPlayTrimTimes.insertAndReturnId(playTimes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(Collection<PlayTrimTimes> times) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per element, in the collection's iteration order; all inserts commit or roll
      // back together.
      long[] _result = __insertionAdapterOfPlayTrimTimes.insertAndReturnIdsArray(times);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PlayTrimTimes times) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a key that has no row changes nothing and raises no error.
      __deletionAdapterOfPlayTrimTimes.handle(times);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(PlayTrimTimes times) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Because trimLoRId is unique, the count is 0 when no row has that key and 1 when one does.
      _total += __updateAdapterOfPlayTrimTimes.handle(times);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(Collection<PlayTrimTimes> times) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any single update throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back every update in the batch.
      __updateAdapterOfPlayTrimTimes.handleMultiple(times);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlayTrimTimes upsert(PlayTrimTimes times) {
    // Unlike the other methods, no suspending-transaction check is made. Any database work done by
    // super.upsert happens inside this transaction and is rolled back if it throws.
    __db.beginTransaction();
    try {
      PlayTrimTimes _result = super.upsert(times);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlayTrimTimes findByIdAndType(long trimLoRId, int trimType) {
    // Both columns must match, so a row whose trimLoRId matches but whose trimType differs yields
    // null. The primary key allows at most one row.
    final String _sql = "SELECT * FROM PlayTrimTimes WHERE trimLoRId=? AND trimType=?";
    // Takes a pooled statement sized for two arguments; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trimLoRId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, trimType);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws.
      final int _cursorIndexOfTrimLoRId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimLoRId");
      final int _cursorIndexOfTrimType = CursorUtil.getColumnIndexOrThrow(_cursor, "trimType");
      final int _cursorIndexOfRelatedSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedSongKey");
      final int _cursorIndexOfPlayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "playTimes");
      final PlayTrimTimes _result;
      if(_cursor.moveToFirst()) {
        final long _tmpTrimLoRId;
        _tmpTrimLoRId = _cursor.getLong(_cursorIndexOfTrimLoRId);
        final int _tmpTrimType;
        _tmpTrimType = _cursor.getInt(_cursorIndexOfTrimType);
        final long _tmpRelatedSongKey;
        _tmpRelatedSongKey = _cursor.getLong(_cursorIndexOfRelatedSongKey);
        final long _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getLong(_cursorIndexOfPlayTimes);
        _result = new PlayTrimTimes(_tmpTrimLoRId,_tmpTrimType,_tmpRelatedSongKey,_tmpPlayTimes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen on success or on
      // error.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PlayTrimTimes> getAll() {
    final String _sql = "SELECT * FROM PlayTrimTimes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTrimLoRId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimLoRId");
      final int _cursorIndexOfTrimType = CursorUtil.getColumnIndexOrThrow(_cursor, "trimType");
      final int _cursorIndexOfRelatedSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedSongKey");
      final int _cursorIndexOfPlayTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "playTimes");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<PlayTrimTimes> _result = new ArrayList<PlayTrimTimes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayTrimTimes _item;
        final long _tmpTrimLoRId;
        _tmpTrimLoRId = _cursor.getLong(_cursorIndexOfTrimLoRId);
        final int _tmpTrimType;
        _tmpTrimType = _cursor.getInt(_cursorIndexOfTrimType);
        final long _tmpRelatedSongKey;
        _tmpRelatedSongKey = _cursor.getLong(_cursorIndexOfRelatedSongKey);
        final long _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getLong(_cursorIndexOfPlayTimes);
        _item = new PlayTrimTimes(_tmpTrimLoRId,_tmpTrimType,_tmpRelatedSongKey,_tmpPlayTimes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
