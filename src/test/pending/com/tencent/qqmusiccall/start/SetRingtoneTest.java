package com.tencent.qqmusiccall.start;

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
 * From the start: a ringtone's set-ringtone button, then "call ringtone" in its sheet, makes it the phone's ringtone.
 * NOT PASSING YET (homejobs, round 4): the sheet opens and the download url is asked (CgiGetDownloadVkey), but the
 * song's download (DownloadSongInfo through DownloadService) does not finish, so no ringtone is set.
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
            assertTrue(server.calls().contains("vkey.GetVkeyServer.CgiGetDownloadVkey"));
        } finally {
            server.stop();
        }
    }
}
