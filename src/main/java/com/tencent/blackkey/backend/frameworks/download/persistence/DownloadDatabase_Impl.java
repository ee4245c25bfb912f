/*
 * Room implementation of DownloadDatabase that builds the SQLite open helper for schema version 2
 * with the single DownloadEntity table. RoomOpenHelper drives the delegate: createAllTables on a
 * new file, validateMigration after migrations to compare the live table with the expected
 * columns, and onOpen to store the database and start invalidation tracking before user callbacks
 * run. The two hash strings passed with the delegate are the identity hashes checked against
 * room_master_table. clearAllTables empties the table inside a transaction and then compacts the
 * file.
 */
package com.tencent.blackkey.backend.frameworks.download.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DownloadDatabase_Impl extends DownloadDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version, so an existing file at version 1 must be migrated to it
    // before validateMigration runs.
    RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase database) {
        // This column list must stay in step with validateMigration and with the migration in
        // DownloadDatabase. Only errorMessage may hold NULL, and dataId is the primary key.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`dataId` TEXT NOT NULL, `args` TEXT NOT NULL, `model` TEXT NOT NULL, `currentUri` TEXT NOT NULL, `uriExpiration` INTEGER NOT NULL, `filename` TEXT NOT NULL, `saveDirPath` TEXT NOT NULL, `ended` INTEGER NOT NULL, `startWhenReady` INTEGER NOT NULL, `error` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errorMessage` TEXT, PRIMARY KEY(`dataId`))");
        // Records the schema identity hash in a single row, which Room reads on open to notice a
        // schema that changed without a version bump.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"adc240a9794558fb6c8c739558effaf5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase database) {
        // Only the entity table is dropped; room_master_table is left in place.
        database.execSQL("DROP TABLE IF EXISTS `DownloadEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase database) {
        // mCallbacks may be null when no callbacks were registered, hence the check before
        // iterating.
        if (DownloadDatabase_Impl.this.mCallbacks != null) {
          int _size = DownloadDatabase_Impl.this.mCallbacks.size();
          for (int _i =0; _i < _size; _i ++) {
            DownloadDatabase_Impl.this.mCallbacks.get(_i).onCreate(database);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase database) {
        // mDatabase is set before the invalidation tracker is initialised with it, and both happen
        // before user onOpen callbacks, so those callbacks see a ready database.
        DownloadDatabase_Impl.this.mDatabase = database;
        DownloadDatabase_Impl.this.internalInitInvalidationTracker(database);
        if (DownloadDatabase_Impl.this.mCallbacks != null) {
          int _size = DownloadDatabase_Impl.this.mCallbacks.size();
          for (int _i =0; _i < _size; _i ++) {
            DownloadDatabase_Impl.this.mCallbacks.get(_i).onOpen(database);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase database) {
        // Capacity 12 matches the column count. Each Column takes the name, the type, the NOT NULL
        // flag and the primary-key position, which is 1 only for dataId.
        final HashMap<String, TableInfo.Column> _columnsDownloadEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsDownloadEntity.put("dataId", new TableInfo.Column("dataId", "TEXT", true, 1));
        _columnsDownloadEntity.put("args", new TableInfo.Column("args", "TEXT", true, 0));
        _columnsDownloadEntity.put("model", new TableInfo.Column("model", "TEXT", true, 0));
        _columnsDownloadEntity.put("currentUri", new TableInfo.Column("currentUri", "TEXT", true, 0));
        _columnsDownloadEntity.put("uriExpiration", new TableInfo.Column("uriExpiration", "INTEGER", true, 0));
        _columnsDownloadEntity.put("filename", new TableInfo.Column("filename", "TEXT", true, 0));
        _columnsDownloadEntity.put("saveDirPath", new TableInfo.Column("saveDirPath", "TEXT", true, 0));
        _columnsDownloadEntity.put("ended", new TableInfo.Column("ended", "INTEGER", true, 0));
        _columnsDownloadEntity.put("startWhenReady", new TableInfo.Column("startWhenReady", "INTEGER", true, 0));
        _columnsDownloadEntity.put("error", new TableInfo.Column("error", "INTEGER", true, 0));
        _columnsDownloadEntity.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0));
        _columnsDownloadEntity.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        // The table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadEntity = new TableInfo("DownloadEntity", _columnsDownloadEntity, _foreignKeysDownloadEntity, _indicesDownloadEntity);
        // Reads the live schema. Any difference in columns, types, nullability or key position
        // makes equals false, and opening fails with both descriptions in the message.
        final TableInfo _existingDownloadEntity = TableInfo.read(database, "DownloadEntity");
        if (! _infoDownloadEntity.equals(_existingDownloadEntity)) {
          throw new IllegalStateException("Migration didn't properly handle DownloadEntity(com.tencent.blackkey.backend.frameworks.download.persistence.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloadEntity + "\n"
                  + " Found:\n" + _existingDownloadEntity);
        }
      }
    }, "adc240a9794558fb6c8c739558effaf5", "362c674c460963e8067879ee4a6c0993");
    // Builds the helper from the caller's configuration with the database name and this callback;
    // the configured factory chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // DownloadEntity is the only table tracked for change notifications.
    return new InvalidationTracker(this, "DownloadEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM run synchronously on the calling
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is committed only if setTransactionSuccessful is reached before endTransaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DownloadEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even when the delete threw. VACUUM is skipped
      // while a transaction is still open, because SQLite refuses to VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
