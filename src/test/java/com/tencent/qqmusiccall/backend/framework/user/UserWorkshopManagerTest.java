package com.tencent.qqmusiccall.backend.framework.user;

import static org.junit.Assert.assertEquals;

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
}
