package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/**
 * The start as Android runs it (App from the manifest, then the launcher activity). It runs in a JVM of its own
 * (see app/pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void firstStartAsksForPrivacyConsentThenShowsHomeAndTheNextStartGoesStraightHome() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            assertTrue(RuntimeEnvironment.getApplication() instanceof App);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            View accept = null;
            for (Fragment fragment : splash.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    accept = ((DialogFragment) fragment).getDialog().findViewById(R.id.dialog_btn_positive);
                }
            }
            assertNotNull("privacy dialog shown", accept);
            accept.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ApplicationActivity.class.getName(), home.getComponent().getClassName());
            Robolectric.buildActivity(ApplicationActivity.class, home).setup();
            shadowOf(Looper.getMainLooper()).idle();

            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ApplicationActivity.class.getName(), again.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
