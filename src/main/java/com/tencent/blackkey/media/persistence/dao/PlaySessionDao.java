package com.tencent.blackkey.media.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.PlaybackState;

import java.util.Collection;

/**
 * Room DAO for the PlaySession table. Every write runs inside its own transaction, so a failed
 * statement leaves no partial change.
 */
public final class PlaySessionDao
  extends MediaCollectionDaoBase
{
  private final RoomDatabase database;
  private final EntityDeletionOrUpdateAdapter<PlaybackState> deletionAdapter;
  private final SharedSQLiteStatement deleteByIdStatement;
  private final EntityInsertionAdapter<PlaybackState> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<PlaybackState> updateAdapter;
  
  public PlaySessionDao(RoomDatabase database)
  {
    this.database = database;
    // The bind indices must match the column order in createQuery: label goes to globalMediaPath,
    // duration to topId, priority to topType.
    this.insertionAdapter = new EntityInsertionAdapter<PlaybackState>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, PlaybackState state)
      {
        statement.bindLong(1, state.getShiftMode());
        statement.bindLong(2, state.getRepeatMode());
        statement.bindLong(3, state.getPlayPosition());
        if (state.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, state.getLabel());
        }
        statement.bindLong(5, state.getDuration());
        statement.bindLong(6, state.getPriority());
        statement.bindLong(7, state.getId());
      }
      
      @Override
      public String createQuery()
      {
        // nullif turns an id of 0 into NULL, so 0 means "no key yet". OR IGNORE skips a
        // conflicting row instead of throwing, and the insert then reports -1.
        return "INSERT OR IGNORE INTO `PlaySession`(`shiftMode`,`repeatMode`,`playPosition`,`globalMediaPath`,`topId`,`topType`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlaybackState>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, PlaybackState state)
      {
        statement.bindLong(1, state.getId());
      }
      
      @Override
      public String createQuery()
      {
        return "DELETE FROM `PlaySession` WHERE `id` = ?";
      }
    };
    // Binds the same column mapping as the insert, plus the id a second time for the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PlaybackState>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, PlaybackState state)
      {
        statement.bindLong(1, state.getShiftMode());
        statement.bindLong(2, state.getRepeatMode());
        statement.bindLong(3, state.getPlayPosition());
        if (state.getLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, state.getLabel());
        }
        statement.bindLong(5, state.getDuration());
        statement.bindLong(6, state.getPriority());
        statement.bindLong(7, state.getId());
        // Index 7 rewrites id with its own value and index 8 selects the row, so an update never
        // moves a row to another id.
        statement.bindLong(8, state.getId());
      }
      
      @Override
      public String createQuery()
      {
        // OR IGNORE makes a constraint conflict skip the row, so the returned count can be 0 even
        // when the id exists.
        return "UPDATE OR IGNORE `PlaySession` SET `shiftMode` = ?,`repeatMode` = ?,`playPosition` = ?,`globalMediaPath` = ?,`topId` = ?,`topType` = ?,`id` = ? WHERE `id` = ?";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM PlaySession WHERE id=?";
      }
    };
  }
  
  /**
   * Deleting a state whose id matches no row is a no-op.
   */
  public void delete(PlaybackState state)
  {
    this.database.beginTransaction();
    try
    {
      this.deletionAdapter.handle(state);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Returns the new row id, or -1 when the insert was ignored.
   */
  public long insert(PlaybackState state)
  {
    this.database.beginTransaction();
    try
    {
      long rowId = this.insertionAdapter.insertAndReturnId(state);
      this.database.setTransactionSuccessful();
      return rowId;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Ids come back in the collection's iteration order, with -1 for each ignored row. All rows
   * commit together.
   */
  @Override
  public long[] insertAll(Collection<PlaybackState> states)
  {
    this.database.beginTransaction();
    try
    {
      long[] rowIds = this.insertionAdapter.insertAndReturnIdsArray(states);
      this.database.setTransactionSuccessful();
      return rowIds;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Wraps the inherited insertItem so all of its database steps commit or roll back as one unit.
   */
  @Override
  public PlaybackState insertItem(PlaybackState state)
  {
    this.database.beginTransaction();
    try
    {
      state = super.insertItem(state);
      this.database.setTransactionSuccessful();
      return state;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Returns null when no row has this id.
   */
  @Override
  public PlaybackState getById(int id)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PlaySession WHERE id=?", 1);
    query.bindLong(1, id);
    Cursor cursor = this.database.query(query);
    try
    {
      // Column indices are resolved before reading, so a missing column throws even when no row
      // matches.
      int shiftModeIndex = cursor.getColumnIndexOrThrow("shiftMode");
      int repeatModeIndex = cursor.getColumnIndexOrThrow("repeatMode");
      int playPositionIndex = cursor.getColumnIndexOrThrow("playPosition");
      int globalMediaPathIndex = cursor.getColumnIndexOrThrow("globalMediaPath");
      int topIdIndex = cursor.getColumnIndexOrThrow("topId");
      int topTypeIndex = cursor.getColumnIndexOrThrow("topType");
      int idIndex = cursor.getColumnIndexOrThrow("id");
      PlaybackState state;
      if (cursor.moveToFirst())
      {
        // The id parameter is reused to hold the id read back from the row.
        id = cursor.getInt(idIndex);
        state = new PlaybackState(id);
        state.setShiftMode(cursor.getInt(shiftModeIndex));
        state.setRepeatMode(cursor.getInt(repeatModeIndex));
        state.setPlayPosition(cursor.getLong(playPositionIndex));
        // A NULL globalMediaPath comes back as a null label.
        state.setLabel(cursor.getString(globalMediaPathIndex));
        state.setDuration(cursor.getLong(topIdIndex));
        state.setPriority(cursor.getInt(topTypeIndex));
      }
      else
      {
        state = null;
      }
      return state;
    }
    finally
    {
      // Closes the cursor and returns the query object to Room's pool on every path, including
      // exceptions.
      cursor.close();
      query.release();
    }
  }
  
  /**
   * Returns the number of rows changed: 0 if the id is absent or the update was ignored.
   */
  public int update(PlaybackState state)
  {
    this.database.beginTransaction();
    try
    {
      int updatedRows = this.updateAdapter.handle(state);
      this.database.setTransactionSuccessful();
      return 0 + updatedRows;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public void updateAll(Collection<PlaybackState> states)
  {
    this.database.beginTransaction();
    try
    {
      // All updates share one transaction, and the per-row counts are discarded.
      this.updateAdapter.handleMultiple(states);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
}
