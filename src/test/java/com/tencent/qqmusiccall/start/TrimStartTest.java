package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.component.song.SongId;
import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.StandInServer;

/**
 * Trim from the start: a ring of the home list,
 * its panel icon's action sheet, "截取" opens the trim screen on the song the ring is cut from.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrimStartTest {
    @Test
    public void aHomeRingsTrimOpensTheTrimScreenOnItsSong() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle(() -> false, 10);
            for (Fragment fragment : ((SplashActivity) splash).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    ((DialogFragment) fragment).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
                }
            }
            settle(() -> false, 5);
            Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            View decor = Robolectric.buildActivity(ApplicationActivity.class, home).setup().get().getWindow().getDecorView();
            View[] row = new View[1];
            settle(() -> (row[0] = rowOf(decor, "Morning Bell")) != null, 250);
            row[0].findViewById(R.id.panel_icon).performClick();
            settle(() -> false, 5);
            Dialog sheet = ShadowDialog.getLatestDialog();
            View trim = withText(sheet.getWindow().getDecorView(), "截取");
            assertNotNull("action sheet offers trim", trim);
            while (!trim.isClickable()) {
                trim = (View) trim.getParent();
            }
            trim.performClick();
            Intent[] started = new Intent[1];
            settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 250);
            assertEquals(RingtoneTrimActivity.class.getName(), started[0].getComponent().getClassName());
            SongId song = started[0].getParcelableExtra(RingtoneTrimActivity.ARG_SONG_ID);
            assertEquals(101L, song.getId());
        } finally {
            server.stop();
        }
    }

    // The app's clock moves on while the stand-in server answers on other threads.
    private static void settle(Supplier<Boolean> done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    // The home list's row (the panel icon's parent) that shows the text.
    private static View rowOf(View view, String text) {
        View icon = view.findViewById(R.id.panel_icon);
        if (icon != null && icon.getParent() == view && withText(view, text) != null) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowOf(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
