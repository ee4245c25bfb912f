package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.server.StandInServer;

/**
 * From the start: a ring played from the home list, then the app started again in a new process (this test's second
 * JVM, given the app's data folder as Android keeps it): the minibar shows the saved session's ring and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaySessionRestartStartTest extends HomeStart {
    @Test
    public void aPlayedRingIsInTheMinibarAfterTheAppStartsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String saved = System.getProperty("restart.data");
        if (saved == null) {
            startHome();
            try {
                tap("Morning Bell");
            } finally {
                server.stop();
            }
            Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
            Path data = Files.createTempDirectory("restart");
            copy(app.getDataDir().toPath(), data);
            List<String> command = new ArrayList<>();
            command.add(System.getProperty("java.home") + "/bin/java");
            command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
            command.addAll(List.of("-Drestart.data=" + data, "-cp", System.getProperty("java.class.path"),
                    "org.junit.runner.JUnitCore", getClass().getName()));
            File log = data.resolve("second-start.log").toFile();
            int exit = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start().waitFor();
            assertEquals("the second start: " + log, 0, exit);
            return;
        }
        copy(new File(saved).toPath(), app.getDataDir().toPath());
        server = StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(28000, 0));
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getDataDir().getParentFile(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        try {
            screens.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
            settle();
            View minibar = top().findViewById(R.id.vinyl);
            assertTrue("minibar shown", minibar.isShown());
            minibar.performClick();
            settle();
            assertTrue("plays", AppContext.Companion.get().getRemoteManager(IAudioMediaPlayManager.class).blockingGet().isPlayingState());
            Notification playing = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals("Morning Bell", playing.extras.getString(Notification.EXTRA_TITLE));
        } finally {
            server.stop();
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
