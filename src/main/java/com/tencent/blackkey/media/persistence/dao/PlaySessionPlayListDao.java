package com.tencent.blackkey.media.persistence.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model.info.IndexInfo;

import java.util.Collection;

/**
 * DAO for the PlaySessionPlayList link table. Its key is the pair (playSessionId, playListId).
 */
public final class PlaySessionPlayListDao
  extends PlaySessionPlayListBaseDao
{
  private final RoomDatabase database;
  private final EntityDeletionOrUpdateAdapter<IndexInfo> deletionAdapter;
  private final EntityInsertionAdapter<IndexInfo> insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<IndexInfo> updateAdapter;
  
  public PlaySessionPlayListDao(RoomDatabase database)
  {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<IndexInfo>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, IndexInfo info)
      {
        // index is stored as playSessionId and length as playListId. The deletion and update
        // adapters bind them the same way.
        statement.bindLong(1, info.index);
        statement.bindLong(2, info.length);
      }
      
      @Override
      public String createQuery()
      {
        // OR IGNORE skips a pair that conflicts with an existing row, and the insert then returns
        // -1.
        return "INSERT OR IGNORE INTO `PlaySessionPlayList`(`playSessionId`,`playListId`) VALUES (?,?)";
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<IndexInfo>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, IndexInfo info)
      {
        statement.bindLong(1, info.index);
        statement.bindLong(2, info.length);
      }
      
      @Override
      public String createQuery()
      {
        // Both columns must match, so only one link is removed, not every link of the session.
        return "DELETE FROM `PlaySessionPlayList` WHERE `playSessionId` = ? AND `playListId` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<IndexInfo>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, IndexInfo info)
      {
        statement.bindLong(1, info.index);
        statement.bindLong(2, info.length);
        // The WHERE pair is the same as the SET pair, so a matching row keeps its key. The count
        // shows whether the pair exists.
        statement.bindLong(3, info.index);
        statement.bindLong(4, info.length);
      }
      
      @Override
      public String createQuery()
      {
        return "UPDATE OR IGNORE `PlaySessionPlayList` SET `playSessionId` = ?,`playListId` = ? WHERE `playSessionId` = ? AND `playListId` = ?";
      }
    };
  }
  
  public void delete(IndexInfo info)
  {
    this.database.beginTransaction();
    try
    {
      this.deletionAdapter.handle(info);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Returns the new row id, or -1 when the pair was ignored.
   */
  public long insert(IndexInfo info)
  {
    this.database.beginTransaction();
    try
    {
      long rowId = this.insertionAdapter.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return rowId;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Ids come back in iteration order, with -1 for each ignored pair. The whole batch commits
   * together.
   */
  @Override
  public long[] insertAll(Collection<IndexInfo> infos)
  {
    this.database.beginTransaction();
    try
    {
      long[] rowIds = this.insertionAdapter.insertAndReturnIdsArray(infos);
      this.database.setTransactionSuccessful();
      return rowIds;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  /**
   * Returns 1 if the pair exists, else 0.
   */
  public int update(IndexInfo info)
  {
    this.database.beginTransaction();
    try
    {
      int updatedRows = this.updateAdapter.handle(info);
      this.database.setTransactionSuccessful();
      return 0 + updatedRows;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public void updateAll(Collection<IndexInfo> infos)
  {
    this.database.beginTransaction();
    try
    {
      this.updateAdapter.handleMultiple(infos);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
}
