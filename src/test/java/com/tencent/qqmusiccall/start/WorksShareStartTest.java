package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.tencent.blackkey.platform.AppContext;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * From the start, signed in: a home ring cut in the trim screen is saved into the works; its row's share in 我的制作
 * hands the saved file to the system's share sheet (ACTION_SEND), as a content uri other apps can read.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorksShareStartTest extends HomeStart {
    @Test
    public void aWorkIsSharedAsItsFile() throws Exception {
        startHome();
        try {
            saveCutAndOpenWorks();
            outside.clear();

            tap("分享");
            assertEquals(1, outside.size());
            assertEquals(Intent.ACTION_CHOOSER, outside.get(0).getAction());
            Intent send = outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("audio/mpeg", send.getType());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            File[] works = AppContext.Companion.get().getStorage().getRootDir().child("CallAudio").file().listFiles();
            assertEquals(1, works.length);
            assertTrue(works[0].length() > 0);
            try (InputStream shared = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
                assertArrayEquals(Files.readAllBytes(works[0].toPath()), readAll(shared));
            }
        } finally {
            Tencent.setLoginUser(null, null);
            server.stop();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
