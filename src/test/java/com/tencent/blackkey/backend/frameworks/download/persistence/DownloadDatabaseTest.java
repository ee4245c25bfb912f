package com.tencent.blackkey.backend.frameworks.download.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheDownloadsOfTheFirstVersion() {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("download"), null);
        v1.execSQL("CREATE TABLE IF NOT EXISTS `DownloadEntity` (`dataId` TEXT NOT NULL, `args` TEXT NOT NULL, `model` TEXT NOT NULL, `currentUri` TEXT NOT NULL, `uriExpiration` INTEGER NOT NULL, `filename` TEXT NOT NULL, `saveDirPath` TEXT NOT NULL, `ended` INTEGER NOT NULL, `startWhenReady` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `errorMessage` TEXT, PRIMARY KEY(`dataId`))");
        v1.execSQL("INSERT INTO DownloadEntity VALUES ('d1', '{}', 'm', 'http://a/b.mp3', 0, 'b.mp3', '/sdcard', 1, 0, 0, NULL)");
        v1.setVersion(1);
        v1.close();

        DownloadDatabase db = Room.databaseBuilder(context, DownloadDatabase.class, "download")
                .fallbackToDestructiveMigration()
                .addMigrations(DownloadDatabase.MIGRATIONS)
                .allowMainThreadQueries()
                .build();
        Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT dataId, error FROM DownloadEntity");
        assertTrue(cursor.moveToFirst());
        assertEquals("d1", cursor.getString(0));
        assertEquals(0, cursor.getInt(1));
        cursor.close();
        db.close();
    }
}
