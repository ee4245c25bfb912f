/*
 * Wires the RingContact schema into Room. createOpenHelper supplies a delegate that creates,
 * validates and drops the single RingContact table at schema version 2 and relays lifecycle events
 * to registered callbacks. On open the delegate stores the database and starts the invalidation
 * tracker, which watches the RingContact table for changes. clearAllTables empties that table and
 * then compacts the file, and ringContactDao lazily builds one shared RingContactDaoImpl bound to
 * this database.
 */
package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RingContactDatabase_Impl extends RingContactDatabase {
    /**
     * Volatile so that the unlocked first read in ringContactDao sees a fully built DAO
     * published by another thread.
     */
    private volatile RingContactDao _ringContactDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 2 is the schema version checked against the file on disk; the first string
        // argument below matches the hash written by createAllTables, which RoomOpenHelper
        // compares on open to detect a schema that does not match this code.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL and contactId is the sole primary key; IF NOT EXISTS
                // keeps a repeated run from failing.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RingContact` (`contactId` INTEGER NOT NULL, `contactName` TEXT NOT NULL, `contactNumber` TEXT NOT NULL, `pinyin` TEXT NOT NULL, `ringName` TEXT NOT NULL, `ringId` INTEGER NOT NULL, `ringUri` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, `videoName` TEXT NOT NULL, PRIMARY KEY(`contactId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edb8885f54ca844b1c940e20b0b65f3f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on destructive migration: the table is dropped and each registered callback
                // is told so it can react.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `RingContact`");
                if (RingContactDatabase_Impl.this.mCallbacks != null) {
                    int size = RingContactDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RingContactDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (RingContactDatabase_Impl.this.mCallbacks != null) {
                    int size = RingContactDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RingContactDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is set before the tracker and callbacks run so they see the open
                // database.
                RingContactDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                RingContactDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (RingContactDatabase_Impl.this.mCallbacks != null) {
                    int size = RingContactDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RingContactDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text sync triggers before a migration starts.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
                // Each Column gives name, SQL type, NOT NULL flag and primary-key position;
                // contactId with position 1 is the only key column, the others with 0 are not
                // keys.
                hashMap.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 1, null, 1));
                hashMap.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0, null, 1));
                hashMap.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", true, 0, null, 1));
                hashMap.put("pinyin", new TableInfo.Column("pinyin", "TEXT", true, 0, null, 1));
                hashMap.put("ringName", new TableInfo.Column("ringName", "TEXT", true, 0, null, 1));
                hashMap.put("ringId", new TableInfo.Column("ringId", "INTEGER", true, 0, null, 1));
                hashMap.put("ringUri", new TableInfo.Column("ringUri", "TEXT", true, 0, null, 1));
                hashMap.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
                hashMap.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0, null, 1));
                hashMap.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo tableInfo = new TableInfo("RingContact", hashMap, hashSet, hashSet2);
                // Reads the real table layout from the file; any difference in columns, types,
                // nullability, key, foreign keys or indexes makes equals fail.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "RingContact");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The mismatch message shows expected and found layouts side by side;
                // RoomOpenHelper reports a failed result by throwing.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("RingContact(com.tencent.qqmusiccall.backend.framework.contacts.persistence.RingContact).\n Expected:\n");
                stringBuilder.append(tableInfo);
                stringBuilder.append("\n Found:\n");
                stringBuilder.append(read);
                return new RoomOpenHelper.ValidationResult(false, stringBuilder.toString());
            }
        }, "edb8885f54ca844b1c940e20b0b65f3f", "3d377377b20e5c0bcb3c9a69971b3dc0");
        // The configured factory builds the actual SQLite helper with RoomOpenHelper as its
        // callback, so version checks and the hooks above run when the database is first opened.
        SupportSQLiteOpenHelper.Configuration build = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(build);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // No view or shadow-table mappings are passed; only the RingContact table is observed for
        // invalidation.
        return new InvalidationTracker(this, hashMap, hashMap2, "RingContact");
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming block, so calling this on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `RingContact`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes pages back to the main file
            // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is open,
            // since SQLite cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RingContactDao ringContactDao() {
        // Lock-free fast path once the DAO exists; the second null check inside synchronized stops
        // two threads from each building a DAO.
        if (this._ringContactDao != null) {
            return this._ringContactDao;
        }
        synchronized (this) {
            if (this._ringContactDao == null) {
                this._ringContactDao = new RingContactDaoImpl(this);
            }
        }
        return this._ringContactDao;
    }
}
