package com.tencent.qqmusiccall.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.WeChatApp;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The start command (see README): Android's launcher, `am start` and `input tap` under Robolectric, and what the
 * phone and the other apps do for the user. The application is the manifest's App (robolectric.properties beside
 * this class). Arguments come in the system property "start", separated by spaces: [activity class | portal URL]
 * then steps: tap:ID, type:ID=text, search:ID (the keyboard's search key), scroll:ID (to the end of that list), back,
 * restart (a new start of the launcher activity, as the user opening the app again); the other apps' and the
 * phone's: qq:OPENID / wechat:CODE (the user signing in, in that app, at the next login), grant / deny (the answer
 * in the system's screen the app opened), grant:PERMISSION (in the system's settings beforehand), push:TITLE|TEXT|URL
 * (a message of the push channel), notification:TEXT (a tap on the shown notification whose title or text that is: its
 * content intent is sent), call:NUMBER / hangup, contact:NAME=NUMBER (a contact on the phone), media:FILE (a
 * file in the phone's storage and media store). The app's data folder is kept in target/start/data between runs
 * (the argument "fresh" clears it first), so a second start sees what the first saved. After each step the toasts
 * and notifications the app showed are printed (a notification also each time it changes); at the end the visible
 * screen's view tree is printed and drawn to target/start/screen.png. The stand-in server runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi", shadows = {StartCommand.DeviceExtractor.class, StartCommand.DeviceMuxer.class, StartCommand.DeviceWindow.class})
public class StartCommand {
    private static final File OUT = new File(System.getProperty("start.out", "../target/start"));
    private static final String STEP = "(tap|type|search|scroll|qq|wechat|grant|push|notification|call|contact|media|view|bridge):.*|back|restart|grant|deny|hangup";
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities under another one (stopped) or under another app's screen (paused). */
    private final Set<ActivityController<? extends Activity>> stopped = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Set<ActivityController<? extends Activity>> paused = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** A screen of another app the app opened (the system's permission or settings screen, a share target), and who asked. */
    private Intent outside;
    private ActivityController<? extends Activity> outsideCaller;
    /** The players whose source the device can't read: they fail while preparing. */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private final Set<ShadowMediaPlayer.MediaInfo> unreadable = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Map<String, String> notified = new HashMap<>();
    private int toasts;
    private final Map<String, String> phone = new HashMap<>();
    private Map<View, String> windows = new HashMap<>();
    private Object lastShare;
    private Contacts contacts;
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
        // The device's decoder: MediaPlayer reads its source (a url's answer, a file); one it can't read fails while
        // preparing with error 1 / -1004, as a device's does; the length is the WAV's, else 28 seconds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            long duration = readSource(source);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) Math.max(duration, 0), duration < 0 ? -1 : 0);
            if (duration < 0) {
                unreadable.add(info);
            }
            return info;
        });
        // The phone's media store (Robolectric's) and its contacts.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        lastShare = Tencent.getLastShare();
        // The app's server, on this machine: every host of the app points at it while this runs. It keeps its port
        // from run to run (the app keeps the addresses it was given, a CDN's among them), if that port is free.
        File portFile = new File(OUT, "server.port");
        StandInServer server;
        try {
            server = StandInServer.start(portFile.isFile() ? Integer.parseInt(Files.readString(portFile.toPath()).trim()) : 0);
        } catch (java.net.BindException taken) {
            server = StandInServer.start();
        }
        OUT.mkdirs();
        Files.writeString(portFile.toPath(), String.valueOf(server.port()));
        File data = new File(OUT, "data");
        if (steps.remove("fresh")) {
            deleteTree(data.toPath());
        }
        copyTree(data.toPath(), app.getDataDir().toPath());

        // A class name or a portal URL may stand first; a step is a step.
        String first = steps.isEmpty() ? "" : steps.get(0);
        if (!first.isEmpty() && !first.matches(STEP)) {
            steps.remove(0);
            launchTarget(first);
        } else {
            launchLauncher();
        }
        report();
        for (String step : steps) {
            System.out.println("[start] " + step);
            try {
                perform(step);
            } catch (NoSuchViewException e) {
                // The user finds nothing to tap: the steps stop here, the screen shows what there is.
                System.out.println("[start] " + e.getMessage() + "; the steps stop here");
                break;
            }
            settle();
            report();
        }
        printScreen();
        // Preferences saved with apply() reach their files on a background queue: wait for it.
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        // The folder as the app left it: what it deleted goes too.
        deleteTree(data.toPath());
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
            String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
            if ("com.tencent.mm".equals(pkg)) {
                // WeChat (installed by a wechat: step) answers the request the app sent it.
                System.out.println("[start] outside the app: WeChat answers the app's "
                        + (intent.getExtras().getInt("_wxapi_command_type") == 1 ? "sign-in" : "share"));
                start(WeChatApp.answer(intent));
                return;
            }
            if (intent.getComponent() == null && resolved == null || pkg != null && !pkg.equals(app.getPackageName())) {
                // A screen of another app (the system's permission or settings screens, a share target): not here.
                // The app's screen under it pauses until the user answers it (grant, deny) or comes back (back).
                String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("[start] outside the app: " + (asked != null ? "the system asks for " + String.join(", ", asked)
                        + " (grant or deny)" : intent + (String.valueOf(intent.getAction()).startsWith("android.settings.")
                        ? " (the system's settings: grant or deny)" : " (back)")));
                comeBack();
                if (!stack.isEmpty()) {
                    outside = intent;
                    outsideCaller = top();
                    top().pause();
                    paused.add(top());
                }
                return;
            }
            String name = intent.getComponent() != null ? intent.getComponent().getClassName() : resolved.activityInfo.name;
            Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(name);
            System.out.println("[start] launching " + name);
            comeBack();
            if (!stack.isEmpty() && !stopped.contains(top())) {
                // The screen under a new one pauses and stops, as Android does.
                top().pause().stop();
                stopped.add(top());
            }
            stack.add(Robolectric.buildActivity(clazz, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The user back in the app from another app's screen without answering it: the app gets no result. */
    private void comeBack() {
        if (outside != null) {
            answerOutside(Activity.RESULT_CANCELED, null);
        }
    }

    /** The other app's screen closes with this result to the screen that opened it, which resumes. */
    private void answerOutside(int resultCode, Intent result) {
        Intent asked = outside;
        ActivityController<? extends Activity> caller = outsideCaller;
        outside = null;
        try {
            shadowOf(caller.get()).receiveResult(asked, resultCode, result);
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        if (paused.remove(caller) && stack.contains(caller)) {
            caller.resume();
        }
    }

    private void perform(String step) throws Exception {
        String value = step.substring(step.indexOf(':') + 1);
        if (step.matches("(tap|type|search|scroll):.*")) {
            // A step in the app: the user is back from another app's screen first.
            comeBack();
        }
        if (step.equals("back")) {
            back();
        } else if (step.equals("restart")) {
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                leave(c);
                c.destroy();
            }
            outside = null;
            stack.clear();
            stopped.clear();
            paused.clear();
            launchLauncher();
        } else if (step.startsWith("tap:")) {
            View view = find(value);
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof android.widget.AdapterView)) {
                view = (View) view.getParent();
            }
            if (!view.isEnabled()) {
                System.out.println("[start] " + value + " is disabled: the tap does nothing");
                return;
            }
            if (!view.isClickable() && view.getParent() instanceof android.widget.AdapterView) {
                // A row of a list view (a menu's, a spinner's): the list takes the tap as its item's click.
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String[] parts = value.split("=", 2);
            ((EditText) find(parts[0])).setText(parts.length > 1 ? parts[1].replace('_', ' ') : "");
        } else if (step.startsWith("search:")) {
            // The keyboard's search key on a text field.
            ((TextView) find(value)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        } else if (step.startsWith("scroll:")) {
            scroll(find(value));
        } else if (step.startsWith("qq:")) {
            // The QQ app: its user signs in at the app's next QQ login.
            Tencent.setLoginUser(value, "token-" + value);
        } else if (step.startsWith("wechat:")) {
            // WeChat on the phone, whose user gives the app this code at its next WeChat login.
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(weChat);
            WeChatApp.setLoginCode(value);
        } else if (step.equals("grant") || step.equals("deny")) {
            answer(step.equals("grant"));
        } else if (step.startsWith("grant:")) {
            grant(value.contains(".") ? value : "android.permission." + value, true);
        } else if (step.startsWith("push:")) {
            push(value.replace('_', ' ').split("\\|", 3));
        } else if (step.startsWith("notification:")) {
            tapNotification(value.replace('_', ' '));
        } else if (step.startsWith("call:") || step.equals("hangup")) {
            // The phone's call state, and the broadcast it sends.
            boolean ringing = step.startsWith("call:");
            shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(ringing ? TelephonyManager.CALL_STATE_RINGING
                    : TelephonyManager.CALL_STATE_IDLE, ringing ? value : null);
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, ringing ? TelephonyManager.EXTRA_STATE_RINGING : TelephonyManager.EXTRA_STATE_IDLE)
                    .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, ringing ? value : null));
        } else if (step.startsWith("contact:")) {
            String[] parts = value.split("=", 2);
            contacts.add(parts[0].replace('_', ' '), parts.length > 1 ? parts[1] : "");
        } else if (step.startsWith("media:")) {
            addMedia(value);
        } else if (step.startsWith("view:")) {
            // A link to the app from outside (a browser, another app): Android starts the activity its VIEW intent names.
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        } else if (step.startsWith("bridge:")) {
            // The page's script calling the JS bridge (Robolectric's WebView runs no script): the URL it loads goes to
            // the web view's client, as the page's load would; the page's callback is printed when it comes.
            android.webkit.WebView page = (android.webkit.WebView) find("webview");
            String before = shadowOf(page).getLastLoadedUrl();
            page.getWebViewClient().shouldOverrideUrlLoading(page, value);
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

    /** Back: the top window takes it (a dialog, a popup), else the screen; from another app's screen, back to the app. */
    private void back() {
        if (outside != null) {
            comeBack();
            return;
        }
        View window = visibleRoots().get(0);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && dialog.getWindow().getDecorView() == window) {
                dialog.onBackPressed();
                return;
            }
        }
        if (window != top().get().getWindow().getDecorView()) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        top().get().onBackPressed();
    }

    /** A finger's swipes up the list (or the scrolling view holding the named one) until its end shows. */
    private void scroll(View view) {
        while (!(view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.AbsListView
                || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        for (int i = 0; i < 60 && view.canScrollVertically(1); i++) {
            HomeStart.swipeUp(view);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            frame();
        }
    }

    private static void frame() {
        try {
            HomeStart.frame();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's answer in the system's screen the app opened: a permission dialog, or a settings page. */
    private void answer(boolean allow) {
        if (outside == null) {
            throw new IllegalStateException("no screen of the system is open");
        }
        String[] asked = outside.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (REQUEST_PERMISSIONS.equals(outside.getAction()) && asked != null) {
            int[] results = new int[asked.length];
            for (int i = 0; i < asked.length; i++) {
                grant(asked[i], allow);
                results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            answerOutside(Activity.RESULT_OK, new Intent(REQUEST_PERMISSIONS)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            return;
        }
        // A settings page: the switch the user turns, then back to the app (settings pages give no result).
        String action = String.valueOf(outside.getAction());
        if (action.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            grant("android.permission.SYSTEM_ALERT_WINDOW", allow);
        } else if (action.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            grant("android.permission.WRITE_SETTINGS", allow);
        } else if (action.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            grant("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", allow);
        }
        answerOutside(Activity.RESULT_CANCELED, null);
    }

    /** A permission granted or taken back, as the system's settings do (the special ones are their own switches). */
    private void grant(String permission, boolean allow) {
        switch (permission) {
            case "android.permission.SYSTEM_ALERT_WINDOW":
                ShadowSettings.setCanDrawOverlays(allow);
                break;
            case "android.permission.WRITE_SETTINGS":
                shadowOf(app).grantPermissions(permission);
                if (!allow) {
                    shadowOf(app).denyPermissions(permission);
                }
                break;
            case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                // The app's notification listeners become the enabled ones.
                List<String> listeners = new ArrayList<>();
                for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentServices(
                        new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0)) {
                    listeners.add(app.getPackageName() + "/" + info.serviceInfo.name);
                }
                Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", allow ? String.join(":", listeners) : "");
                break;
            default:
                if (allow) {
                    shadowOf(app).grantPermissions(permission);
                } else {
                    shadowOf(app).denyPermissions(permission);
                }
        }
    }

    /** A message of the WNS push channel: the channel starts the app's push service with it, as PushStartTest does. */
    private void push(String[] parts) throws Exception {
        String content = new JSONObject().put("id", System.currentTimeMillis() / 1000).put("title", parts[0])
                .put("content", parts.length > 1 ? parts[1] : "").put("url", parts.length > 2 ? parts[2] : "").toString();
        String message = new JSONObject().put("type", 0).put("target", 3).put("content", content).toString();
        app.startService(new Intent("wns.push.to." + app.getPackageName())
                .setClassName(app, "com.tencent.tme.platform.push.impl.PushService")
                .putStringArrayListExtra("push.messages", new ArrayList<>(Collections.singletonList(
                        Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)))));
    }

    /** The user taps the shown notification with this title or text: its content intent is sent (an auto-cancel one goes). */
    private void tapNotification(String text) throws PendingIntent.CanceledException {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    || text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(posted.getTag(), posted.getId());
                }
                if (n.contentIntent != null) {
                    n.contentIntent.send();
                }
                return;
            }
        }
        throw new NoSuchViewException("no notification shows " + text);
    }

    /**
     * A file put into the phone's storage, as a camera or a download does: added to the media store under its name
     * (DCIM/Camera for pictures and videos, Music for audio), then the device's scanner notes its type, time and length.
     */
    private void addMedia(String name) throws IOException {
        File file = new File(name).isAbsolute() ? new File(name) : new File(System.getProperty("start.cwd", ".."), name);
        byte[] bytes = Files.readAllBytes(file.toPath());
        String ext = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        int type = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(ext) ? 1
                : Arrays.asList("mp4", "3gp", "mkv", "webm", "mov").contains(ext) ? 3 : 2;
        Uri collection = type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == 3 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("_display_name", file.getName());
        values.put("mime_type", (type == 1 ? "image/" : type == 3 ? "video/" : "audio/") + (ext.equals("jpg") ? "jpeg" : ext.equals("mp3") ? "mpeg" : ext));
        values.put("relative_path", type == 2 ? "Music" : "DCIM/Camera");
        Uri uri = app.getContentResolver().insert(collection, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        }
        int[] wav = wavInfo(bytes);
        ContentValues scanned = new ContentValues();
        scanned.put("media_type", type == 2 ? 2 : type);
        scanned.put("date_modified", System.currentTimeMillis() / 1000);
        scanned.put("bucket_id", type == 2 ? "Music" : "Camera");
        scanned.put("bucket_display_name", type == 2 ? "Music" : "Camera");
        scanned.put("duration", wav != null ? wav[4] * 1000L / wav[2] : 0L);
        app.getContentResolver().update(uri, scanned, null, null);
        System.out.println("[start] in the media store: " + uri + " (" + file.getName() + ", " + scanned.get("duration") + " ms)");
    }

    /** Runs the main thread's work and brings up the activities it started, until nothing is left. */
    private void settle() {
        for (int round = 0; round < 250; round++) {
            notifications();
            // The app's clock moves on with each round, so delayed posts and drawn frames (lists lay out their rows) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The display's part of a frame: scrolling views move on, a shown TextureView gets its surface.
            frame();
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
            // A player preparing a source the device can't read reports the error.
            for (ShadowMediaPlayer player : players) {
                if (player.getState() == ShadowMediaPlayer.State.PREPARING && unreadable.contains(player.getMediaInfo())) {
                    players.remove(player);
                    player.postEvent((mp, shadow) -> shadow.invokeErrorListener(1, -1004));
                } else if (player.getState() == ShadowMediaPlayer.State.END) {
                    players.remove(player);
                }
            }
            finishDone();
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

    /**
     * Finished screens go, as Android takes them: the finished top pauses, the screen under it starts again, gets the
     * result it asked for and resumes, then the finished one stops and is destroyed.
     */
    private void finishDone() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> done = stack.get(i);
            if (!done.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!stopped.contains(done) && !paused.contains(done)) {
                done.pause();
                paused.add(done);
            }
            ActivityController<? extends Activity> under = i > 0 ? stack.get(i - 1) : null;
            boolean back = wasTop && under != null && stopped.remove(under);
            if (back) {
                under.restart();
            }
            if (under != null) {
                try {
                    shadowOf(under.get()).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
            }
            if (back) {
                under.resume();
            }
            leave(done);
            done.destroy();
            if (done.get().getWindow().getDecorView().isAttachedToWindow()) {
                // its window goes as Android's destroy takes it away
                done.get().getWindowManager().removeViewImmediate(done.get().getWindow().getDecorView());
            }
        }
    }

    /** The screen pauses (if still resumed) and stops. */
    private void leave(ActivityController<? extends Activity> screen) {
        if (!stopped.remove(screen)) {
            if (!paused.remove(screen)) {
                screen.pause();
            }
            screen.stop();
        }
    }

    /** Prints the toasts and notifications the app showed since the last step. */
    private void report() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("[toast] \"" + toastText(shown.get(toasts)) + "\"");
        }
        notifications();
        // The windows over the screens (dialogs, sheets, overlays) that came or went.
        Map<View, String> now = new java.util.LinkedHashMap<>();
        for (View root : visibleRoots()) {
            if (stack.isEmpty() || root != top().get().getWindow().getDecorView()) {
                now.put(root, windows.containsKey(root) ? windows.get(root) : texts(root));
            }
        }
        for (Map.Entry<View, String> gone : windows.entrySet()) {
            if (!now.containsKey(gone.getKey())) {
                System.out.println("[window] gone: " + gone.getValue());
            }
        }
        for (Map.Entry<View, String> come : now.entrySet()) {
            if (!windows.containsKey(come.getKey())) {
                System.out.println("[window] shown: " + come.getValue());
            }
        }
        windows = now;
        // The phone's sounds and its contacts' ringtones that changed.
        for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM}) {
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, type);
            phone(type == RingtoneManager.TYPE_RINGTONE ? "ringtone" : type == RingtoneManager.TYPE_ALARM ? "alarm" : "notification sound",
                    uri == null ? null : uri + title(uri));
        }
        try (Cursor all = contacts.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"display_name", "data1", "custom_ringtone"}, null, null, null)) {
            while (all.moveToNext()) {
                phone("contact " + all.getString(0) + " (" + all.getString(1) + ") ringtone", all.getString(2) == null || all.getString(2).isEmpty()
                        ? null : all.getString(2) + title(Uri.parse(all.getString(2))));
            }
        }
        if (Tencent.getLastShare() != lastShare) {
            lastShare = Tencent.getLastShare();
            System.out.println("[start] outside the app: QQ got the share " + Tencent.getLastShare());
        }
    }

    /** Prints the notifications shown that are new or changed since they were last printed. */
    private void notifications() {
        for (StatusBarNotification posted : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Notification n = posted.getNotification();
            PendingIntent tap = n.contentIntent;
            String line = "[notification] " + n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + (tap != null && shadowOf(tap).getSavedIntent() != null ? " -> " + shadowOf(tap).getSavedIntent().toUri(0) : "");
            if (!line.equals(notified.put(posted.getTag() + "/" + posted.getId(), line))) {
                System.out.println(line);
            }
        }
    }

    private void phone(String setting, String value) {
        if (!java.util.Objects.equals(value, phone.containsKey(setting) ? phone.get(setting) : null)) {
            System.out.println("[phone] " + setting + ": " + (value == null ? "default" : value));
        }
        phone.put(setting, value);
    }

    private String title(Uri uri) {
        try (Cursor row = app.getContentResolver().query(uri, new String[]{"title"}, null, null, null)) {
            return row != null && row.moveToFirst() ? " \"" + row.getString(0) + "\"" : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A window named by its kind and the first texts it shows. */
    private static String texts(View root) {
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>(Collections.singletonList(root));
        while (!views.isEmpty() && texts.size() < 4) {
            View view = views.remove(0);
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                String text = ((TextView) view).getText().toString().replace("\n", "\\n");
                texts.add(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            } else if (pictureName(view) != null && view.isShown()) {
                texts.add("[" + pictureName(view) + "]");
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return root.getClass().getSimpleName() + " \"" + String.join("\" \"", texts) + "\"";
    }

    private static String toastText(Toast toast) {
        try {
            java.lang.reflect.Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            Object value = text.get(Shadow.extract(toast));
            if (value != null && !value.toString().isEmpty() || toast.getView() == null) {
                return String.valueOf(value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A toast of the app's own view: the texts it shows.
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>(Collections.singletonList(toast.getView()));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return String.join(" ", texts);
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
        throw new NoSuchViewException("no view named " + idName + " on the screen");
    }

    private static final class NoSuchViewException extends RuntimeException {
        NoSuchViewException(String message) {
            super(message);
        }
    }

    private View findByName(View view, String idName) {
        // A view is named by its id, the picture it shows, or the text it shows ("_" for a space); it must be on the
        // screen (not on a pager's page beside it, nor scrolled away).
        if ((idName.equals(idName(view)) || idName.equals(pictureName(view)) || view instanceof android.widget.TextView
                && ((android.widget.TextView) view).getText().toString().equals(idName.replace('_', ' '))) && onScreen(view)) {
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

    /** Some of the view shows in its window (a view of no size: its place lies within what its parent shows). */
    private static boolean onScreen(View view) {
        Rect shown = new Rect();
        if (view.getWidth() > 0 && view.getHeight() > 0 || !(view.getParent() instanceof View)) {
            return view.getGlobalVisibleRect(shown);
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return ((View) view.getParent()).getGlobalVisibleRect(shown) && shown.contains(at[0], at[1]);
    }

    /** The name of the drawable an image view shows, where it came from the app's resources. */
    private static String pictureName(View view) {
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            int res = shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
            try {
                return res > 0 ? view.getResources().getResourceEntryName(res) : null;
            } catch (RuntimeException e) {
                return null;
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
        System.out.println("[start] screen: " + (stack.isEmpty() ? "none" : top().get().getClass().getName())
                + (outside != null ? " (under another app's screen)" : ""));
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
            // The host draws a TextureView's hardware layer as a blank white sheet; a device shows its frames (none
            // before the first, so what is under it): the picture leaves them out.
            List<View> textures = new ArrayList<>();
            textures(root, textures);
            root.draw(canvas);
            for (View texture : textures) {
                texture.setVisibility(View.VISIBLE);
            }
            canvas.restore();
        }
        OUT.mkdirs();
        File png = new File(OUT, "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + png.getCanonicalPath());
    }

    private static void textures(View view, List<View> hidden) {
        if (view instanceof android.view.TextureView && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
            hidden.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textures(((ViewGroup) view).getChildAt(i), hidden);
            }
        }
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
        if (pictureName(view) != null) {
            line.append(" [").append(pictureName(view)).append(']');
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        if (!view.isEnabled()) {
            line.append(" (disabled)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * What the device's decoder reads of a player's source: the length in ms of a url's answer or a file (a WAV's own,
     * else 28 s), -1 when it can't be read (an HTTP error, no such file).
     */
    private long readSource(DataSource source) {
        String name;
        try {
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            name = (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        byte[] head = new byte[4096];
        int read;
        try {
            if (name.startsWith("http://") || name.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(name).openConnection();
                try {
                    if (connection.getResponseCode() >= 400) {
                        return -1;
                    }
                    read = connection.getInputStream().readNBytes(head, 0, head.length);
                } finally {
                    connection.disconnect();
                }
            } else if (name.startsWith("/") || name.startsWith("file:") || name.startsWith("content:")) {
                try (InputStream in = name.startsWith("/") ? Files.newInputStream(new File(name).toPath())
                        : app.getContentResolver().openInputStream(Uri.parse(name))) {
                    read = in.readNBytes(head, 0, head.length);
                }
            } else {
                return 28000;
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        int[] wav = wavInfo(Arrays.copyOf(head, read));
        return wav != null ? wav[4] * 1000L / wav[2] : 28000;
    }

    /** A WAV's channels, sample rate, bytes a second, data offset and data length; null for another format. */
    static int[] wavInfo(byte[] bytes) {
        if (bytes.length < 12 || !new String(bytes, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                || !new String(bytes, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int[] info = new int[5];
        for (int at = 12; at + 8 <= bytes.length; at += 8 + b.getInt(at + 4) + (b.getInt(at + 4) & 1)) {
            String chunk = new String(bytes, at, 4, StandardCharsets.US_ASCII);
            if (chunk.equals("fmt ") && at + 20 <= bytes.length) {
                info[0] = b.getShort(at + 10);
                info[1] = b.getInt(at + 12);
                info[2] = b.getInt(at + 16);
            } else if (chunk.equals("data")) {
                info[3] = at + 8;
                info[4] = b.getInt(at + 4);
                return info[2] > 0 ? info : null;
            }
        }
        return null;
    }

    /**
     * The device's media extractor: a file it opens is read for its tracks (a WAV: its PCM samples, as the tests give
     * Robolectric's extractor with addTrack); other formats show none.
     */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        private static final Set<String> read = ConcurrentHashMap.newKeySet();

        @Implementation
        @Override
        protected void setDataSource(String path) {
            File file = new File(path);
            if (file.isFile() && read.add(path + "@" + file.length() + "@" + file.lastModified())) {
                try {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    int[] wav = wavInfo(bytes);
                    if (wav != null) {
                        int length = Math.min(wav[4], bytes.length - wav[3]);
                        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", wav[1], wav[0]);
                        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, length);
                        format.setInteger(MediaFormat.KEY_PCM_ENCODING, wav[2] == wav[1] * wav[0] ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT);
                        format.setLong(MediaFormat.KEY_DURATION, length * 1000000L / wav[2]);
                        addTrack(DataSource.toDataSource(path), format, Arrays.copyOfRange(bytes, wav[3], wav[3] + length));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            super.setDataSource(path);
        }
    }

    /**
     * The device's media muxer: a PCM track (the extractor's, read from a WAV) is written as a WAV, its samples under
     * the header, so the device's decoders read the file back as a phone's read what its muxer wrote; other tracks'
     * samples are written as they come (Robolectric's muxer).
     */
    @Implements(MediaMuxer.class)
    public static class DeviceMuxer extends ShadowMediaMuxer {
        /** A PCM muxer's channels, sample rate and bytes a sample. */
        private static final Map<Long, int[]> pcm = new ConcurrentHashMap<>();

        @Implementation
        protected static int nativeAddTrack(long muxer, String[] keys, Object[] values) {
            List<String> names = Arrays.asList(keys);
            if (values[names.indexOf(MediaFormat.KEY_MIME)].equals("audio/raw")) {
                int encoding = names.contains(MediaFormat.KEY_PCM_ENCODING) ? (Integer) values[names.indexOf(MediaFormat.KEY_PCM_ENCODING)] : 0;
                pcm.put(muxer, new int[]{(Integer) values[names.indexOf(MediaFormat.KEY_CHANNEL_COUNT)],
                        (Integer) values[names.indexOf(MediaFormat.KEY_SAMPLE_RATE)], encoding == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2});
                try {
                    // The samples go after the header, written at the end when their length is known.
                    file(muxer).position(44);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return ShadowMediaMuxer.nativeAddTrack(muxer, keys, values);
        }

        @Implementation
        protected static void nativeStop(long muxer) {
            int[] format = pcm.remove(muxer);
            if (format != null) {
                try {
                    FileChannel file = file(muxer);
                    int length = (int) file.size() - 44;
                    ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                    b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
                    b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) format[0])
                            .putInt(format[1]).putInt(format[1] * format[0] * format[2]).putShort((short) (format[0] * format[2]))
                            .putShort((short) (format[2] * 8));
                    b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(length).flip();
                    file.write(b, 0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            ShadowMediaMuxer.nativeStop(muxer);
        }

        private static FileChannel file(long muxer) {
            Map<Long, FileOutputStream> streams = ReflectionHelpers.getStaticField(ShadowMediaMuxer.class, "outputStreams");
            return streams.get(muxer).getChannel();
        }
    }

    /**
     * The device's windows: a screen's window is laid out as it is added. A phone shows a new screen and lays it out
     * within a frame, before the background work its onCreate started answers (a file's length read); under Robolectric
     * the main thread is slower and the stand-ins quicker, so that answer came first and found the screen with no size.
     */
    @Implements(value = ViewRootImpl.class, isInAndroidSdk = false)
    public static class DeviceWindow extends ShadowViewRootImpl {
        @Implementation
        protected void setView(View view, WindowManager.LayoutParams attrs, View panelParentView, int userId) {
            reflector(ViewRootImplReflector.class, realObject).setView(view, attrs, panelParentView, userId);
            if (attrs.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                ReflectionHelpers.callInstanceMethod(realObject, "doTraversal");
            }
        }
    }

    /** The phone's contacts (the contacts provider): a name and a number each, with the contact's ringtone. */
    public static class Contacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT,"
                    + " custom_ringtone TEXT, data15 BLOB)");
            return true;
        }

        void add(String name, String number) {
            ContentValues values = new ContentValues();
            values.put("display_name", name);
            values.put("data1", number);
            long id = db.insert("contacts", null, values);
            values.clear();
            values.put("contact_id", id);
            db.update("contacts", values, "_id=?", new String[]{String.valueOf(id)});
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // phone_lookup/<number>: the contact of a number; contacts/<id>[/photo]: one contact; else every phone.
            List<String> path = uri.getPathSegments();
            if (selection == null && path.size() > 1 && path.get(0).equals("phone_lookup")) {
                selection = "data1=?";
                args = new String[]{path.get(1)};
            } else if (selection == null && path.size() > 1 && path.get(0).equals("contacts")) {
                selection = "_id=?";
                args = new String[]{path.get(1)};
            }
            return db.query("contacts", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int changed = db.update("contacts", values, "_id=?", new String[]{uri.getLastPathSegment()});
            getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
            return changed;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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
