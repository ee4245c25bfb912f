/*
 * Room database for the song store. It exposes three DAOs and holds an ordered list of schema
 * migrations. Each step moves the schema up one version, from 1 to 10, by adding columns or
 * creating a table. getMigrations and Companion.getMigrations both return this one list, and Room
 * can only use it when the list is passed to the database builder.
 */
package com.tencent.component.song.persistence;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SongDatabase extends RoomDatabase {
    public static final Companion companion = new Companion();

    /**
     * Each step covers one version increase with no gaps, so a database at any version from 1 to 9
     * can be brought to 10 by running the steps in turn. A later schema version needs a new step
     * that starts at 10.
     */
    private static final Migration[] migrations = new Migration[]{new Migration(1, 2) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // SQLite rejects adding a NOT NULL column without a default, and existing rows
                    // get the string '0' here, not a number.
                    database.execSQL("ALTER TABLE MusicTypeList ADD COLUMN playCount TEXT NOT NULL DEFAULT '0'");
                    database.execSQL("ALTER TABLE MusicTypeList ADD COLUMN favCount TEXT NOT NULL DEFAULT '0'");
                }
            }, new Migration(2, 3) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // Existing rows get 0 in the new column; the same applies to the other INTEGER
                    // NOT NULL DEFAULT 0 columns below.
                    database.execSQL("ALTER TABLE TagEntity ADD COLUMN subId INTEGER NOT NULL DEFAULT 0");
                }
            }, new Migration(3, 4) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // These columns have no NOT NULL and no default, so existing rows get NULL for
                    // trace and tjReport.
                    database.execSQL("ALTER TABLE Song ADD COLUMN trace TEXT");
                    database.execSQL("ALTER TABLE Song ADD COLUMN tjReport TEXT");
                }
            }, new Migration(4, 5) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("ALTER TABLE TagEntity ADD COLUMN hasGeneralInfo INTEGER NOT NULL DEFAULT 0");
                }
            }, new Migration(5, 6) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("ALTER TABLE TagEntity ADD COLUMN isCreatorTag INTEGER NOT NULL DEFAULT 0");
                }
            }, new Migration(6, 7) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("ALTER TABLE TagEntity ADD COLUMN trace TEXT");
                    database.execSQL("ALTER TABLE TagEntity ADD COLUMN tjReport TEXT");
                }
            }, new Migration(7, 8) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // IF NOT EXISTS keeps this step from failing when the table already exists.
                    // Because songKey is the primary key, the table holds at most one playTimes
                    // row per song key.
                    database.execSQL("CREATE TABLE IF NOT EXISTS PlaySongTimes (songKey INTEGER NOT NULL DEFAULT 0, playTimes INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(songKey))");
                }
            }, new Migration(8, 9) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("ALTER TABLE MusicTypeList ADD COLUMN dirType INTEGER NOT NULL DEFAULT 0");
                }
            }, new Migration(9, 10) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("ALTER TABLE Song ADD COLUMN tryPlayStartTime INTEGER NOT NULL DEFAULT 0");
                    database.execSQL("ALTER TABLE Song ADD COLUMN tryPlayEndTime INTEGER NOT NULL DEFAULT 0");
                }
            }};

    /**
     * Returns the static array itself, not a copy, so every caller sees the same Migration
     * objects.
     */
    public static final Migration[] getMigrations() {
        return migrations;
    }

    public abstract LocalSongRelateDao localSongRelate();

    public abstract PlaySongTimesBaseDao tagDao();

    public abstract SongDao songDao();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the static getter, so both routes return the same array.
         */
        public final Migration[] getMigrations() {
            return SongDatabase.getMigrations();
        }
    }
}
