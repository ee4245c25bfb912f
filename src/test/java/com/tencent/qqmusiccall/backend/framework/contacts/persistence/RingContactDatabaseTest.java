package com.tencent.qqmusiccall.backend.framework.contacts.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.RingDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RingContactDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Built as CallApplication builds it: file "ringcontact", with the database's migrations.
    private RingContactDatabase open() {
        return Room.databaseBuilder(context, RingContactDatabase.class, "ringcontact")
                .fallbackToDestructiveMigration()
                .addMigrations(RingContactDatabase.Companion.getMIGRATIONS())
                .allowMainThreadQueries()
                .build();
    }

    @Test
    public void storesAContactRingAndUpdatesItInPlace() {
        RingContactDatabase db = open();
        RingContactDao dao = db.ringContactDao();
        RingContact contact = new RingContact(7, "Ann", "123", "ann", "", 0, "", 0, RingDetail.SourceKind.Call, "");
        dao.insertOrUpdate(contact);
        contact.setRingId(42);
        contact.setRingName("Spring");
        contact.setRingUri("content://media/external/audio/media/42");
        dao.insertOrUpdate(contact);

        RingContact stored = dao.findById(7);
        assertEquals(42, stored.getRingId());
        assertEquals("Spring", stored.getRingName());
        assertEquals("content://media/external/audio/media/42", stored.getRingUri());
        assertNull(dao.findById(8));
        db.close();
    }

    @Test
    public void migratesTheFirstVersion() {
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ringcontact"), null);
        v1.execSQL("CREATE TABLE IF NOT EXISTS `RingContact` (`contactId` INTEGER NOT NULL, `contactName` TEXT NOT NULL, `contactNumber` TEXT NOT NULL, `pinyin` TEXT NOT NULL, `ringName` TEXT NOT NULL, `ringId` INTEGER NOT NULL, `ringUri` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `videoName` TEXT NOT NULL, PRIMARY KEY(`contactId`))");
        v1.execSQL("INSERT INTO RingContact VALUES (3, 'Bob', '456', 'bob', 'Bell', 9, 'content://ring/9', 5, 'Clip')");
        v1.setVersion(1);
        v1.close();

        RingContactDatabase db = open();
        RingContact migrated = db.ringContactDao().findById(3);
        assertEquals("Bob", migrated.getContactName());
        assertEquals(9, migrated.getRingId());
        assertEquals(5, migrated.getVideoId());
        assertEquals(RingDetail.SourceKind.Call, migrated.getVideoType());
        db.close();
    }
}
