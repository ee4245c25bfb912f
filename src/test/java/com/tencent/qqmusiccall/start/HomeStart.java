package com.tencent.qqmusiccall.start;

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
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The start as StartTest runs it, up to the home screen, for the home jobs' tests: the stand-in server, the splash,
 * the privacy dialog accepted, then the activities the app starts; taps by the text a view shows. Android's decoder is
 * the device's: any audio the app gives MediaPlayer plays (28 seconds).
 */
abstract class HomeStart {
    StandInServer server;
    final List<Activity> screens = new ArrayList<>();
    /** What the app asked of other apps (the system's settings, the share sheet). */
    final List<Intent> outside = new ArrayList<>();

    void startHome() throws Exception {
        server = StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(28000, 0));
        // The device's storage has room (Robolectric's StatFs reports none): 2 GB free under the app's data.
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getDataDir().getParentFile(), 1 << 20, 1 << 19, 1 << 19);
        // A user who allowed the permissions the app asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        screens.add(Robolectric.buildActivity(SplashActivity.class).setup().get());
        settle();
        View accept = null;
        for (Fragment fragment : ((FragmentActivity) screens.get(0)).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                accept = ((DialogFragment) fragment).getDialog().findViewById(R.id.dialog_btn_positive);
            }
        }
        assertNotNull("privacy dialog shown", accept);
        accept.performClick();
        settle();
    }

    /** Runs the main thread and the app's background work, and brings up the activities and services it starts. */
    void settle() throws Exception {
        for (int round = 0; round < 150; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            android.content.pm.ResolveInfo own = next == null || next.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (next != null && next.getComponent() == null && own == null) {
                outside.add(next);
            } else if (next != null) {
                String name = own != null ? own.activityInfo.name : next.getComponent().getClassName();
                screens.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get());
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            Thread.sleep(20);
        }
    }

    Activity top() {
        return screens.get(screens.size() - 1);
    }

    /** Taps the view showing this text (or its first clickable parent), in the top window that shows it. */
    @SuppressWarnings("unchecked")
    void tap(String text) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        View view = null;
        for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
            view = find(windows.get(i), text);
        }
        assertNotNull("on screen: " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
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
