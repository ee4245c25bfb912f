package com.tencent.qqmusiccall.backend.framework.ring.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.tencent.qqmusiccall.backend.framework.ring.persistence.dao.BaseRingDao;
import com.tencent.qqmusiccall.backend.framework.ring.persistence.entity.RingtoneEntity;
import com.tencent.qqmusiccall.backend.user.upload.UploadEntity;
import com.tencent.qqmusiccall.backend.user.upload.UploadEntityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomRingDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesCustomRingsAndTheirUploads() {
        // Built as CallApplication builds it: file "custom_ring", no migrations.
        CustomRingDatabase db = Room.databaseBuilder(context, CustomRingDatabase.class, "custom_ring")
                .allowMainThreadQueries()
                .build();
        BaseRingDao rings = db.getRingtoneDao();
        rings.insert(new RingtoneEntity(11, 101, "Rain", "/sdcard/rings/rain.mp4", "http://pic/rain"));
        rings.upsert(new RingtoneEntity(12, 102, "Wind", "/sdcard/rings/wind.mp4", "http://pic/wind"));
        rings.upsert(new RingtoneEntity(12, 103, "Storm", "/sdcard/rings/storm.mp4", "http://pic/storm"));

        assertEquals("Rain", rings.findById(11).getTitle());
        RingtoneEntity replaced = rings.findById(12);
        assertEquals("Storm", replaced.getTitle());
        assertEquals(103, replaced.getTrimId());
        assertNull(rings.findById(13));

        UploadEntityDao uploads = db.uploadDao();
        uploads.upsert(new UploadEntity(0, "/sdcard/rings/rain.mp4", 101));
        UploadEntity upload = uploads.findByFilePath("/sdcard/rings/rain.mp4");
        assertEquals(101, upload.getTrimId());
        assertEquals(upload, uploads.findByTrimId(101));
        uploads.delete(101);
        assertNull(uploads.findByTrimId(101));
        db.close();
    }
}
