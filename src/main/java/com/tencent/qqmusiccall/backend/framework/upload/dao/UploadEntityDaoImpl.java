/*
 * Stores and reads UploadEntity rows in one SQLite table through a RoomDatabase. Writes go through
 * adapters and a shared delete statement, all built once in the constructor. Each write opens a
 * transaction, marks it successful only after its statement has run, and ends it in finally, so an
 * exception rolls the work back. Reads acquire a pooled RoomSQLiteQuery and bind one argument.
 * They map each cursor row into a new UploadEntity by looking up column indexes by name, then
 * close the cursor and release the query in finally.
 */
package com.tencent.qqmusiccall.backend.framework.upload.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Concrete DAO whose only state is the database and the four statement holders below, each bound
 * to that same database so its statements run inside the transactions begun on it.
 */
@SuppressWarnings("unchecked")
public final class UploadEntityDaoImpl extends UploadEntityDao {
  /**
   * Owns every transaction opened by the methods here; all adapters and the shared statement were
   * built against this same instance.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR IGNORE skips a row that would break a uniqueness or key constraint instead of
   * throwing, and the returned row id is then -1.
   */
  private final EntityInsertionAdapter<UploadEntity> insertionAdapter;

  /**
   * Matches rows by id alone, so only the id of the passed entity affects what is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UploadEntity> deletionAdapter;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<UploadEntity> updateAdapter;

  /**
   * Reusable delete keyed on trimId; each use must acquire it, bind, run, and release it.
   */
  private final SharedSQLiteStatement deleteByTrimIdStatement;

  /**
   * Only creates the SQL holders; no statement runs until one of the DAO methods uses it.
   */
  public UploadEntityDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UploadEntity>(database) {
      @Override
      public String createQuery() {
        // Columns and placeholders are positional, so bind() must fill 1 to 8 in exactly this
        // order. nullif turns an id of 0 into NULL, so an entity whose id is still 0 carries no
        // explicit id: id 0 binds NULL, while id 42 is stored as 42.
        return "INSERT OR IGNORE INTO `UploadEntity` (`filePath`,`trimId`,`type`,`songKey`,`modifiedTime`,`picture`,`customName`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // Nullable text fields are written as SQL NULL through bindNull rather than passed to
        // bindString.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        // Primitive fields cannot be null and are bound directly as integers.
        stmt.bindLong(2, value.getTrimId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getSongKey());
        stmt.bindLong(5, value.getModifiedTime());
        if (value.getPicture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPicture());
        }
        if (value.getCustomName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomName());
        }
        // Index 8 is the argument of nullif, so a value of 0 here means the row has no id yet.
        stmt.bindLong(8, value.getId());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UploadEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<UploadEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a conflicting update skip the row instead of failing, and handle() then
        // counts 0 for it. SET id and WHERE id receive the same value, so the key itself never
        // changes.
        return "UPDATE OR IGNORE `UploadEntity` SET `filePath` = ?,`trimId` = ?,`type` = ?,`songKey` = ?,`modifiedTime` = ?,`picture` = ?,`customName` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        stmt.bindLong(2, value.getTrimId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getSongKey());
        stmt.bindLong(5, value.getModifiedTime());
        if (value.getPicture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPicture());
        }
        if (value.getCustomName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomName());
        }
        // Index 8 is the SET value and index 9 the WHERE value; both come from the same getter, so
        // an update cannot move a row to a different id.
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getId());
      }
    };
    this.deleteByTrimIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches every row with this trimId, so one call can remove several rows.
        final String query = "DELETE FROM UploadEntity WHERE trimId=?";
        return query;
      }
    };
  }

  /**
   * Runs one insert in its own transaction and returns the new row id, or -1 when OR IGNORE
   * skipped the row.
   */
  @Override
  public long insertEntity(final UploadEntity song) {
    // Room check that this blocking call is not made inside a suspending transaction; it runs
    // before beginTransaction, so no transaction is left open if it throws.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long _result = this.insertionAdapter.insertAndReturnId(song);
      // Reached only after the insert returned; if insertAndReturnId throws, endTransaction in
      // finally rolls back instead of committing.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so they commit together or not at all. The array holds one id
   * per input element in iteration order, with -1 for each row that OR IGNORE skipped.
   */
  @Override
  public long[] insertBulk(final Collection<UploadEntity> songs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final long[] _result = this.insertionAdapter.insertAndReturnIdsArray(songs);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity; a missing row is not an error, and the affected
   * count from handle() is dropped.
   */
  @Override
  public void deleteEntity(final UploadEntity song) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handle(song);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns how many rows changed: 1 when a row with that id exists and no conflict occurs, 0 when
   * no row matches or the update was ignored.
   */
  @Override
  public int updateEntity(final UploadEntity song) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final int _total = this.updateAdapter.handle(song);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteBulk(final Collection<UploadEntity> songs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(songs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Wraps the inherited insertAndFetch in a transaction, so the database calls it makes commit
   * together or, on an exception, roll back together.
   */
  @Override
  public UploadEntity insertAndFetch(final UploadEntity t) {
    this.database.beginTransaction();
    try {
      final UploadEntity _result = super.insertAndFetch(t);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes every row with the given trimId in a single transaction, using the shared statement.
   */
  @Override
  public void deleteByTrimId(final long trimId) {
    this.database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts, and the release in finally hands it
    // back even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteByTrimIdStatement.acquire();
    _stmt.bindLong(1, trimId);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Returned on every path so the next call can reuse the shared statement.
      this.deleteByTrimIdStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row whose filePath equals the argument, or null when none does; with LIMIT 1
   * and no ORDER BY, SQLite decides which of several equal rows comes back.
   */
  @Override
  public UploadEntity queryByFilePath(final String filePath) {
    final String _sql = "SELECT * FROM UploadEntity WHERE filePath=? LIMIT 1";
    // Pooled query sized for one bound argument; it has to be released in finally to go back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL, and filePath=NULL is never true in SQL, so a null argument always
    // yields null.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    this.database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor stays live until it is closed in finally.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing, so a schema mismatch fails here instead of returning wrong
      // values.
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadEntity _result;
      // moveToFirst is false on an empty result, which becomes the null return.
      if(_cursor.moveToFirst()) {
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The constructor takes id first and then the other columns, an order that differs from
        // the cursor reads above.
        _result = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the trimId column, not on id, and returns the first match or null.
   */
  @Override
  public UploadEntity queryById(final long trimId) {
    final String _sql = "SELECT * FROM UploadEntity WHERE trimId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trimId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the given type in a new list, empty rather than null when nothing
   * matches; with no ORDER BY, row order is whatever SQLite yields.
   */
  @Override
  public List<UploadEntity> queryByType(final int type) {
    final String _sql = "SELECT * FROM UploadEntity WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count so adding each row never grows the list.
      final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and does nothing
      // on an empty result.
      while(_cursor.moveToNext()) {
        final UploadEntity _item;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows of one type; COUNT(*) yields one row, and the 0 fallback only covers a cursor
   * that has none.
   */
  @Override
  public int count(final int type) {
    final String _sql = "SELECT COUNT(*) FROM UploadEntity WHERE type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) value; for example, two rows of type 3 give 2.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the id column, not on trimId, and returns null when no row matches; the id is bound
   * as given, so 0 only finds a row actually stored with id 0.
   */
  @Override
  public UploadEntity queryByTrimId(final long id) {
    final String _sql = "SELECT * FROM UploadEntity WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose customName equals the argument; a null name binds NULL and so
   * never matches, just as in queryByFilePath.
   */
  @Override
  public UploadEntity queryByName(final String name) {
    final String _sql = "SELECT * FROM UploadEntity WHERE customName=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to count rows that have a non-empty picture, newest modifiedTime first.
   */
  @Override
  public List<UploadEntity> queryLatestWithPicture(final int count) {
    // picture<>'' drops both empty and NULL pictures, because a comparison with NULL yields NULL,
    // which WHERE treats as false. Example: with rows modified at 10, 30 and 20 and count 2, the
    // rows at 30 and 20 come back in that order. SQLite treats a negative LIMIT as no limit, so
    // count -1 returns every such row, while count 0 returns none.
    final String _sql = "SELECT * FROM UploadEntity WHERE picture<>'' ORDER BY modifiedTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTrimId = CursorUtil.getColumnIndexOrThrow(_cursor, "trimId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSongKey = CursorUtil.getColumnIndexOrThrow(_cursor, "songKey");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is empty, not null, when no row qualifies.
      final List<UploadEntity> _result = new ArrayList<UploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadEntity _item;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpTrimId;
        _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpSongKey;
        _tmpSongKey = _cursor.getLong(_cursorIndexOfSongKey);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        final String _tmpCustomName;
        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new UploadEntity(_tmpId,_tmpFilePath,_tmpTrimId,_tmpType,_tmpSongKey,_tmpModifiedTime,_tmpPicture,_tmpCustomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
