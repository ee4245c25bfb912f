package com.tencent.qqmusiccall.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.blackkey.backend.frameworks.streaming.video.QQMusicVideoPlayer;
import com.tencent.blackkey.frontend.widget.VideoView;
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

    /** Signs in from the user tab's login page (QQ, terms ticked) as Bob, who has no favourites, and goes back home. */
    void signInAsBob() throws Exception {
        signInAs("OPENID-1002");
    }

    /** Signs in as signInAsBob does, as the stand-in's user with this openid. */
    void signInAs(String openid) throws Exception {
        top().findViewById(R.id.main_tab_user).performClick();
        settle();
        tap("立即登录");
        com.tencent.tauth.Tencent.setLoginUser(openid, "token");
        top().findViewById(R.id.checkboxForAgree).performClick();
        top().findViewById(R.id.qq_login).performClick();
        settle();
        screens.remove(top());
        top().findViewById(R.id.main_tab_home).performClick();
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
            frame();
            Thread.sleep(20);
        }
    }

    /**
     * The display's part of a frame (Robolectric draws none): scrolling views move on (their computeScroll), and a
     * TextureView laid out in a shown window gets its surface, as Android's renderer gives it on its first frame.
     */
    static void frame() throws Exception {
        List<View> stack = windows();
        while (!stack.isEmpty()) {
            View view = stack.remove(stack.size() - 1);
            view.computeScroll();
            if (view instanceof TextureView && !((TextureView) view).isAvailable() && view.isShown() && view.getWidth() > 0
                    && ((TextureView) view).getSurfaceTextureListener() != null) {
                SurfaceTexture texture = new SurfaceTexture(0);
                ((TextureView) view).setSurfaceTexture(texture);
                ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                stack.add(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The video player of a VideoView. */
    static QQMusicVideoPlayer playerOf(View videoView) throws Exception {
        java.lang.reflect.Field field = VideoView.class.getDeclaredField("player");
        field.setAccessible(true);
        return (QQMusicVideoPlayer) field.get(videoView);
    }

    Activity top() {
        return screens.get(screens.size() - 1);
    }

    /** Taps the view showing this text (or its first clickable parent), in the top window that shows it. */
    void tap(String text) throws Exception {
        List<View> windows = windows();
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

    /** The root views of the windows shown, bottom to top. */
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    /** A finger's swipe up the view (the list scrolls on towards its end). */
    static void swipeUp(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * 0.8f;
        float to = view.getHeight() * 0.2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The nearest ancestor of the view (or the view) of this type. */
    static <T extends View> T ancestor(View view, Class<T> type) {
        while (view != null && !type.isInstance(view)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return type.cast(view);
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

    /** The first view of this type shown in the top activity's window (null when none is). */
    <T extends View> T shown(Class<T> type) {
        List<View> stack = new ArrayList<>();
        stack.add(top().getWindow().getDecorView());
        while (!stack.isEmpty()) {
            View view = stack.remove(0);
            if (type.isInstance(view) && view.isShown()) {
                return type.cast(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                stack.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    /** A tap on the view: its first clickable parent (or itself) takes it, as a finger's would. */
    void tapOn(View view) throws Exception {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Signed in, a home ring cut in the trim screen is saved into the works (set as the call ringtone); then 我的制作. */
    protected void saveCutAndOpenWorks() throws Exception {
        signInAsBob();
        View row = find(top().getWindow().getDecorView(), "Morning Bell");
        while (row.findViewById(R.id.panel_icon) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.panel_icon).performClick();
        settle();
        tap("截取");
        ((com.tencent.qqmusiccall.databinding.RingtoneTrimActivityBinding) androidx.databinding.DataBindingUtil.getBinding(
                ((ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0))).playButton.performClick();
        settle();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.md_input_message))
                .setText("my cut");
        tap("确定");
        tap("来电铃声");
        while (top().findViewById(R.id.main_tab_user) == null) {
            top().finish();
            screens.remove(top());
        }
        top().findViewById(R.id.main_tab_user).performClick();
        settle();
        tap("我的制作");
    }
}
