package com.tencent.qqmusiccall.frontend.usecase.profile.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.format.Formatter;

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
public class ClearCacheUseCaseTest {
    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        AppContext context = AppContext.Companion.getInstance();
        FileUtils.writeStringToFile(new File(context.getCacheDir(), "image_manager_disk_cache/a.0"), "image", StandardCharsets.UTF_8);
        context.getStorageConfig().getTmpDir().file().mkdirs();
        FileUtils.writeStringToFile(context.getStorageConfig().getTmpDir().resolveFile("cut.mp3"), "audio", StandardCharsets.UTF_8);
        String before = context.getUseCaseHandler().executeMaybe(new GetLoginTextUseCase(), new GetLoginTextUseCase.Request()).blockingGet().getText();

        String after = context.getUseCaseHandler().executeMaybe(new ClearCacheUseCase(), new ClearCacheUseCase.Request()).blockingGet().getText();

        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getStorageConfig().getTmpDir().file().list().length);
        assertEquals(Formatter.formatShortFileSize(context, 0), after);
        assertNotEquals(after, before);
    }
}
