package com.tencent.qqmusiccall.backend.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lordaren.cyclone.builder.CycloneCurrent;
import com.lordaren.cyclone.builder.CycloneEnvironment;
import com.tencent.blackkey.backend.frameworks.network.CycloneRegistry;
import com.tencent.blackkey.platform.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.observers.TestObserver;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CheckUpdateAndNotifyTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        CycloneRegistry.INSTANCE.init(RuntimeEnvironment.getApplication(), (context, cyclone) -> {
            cyclone.setEnv(new CycloneEnvironment(context, 1, 1, "1.0", "test", "test", true, true,
                    context.getCacheDir().getAbsolutePath(), false));
            cyclone.setCurrent(new CycloneCurrent() {
                public String uid() { return "1001"; }
                public String uin() { return "1001"; }
                public boolean forceCloseHttps() { return false; }
                public boolean useWns() { return false; }
                public boolean showCgiKey() { return false; }
                public boolean checkAppForeground() { return true; }
                public Boolean forceUseIpv6() { return null; }
            });
        });
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionFromTheServerIsOfferedInADialog() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        TestObserver<CheckUpdateAndNotify.Response> observer =
                new CheckUpdateAndNotify().execute(new CheckUpdateAndNotify.Request(activity)).test();
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        observer.assertNoErrors();
        assertEquals(1, observer.valueCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
