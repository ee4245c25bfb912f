package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.SettingActivity;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.CurrentUsingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

/** The user tab from the start: its entries open the current ringtone and the settings. A JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileStartTest {
    @Test
    public void theUserTabOpensTheCurrentRingtoneAndTheSettings() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    ((DialogFragment) fragment).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
                }
            }
            idle();
            Activity home = Robolectric.buildActivity(ApplicationActivity.class, next(ApplicationActivity.class)).setup().get();
            idle();
            home.findViewById(R.id.main_tab_user).performClick();
            idle();
            tap(home, "正在使用");
            Robolectric.buildActivity(CurrentUsingActivity.class, next(CurrentUsingActivity.class)).setup();
            idle();
            tap(home, "设置");
            Robolectric.buildActivity(SettingActivity.class, next(SettingActivity.class)).setup();
            idle();
        } finally {
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " shown", view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
