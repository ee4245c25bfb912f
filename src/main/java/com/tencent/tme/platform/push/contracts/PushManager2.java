/*
 * Routes incoming push payloads to handlers chosen by type. Intents from WNS, from third-party
 * (OEM) push, from deep-link activities and, in debug environments, from a local broadcast become
 * PushData and go to handlePushData; OEM token-update events are the exception. handlePushData
 * parses each content as JSON and keeps the entries that shouldHandle accepts. It groups them by
 * their "type" field and passes each group's inner "content" strings to the IPushDataHandler
 * registered for that type, on the computation scheduler. onCreate must run before anything else,
 * because it sets the context, config and disposable container that the other methods use; a
 * login-state stream clears each handler's user data when the state becomes NULL.
 */
package com.tencent.tme.platform.push.contracts;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.tencent.blackkey.backend.frameworks.login.LoginManager;
import com.tencent.blackkey.backend.frameworks.login.LoginState;
import com.tencent.blackkey.backend.frameworks.statistics.ITracker;
import com.tencent.blackkey.common.frameworks.action.ActionNames;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.sp.persistent.PersistentInt;
import com.tencent.blackkey.common.frameworks.sp.persistent.PersistentLong;
import com.tencent.blackkey.common.util.PayloadDecoder;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.tme.platform.push.impl.NotificationChannelHelper;
import com.tencent.tme.platform.push.impl.OemPushService;
import com.tencent.tme.platform.push.impl.PushNotificationEnabled;
import com.wns.push.WnsPushHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushManager2 implements IManager {
    public static final PushManager2.Companion Companion = new PushManager2.Companion();
    /**
     * Broadcast action that debugReceiver listens for; it is registered only when the environment
     * reports debug.
     */
    private static final String ACTION_DEBUG_PUSH = ActionNames.INSTANCE.build("DEBUG_PUSH");
    /**
     * Lazy so the constructor can run while context is still null; the lambda dereferences context
     * only on first access, which must come after onCreate.
     */
    private final Lazy<SharedPreferences> _sp$delegate;
    /**
     * Each persistent value lives in the PushManagerSettings file through getSp(), is built on
     * first access and defaults to 0.
     */
    private final Lazy<PersistentLong> _lastPushSettingNotifyTimestamp$delegate;
    private final Lazy<PersistentLong> _lastPushSettingNotifyAppVersion$delegate;
    private final Lazy<PersistentInt> _lastPushSettingNotifyCurrentAppVersionCount$delegate;
    /**
     * Assigned in onCreate; every method that reads context, config or disposable relies on
     * onCreate having run first.
     */
    private IModularContext context;
    private IPushManagerConfig config;
    /**
     * Holds the login-state subscription and each handler subscription made by handlePushData, so
     * that onDestroy can cancel them in one call.
     */
    private CompositeDisposable disposable;
    /**
     * Backed by the "PushManager" preferences file, which is separate from the
     * "PushManagerSettings" file behind getSp().
     */
    private SharedPreferences sp;
    // Receives push payloads injected through a broadcast in debug environments.
    private final BroadcastReceiver debugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data extra is URL-decoded before parsing, so a debug sender has to URL-encode
            // the JSON envelope.
            String content = URLDecoder.decode(intent.getStringExtra("data"));
            // Debug payloads are tagged as WNS, not a cold start and not already displayed.
            handlePushData(Collections.singletonList(new PushData(content, PushFrom.WNS, false, false)));
        }
    };
    /**
     * Keyed by each handler's accept type, so a later registration for the same type replaces the
     * earlier one; register and clearUserPush lock on this map.
     */
    private final HashMap<Integer, IPushDataHandler> pushDataHandler = new HashMap<>();

    /**
     * Only wires up the lazy delegates; nothing in here may touch context, which stays null until
     * onCreate.
     */
    public PushManager2() {
        _sp$delegate = LazyKt.lazy(() -> context.getRootContext().getSharedPreferences("PushManagerSettings", Context.MODE_PRIVATE));
        _lastPushSettingNotifyTimestamp$delegate = LazyKt.lazy(
                () -> new PersistentLong("_lastPushSettingNotifyTimestamp", getSp(), 0L));
        _lastPushSettingNotifyAppVersion$delegate = LazyKt.lazy(
                () -> new PersistentLong("_lastPushSettingNotifyAppVersion", getSp(), 0L));
        _lastPushSettingNotifyCurrentAppVersionCount$delegate = LazyKt.lazy(
                () -> new PersistentInt("_lastPushSettingNotifyCurrentAppVersionCount", getSp(), 0));
    }

    @Override
    public void onCreate(IModularContext context) {
        this.context = context;
        this.config = context.getConfig(IPushManagerConfig.class);
        sp = context.getRootContext().getSharedPreferences("PushManager", Context.MODE_PRIVATE);
        // The built-in handler is registered before any push can be dispatched; its accept type
        // decides which push "type" it receives.
        register(Collections.singletonList(new DefaultPushHandler(context.getRootContext(), config.getNotificationChannelId())));
        // Must exist before watchUser runs, because watchUser adds its subscription to this
        // container.
        disposable = new CompositeDisposable();
        watchUser();
        // Notification channels exist only from API 26, so older versions skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.INSTANCE.createChannel(context.getRootContext(),
                    config.getNotificationChannelId(), "\u63a8\u9001\u901a\u77e5");
        }
        report(new PushNotificationEnabled(isNotificationEnabled()), true, false);
        // OEM push starts only if this app's manifest meta-data sets oem_push_enabled to true.
        if (oemPushEnabled()) {
            context.getManager(OemPushService.class).start();
        }
        if (context.getEnvironment().isDebug()) {
            context.getRootContext().registerReceiver(debugReceiver, new IntentFilter(ACTION_DEBUG_PUSH));
        }
    }

    @Override
    public void onDestroy(IModularContext context) {
        // Cancels the login watcher and any handler work still running before OEM push is stopped.
        disposable.dispose();
        unbindOemPush();
        // Mirrors the debug-only registration in onCreate, so unregisterReceiver runs only for a
        // receiver that was actually registered.
        if (context.getEnvironment().isDebug()) {
            context.getRootContext().unregisterReceiver(debugReceiver);
        }
    }

    /**
     * Public, and also called from onDestroy; it stops the OEM push service obtained from the
     * context.
     */
    public final void unbindOemPush() {
        context.getManager(OemPushService.class).stop();
    }

    /**
     * Starts from the app-level switch. On API 26 and later, a configured channel with
     * IMPORTANCE_NONE turns the result false. A missing NotificationManager or a missing channel
     * leaves the app-level answer unchanged.
     */
    public final boolean isNotificationEnabled() {
        boolean enabled = NotificationManagerCompat.from(context.getRootContext()).areNotificationsEnabled();
        if (enabled) {
            Object systemService = context.getRootContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager manager = systemService instanceof NotificationManager
                    ? (NotificationManager) systemService : null;
            if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = manager.getNotificationChannel(config.getNotificationChannelId());
                // The channel is null if it was never created, so only an existing channel can
                // override the app-level result.
                if (channel != null) {
                    // A channel with no importance has been switched off by the user.
                    enabled = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                }
            }
        }
        return enabled;
    }

    /**
     * Puts every handler in the list under the map lock; if two handlers in one list share an
     * accept type, the last one wins.
     */
    public final void register(List<? extends IPushDataHandler> dataHandler) {
        synchronized (pushDataHandler) {
            for (IPushDataHandler handler : dataHandler) {
                pushDataHandler.put(handler.getAcceptType(), handler);
            }
        }
    }

    /**
     * Chooses a path by intent action; three of the actions end with this app's package name, so
     * for a package p the WNS action is "wns.push.to." + p. Returns false for an unknown action.
     */
    public final boolean handlePush$push_release(Intent intent, boolean coldStart) {
        String action = intent.getAction();
        // A null action becomes empty, so the equals checks below run without a null check and
        // fall through to false.
        if (action == null) {
            action = "";
        }
        boolean handled = false;
        if (action.equals("wns.push.to." + context.getRootContext().getPackageName())) {
            handled = handleWnsPush(intent);
        } else if (action.equals("third.party.push.to." + context.getRootContext().getPackageName())) {
            handled = handleOemPush(intent);
        } else if (action.equals("third.party.activity.to." + context.getRootContext().getPackageName())) {
            // Activity launches from third-party push carry their source in push.type, which
            // defaults to 0 when absent.
            int type = intent.getIntExtra("push.type", 0);
            handled = handleSchema(intent.getData(), coldStart, type);
        } else if (action.equals("android.intent.action.VIEW")) {
            // Plain VIEW deep links carry no push type, so 0 is passed as the source type.
            handled = handleSchema(intent.getData(), coldStart, 0);
        }
        return handled;
    }

    public final boolean handlePushClick$push_release(Activity activity, long pushId, PushFrom pushFrom,
            boolean coldStart, Uri uri) {
        // Click handling goes entirely to the configuration, which returns whether it consumed the
        // click.
        return config.handlePushClick(activity, pushId, pushFrom, coldStart, uri);
    }

    /**
     * Each raw message is decoded with PayloadDecoder and wrapped as WNS PushData. A null message
     * list returns false without dispatching, and an empty list reaches handlePushData and returns
     * false there.
     */
    private boolean handleWnsPush(Intent intent) {
        List<String> messages = WnsPushHelper.Companion.parser.parseMessages(intent);
        if (messages != null) {
            List<PushData> data = new ArrayList<>(messages.size());
            for (String message : messages) {
                data.add(new PushData(PayloadDecoder.decode(message), PushFrom.WNS, false, false));
            }
            return handlePushData(data);
        }
        return false;
    }

    /**
     * Event 1 carries a new token in push.data and event 2 carries a payload. Both need a
     * push.type other than -1 and a non-empty push.data, otherwise the method returns false
     * without logging.
     */
    private boolean handleOemPush(Intent intent) {
        int event = intent.getIntExtra("push.event", -1);
        int type = intent.getIntExtra("push.type", -1);
        String data = intent.getStringExtra("push.data");
        boolean handled = false;
        boolean hasDisplay = intent.getBooleanExtra("push.display", false);
        if (type != -1 && !TextUtils.isEmpty(data)) {
            if (event == 1) {
                // A token update counts as handled without going through handlePushData.
                context.getManager(OemPushService.class).updateToken(data, type);
                handled = true;
            } else if (event == 2) {
                String content = PayloadDecoder.decode(data);
                // For example, event 2 with push.type 3 decodes the data and takes its source from
                // fromThirdPartyPush(3), with the display flag read from push.display.
                PushFrom from = PushFrom.Companion.fromThirdPartyPush(type);
                handled = handlePushData(Collections.singletonList(new PushData(content, from, false, hasDisplay)));
            } else {
                AppLogger.INSTANCE.e("PushManager", "[handleOemPush] unknown event: " + event);
            }
        }
        return handled;
    }

    /**
     * Takes the wns_payload query parameter as it is, with no PayloadDecoder step, and marks it
     * displayed. Returns true once a payload is present, whatever handlePushData reports.
     */
    private boolean handleSchema(Uri uri, boolean coldStart, int from) {
        if (uri == null) {
            return false;
        }
        PushFrom pushFrom = PushFrom.Companion.fromThirdPartyPush(from);
        String payload = uri.getQueryParameter("wns_payload");
        // getQueryParameter gives null when the parameter is absent; it becomes empty so that one
        // length check rejects both cases.
        if (payload == null) {
            payload = "";
        }
        if (payload.length() == 0) {
            return false;
        }
        handlePushData(Collections.singletonList(new PushData(payload, pushFrom, coldStart, true)));
        return true;
    }

    /**
     * Parses, filters, groups and dispatches. Returns true if at least one group found a
     * registered handler and was subscribed; the work runs asynchronously, so true means
     * dispatched, not finished.
     */
    private boolean handlePushData(List<PushData> data) {
        List<TmpData> parsed = new ArrayList<>();
        for (PushData item : data) {
            TmpData tmpData;
            // An entry whose content is not a JSON object is logged and dropped, and the rest of
            // the batch goes on.
            try {
                tmpData = new TmpData(item);
            } catch (Throwable e) {
                AppLogger.INSTANCE.error("PushManager", e, "[handlePushData] failed to parse entry");
                tmpData = null;
            }
            if (tmpData != null) {
                parsed.add(tmpData);
            }
        }
        List<TmpData> accepted = new ArrayList<>();
        for (TmpData tmpData : parsed) {
            if (shouldHandle(tmpData.getJson())) {
                accepted.add(tmpData);
            }
        }
        // Empty input, entries that all failed to parse, or entries that shouldHandle all rejected
        // end here with false before any handler lookup.
        if (accepted.isEmpty()) {
            AppLogger.INSTANCE.i("PushManager", "[handlePushData] should not handle. return.");
            return false;
        }
        // Group the accepted entries by their push type.
        Map<Integer, List<TmpData>> grouped = new LinkedHashMap<>();
        for (TmpData tmpData : accepted) {
            // A missing type becomes the key -1. Entries typed 2, 5, 2 form the groups 2:[first,
            // third] and 5:[second], in that order, because LinkedHashMap keeps first-insertion
            // order.
            Integer type = tmpData.getJson().optInt("type", -1);
            List<TmpData> group = grouped.get(type);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(type, group);
            }
            group.add(tmpData);
        }
        Iterator<Map.Entry<Integer, List<TmpData>>> iterator = grouped.entrySet().iterator();
        boolean handled = false;
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<TmpData>> entry = iterator.next();
            int type = entry.getKey();
            List<TmpData> group = entry.getValue();
            List<PushData> pushData = new ArrayList<>(group.size());
            for (TmpData tmpData : group) {
                // Handlers get the inner content string, not the whole envelope; a missing content
                // becomes an empty string through optString.
                String content = tmpData.getJson().optString("content");
                pushData.add(new PushData(content, tmpData.getFrom(), tmpData.getColdStart(), tmpData.getHasDisplay()));
            }
            // A type with no registered handler is logged and skipped, and the other groups are
            // still dispatched.
            IPushDataHandler handler = pushDataHandler.get(type);
            if (handler == null) {
                AppLogger.INSTANCE.i("PushManager", "[handlePushData] no handle for type: " + type);
                continue;
            }
            // subscribeOn moves the handler's work onto the computation scheduler, and keeping the
            // subscription lets onDestroy cancel it.
            disposable.add(handler.handle(context.getRootContext(), pushData)
                    .subscribeOn(Schedulers.computation())
                    .subscribe(CompletionAction.instance, ErrorConsumer.instance));
            handled = true;
        }
        return handled;
    }

    /**
     * A non-null answer from config is final. Otherwise target 1 needs musicid to be the current
     * user, target 3 accepts everyone, and any other target, including a missing one (-1), is
     * rejected. For example, {target:1, musicid:42} with no config answer passes only if
     * LoginManager says 42 is the current user.
     */
    private boolean shouldHandle(JSONObject json) {
        long musicId = json.optLong("musicid", -1L);
        long musicUin = json.optLong("musiciuid", -1L);
        int target = json.optInt("target", -1);
        Boolean configResult = config.shouldHandle(context.getRootContext(), String.valueOf(musicId),
                String.valueOf(musicUin), target, json);
        boolean handle = false;
        if (configResult != null) {
            handle = configResult;
        } else if (target == 1) {
            handle = context.getManager(LoginManager.class).isCurrentUser(String.valueOf(musicId));
        } else if (target == 3) {
            handle = true;
        }
        return handle;
    }

    /**
     * LOGIN calls requestUserPush and NULL calls clearUserPush, while other states are ignored; a
     * stream error goes to the silent consumer.
     */
    private void watchUser() {
        disposable.add(context.getManager(LoginManager.class).observeLoginState()
                .subscribe(new Consumer<LoginState>() {
                    @Override
                    public void accept(LoginState state) {
                        if (state == LoginState.LOGIN) {
                            requestUserPush();
                        } else if (state == LoginState.NULL) {
                            clearUserPush();
                        }
                    }
                }, SilentErrorConsumer.instance));
    }

    /**
     * Reads the uid when the NULL state arrives and asks each registered handler to clear data for
     * it, holding the map lock so that register cannot change the set mid-loop.
     */
    private void clearUserPush() {
        String uid = context.getManager(LoginManager.class).getUid();
        synchronized (pushDataHandler) {
            for (IPushDataHandler handler : pushDataHandler.values()) {
                handler.clear(uid).subscribe(CompletionAction.instance, SilentErrorConsumer.instance);
            }
        }
    }

    /**
     * Thin pass-through to the context's tracker, so callers do not reach into context directly.
     */
    private void report(ITracker.Event event, boolean success, boolean now) {
        context.getTracker().report(event, success, now);
    }

    private void requestUserPush() {
    }

    /**
     * Reads a boolean from this app's own manifest meta-data; Bundle.getBoolean gives false for a
     * missing key, and an unknown package also gives false.
     */
    private boolean oemPushEnabled() {
        try {
            return context.getRootContext().getPackageManager()
                    .getApplicationInfo(context.getRootContext().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getBoolean("oem_push_enabled");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The first call opens the PushManagerSettings file, so it must come after onCreate has set
     * context.
     */
    private SharedPreferences getSp() {
        return _sp$delegate.getValue();
    }

    public static final class Companion {

        private Companion() {
        }
    }

    /**
     * Pairs the parsed JSON envelope with the source, cold-start and display flags of the PushData
     * it came from, so that handlePushData can rebuild PushData around the inner content.
     */
    private static final class TmpData {
        private final JSONObject json;
        private final PushFrom from;
        private final boolean coldStart;
        private final boolean hasDisplay;

        public TmpData(JSONObject json, PushFrom from, boolean coldStart, boolean hasDisplay) {
            this.json = json;
            this.from = from;
            this.coldStart = coldStart;
            this.hasDisplay = hasDisplay;
        }

        /**
         * Throws JSONException when the content is not a JSON object; handlePushData catches it
         * and drops that entry.
         */
        public TmpData(PushData data) throws JSONException {
            this(new JSONObject(data.getContent()), data.getFrom(), data.getColdStart(), data.getHasDisplay());
        }

        public final JSONObject getJson() {
            return json;
        }

        public final PushFrom getFrom() {
            return from;
        }

        public final boolean getColdStart() {
            return coldStart;
        }

        public final boolean getHasDisplay() {
            return hasDisplay;
        }
    }
}
