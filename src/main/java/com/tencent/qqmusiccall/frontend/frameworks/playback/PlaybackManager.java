/*
 * Ties audio playback to activity lifecycles. When a PlaybackSessionControl use case is
 * subscribed, the manager weakly records the currently started activity as the playing activity.
 * It then sends PlaybackControl audio requests as that activity changes state: code 1 on start,
 * the pause request (code 2) on stop, and code 8 on destroy. A second set of callbacks sends the
 * pause request whenever an activity of one of three listed classes starts. Every request goes
 * through the context's use-case handler and its subscription joins one CompositeDisposable.
 * onCreate must run before any callback fires, because the callbacks read the context it stores.
 */
package com.tencent.qqmusiccall.frontend.frameworks.playback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackSessionControl;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.ResponseValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCase;
import com.tencent.blackkey.common.frameworks.usecase.UseCaseHandler;
import com.tencent.blackkey.common.json.EventRxKt;
import com.tencent.blackkey.common.utils.WeakDelegatesKt;
import com.tencent.blackkey.common.utils.WeakReferenceDelegate;
import com.tencent.blackkey.frontend.frameworks.baseactivity.BaseActivity;
import com.tencent.blackkey.backend.frameworks.statistics.navigation.CurrentActivityPlugin;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.CallContext;
import com.tencent.qqmusiccall.frontend.usecase.profile.UserSingleVideoPlayerActivity;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.RingtoneTrimActivity;
import com.tencent.qqmusiccall.frontend.usecase.video.VideoRingActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlaybackManager implements IManager {
    /**
     * Kotlin property metadata for the weak delegate; index 0 describes the playing-activity
     * property and is passed on every get and set.
     */
    static final KProperty[] propertyDelegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackManager.class), "mPlayingActivity", "getMPlayingActivity()Landroid/app/Activity;"))};
    /**
     * Stays null until onCreate casts and stores the modular context; every request path reads it.
     */
    private CallContext context;
    /**
     * Holds the hook registration and every request subscription, so disposing it in onDestroy
     * cancels them all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Weak storage, so the manager does not keep a finished activity alive; reads can return null
     * once the activity is collected or cleared.
     */
    private final WeakReferenceDelegate playingActivityDelegate = WeakDelegatesKt.weakDelegate();
    /**
     * Matched by exact runtime class in activityCallbacks, so subclasses of these activities do
     * not trigger a pause.
     */
    private final List<KClass<? extends BaseActivity>> pausingActivityClasses = CollectionsKt.listOf(new KClass[]{Reflection.getOrCreateKotlinClass(RingtoneTrimActivity.class), Reflection.getOrCreateKotlinClass(UserSingleVideoPlayerActivity.class), Reflection.getOrCreateKotlinClass(VideoRingActivity.class)});
    private final Application.ActivityLifecycleCallbacks playingActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // Null-safe comparison: when no playing activity is recorded, null never equals a real
            // activity and nothing is sent.
            if (Intrinsics.areEqual(PlaybackManager.this.getPlayingActivity(), activity)) {
                // Sends request code 1 for the playing activity; the subscription is kept so
                // onDestroy can cancel it.
                PlaybackManager.this.disposables.add(PlaybackManager.this.context.getUseCaseHandler2().execute((SingleUseCase) new PlaybackControl(), (RequestValue) (new PlaybackControl.AudioRequest(new PlaybackControlRequest(1)))).subscribe((Consumer) StartedSuccessConsumer.instance, (Consumer) StartedErrorConsumer.instance));
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Only the recorded playing activity pauses playback when it stops; other activities
            // stopping have no effect here.
            if (Intrinsics.areEqual(PlaybackManager.this.getPlayingActivity(), activity)) {
                PlaybackManager.this.pause();
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (Intrinsics.areEqual(PlaybackManager.this.getPlayingActivity(), activity)) {
                // The reference is cleared before the request is sent, so later start or stop
                // events for this activity no longer match.
                PlaybackManager.this.setPlayingActivity(null);
                // Sends request code 8 once per destroyed playing activity, with results and
                // errors ignored by the destroyed consumers.
                PlaybackManager.this.disposables.add(PlaybackManager.this.context.getUseCaseHandler2().execute((SingleUseCase) new PlaybackControl(), (RequestValue) (new PlaybackControl.AudioRequest(new PlaybackControlRequest(8)))).subscribe((Consumer) DestroyedSuccessConsumer.instance, (Consumer) DestroyedErrorConsumer.instance));
            }

        }
    };
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // pause playback when one of the listed activities comes to the front
            Iterable classes = PlaybackManager.this.pausingActivityClasses;
            // Searches pausingActivityClasses for the started activity's class. For example, if a
            // VideoRingActivity starts, the third entry matches, matched becomes true and pause
            // runs. For any other class, the iterator runs out and matched stays false.
            boolean matched = false;
            // An empty collection ends the search at once with no match.
            if (classes instanceof Collection && ((Collection) classes).isEmpty()) {
                matched = false;
            } else {
                Iterator iterator = classes.iterator();

                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        // The KClass is converted to its Java class and compared for equality with
                        // the activity's class, not by instanceof.
                        if (!Intrinsics.areEqual(JvmClassMappingKt.getJavaClass((KClass) next), activity.getClass())) {
                            continue;
                        }

                        matched = true;
                        break;
                    }

                    matched = false;
                    break;
                }
            }

            if (matched) {
                PlaybackManager.this.pause();
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate(IModularContext context) {
        this.context = (CallContext) context;
        // The hook's returned disposable joins the composite, so onDestroy's dispose also ends the
        // hook.
        this.disposables.add(EventRxKt.registerDisposable(this.context.getUseCaseHandler2().getHook(), new UseCaseHandler.Hook() {
            @Override
            public void onSubscribe(UseCase<?, ?> usecase, RequestValue requestValue) {
                // Only subscriptions to PlaybackSessionControl change the playing activity; every
                // other use case is ignored.
                if (usecase instanceof PlaybackSessionControl) {
                    // Each new session overwrites the earlier playing activity with whichever
                    // activity is currently started.
                    PlaybackManager.this.setPlayingActivity(CurrentActivityPlugin.INSTANCE.getCurrentStartedActivity());
                }

            }

            @Override
            public void onSuccess(UseCase<?, ?> usecase, ResponseValue responseValue) {
            }

            @Override
            public void onError(UseCase<?, ?> usecase, Throwable e) {
            }
        }));
        // Both callback sets are registered on the application, so they see every activity in the
        // process, not just this module's.
        App.Companion.get().registerActivityLifecycleCallbacks(this.activityCallbacks);
        App.Companion.get().registerActivityLifecycleCallbacks(this.playingActivityCallbacks);
    }

    @Override
    public void onDestroy(IModularContext context) {
        // Callbacks are removed before disposing, so no new request is sent after the composite is
        // disposed.
        App.Companion.get().unregisterActivityLifecycleCallbacks(this.activityCallbacks);
        App.Companion.get().unregisterActivityLifecycleCallbacks(this.playingActivityCallbacks);
        // Cancels all pending requests and the hook; the composite is not reused afterwards.
        this.disposables.dispose();
    }

    /**
     * Sends request code 2 and keeps the subscription; both the stop callback and the
     * listed-activity start callback route here.
     */
    private final void pause() {
        this.disposables.add(this.context.getUseCaseHandler2().execute((SingleUseCase) new PlaybackControl(), (RequestValue) (new PlaybackControl.AudioRequest(new PlaybackControlRequest(2)))).subscribe((Consumer) PauseSuccessConsumer.instance, (Consumer) PauseErrorConsumer.instance));
    }

    /**
     * Reads through the weak delegate and may return null.
     */
    private final Activity getPlayingActivity() {
        return (Activity) this.playingActivityDelegate.getValue(this, propertyDelegates[0]);
    }

    private final void setPlayingActivity(Activity value) {
        this.playingActivityDelegate.setValue(this, propertyDelegates[0], value);
    }
}
