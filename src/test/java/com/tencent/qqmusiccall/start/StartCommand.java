package com.tencent.qqmusiccall.start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import standin.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): Android's launcher, `am start` and `input tap` under Robolectric.
 * The application is the manifest's App (robolectric.properties beside this class). Arguments come
 * in the system property "start", separated by spaces:
 * [activity class | portal URL] then steps: tap:ID, type:ID=text, search:ID (the keyboard's search key), back, restart (a new start of
 * the launcher activity, as the user opening the app again). The app's data folder is kept in
 * target/start/data between runs (the argument "fresh" clears it first), so a second start sees
 * what the first saved. At the end the visible screen's view tree is printed and drawn to
 * target/start/screen.png. The stand-in server runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartCommand {
    private static final File OUT = new File(System.getProperty("start.out", "../target/start"));

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;

    @Test
    public void start() throws Exception {
        String args = System.getProperty("start");
        Assume.assumeTrue("run through ./start", args != null);
        List<String> steps = new ArrayList<>(Arrays.asList(args.trim().split("\\s+")));
        steps.removeIf(String::isEmpty);
        app = RuntimeEnvironment.getApplication();
        // The device's storage has room (Robolectric's StatFs reports none): 2 GB free under the app's data.
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getDataDir().getParentFile(), 1 << 20, 1 << 19, 1 << 19);
        // The device's decoder: any audio the app hands Android's MediaPlayer plays (a 28-second file).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(28000, 0));
        // The app's server, on this machine: every host of the app points at it while this runs.
        StandInServer server = StandInServer.start();
        File data = new File(OUT, "data");
        if (steps.remove("fresh")) {
            deleteTree(data.toPath());
        }
        copyTree(data.toPath(), app.getDataDir().toPath());

        String first = steps.isEmpty() ? "" : steps.get(0);
        // a step's argument may be a URL itself (view:, bridge:): a target has no ':' before its "://"
        if (!first.isEmpty() && first.indexOf(':') == first.indexOf("://")) {
            steps.remove(0);
            launchTarget(first);
        } else {
            launchLauncher();
        }
        for (String step : steps) {
            System.out.println("[start] " + step);
            perform(step);
            settle();
        }
        printScreen();
        // Preferences saved with apply() reach their files on a background queue: wait for it.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        copyTree(app.getDataDir().toPath(), data.toPath());
        server.stop();
    }

    private void launchLauncher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        start(intent);
    }

    private void launchTarget(String target) throws Exception {
        if (target.contains("://")) {
            // A portal URL goes through the app's router, as a link inside the app would: the app is started first
            // (its main interface installs the router).
            launchLauncher();
            Object builder = Class.forName("com.tencent.portal.Portal").getMethod("from", Context.class).invoke(null, app);
            builder = builder.getClass().getMethod("url", String.class).invoke(builder, target);
            builder.getClass().getMethod("go").invoke(builder);
            settle();
            if (stack.isEmpty()) {
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.getPackageName()));
            }
        } else {
            start(new Intent().setClassName(app, target));
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            android.content.pm.ResolveInfo resolved = intent.getComponent() != null ? null
                    : app.getPackageManager().resolveActivity(intent, 0);
            if (intent.getComponent() == null && resolved == null) {
                // A screen of another app (the system's permission or settings screens, a share target): not here.
                System.out.println("[start] outside the app: " + intent);
                return;
            }
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolved.activityInfo.name;
            Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(name);
            System.out.println("[start] launching " + name);
            stack.add(Robolectric.buildActivity(clazz, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    private void perform(String step) {
        if (step.equals("back")) {
            top().get().onBackPressed();
        } else if (step.equals("restart")) {
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                c.pause().stop().destroy();
            }
            stack.clear();
            launchLauncher();
        } else if (step.startsWith("tap:")) {
            View view = find(step.substring(4));
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1].replace('_', ' ') : "");
        } else if (step.startsWith("search:")) {
            // The keyboard's search key on a text field.
            ((TextView) find(step.substring(7))).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        } else if (step.startsWith("view:")) {
            // A link to the app from outside (a browser, another app): Android starts the activity its VIEW intent names.
            org.robolectric.shadows.ShadowToast.reset();
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(step.substring(5))));
            if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("[start] toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        } else if (step.startsWith("bridge:")) {
            // The page's script calling the JS bridge (Robolectric's WebView runs no script): the URL it loads goes to
            // the web view's client, as the page's load would; the page's callback is printed when it comes.
            android.webkit.WebView page = (android.webkit.WebView) find("webview");
            String before = shadowOf(page).getLastLoadedUrl();
            page.getWebViewClient().shouldOverrideUrlLoading(page, step.substring(7));
            Looper.myQueue().addIdleHandler(() -> {
                String answer = shadowOf(page).getLastLoadedUrl();
                boolean called = answer != null && !answer.equals(before);
                if (called) {
                    System.out.println("[start] the page's callback: " + answer);
                }
                return !called;
            });
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** Runs the main thread's work and brings up the activities it started, until nothing is left. */
    private void settle() {
        for (int round = 0; round < 250; round++) {
            // The app's clock moves on with each round, so delayed posts and drawn frames (lists lay out their rows) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            // The services the app starts (the player's AudioPlayService) come up as Android brings them up.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                try {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            stack.removeIf(c -> {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    return true;
                }
                return false;
            });
            if (round > 5 && !shadowOf(Looper.getMainLooper()).isIdle()) {
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<? extends Activity> top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity on screen");
        }
        return stack.get(stack.size() - 1);
    }

    private View find(String idName) {
        for (View root : visibleRoots()) {
            View found = findByName(root, idName);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view with id " + idName + " on screen");
    }

    private View findByName(View view, String idName) {
        // A view is named by its id, or by the text it shows ("_" for a space).
        if (idName.equals(idName(view)) || view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().equals(idName.replace('_', ' '))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last drawn child is on top: search from it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    View found = findByName(child, idName);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            String pkg = view.getResources().getResourcePackageName(view.getId());
            String name = view.getResources().getResourceEntryName(view.getId());
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The windows on screen, top first: the dialogs, then the top activity's window under them. */
    @SuppressWarnings("unchecked")
    private List<View> visibleRoots() {
        List<View> roots = new ArrayList<>();
        View decor = stack.isEmpty() ? null : top().get().getWindow().getDecorView();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            for (View view : (List<View>) field.get(instance)) {
                boolean activityWindow = view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                        && ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type
                        == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                if (view.isShown() && (view == decor || !activityWindow)) {
                    roots.add(0, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (decor != null && roots.remove(decor)) {
            roots.add(decor);
        }
        return roots;
    }

    private void printScreen() throws IOException {
        List<View> roots = visibleRoots();
        java.util.Collections.reverse(roots);
        // The app's own warnings and errors, as logcat would show them.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            if (item.type >= android.util.Log.WARN) {
                System.out.println("[log] " + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
            }
        }
        System.out.println("[start] screen: " + (stack.isEmpty() ? "none" : top().get().getClass().getName()));
        for (View root : roots) {
            print(root, 0);
        }
        if (roots.isEmpty()) {
            return;
        }
        View base = roots.get(0);
        int width = Math.max(1, base.getWidth());
        int height = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        OUT.mkdirs();
        File png = new File(OUT, "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getCanonicalPath());
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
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

    private static void deleteTree(Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(path)) {
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
