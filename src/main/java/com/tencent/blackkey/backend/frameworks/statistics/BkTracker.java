/*
 * Routes analytics events to a report consumer and notifies registered hooks before and after each
 * one. While acceptingEvents is true, events whose getAfterUid is true are held in pendingEvents,
 * and drainPendingEvents later replays them in order. In the main process, onCreate loads a
 * persisted enabled flag, writes each later change of it back to preferences, and registers an
 * activity listener. That listener attaches a fragment listener to every BaseActivity, and both
 * turn lifecycle callbacks of Scene objects into notifications for sceneTransitionHooks. onCreate
 * must run before reportEvent, because appContext is assigned there. The pendingEvents monitor
 * guards both the list and acceptingEvents.
 */
package com.tencent.blackkey.backend.frameworks.statistics;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import com.tencent.blackkey.backend.adapters.ipc.annotations.MultipleProcess;
import com.tencent.blackkey.backend.frameworks.statistics.path.PortalSource;
import com.tencent.blackkey.backend.frameworks.statistics.consumer.ReportConsumer;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.frontend.frameworks.baseactivity.ActivityPlugin;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.frontend.frameworks.baseactivity.FragmentPlugin;
import com.tencent.blackkey.platform.AppContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MultipleProcess
public final class BkTracker implements IManager, ITracker {
    public static final BkTrackerCompanion Companion = new BkTrackerCompanion(null);
    /**
     * Assigned in onCreate; reportEvent throws UninitializedPropertyAccessException if it is still
     * null.
     */
    private AppContext appContext;
    /**
     * Assigned only in the main process, so persistEnabled throws in any other process.
     */
    private SharedPreferences sp;
    // While true, events that need a uid are queued until the receiver drains them
    private boolean acceptingEvents;
    /**
     * Used as its own lock, and that lock also guards acceptingEvents, so the check and the
     * enqueue in reportEvent happen as one step.
     */
    private final List<PendingEvent> pendingEvents;
    /**
     * Disposed in onDestroy.
     */
    private final io.reactivex.disposables.CompositeDisposable disposable;
    private final ActivityPlugin.ActivityLifeCycleListener activityListener;
    private final FragmentPlugin.FragmentLifeCycleListener fragmentListener;
    private final BroadcastReceiver enabledReceiver;
    /**
     * Each event that is not queued fires one round of beforeReport, then the consumer, then one
     * round of afterReport.
     */
    private final EventDispatcher<Hook> reportHooks;
    private final EventDispatcher<SceneTransitionHook> sceneTransitionHooks;
    private final ObservableBoolean enabled;

    /**
     * Both methods receive the caller's succeed and now values unchanged, not whether sending
     * worked, and not the now || critical value handed to the consumer.
     */
    public interface Hook {
        void afterReport(Event event, boolean succeed, boolean now);

        void beforeReport(Event event, boolean succeed, boolean now);
    }

    /**
     * Snapshot of one reportEvent call's arguments, kept so the call can be replayed unchanged
     * when the queue drains.
     */
    public static final class PendingEvent {
        private final Event event;
        private final boolean succeed;
        private final boolean now;

        public PendingEvent(Event event, boolean succeed, boolean now) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            this.event = event;
            this.succeed = succeed;
            this.now = now;
        }

        public final Event getEvent() {
            return this.event;
        }

        public final boolean getSucceed() {
            return this.succeed;
        }

        public final boolean getNow() {
            return this.now;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if ((o instanceof PendingEvent) && Intrinsics.areEqual(this.event, ((PendingEvent) o).event) && this.succeed == ((PendingEvent) o).succeed && this.now == ((PendingEvent) o).now) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Event event = this.event;
            // Combines the three fields with factor 31. For example, event hash h, succeed true
            // and now false give (h*31 + 1)*31 + 0.
            int result = event != null ? event.hashCode() : 0;
            int succeed = this.succeed ? 1 : 0;
            int result2 = result * 31;
            result = this.now ? 1 : 0;
            return (result2 + succeed) * 31 + result;
        }

        @Override
        public String toString() {
            return "EventRecord(event=" + this.event + ", succeed=" + this.succeed + ", now=" + this.now + ")";
        }
    }

    public static final class BkTrackerCompanion {
        private BkTrackerCompanion() {
        }

        public BkTrackerCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * getConsumer picks the ReportChannel constant returned here unless an implementer overrides
     * it. That value selects the branch in reportEvent's switch.
     */
    public interface Event extends ITracker.Event {
        default ReportChannel getConsumer() {
            return ReportChannel.Beacon;
        }
    }

    /**
     * Activities produce only Entered (on start) and Left (on stop); Destroyed comes only from
     * fragments that are Scenes.
     */
    public enum SceneState {
        Entered,
        Left,
        Destroyed
    }

    public interface SceneTransitionHook {
        void onSceneTransition(Scene scene, SceneState state);
    }

    public interface Scene extends ITracker.Scene {
        LiveData<Boolean> getFocused();
    }

    public final EventDispatcher<Hook> getReportHooks() {
        return this.reportHooks;
    }

    public final EventDispatcher<SceneTransitionHook> getSceneTransitionHooks() {
        return this.sceneTransitionHooks;
    }

    public final ObservableBoolean getEnabled() {
        return this.enabled;
    }

    @Override
    public void onCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AppContext appContext = (AppContext) context;
        this.appContext = appContext;
        if (appContext.getProcessInfo().isMainProcess()) {
            SharedPreferences sharedPreferences = appContext.getApplicationContext().getSharedPreferences("BkTracker", Context.MODE_PRIVATE);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.applicationConte\u2026r\", Context.MODE_PRIVATE)");
            this.sp = sharedPreferences;
            // The stored value is loaded before the change callback is attached, so this initial
            // set does not write the same value straight back to preferences.
            this.enabled.set(this.sp.getBoolean("enabled", false));
            ActivityPlugin.INSTANCE.addLifeCycleListener(this.activityListener);
            this.enabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    Intrinsics.checkParameterIsNotNull(sender, "sender");
                    persistEnabled(((ObservableBoolean) sender).get());
                }
            });
        }
    }

    @Override
    public void onDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            context.getRootContext().unregisterReceiver(this.enabledReceiver);
        } catch (IllegalArgumentException e) {
            // Nothing registers enabledReceiver, so unregistering it throws here.
        }
        this.disposable.dispose();
        if (((AppContext) context).getProcessInfo().isMainProcess()) {
            ActivityPlugin.INSTANCE.removeLifeCycleListener(this.activityListener);
        }
        synchronized (this.pendingEvents) {
            this.pendingEvents.clear();
        }
    }

    /**
     * Under the lock, an event is queued only if acceptingEvents is true and the event reports
     * getAfterUid true. A queued event returns at once, with no logging and no hooks. Every other
     * event is logged in debug builds, then goes through before-hooks, the consumer and
     * after-hooks, in that order.
     */
    public final void reportEvent(Event event, boolean succeed, boolean now) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        synchronized (this.pendingEvents) {
            if (this.acceptingEvents && event.getAfterUid()) {
                this.pendingEvents.add(new PendingEvent(event, succeed, now));
                return;
            }
        }
        if (AppContext.companion.getInstance().getEnv().isDebug()) {
            String message = "[onEvent] " + event.getId() + ". succeed: " + succeed + ". now: " + now + ". consumer: " + event.getConsumer() + ". data: " + event.getData() + ".";
            // In debug builds a successful event is logged at info level and a failed one at
            // warning level.
            if (succeed) {
                AppLogger.logger.i("BkTracker", message);
            } else {
                AppLogger.logger.w("BkTracker", message);
            }
        }
        this.reportHooks.forEachListener(new BeforeReportAction(event, succeed, now));
        // Each of the two listed channels builds a fresh ReportConsumer and passes now ||
        // critical. For example, now=false with critical=true asks the consumer to send
        // immediately, while the hooks still see now=false. A channel that matches neither case
        // skips the consumer but still fires both rounds of hooks.
        switch (event.getConsumer()) {
            case Beacon: {
                AppContext appContext = this.appContext;
                if (appContext == null) {
                    // Reached only if onCreate has not run yet.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                new ReportConsumer().report(appContext, event, succeed, now || event.getCritical());
                break;
            }
            case MooReport: {
                AppContext appContext = this.appContext;
                if (appContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }
                new ReportConsumer().report(appContext, event, succeed, now || event.getCritical());
                break;
            }
            default:
                break;
        }
        this.reportHooks.forEachListener(new AfterReportAction(event, succeed, now));
    }

    /** Events of the ITracker form (not BkTracker events) go to the default channel. */
    @Override
    public void report(ITracker.Event event, boolean success, boolean now) {
        reportEvent(event instanceof Event ? (Event) event : new EventRecord(event), success, now);
    }

    /**
     * Adapts an ITracker.Event to BkTracker.Event by passing every accessor it defines on to the
     * wrapped object. So the wrapped event's afterUid still decides whether the call is queued.
     */
    private static final class EventRecord implements Event {
        private final ITracker.Event event;

        EventRecord(ITracker.Event event) {
            this.event = event;
        }

        public String getId() {
            return event.getId();
        }

        public boolean getCritical() {
            return event.getCritical();
        }

        public boolean getAfterUid() {
            return event.getAfterUid();
        }

        public Map<String, String> getData() {
            return event.getData();
        }

        public Map<String, String> getExtra() {
            return event.getExtra();
        }
    }

    /**
     * Called from the enabled-change callback. apply() saves the new value to the "BkTracker"
     * preferences without blocking the caller.
     */
    private final void persistEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = this.sp;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
        }
        sharedPreferences.edit().putBoolean("enabled", enabled).apply();
    }

    private final void dispatchSceneTransition(Scene scene, SceneState state) {
        PortalSource source = scene.getSource();
        if (!TextUtils.isEmpty(source != null ? source.getUri() : null)) {
            switch (state) {
                default:
                    break;
            }
        }
        // Hooks are notified for every transition, whether or not the scene has a source URI.
        this.sceneTransitionHooks.forEachListener(new SceneTransitionAction(scene, state));
    }

    /**
     * Clears acceptingEvents and copies then empties the queue under the lock, then replays
     * outside it. With the flag already false, each replayed reportEvent goes straight to the
     * consumer instead of being queued again. Every later afterUid event is also sent directly.
     * Replaying outside the lock lets reportEvent take the same lock without holding it across
     * hooks and I/O.
     */
    private final void drainPendingEvents() {
        ArrayList<PendingEvent> pending;
        synchronized (this.pendingEvents) {
            this.acceptingEvents = false;
            pending = new ArrayList<>(this.pendingEvents);
            this.pendingEvents.clear();
        }
        for (PendingEvent record : pending) {
            reportEvent(record.getEvent(), record.getSucceed(), record.getNow());
        }
    }

    public BkTracker() {
        // Starts true, so afterUid events are queued from construction onward.
        this.acceptingEvents = true;
        this.pendingEvents = new ArrayList<PendingEvent>();
        this.disposable = new io.reactivex.disposables.CompositeDisposable();
        // Attaches the fragment listener when a BaseActivity is created and detaches it when the
        // activity is destroyed. Activities that are Scenes get Entered on start and Left on stop.
        this.activityListener = new ActivityPlugin.ActivityLifeCycleListener() {
            @Override
            public void onCreate(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    FragmentPlugin plugin = baseActivity.getFragmentPlugin();
                    if (plugin != null) {
                        // getFragmentPlugin may return null, in which case that activity's
                        // fragments are not tracked.
                        plugin.addLifeCycleListener(fragmentListener);
                    }
                }
            }

            @Override
            public void onResume(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (!enabled.get()) {
                    return;
                }
            }

            @Override
            public void onStart(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (activity instanceof Scene) {
                    dispatchSceneTransition((Scene) activity, SceneState.Entered);
                }
            }

            @Override
            public void onStop(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (activity instanceof Scene) {
                    dispatchSceneTransition((Scene) activity, SceneState.Left);
                }
            }

            @Override
            public void onDestroy(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                if (baseActivity != null) {
                    FragmentPlugin plugin = baseActivity.getFragmentPlugin();
                    if (plugin != null) {
                        plugin.removeLifeCycleListener(fragmentListener);
                    }
                }
            }

            @Override
            public void onPause(Activity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
            }
        };
        // Logs each fragment callback with the class's simple name. On start, stop and destroy, a
        // fragment that is a Scene also dispatches Entered, Left or Destroyed. Those three
        // callbacks log a scene line even when the source is null ("scene: null"). Create, resume
        // and pause fall back to the class-only line when the source is null.
        this.fragmentListener = new FragmentPlugin.FragmentLifeCycleListener() {
            @Override
            public void onCreate(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                Scene scene = activity instanceof Scene ? (Scene) activity : null;
                if (scene != null && scene.getSource() != null) {
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onCreate] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    return;
                }
                AppLogger.logger.i("BkTracker", "[onCreate] class: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onResume(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                Scene scene = activity instanceof Scene ? (Scene) activity : null;
                if (scene != null && scene.getSource() != null) {
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onResume] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    return;
                }
                AppLogger.logger.i("BkTracker", "[onResume] class: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onStart(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (activity instanceof Scene) {
                    Scene scene = (Scene) activity;
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onStart] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    dispatchSceneTransition(scene, SceneState.Entered);
                } else {
                    AppLogger.logger.i("BkTracker", "[onStart] class: " + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onPause(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                Scene scene = activity instanceof Scene ? (Scene) activity : null;
                if (scene != null && scene.getSource() != null) {
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onPause] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    return;
                }
                AppLogger.logger.i("BkTracker", "[onPause] class: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onStop(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (activity instanceof Scene) {
                    Scene scene = (Scene) activity;
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onStop] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    dispatchSceneTransition(scene, SceneState.Left);
                } else {
                    AppLogger.logger.i("BkTracker", "[onStop] class: " + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onDestroy(androidx.fragment.app.Fragment activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                if (activity instanceof Scene) {
                    Scene scene = (Scene) activity;
                    PortalSource source = scene.getSource();
                    AppLogger.logger.i("BkTracker", "[onDestroy] class: " + activity.getClass().getSimpleName() + ". scene: " + (source != null ? source.getUri() : null));
                    dispatchSceneTransition(scene, SceneState.Destroyed);
                } else {
                    AppLogger.logger.i("BkTracker", "[onDestroy] class: " + activity.getClass().getSimpleName());
                }
            }
        };
        // Any broadcast delivered to this receiver drains the queue; the intent's contents are
        // ignored.
        this.enabledReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                drainPendingEvents();
            }
        };
        this.reportHooks = new EventDispatcher<Hook>();
        this.sceneTransitionHooks = new EventDispatcher<SceneTransitionHook>();
        // Starts false; in the main process onCreate replaces it with the persisted value.
        this.enabled = new ObservableBoolean(false);
    }
}
