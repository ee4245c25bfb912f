/*
 * Abstract Room database for download records. DownloadDatabase_Impl supplies its tables, and
 * MIGRATIONS holds the one step from schema 1 to 2, which adds the error flag column.
 */
package com.tencent.blackkey.backend.frameworks.download.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DownloadDatabase extends RoomDatabase {

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion companion = new Companion(null);

    public static final Migration[] MIGRATIONS = new Migration[]{
            new Migration(1, 2) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // Throws at once if Room passes a null database.
                    Intrinsics.checkParameterIsNotNull(database, "database");
                    // NOT NULL needs the DEFAULT so that rows already present get 0. The resulting
                    // column must match what DownloadDatabase_Impl expects in validateMigration.
                    database.execSQL("ALTER TABLE DownloadEntity ADD COLUMN error INTEGER NOT NULL DEFAULT 0");
                }
            }
    };
}
