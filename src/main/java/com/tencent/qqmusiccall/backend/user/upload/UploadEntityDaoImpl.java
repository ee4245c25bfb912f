/*
 * Room-backed storage for upload records in the UploadEntity table. Each write method opens its
 * own transaction, marks it successful only after the statement runs, and ends it in finally, so a
 * thrown exception leaves the change uncommitted. Inserts, id-based deletes and updates go through
 * adapters built once in the constructor, and deletion by trim id reuses one shared statement.
 * Lookups acquire a pooled query, read at most one row and release the query afterwards. upsert
 * wraps the interface's default logic in the same transaction pattern.
 */
package com.tencent.qqmusiccall.backend.user.upload;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collection;

public final class UploadEntityDaoImpl extends UploadEntityDao {
    private final RoomDatabase database;

    /**
     * Compiled once and reused for every insert; parameters 1 to 3 follow the column order id,
     * filePath, trimId.
     */
    private final EntityInsertionAdapter<UploadEntity> insertionAdapter;

    /**
     * Matches on id alone, so the other fields of the passed entity play no part in a delete.
     */
    private final EntityDeletionOrUpdateAdapter<UploadEntity> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<UploadEntity> updateAdapter;

    /**
     * Shared pooled statement; each acquire must be paired with a release so that it can be handed
     * out again.
     */
    private final SharedSQLiteStatement deleteByTrimIdStatement;

    public UploadEntityDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<UploadEntity>(database) {
            @Override
            public void bind(
                androidx.sqlite.db.SupportSQLiteStatement statement,
                UploadEntity uploadEntity) {
                statement.bindLong(1, uploadEntity.getId());
                // A null path is bound as SQL NULL, because bindString rejects null.
                if (uploadEntity.getFilePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, uploadEntity.getFilePath());
                }
                statement.bindLong(3, uploadEntity.getTrimId());
            }

            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL, so the database can supply the key. OR IGNORE
                // skips a row that breaks a constraint instead of throwing.
                return "INSERT OR IGNORE INTO `UploadEntity`(`id`,`filePath`,`trimId`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UploadEntity>(database) {
            @Override
            public void bind(
                androidx.sqlite.db.SupportSQLiteStatement statement,
                UploadEntity uploadEntity) {
                statement.bindLong(1, uploadEntity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `UploadEntity` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<UploadEntity>(database) {
            @Override
            public void bind(
                androidx.sqlite.db.SupportSQLiteStatement statement,
                UploadEntity uploadEntity) {
                statement.bindLong(1, uploadEntity.getId());
                if (uploadEntity.getFilePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, uploadEntity.getFilePath());
                }
                statement.bindLong(3, uploadEntity.getTrimId());
                // Parameter 4 repeats the id for the WHERE clause, so the row is found by its id
                // and its id column is written back with the same value.
                statement.bindLong(4, uploadEntity.getId());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, an update that would break a constraint changes no row, so
                // update returns 0 instead of throwing.
                return "UPDATE OR IGNORE `UploadEntity` SET `id` = ?,`filePath` = ?,`trimId` = ? WHERE `id` = ?";
            }
        };
        this.deleteByTrimIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM UploadEntity WHERE trimId=?";
            }
        };
    }

    @Override
    public long insert(final UploadEntity uploadEntity) {
        this.database.beginTransaction();
        try {
            // When OR IGNORE skips the row, the returned id is -1 rather than an exception being
            // thrown.
            long rowId = this.insertionAdapter.insertAndReturnId(uploadEntity);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(final Collection<UploadEntity> collection) {
        this.database.beginTransaction();
        try {
            // One id comes back per entity, in the collection's iteration order. All inserts share
            // one transaction, so a failure part way leaves none of them committed.
            long[] rowIds = this.insertionAdapter.insertAndReturnIdsArray(collection);
            this.database.setTransactionSuccessful();
            return rowIds;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final UploadEntity uploadEntity) {
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(uploadEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(final UploadEntity uploadEntity) {
        this.database.beginTransaction();
        try {
            // handle returns the number of rows the id matched and changed: 0 when no row has this
            // id or the update was ignored.
            int updated = 0 + this.updateAdapter.handle(uploadEntity);
            this.database.setTransactionSuccessful();
            return updated;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(final Collection<UploadEntity> collection) {
        this.database.beginTransaction();
        try {
            // All updates share one transaction, and the per-row change counts are discarded.
            this.updateAdapter.handleMultiple(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public UploadEntity upsert(UploadEntity uploadEntity) {
        this.database.beginTransaction();
        try {
            // Calls the default upsert makes back into this DAO open nested transactions inside
            // this one, so its steps commit or are dropped together.
            UploadEntity upserted = super.upsert(uploadEntity);
            this.database.setTransactionSuccessful();
            return upserted;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(final long trimId) {
        // Acquired before the transaction starts and released in finally, after endTransaction, so
        // the pooled statement goes back for reuse.
        final androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteByTrimIdStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.bindLong(1, trimId);
            // Removes every row with this trim id; matching zero rows is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByTrimIdStatement.release(statement);
        }
    }

    @Override
    public UploadEntity findByFilePath(String filePath) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UploadEntity WHERE filePath=? LIMIT 1", 1);
        // A null path binds NULL, and filePath = NULL matches no row in SQL, so the lookup then
        // returns null.
        if (filePath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, filePath);
        }
        final Cursor cursor = this.database.query(query);
        try {
            // Column positions are looked up by name and throw if the result lacks one.
            final int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            final int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("filePath");
            final int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("trimId");
            UploadEntity uploadEntity;
            // An empty result gives null; when several rows match, LIMIT 1 keeps only the first
            // one the database returns.
            if (cursor.moveToFirst()) {
                uploadEntity = new UploadEntity(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3));
            } else {
                uploadEntity = null;
            }
            return uploadEntity;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public UploadEntity findByTrimId(long trimId) {
        // Same single-row lookup as findByFilePath but keyed on trimId, so a trim with several
        // uploads yields only one of them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UploadEntity WHERE trimId=? LIMIT 1", 1);
        query.bindLong(1, trimId);
        final Cursor cursor = this.database.query(query);
        try {
            final int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            final int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("filePath");
            final int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("trimId");
            UploadEntity uploadEntity;
            // No row for this trim id returns null rather than throwing.
            if (cursor.moveToFirst()) {
                uploadEntity = new UploadEntity(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3));
            } else {
                uploadEntity = null;
            }
            return uploadEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
