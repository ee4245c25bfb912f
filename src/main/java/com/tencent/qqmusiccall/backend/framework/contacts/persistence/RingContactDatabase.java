/*
 * Declares the Room database that hands out RingContactDao, along with the migration from schema 1
 * to 2; the companion exposes that migration list to whoever builds the database.
 */
package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RingContactDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    /**
     * RingContactDatabase_Impl declares schema version 2. Version 1 held ContactEntity's columns,
     * without the kind of the video ring, which existing rows get as 0.
     */
    private static final Migration[] MIGRATIONS = new Migration[]{
            new Migration(1, 2) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    Intrinsics.checkParameterIsNotNull(database, "database");
                    // SQLite's ADD COLUMN appends the column, and NOT NULL needs the DEFAULT so
                    // existing rows get a value.
                    database.execSQL("ALTER TABLE RingContact ADD COLUMN videoType INTEGER NOT NULL DEFAULT 0");
                }
            }
    };

    public abstract RingContactDao ringContactDao();

    public static final class Companion {
        private Companion() {
        }

        public final Migration[] getMIGRATIONS() {
            // Returns the array itself, not a copy, so a change to its elements reaches every
            // caller.
            return MIGRATIONS;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
