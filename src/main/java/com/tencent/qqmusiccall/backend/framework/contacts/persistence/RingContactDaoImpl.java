/*
 * Stores and reads RingContact rows in one Room table keyed by contactId. The constructor builds
 * an insertion adapter, a deletion adapter and an update adapter, each binding entity fields in
 * the column order of its SQL, plus shared statements for a bulk delete and partial column
 * updates. Every write method opens a transaction on the shared RoomDatabase, runs one adapter,
 * marks success and ends the transaction in finally, so a thrown exception rolls the write back.
 * findById runs a one-row query and rebuilds the entity by column name. videoType crosses the
 * boundary as an integer through RingContact.VideoTypeConverter in both directions.
 */
package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collection;

public final class RingContactDaoImpl extends RingContactDao {
    /**
     * Each SharedSQLiteStatement compiles its SQL lazily and reuses one compiled statement while
     * no other caller holds it, so these are built once per DAO instance.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRingIdAndUri;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRingName;
    private final SharedSQLiteStatement __preparedStmtOfUpdateVideo;
    private final EntityDeletionOrUpdateAdapter<RingContact> __deletionAdapterOfRingContact;
    private final EntityInsertionAdapter<RingContact> __insertionAdapterOfRingContact;
    /**
     * Supplies transactions and query execution for every method here; all adapters and statements
     * are bound to it in the constructor.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<RingContact> __updateAdapterOfRingContact;

    public RingContactDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR IGNORE means inserting a contactId that already exists leaves the stored row
        // untouched instead of replacing it or throwing.
        this.__insertionAdapterOfRingContact = new EntityInsertionAdapter<RingContact>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `RingContact` (`contactId`,`contactName`,`contactNumber`,`pinyin`,`ringName`,`ringId`,`ringUri`,`videoId`,`videoType`,`videoName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RingContact ringContact) {
                // Parameter indexes follow the column list in createQuery, contactId at 1 through
                // videoName at 10; null strings are bound as SQL NULL instead of going through
                // bindString.
                supportSQLiteStatement.bindLong(1, ringContact.getContactId());
                if (ringContact.getContactName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ringContact.getContactName());
                }
                if (ringContact.getContactNumber() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ringContact.getContactNumber());
                }
                if (ringContact.getPinyin() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, ringContact.getPinyin());
                }
                if (ringContact.getRingName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ringContact.getRingName());
                }
                supportSQLiteStatement.bindLong(6, ringContact.getRingId());
                if (ringContact.getRingUri() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, ringContact.getRingUri());
                }
                supportSQLiteStatement.bindLong(8, ringContact.getVideoId());
                // videoType is not stored as an object; the converter turns it into an integer,
                // and findById applies the reverse conversion when reading.
                supportSQLiteStatement.bindLong(9, RingContact.VideoTypeConverter.fromSourceKind(ringContact.getVideoType()));
                if (ringContact.getVideoName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, ringContact.getVideoName());
                }
            }
        };
        // Deletion binds only the primary key, so a RingContact with just contactId set removes
        // the matching row and its other fields are ignored.
        this.__deletionAdapterOfRingContact = new EntityDeletionOrUpdateAdapter<RingContact>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `RingContact` WHERE `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RingContact ringContact) {
                supportSQLiteStatement.bindLong(1, ringContact.getContactId());
            }
        };
        // UPDATE OR IGNORE keeps a constraint conflict from aborting the statement; the row is
        // skipped and counts as unchanged.
        this.__updateAdapterOfRingContact = new EntityDeletionOrUpdateAdapter<RingContact>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `RingContact` SET `contactId` = ?,`contactName` = ?,`contactNumber` = ?,`pinyin` = ?,`ringName` = ?,`ringId` = ?,`ringUri` = ?,`videoId` = ?,`videoType` = ?,`videoName` = ? WHERE `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, RingContact ringContact) {
                // Same ten bindings as the insertion adapter; contactId is set to its own value,
                // so an update never moves a row to another id.
                supportSQLiteStatement.bindLong(1, ringContact.getContactId());
                if (ringContact.getContactName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, ringContact.getContactName());
                }
                if (ringContact.getContactNumber() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, ringContact.getContactNumber());
                }
                if (ringContact.getPinyin() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, ringContact.getPinyin());
                }
                if (ringContact.getRingName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, ringContact.getRingName());
                }
                supportSQLiteStatement.bindLong(6, ringContact.getRingId());
                if (ringContact.getRingUri() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, ringContact.getRingUri());
                }
                supportSQLiteStatement.bindLong(8, ringContact.getVideoId());
                supportSQLiteStatement.bindLong(9, RingContact.VideoTypeConverter.fromSourceKind(ringContact.getVideoType()));
                if (ringContact.getVideoName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, ringContact.getVideoName());
                }
                // Index 11 fills the WHERE placeholder; left unbound it would be NULL, match no
                // row and turn every update into a no-op.
                supportSQLiteStatement.bindLong(11, ringContact.getContactId());
            }
        };
        // Removes every row in one statement instead of going row by row through the deletion
        // adapter.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM RingContact";
            }
        };
        // Partial update that leaves all other columns as stored; the contactId to match is always
        // the last placeholder, as in the two statements below.
        this.__preparedStmtOfUpdateRingIdAndUri = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RingContact SET ringId = ?, ringUri = ? WHERE contactId = ?";
            }
        };
        this.__preparedStmtOfUpdateVideo = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RingContact SET videoId = ?, videoName = ? WHERE contactId = ?";
            }
        };
        this.__preparedStmtOfUpdateRingName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RingContact SET ringName = ? WHERE contactId = ?";
            }
        };
    }

    @Override
    public long insert(RingContact ringContact) {
        // Room rejects this blocking call when made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Yields the new row id, or -1 when OR IGNORE skipped the row, for example inserting
            // contactId 7 while a row with contactId 7 already exists.
            long insertAndReturnId = this.__insertionAdapterOfRingContact.insertAndReturnId(ringContact);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<RingContact> collection) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // One transaction covers the whole batch; the array holds one id per element in
            // iteration order, -1 for each skipped duplicate, and is empty for an empty
            // collection.
            long[] insert = this.__insertionAdapterOfRingContact.insertAndReturnIdsArray(collection);
            this.__db.setTransactionSuccessful();
            return insert;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(RingContact ringContact) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A contactId with no stored row deletes nothing and does not throw.
            this.__deletionAdapterOfRingContact.handle(ringContact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(RingContact ringContact) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed: 1 when the contactId exists and the
            // update applies, 0 when no row matches or OR IGNORE skipped it.
            int handle = 0 + this.__updateAdapterOfRingContact.handle(ringContact);
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<RingContact> collection) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All elements update in one transaction; an exception partway leaves
            // setTransactionSuccessful unreached, so endTransaction also rolls back the earlier
            // updates.
            this.__updateAdapterOfRingContact.handleMultiple(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs the inherited implementation inside a single transaction.
    @Override
    public RingContact insertOrUpdate(RingContact ringContact) {
        // Any DAO writes the inherited method performs join this outer transaction, so they commit
        // or roll back together; an exception skips setTransactionSuccessful.
        this.__db.beginTransaction();
        try {
            RingContact result = super.insertOrUpdate(ringContact);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public RingContact findById(long contactId) {
        RingContact ringContact;
        // The query object comes from a shared pool sized for one argument and must be released
        // after use, which the finally block below does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM RingContact WHERE contactId = ? LIMIT 1 ", 1);
        acquire.bindLong(1, contactId);
        this.__db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means no cancellation signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, not position, so the order SELECT * returns does not
            // matter; a missing column throws IllegalArgumentException.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "contactId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "contactName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "contactNumber");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "pinyin");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "ringName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "ringId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ringUri");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "videoId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "videoType");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "videoName");
            // No matching row yields null rather than an exception; LIMIT 1 and the primary key
            // allow at most one row.
            if (query.moveToFirst()) {
                ringContact = new RingContact(query.getLong(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6), query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), RingContact.VideoTypeConverter.toSourceKind(query.getInt(columnIndexOrThrow9)), query.getString(columnIndexOrThrow10));
            } else {
                ringContact = null;
            }
        } finally {
            // Closing the cursor and returning the query to the pool happen even when reading the
            // row throws.
            query.close();
            acquire.release();
        }
        return ringContact;
    }
}
