/*
 * Abstract RoomDatabase for stored Users, whose only data access goes through userDao. The
 * concrete subclass supplies the DAO, the open helper and table clearing; the Companion has no
 * members of its own.
 */
package com.tencent.blackkey.backend.frameworks.login.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    private static final Migration[] emptyMigrations = new Migration[0];

    public abstract UserDao userDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
