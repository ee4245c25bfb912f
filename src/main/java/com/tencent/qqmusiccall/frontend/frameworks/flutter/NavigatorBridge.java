/*
 * Connects Dart-side Flutter navigation with Android activities. Lifecycle callbacks keep a list
 * of started activities, and a method channel named NavigatorObserverBridge receives navigateBack
 * and setStackCount from Dart and carries initiateRoute back to it. The route count Dart reports
 * decides whether a back request pops a Flutter route or finishes the top activity.
 * onAttachedToEngine must run before initiateRoute, since it creates the channel and registers the
 * callbacks.
 */
package com.tencent.qqmusiccall.frontend.frameworks.flutter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.backend.framework.flutter.IFlutterCore;
import com.tencent.qqmusiccall.frontend.frameworks.flutter.bridge.IComponent;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Completable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NavigatorBridge implements IComponent {
    /**
     * Created in onAttachedToEngine; null before that.
     */
    private MethodChannel channel;
    // Started activities, most recent last.
    private final List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    /**
     * Registered on attach and unregistered on detach; only start and stop events change the list.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            NavigatorBridge.this.activityRefs.add(new WeakReference<>(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Removes every entry pointing to the stopped activity, so duplicates from repeated
            // starts go too.
            CollectionsKt.removeAll(NavigatorBridge.this.activityRefs, new ActivityMatcher(activity));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };
    /**
     * Number of Flutter routes as last reported by Dart through setStackCount; 0 until the first
     * report.
     */
    private int stackCount;

    public final int getStackCount() {
        return this.stackCount;
    }

    @Override
    public void onAttachedToEngine(IFlutterCore engine) {
        App.Companion.get().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        this.channel = new MethodChannel((BinaryMessenger) engine.getDartExecutor(), "NavigatorObserverBridge");
        MethodChannel methodChannel = this.channel;
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                String method = call.method;
                if ("navigateBack".equals(method)) {
                    // On the last Flutter route, leave by finishing the top activity.
                    if (NavigatorBridge.this.getStackCount() == 1) {
                        // The last entry is the most recently started activity still running; an
                        // empty list or a cleared reference leaves nothing to finish.
                        WeakReference<Activity> reference = CollectionsKt.lastOrNull(NavigatorBridge.this.activityRefs);
                        if (reference != null) {
                            Activity activity = reference.get();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    } else {
                        // With more routes, e.g. a count of 3, the top Flutter route is popped
                        // instead.
                        engine.getNavigationChannel().popRoute();
                    }
                    // Success is replied in both branches, even if no activity was finished.
                    result.success(null);
                } else if ("setStackCount".equals(method)) {
                    // Read as Number so either an Integer or a Long from the codec converts via
                    // intValue.
                    Number count = call.argument("count");
                    NavigatorBridge.this.stackCount = count.intValue();
                    result.success(null);
                }
            }
        });
    }

    @Override
    public void onDetachedFromEngine(IFlutterCore engine) {
        App.Companion.get().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public final Completable initiateRoute(String route) {
        MethodChannel methodChannel = this.channel;
        return MethodChannelBridge.invokeAsCompletable(methodChannel, "initiateRoute", route);
    }
}
