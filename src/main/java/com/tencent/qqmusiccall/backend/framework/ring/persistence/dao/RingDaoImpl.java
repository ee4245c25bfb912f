/*
 * Maps RingtoneEntity objects to rows of the VideoRingEntity table. The constructor prepares one
 * adapter per kind of write, each holding its SQL and binding entity fields to the placeholders.
 * Each write method opens a transaction on the database, runs an adapter and commits, while
 * findById reads a single row through a pooled query. In every statement the entity id goes to
 * ringId and getTrimId() goes to mediaId.
 */
package com.tencent.qqmusiccall.backend.framework.ring.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;

import java.util.Collection;

@SuppressWarnings("unchecked")
public final class RingDaoImpl extends BaseRingDao {
    /**
     * Database the adapters compile against and whose transactions every write method opens.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    private final SharedSQLiteStatement deleteByIdStatement;

    public RingDaoImpl(final RoomDatabase db) {
        this.database = db;
        // INSERT OR IGNORE means a ringId that already exists leaves the stored row unchanged
        // instead of raising a constraint error.
        this.insertAdapter = new EntityInsertionAdapter<RingtoneEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `VideoRingEntity`(`ringId`,`mediaId`,`title`,`localFilePath`,`picture`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, RingtoneEntity value) {
                // Placeholder order follows the column list in createQuery: 1 ringId, 2 mediaId, 3
                // title, 4 localFilePath, 5 picture.
                stmt.bindLong(1, value.getId());

                stmt.bindLong(2, value.getTrimId());

                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }

                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalFilePath());
                }

                if (value.getPicture() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPicture());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RingtoneEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `VideoRingEntity` WHERE `ringId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, RingtoneEntity value) {
                // Only the key is bound, so deletion matches on ringId alone and the other fields
                // of the passed entity play no part.
                stmt.bindLong(1, value.getId());
            }
        };
        // The entity id is bound both as the new ringId and in the WHERE clause, so an update
        // never moves a row to another key; OR IGNORE turns a constraint failure into a skipped
        // row.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RingtoneEntity>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `VideoRingEntity` SET `ringId` = ?,`mediaId` = ?,`title` = ?,`localFilePath` = ?,`picture` = ? WHERE `ringId` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, RingtoneEntity value) {
                stmt.bindLong(1, value.getId());

                stmt.bindLong(2, value.getTrimId());

                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }

                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocalFilePath());
                }

                if (value.getPicture() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPicture());
                }

                // Parameter 6 is the WHERE ringId; with id 5 the statement touches only the row
                // whose ringId is 5, and none if that row does not exist.
                stmt.bindLong(6, value.getId());
            }
        };
        // SharedSQLiteStatement compiles this delete once and reuses the compiled statement while
        // it is not in use.
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM VideoRingEntity WHERE ringId=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(RingtoneEntity item) {
        long _result = 0L;
        // If the adapter throws, setTransactionSuccessful is never reached and endTransaction
        // rolls the change back.
        this.database.beginTransaction();
        try {
            // Returns the row id, which equals ringId here; for an ignored duplicate -1 comes
            // back, so inserting ringId 5 twice yields 5 and then -1.
            _result = this.insertAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public long[] insertAll(Collection<RingtoneEntity> items) {
        long[] _result = null;
        this.database.beginTransaction();
        try {
            // One transaction covers all items, and the returned array follows the collection's
            // iteration order, with -1 for each item skipped as a duplicate.
            _result = this.insertAdapter.insertAndReturnIdsArray(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public void delete(RingtoneEntity item) {
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(RingtoneEntity item) {
        int _total = 0;
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed: 1 when a row with that ringId exists, 0
            // otherwise.
            _total += this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _total;
    }

    @Override
    public void updateAll(Collection<RingtoneEntity> items) {
        this.database.beginTransaction();
        try {
            // handleMultiple runs the update once per item inside this single transaction;
            // per-item counts are not returned.
            this.updateAdapter.handleMultiple(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }


    @Override
    public RingtoneEntity upsert(RingtoneEntity value) {
        this.database.beginTransaction();
        try {

            // The inherited upsert runs inside this transaction, so any insert and update it
            // performs through this DAO open nested transactions that commit or roll back together
            // with this one.
            RingtoneEntity result1 = super.upsert(value);
            // Marked successful before the return so the finally block commits; an exception from
            // super.upsert skips this line and rolls back.
            this.database.setTransactionSuccessful();
            return result1;
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public RingtoneEntity findById(long ringId) {
        final String _sql = "SELECT * FROM VideoRingEntity WHERE ringId=? LIMIT 1";
        // acquire takes a pooled query object sized for one argument; release in the finally block
        // hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ringId);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are looked up by name, so the column order of SELECT * does not
            // matter; a missing column throws.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ringId");
            final int _cursorIndexOfTrimId = _cursor.getColumnIndexOrThrow("mediaId");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("localFilePath");
            final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
            final RingtoneEntity _result;
            // An empty result, such as findById(9) with no row 9, returns null instead of
            // throwing.
            if(_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpTrimId;
                _tmpTrimId = _cursor.getLong(_cursorIndexOfTrimId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpLocalFilePath;
                _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                final String _tmpPicture;
                _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
                _result = new RingtoneEntity(_tmpId, _tmpTrimId, _tmpTitle, _tmpLocalFilePath, _tmpPicture);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and query object are released even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
