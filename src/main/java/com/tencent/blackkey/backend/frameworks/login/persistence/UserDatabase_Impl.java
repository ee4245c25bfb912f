/*
 * Backs UserDatabase with one SQLite table, User, whose primary key is uin. createOpenHelper
 * builds a RoomOpenHelper at schema version 1. Its delegate creates or drops the table, records
 * the schema hash, runs registered callbacks on create and on open, and checks after a migration
 * that the table on disk matches the expected columns. The invalidation tracker watches only the
 * User table. clearAllTables empties that table off the main thread, and userDao hands out one
 * lazily created UserDaoImpl per database instance.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Volatile, so that a DAO published under the lock in userDao is seen fully built by threads
     * that read it without locking.
     */
    private volatile UserDao userDaoInstance;

    /**
     * Wraps the schema delegate in a RoomOpenHelper and hands it to the configured SQLite
     * open-helper factory under the configured database name; the 1 given to the delegate is the
     * schema version.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two trailing strings are the schema identity hash and the legacy hash.
        RoomOpenHelper openHelper =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
                            @Override
                            public void createAllTables(SupportSQLiteDatabase db) {
                                // All seventeen columns are NOT NULL. Only uin is the primary key,
                                // so the table holds at most one row per uin, even for Users with
                                // different login types.
                                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`openId` TEXT NOT NULL, `wxUnionId` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `musicKey` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `accessTokenExpiredTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `personality` TEXT NOT NULL, `gender` INTEGER NOT NULL, `birth` INTEGER NOT NULL, `vip_flag` INTEGER NOT NULL, `vip_level` INTEGER NOT NULL, `vip_start_time` TEXT NOT NULL, `vip_end_time` TEXT NOT NULL, `uin` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`uin`))");
                                // room_master_table keeps a single row with the fixed id 42
                                // holding the schema identity hash, so later opens can check it
                                // against the expected hash.
                                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"125a52c577b285146d9d9fb6bc058735\")");
                            }

                            @Override
                            public void dropAllTables(SupportSQLiteDatabase db) {
                                // Drops only the User table; room_master_table stays in place.
                                db.execSQL("DROP TABLE IF EXISTS `User`");
                            }

                            @Override
                            protected void onCreate(SupportSQLiteDatabase db) {
                                // Runs each registered RoomDatabase.Callback in list order after
                                // the tables are first created; a null list skips them.
                                if (UserDatabase_Impl.this.mCallbacks != null) {
                                    int size = UserDatabase_Impl.this.mCallbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                                    }
                                }
                            }

                            @Override
                            public void onOpen(SupportSQLiteDatabase db) {
                                // The database reference and the invalidation tracker are set up
                                // before user callbacks run, so those callbacks see an initialized
                                // database.
                                UserDatabase_Impl.this.mDatabase = db;
                                UserDatabase_Impl.this.internalInitInvalidationTracker(db);
                                if (UserDatabase_Impl.this.mCallbacks != null) {
                                    int size = UserDatabase_Impl.this.mCallbacks.size();
                                    for (int i = 0; i < size; i++) {
                                        ((RoomDatabase.Callback) UserDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                                    }
                                }
                            }

                            @Override
                            protected void validateMigration(SupportSQLiteDatabase db) {
                                // Builds the expected shape of User. Each Column gives a name, an
                                // SQL type, a NOT NULL flag and a primary-key position, where 0
                                // means the column is not part of the key and uin alone has
                                // position 1.
                                HashMap hashMap = new HashMap(17);
                                hashMap.put("openId", new TableInfo.Column("openId", "TEXT", true, 0));
                                hashMap.put("wxUnionId", new TableInfo.Column("wxUnionId", "TEXT", true, 0));
                                hashMap.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0));
                                hashMap.put("musicKey", new TableInfo.Column("musicKey", "TEXT", true, 0));
                                hashMap.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0));
                                hashMap.put("accessTokenExpiredTime", new TableInfo.Column("accessTokenExpiredTime", "INTEGER", true, 0));
                                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                                hashMap.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0));
                                hashMap.put("personality", new TableInfo.Column("personality", "TEXT", true, 0));
                                hashMap.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
                                hashMap.put("birth", new TableInfo.Column("birth", "INTEGER", true, 0));
                                hashMap.put("vip_flag", new TableInfo.Column("vip_flag", "INTEGER", true, 0));
                                hashMap.put("vip_level", new TableInfo.Column("vip_level", "INTEGER", true, 0));
                                hashMap.put("vip_start_time", new TableInfo.Column("vip_start_time", "TEXT", true, 0));
                                hashMap.put("vip_end_time", new TableInfo.Column("vip_end_time", "TEXT", true, 0));
                                hashMap.put("uin", new TableInfo.Column("uin", "TEXT", true, 1));
                                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                                // The two empty sets state that the table has no foreign keys and
                                // no indices.
                                HashSet hashSet = new HashSet(0);
                                HashSet hashSet2 = new HashSet(0);
                                TableInfo expected = new TableInfo("User", hashMap, hashSet, hashSet2);
                                // Reads the table as it actually exists in the database after the
                                // migration, for comparison with the expected shape.
                                TableInfo found = TableInfo.read(db, "User");
                                // Any difference in a column's name, type, nullability or key
                                // position makes the two unequal. Opening then stops with an
                                // IllegalStateException that prints both shapes.
                                if (!expected.equals(found)) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Migration didn't properly handle User(com.tencent.blackkey.backend.frameworks.login.persistence.User).\n Expected:\n");
                                    sb.append(expected);
                                    sb.append("\n Found:\n");
                                    sb.append(found);
                                    throw new IllegalStateException(sb.toString());
                                }
                            }
                        },
                        "125a52c577b285146d9d9fb6bc058735", "272543b4a48e2800d281d43eee1ea901");
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the User table is tracked, so observers are told about changes to that table alone.
        return new InvalidationTracker(this, "User");
    }

    @Override
    public void clearAllTables() {
        // Called on the main thread, this fails at once, since the delete and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if it throws, setTransactionSuccessful is skipped
            // and endTransaction in the finally block rolls the delete back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `User`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint writes the deletion into the
            // main database file; the returned cursor is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open; otherwise it rebuilds the file to free the space the
            // deleted rows held.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserDao userDao() {
        UserDao userDao;
        // Fast path without locking once the DAO exists; the volatile field makes the built
        // instance visible here.
        if (this.userDaoInstance != null) {
            return this.userDaoInstance;
        }
        // The second null check under the lock keeps two threads that both missed the fast path
        // from creating two DAOs; both get the instance stored first.
        synchronized (this) {
            if (this.userDaoInstance == null) {
                this.userDaoInstance = new UserDaoImpl(this);
            }
            userDao = this.userDaoInstance;
        }
        return userDao;
    }
}
