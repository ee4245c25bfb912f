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

/**
 * From the start: a ringtone's set-ringtone button, then "call ringtone" in its sheet: the song's download url is
 * asked (CgiGetDownloadVkey), the song downloads from the stand-in's CDN, and it becomes the phone's ringtone (read
 * back from Android's settings and media store).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SetRingtoneTest extends HomeStart {
    @Test
    public void settingACallRingtoneDownloadsItAndMakesItThePhoneRingtone() throws Exception {
        startHome();
        try {
            tap("设铃声");
            tap("设为来电铃声");
            settle();
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE);
            assertNotNull(ringtone);
            try (android.database.Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(ringtone, new String[]{"title"}, null, null, null)) {
                assertTrue(row.moveToFirst());
                assertEquals("Morning Bell", row.getString(0));
            }
            assertTrue(server.calls().contains("vkey.GetVkeyServer.CgiGetDownloadVkey"));
        } finally {
            server.stop();
        }
    }
}
