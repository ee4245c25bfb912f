/*
 * Builds the SQLite schema for the ring database and hands out its two DAOs. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, validates and opens the VideoRingEntity and
 * UploadEntity tables, then gives that callback to the configured SQLite helper factory.
 * createInvalidationTracker and clearAllTables cover the same two tables, so a new table must be
 * added in each of these places. The DAO getters build one instance per database on first use and
 * return it on every later call.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.BaseRingDao;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.RingDaoImpl;
import com.tencent.qqmusiccall.backend.user.upload.UploadEntityDao;
import com.tencent.qqmusiccall.backend.user.upload.UploadEntityDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class CustomRingDatabase_Impl extends CustomRingDatabase {
    /**
     * Cached ring DAO; volatile so a thread that reads it outside the lock sees a fully built
     * instance.
     */
    private volatile BaseRingDao videoRingDao;

    /**
     * Cached upload DAO, published the same way as videoRingDao.
     */
    private volatile UploadEntityDao uploadDao;

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate; RoomOpenHelper checks the hash strings passed
        // after the delegate against room_master_table when it opens an existing file, so a schema
        // change here must change them as well.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // This column set and key must match the expectations in validateMigration
                // exactly, or opening after a migration throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoRingEntity` (`ringId` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `title` TEXT NOT NULL, `localFilePath` TEXT NOT NULL, `picture` TEXT NOT NULL, PRIMARY KEY(`ringId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `trimId` INTEGER NOT NULL)");
                // The unique index makes a second row with the same filePath fail to insert; it
                // has no IF NOT EXISTS, so running it against a database that already has the
                // index fails.
                _db.execSQL("CREATE UNIQUE INDEX `index_UploadEntity_filePath` ON `UploadEntity` (`filePath`)");
                // room_master_table keeps the identity hash in the single row with id 42; INSERT
                // OR REPLACE overwrites that row instead of adding another.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e7a6fcd24c7de9ffd2c67c211d4a3b18\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `VideoRingEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `UploadEntity`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The null check skips notification when there is no callback list; otherwise each
                // callback gets onCreate in list order.
                if (CustomRingDatabase_Impl.this.mCallbacks != null) {
                    int _size = CustomRingDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CustomRingDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The database handle is stored and the invalidation tracker initialised on it
                // before any registered callback's onOpen runs.
                CustomRingDatabase_Impl.this.mDatabase = _db;
                CustomRingDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CustomRingDatabase_Impl.this.mCallbacks != null) {
                    int _size = CustomRingDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CustomRingDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file; any difference in columns, types, NOT NULL flags, primary key
                // position, foreign keys or indices throws IllegalStateException showing both
                // descriptions.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVideoRingEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
                // The last argument is the column's position in the primary key: 1 for ringId, 0
                // for columns outside the key.
                _columnsVideoRingEntity.put("ringId", new androidx.room.util.TableInfo.Column("ringId", "INTEGER", true, 1));
                _columnsVideoRingEntity.put("mediaId", new androidx.room.util.TableInfo.Column("mediaId", "INTEGER", true, 0));
                _columnsVideoRingEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0));
                _columnsVideoRingEntity.put("localFilePath", new androidx.room.util.TableInfo.Column("localFilePath", "TEXT", true, 0));
                _columnsVideoRingEntity.put("picture", new androidx.room.util.TableInfo.Column("picture", "TEXT", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVideoRingEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesVideoRingEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoVideoRingEntity = new androidx.room.util.TableInfo("VideoRingEntity", _columnsVideoRingEntity, _foreignKeysVideoRingEntity, _indicesVideoRingEntity);
                final androidx.room.util.TableInfo _existingVideoRingEntity = androidx.room.util.TableInfo.read(_db, "VideoRingEntity");
                if (!_infoVideoRingEntity.equals(_existingVideoRingEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle VideoRingEntity(com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.VideoRingEntity).\n"
                            + " Expected:\n" + _infoVideoRingEntity + "\n"
                            + " Found:\n" + _existingVideoRingEntity);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUploadEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
                _columnsUploadEntity.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUploadEntity.put("filePath", new androidx.room.util.TableInfo.Column("filePath", "TEXT", true, 0));
                _columnsUploadEntity.put("trimId", new androidx.room.util.TableInfo.Column("trimId", "INTEGER", true, 0));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUploadEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                // UploadEntity must have exactly one index, the unique one on filePath created in
                // createAllTables; a missing or non-unique index fails the comparison.
                final HashSet<androidx.room.util.TableInfo.Index> _indicesUploadEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
                _indicesUploadEntity.add(new androidx.room.util.TableInfo.Index("index_UploadEntity_filePath", true, Arrays.asList("filePath")));
                final androidx.room.util.TableInfo _infoUploadEntity = new androidx.room.util.TableInfo("UploadEntity", _columnsUploadEntity, _foreignKeysUploadEntity, _indicesUploadEntity);
                final androidx.room.util.TableInfo _existingUploadEntity = androidx.room.util.TableInfo.read(_db, "UploadEntity");
                if (!_infoUploadEntity.equals(_existingUploadEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadEntity(com.tencent.qqmusiccall.backend.user.persistence.UploadEntity).\n"
                            + " Expected:\n" + _infoUploadEntity + "\n"
                            + " Found:\n" + _existingUploadEntity);
                }
            }
        }, "e7a6fcd24c7de9ffd2c67c211d4a3b18", "e53eda53aa1b81a553f2f3cc0547d663");
        // The file name and context come from the caller's configuration, and that configuration's
        // helper factory builds the actual SQLite helper around the open callback.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Both table names are registered so observers are told when either table changes.
        return new androidx.room.InvalidationTracker(this, "VideoRingEntity", "UploadEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes, checkpoint and VACUUM below all run
        // synchronously.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoRingEntity`");
            _db.execSQL("DELETE FROM `UploadEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even when the deletes failed; the FULL checkpoint writes the
            // write-ahead log back into the main file, and close() releases the cursor the query
            // returns.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open after endTransaction, for example when clearAllTables is
            // called from within another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BaseRingDao getRingtoneDao() {
        // Returns without locking once the DAO exists.
        if (videoRingDao != null) {
            return videoRingDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have built the DAO
                // between the first check and entering synchronized; without it two instances
                // could be created.
                if(videoRingDao == null) {
                    videoRingDao = new RingDaoImpl(this);
                }
                return videoRingDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern as getRingtoneDao.
     */
    @Override
    public UploadEntityDao uploadDao() {
        if (uploadDao != null) {
            return uploadDao;
        } else {
            // Locks the same database monitor as getRingtoneDao, so the two getters never build
            // their DAOs at the same time.
            synchronized(this) {
                if(uploadDao == null) {
                    uploadDao = new UploadEntityDaoImpl(this);
                }
                return uploadDao;
            }
        }
    }
}
