package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.RingtoneManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;

/**
 * From the start, the set sheet's other kinds: the song's download breaks off halfway and resumes by Range, and the
 * whole file (the ring's 28 s) becomes the notification (SMS) sound; the alarm sound is set from the same sheet.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadResumeTest extends HomeStart {
    @Test
    public void aDownloadCutMidwayResumesAndTheSongBecomesTheNotificationAndAlarmSound() throws Exception {
        startHome();
        try {
            server.cutNextMedia();
            tap("设铃声");
            tap("设为通知铃声");
            settle();
            Uri notification = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_NOTIFICATION);
            assertNotNull(notification);
            assertTrue(server.mediaRequests().toString(), server.mediaRequests().stream().anyMatch(r -> r.matches("ringmid101\\.wav bytes=[1-9]\\d*-")));
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(notification)) {
                assertEquals(44 + 28 * 8000 * 2, in.readAllBytes().length);
            }

            tap("设铃声");
            tap("设为闹钟铃声");
            settle();
            Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_ALARM);
            try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(alarm, new String[]{"title"}, null, null, null)) {
                assertTrue(row.moveToFirst());
                assertEquals("Morning Bell", row.getString(0));
            }
        } finally {
            server.stop();
        }
    }
}
