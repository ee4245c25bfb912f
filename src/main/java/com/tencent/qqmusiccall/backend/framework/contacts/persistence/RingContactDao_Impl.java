/*
 * Implements RingContactDao on Room, mapping ContactEntity objects to rows of the RingContact
 * table. The constructor builds one adapter or shared statement per SQL string, all tied to the
 * same RoomDatabase, and each write method passes entities to those adapters inside a transaction
 * that commits only once setTransactionSuccessful has run. Inserts skip rows whose contactId
 * already exists, updates and deletes match on contactId, and getById reads a single row back into
 * a ContactEntity by column name.
 */
package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;

public final class RingContactDao_Impl extends RingContactDao {
    /**
     * Shared by every adapter and query; all transactions in this class begin and end on it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRingContact;
    private final EntityInsertionAdapter __insertionAdapterOfRingContact;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRingContact;
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRing;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRingName;
    private final SharedSQLiteStatement __preparedStmtOfUpdateVideo;

    public RingContactDao_Impl(RoomDatabase db) {
        this.__db = db;
        // Prepared once here and reused by both insert and insertAll.
        this.__insertionAdapterOfRingContact = new EntityInsertionAdapter<ContactEntity>(db) {

            @Override
            public String createQuery() {
                // OR IGNORE means a contactId already present leaves the existing row untouched
                // and reports -1 instead of failing. ContactEntity has no video kind, so videoType
                // gets 0 (Call), as the 1-to-2 migration gives rows without one.
                return "INSERT OR IGNORE INTO `RingContact`(`contactId`,`contactName`,`contactNumber`,`pinyin`,`ringName`,`ringId`,`ringUri`,`videoId`,`videoType`,`videoName`) VALUES (?,?,?,?,?,?,?,?,0,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity contactEntity) {
                // Bind indices 1 to 9 must follow the placeholders above, including ringName before
                // ringId.
                stmt.bindLong(1, contactEntity.getContactId());
                if (contactEntity.getContactName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, contactEntity.getContactName());
                }
                if (contactEntity.getContactNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, contactEntity.getContactNumber());
                }
                if (contactEntity.getPinyin() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contactEntity.getPinyin());
                }
                if (contactEntity.getRingName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, contactEntity.getRingName());
                }
                stmt.bindLong(6, contactEntity.getRingId());
                if (contactEntity.getRingUri() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, contactEntity.getRingUri());
                }
                stmt.bindLong(8, contactEntity.getVideoId());
                if (contactEntity.getVideoName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, contactEntity.getVideoName());
                }
            }
        };
        // Only contactId is bound, so the other fields of the passed entity play no part; an id
        // with no row deletes nothing.
        this.__deletionAdapterOfRingContact = new EntityDeletionOrUpdateAdapter<ContactEntity>(db) {

            @Override
            public String createQuery() {
                return "DELETE FROM `RingContact` WHERE `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity contactEntity) {
                stmt.bindLong(1, contactEntity.getContactId());
            }
        };
        // Binds ten values: the nine SET values followed by the contactId used in the WHERE
        // clause.
        this.__updateAdapterOfRingContact = new EntityDeletionOrUpdateAdapter<ContactEntity>(db) {

            @Override
            public String createQuery() {
                // videoType is not in the SET list, so an update keeps the stored kind. OR IGNORE
                // skips the row instead of aborting when the change would break a constraint.
                return "UPDATE OR IGNORE `RingContact` SET `contactId` = ?,`contactName` = ?,`contactNumber` = ?,`pinyin` = ?,`ringName` = ?,`ringId` = ?,`ringUri` = ?,`videoId` = ?,`videoName` = ? WHERE `contactId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity contactEntity) {
                stmt.bindLong(1, contactEntity.getContactId());
                if (contactEntity.getContactName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, contactEntity.getContactName());
                }
                if (contactEntity.getContactNumber() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, contactEntity.getContactNumber());
                }
                if (contactEntity.getPinyin() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, contactEntity.getPinyin());
                }
                if (contactEntity.getRingName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, contactEntity.getRingName());
                }
                stmt.bindLong(6, contactEntity.getRingId());
                if (contactEntity.getRingUri() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, contactEntity.getRingUri());
                }
                stmt.bindLong(8, contactEntity.getVideoId());
                if (contactEntity.getVideoName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, contactEntity.getVideoName());
                }
                // Bound to the WHERE key; since it equals binding 1, contactId itself never
                // changes through this update.
                stmt.bindLong(10, contactEntity.getContactId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                // Removes every row of the table with no condition.
                return "DELETE FROM RingContact";
            }
        };
        // Each of these partial updates binds its new values first and contactId last, and leaves
        // all other columns as they are.
        this.__preparedStmtOfUpdateRing = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                return "UPDATE RingContact SET ringId = ?, ringUri = ? WHERE contactId = ?";
            }
        };
        this.__preparedStmtOfUpdateVideo = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                return "UPDATE RingContact SET videoId = ?, videoName = ? WHERE contactId = ?";
            }
        };
        this.__preparedStmtOfUpdateRingName = new SharedSQLiteStatement(db) {

            @Override
            public String createQuery() {
                return "UPDATE RingContact SET ringName = ? WHERE contactId = ?";
            }
        };
    }

    @Override
    public long insert(ContactEntity contactEntity) {
        // Begin and end bracket each write: endTransaction in the finally rolls back unless
        // setTransactionSuccessful was reached, so a thrown exception leaves no partial write.
        this.__db.beginTransaction();
        try {
            // Returns the new rowid, or -1 when OR IGNORE skipped an existing contactId.
            long id = this.__insertionAdapterOfRingContact.insertAndReturnId(contactEntity);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long[] insertAll(Collection<ContactEntity> collection) {
        // One transaction wraps the whole collection, so the batch commits or rolls back together.
        this.__db.beginTransaction();
        try {
            // One id per entity in iteration order, with -1 for each skipped entity; an empty
            // collection gives an empty array.
            long[] ids = this.__insertionAdapterOfRingContact.insertAndReturnIdsArray(collection);
            this.__db.setTransactionSuccessful();
            return ids;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ContactEntity contactEntity) {
        this.__db.beginTransaction();
        try {
            // The count of deleted rows that handle returns is dropped.
            this.__deletionAdapterOfRingContact.handle(contactEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(ContactEntity contactEntity) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed: 1 for a stored contactId, 0 when none
            // matches or the update was ignored.
            int updated = this.__updateAdapterOfRingContact.handle(contactEntity) + 0;
            this.__db.setTransactionSuccessful();
            return updated;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(Collection<ContactEntity> collection) {
        this.__db.beginTransaction();
        try {
            // Applies the update to each entity in turn within this one transaction; per-row
            // counts are not returned.
            this.__updateAdapterOfRingContact.handleMultiple(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs the inherited upsert inside a single transaction.
    @Override
    public ContactEntity upsert(ContactEntity contactEntity) {
        this.__db.beginTransaction();
        try {
            ContactEntity upsert = super.upsert(contactEntity);
            this.__db.setTransactionSuccessful();
            return upsert;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ContactEntity getById(long contactId) {
        // The 1 is the number of bind arguments; LIMIT 1 caps the cursor at one row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RingContact WHERE contactId = ? LIMIT 1 ", 1);
        statement.bindLong(1, contactId);
        Cursor cursor = this.__db.query(statement);
        try {
            // Columns are looked up by name, so the table's column order, including videoType
            // appended by the migration, does not matter; videoType is never read.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("contactId");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("contactName");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("contactNumber");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("pinyin");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("ringName");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("ringId");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("ringUri");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("videoId");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("videoName");
            // Stays null when no row has this contactId, and that null is what the caller
            // receives.
            ContactEntity contactEntity = null;
            if (cursor.moveToFirst()) {
                // Arguments follow the constructor's order, ringName before ringId.
                contactEntity = new ContactEntity(cursor.getLong(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.getLong(columnIndexOrThrow8), cursor.getString(columnIndexOrThrow9));
            }
            return contactEntity;
        } finally {
            // Closing the cursor and handing the query back to Room's pool run even when reading
            // throws.
            cursor.close();
            statement.release();
        }
    }
}
