package com.tencent.qqmusiccall.backend.framework.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.TestApp;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class UserWorkshopManagerTest {
    @Test
    public void aSavedRingtoneNameIsTakenAndNamesAreChecked() throws Exception {
        UserWorkshopManager manager = AppContext.Companion.getInstance().getManager(UserWorkshopManager.class);
        File audio = new File(AppContext.Companion.getInstance().getCacheDir(), "rain.mp3");
        FileUtils.writeStringToFile(audio, "audio", StandardCharsets.UTF_8);

        UserWorkshopManager.SaveResult saved = manager.saveLocalAudio(7L, "Rain", audio, null).blockingGet();

        assertEquals(7L, saved.getId());
        assertEquals("audio", FileUtils.readFileToString(saved.getFile(), StandardCharsets.UTF_8));
        assertEquals(UserWorkshopManager.NameValidation.Duplicate, manager.validateName(7L, "Rain").blockingGet());
        assertEquals(UserWorkshopManager.NameValidation.Ok, manager.validateName(7L, "Wind").blockingGet());
        assertEquals(UserWorkshopManager.NameValidation.Blank, manager.validateName(7L, " ").blockingGet());
        assertEquals(UserWorkshopManager.NameValidation.TooLong, manager.validateName(7L, "123456789012345678901").blockingGet());
    }

    @Test
    public void anOnlineSongsSaveAnswersTheSongAndTheWorksAreRenamedAndDeleted() throws Exception {
        UserWorkshopManager manager = AppContext.Companion.getInstance().getManager(UserWorkshopManager.class);
        File song = new File(AppContext.Companion.getInstance().getCacheDir(), "song.mp3");
        FileUtils.writeStringToFile(song, "song", StandardCharsets.UTF_8);

        // The range is the song's: setting it cuts the range from the file the save answers (SaveThenSetRingtone).
        UserWorkshopManager.SaveResult saved = manager.saveOnlineSong(3L, "Bell", song, null,
                new com.tencent.component.song.SongId(5L, 5L, com.tencent.component.song.definition.SongType.NORMAL)).blockingGet();
        assertEquals(song, saved.getFile());
        // The works hold the saved ringtone under its name.
        File work = manager.getLocalTrimmedAudios().blockingGet().stream().filter(f -> f.getName().equals("Bell.mp3")).findFirst().get();

        File renamed = manager.rename(work, "Chime").blockingGet();
        assertTrue(manager.getLocalTrimmedAudios().blockingGet().contains(renamed));
        assertFalse(work.exists());
        manager.delete(renamed).blockingGet();
        assertFalse(manager.getLocalTrimmedAudios().blockingGet().contains(renamed));
        // A work already gone can't be deleted: the page shows the error.
        assertTrue(manager.delete(renamed).test().await().errors().get(0) instanceof java.io.IOException);
    }
}
