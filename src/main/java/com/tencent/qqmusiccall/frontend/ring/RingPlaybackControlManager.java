package com.tencent.qqmusiccall.frontend.ring;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import com.tencent.blackkey.backend.frameworks.media.PlaybackControlRequest;
import com.tencent.blackkey.backend.usecases.media.audio.PlaybackControl;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.common.frameworks.usecase.RequestValue;
import com.tencent.blackkey.common.frameworks.usecase.SingleUseCase;
import com.tencent.qqmusiccall.App;
import com.tencent.qqmusiccall.CallContext;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

@Metadata(mv = {1, 1, 15}, d1 = "\0-\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\b\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J\u0010\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J\b\u0010\u000f\u001a\u00020\u000bH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\t\u00a8\u0006\u0010", d2 = {"Lcom/tencent/qqmusiccall/frontend/frameworks/ring/RingPlaybackControlManager;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "mContext", "Lcom/tencent/qqmusiccall/CallContext;", "mDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "mMuteListener", "com/tencent/qqmusiccall/frontend/frameworks/ring/RingPlaybackControlManager$mMuteListener$1", "Lcom/tencent/qqmusiccall/frontend/frameworks/ring/RingPlaybackControlManager$mMuteListener$1;", "onCreate", "", "context", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "onDestroy", "pause", "app_release"})
public final class RingPlaybackControlManager implements IManager {
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private CallContext mContext;
    // Pauses playback whenever an activity annotated with PauseAudio is started
    private final Application.ActivityLifecycleCallbacks mMuteListener = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            if (activity.getClass().isAnnotationPresent(PauseAudio.class)) {
                pause();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    };


    private final void pause() {
        CompositeDisposable compositeDisposable = this.mDisposable;
        CallContext callContext = this.mContext;
        if (callContext != null) {
            compositeDisposable.add(callContext.getUseCaseHandler().execute((SingleUseCase) new PlaybackControl(), (RequestValue) new PlaybackControl.AudioRequest(new PlaybackControlRequest(2))).subscribe((Consumer) PlaybackResponseConsumer.instance, (Consumer) PlaybackErrorConsumer.instance));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

    @Override
    public void onCreate(IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "context");
        this.mContext = (CallContext) iModularContext;
        App.Companion.get().registerActivityLifecycleCallbacks(this.mMuteListener);
    }

    @Override
    public void onDestroy(IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "context");
        App.Companion.get().unregisterActivityLifecycleCallbacks(this.mMuteListener);
        this.mDisposable.dispose();
    }
}
