package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqmusiccall.ApplicationActivity;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;
import com.tencent.qqmusiccall.frontend.usecase.video.VideoRingActivity;
import com.tencent.qqmusiccall.frontend.usecase.video.ringdetail.VideoRingDetailViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import standin.server.StandInServer;

/** From the start: the home's Video tab, a video row, the player on that ring, then the next one. Own JVM. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoStartTest {
    @Test
    public void aVideoRowOpensThePlayerOnItsRingAndNextShowsTheOther() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle();
            for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    ((DialogFragment) fragment).getDialog().findViewById(R.id.dialog_btn_positive).performClick();
                }
            }
            Intent home = settle();
            assertEquals(ApplicationActivity.class.getName(), home.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(ApplicationActivity.class, home).setup().get();
            settle();
            tap(main, "Video");
            settle();
            tap(main, "Ocean Loop");
            Intent player = settle();
            assertEquals(VideoRingActivity.class.getName(), player.getComponent().getClassName());
            VideoRingActivity activity = Robolectric.buildActivity(VideoRingActivity.class, player).setup().get();
            settle();
            VideoRingDetailViewModel viewModel = ViewModelProviders.of(activity).get(VideoRingDetailViewModel.class);
            assertEquals("Ocean Loop", ((VideoRingDetailItemCell) viewModel.getRootCell().get(1)).getRingDetail().get().getTitle());
            viewModel.skipToNext();
            settle();
            assertEquals("City Lights", viewModel.getCellUpdateEvent().getValue().get(1).getTitle());
        } finally {
            server.stop();
        }
    }

    /** Runs the main thread (and waits on the stand-in server) until it is idle; the next started activity's intent. */
    private static Intent settle() throws InterruptedException {
        Intent next = null;
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            next = started != null ? started : next;
            Thread.sleep(10);
        }
        return next;
    }

    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
