package com.tencent.blackkey.platform.backend.adapters.modular;

import android.app.Service;
import android.os.Bundle;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import com.tencent.blackkey.backend.frameworks.init.Init;
import com.tencent.blackkey.backend.frameworks.initiating.InitPhase;
import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.stat.MediaStatType;
import com.tencent.blackkey.backend.frameworks.media.uri.MediaRegistry;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IAudioSchema;
import com.tencent.blackkey.common.frameworks.crash.CrashReportKt;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.frontend.usecases.media.notification.AudioPlayNotification;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationManager;
import com.tencent.blackkey.frontend.widget.BKToast;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.session.radio.PlayMediaLoader;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.MediaSchedulers;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dordara.paradox.modules.media.playback.IPlaybackControl;

@Metadata(mv = {1, 1, 16}, d1 = "\0\u0096\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0003\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020$2\u0006\u0010%\u001a\u00020&H\u0016J\u0010\u0010'\u001a\u00020\"2\u0006\u0010#\u001a\u00020$H\u0016J\u0010\u0010(\u001a\u00020)2\u0006\u0010*\u001a\u00020)H\u0016J\u0010\u0010+\u001a\u00020,2\u0006\u0010*\u001a\u00020,H\u0016J\u0010\u0010-\u001a\u00020.2\u0006\u0010/\u001a\u00020\bH\u0016J\u001a\u00100\u001a\u0002012\b\u00102\u001a\u0004\u0018\u0001032\u0006\u00104\u001a\u00020\bH\u0016J\u0010\u00105\u001a\u00020\u000e2\u0006\u0010/\u001a\u00020\bH\u0016J\b\u00106\u001a\u00020\"H\u0016J\u0018\u00107\u001a\u00020\"2\u0006\u00108\u001a\u0002092\u0006\u0010:\u001a\u000203H\u0016J\u0010\u0010;\u001a\u00020\"2\u0006\u0010#\u001a\u00020$H\u0016J\u0018\u0010<\u001a\u00020\u000e2\u0006\u0010=\u001a\u00020>2\u0006\u0010?\u001a\u00020@H\u0016J\u0018\u0010A\u001a\u00020\u000e2\u0006\u0010B\u001a\u0002032\u0006\u0010C\u001a\u00020DH\u0016R\u0014\u0010\u0003\u001a\u00020\u00048VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006R\u0014\u0010\u0007\u001a\u00020\bX\u0096D\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u000e\u0010\u000b\u001a\u00020\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\r\u001a\u00020\u000e8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\r\u0010\u000fR\u0014\u0010\u0010\u001a\u00020\u000e8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u000fR\u0014\u0010\u0011\u001a\u00020\u00128VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u0014R\u0014\u0010\u0015\u001a\u00020\u00168VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0017\u0010\u0018R\u0014\u0010\u0019\u001a\u00020\u00128VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u001a\u0010\u0014R\u0014\u0010\u001b\u001a\u00020\u00128VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b\u001c\u0010\u0014R\u000e\u0010\u001d\u001a\u00020\u001eX\u0082.\u00a2\u0006\u0002\n\0R\u0014\u0010\u001f\u001a\u00020\b8VX\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b \u0010\n\u00a8\u0006E", d2 = {"Lcom/tencent/blackkey/platform/backend/adapters/modular/AppMediaServiceConfig;",
        "Lcom/tencent/blackkey/backend/frameworks/media/IMediaServiceConfig;", "()V", "audioSchema",
        "Lcom/tencent/blackkey/backend/frameworks/streaming/audio/IAudioSchema;", "getAudioSchema",
        "()Lcom/tencent/blackkey/backend/frameworks/streaming/audio/IAudioSchema;", "defaultPlaySessionId", "",
        "getDefaultPlaySessionId", "()J", "disposable", "Lio/reactivex/disposables/CompositeDisposable;",
        "isMainProcess", "", "()Z", "isPlayerProcess", "mediaControlScheduler", "Lio/reactivex/Scheduler;",
        "getMediaControlScheduler", "()Lio/reactivex/Scheduler;", "mediaPlayDatabase",
        "Lcom/tencent/blackkey/media/persistence/MediaPlayDatabase;", "getMediaPlayDatabase",
        "()Lcom/tencent/blackkey/media/persistence/MediaPlayDatabase;", "mediaSessionScheduler",
        "getMediaSessionScheduler", "mediaStoreScheduler", "getMediaStoreScheduler", "notification",
        "Lcom/tencent/blackkey/frontend/usecases/media/notification/AudioPlayNotification;", "personalRadioId",
        "getPersonalRadioId", "afterPlayServiceCreate", "", "context",
        "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "service", "Landroid/app/Service;",
        "beforePlayServiceCreate", "createMainProcessMethod",
        "Lcom/tencent/blackkey/backend/adapters/ipc/IMainProcessMethods;", "impl", "createPlayProcessMethod",
        "Lcom/tencent/blackkey/backend/adapters/ipc/IPlayProcessMethods;", "createRadio",
        "Lcom/tencent/blackkey/media/session/radio/PlayMediaLoader;", "id", "getRadioPlayExtraInfo",
        "Lcom/tencent/blackkey/backend/frameworks/statistics/path/PlayExtraInfo;", "globalMediaPath", "", "radioId",
        "isRadio", "notifyLoadingPersonalRadio", "onCatched", "e", "", "msg", "onPlayServiceDestroy",
        "queuePlaybackReport", "playbackControl", "Lornithopter/paradox/modules/media/playback/IPlaybackControl;",
        "bundle", "Landroid/os/Bundle;", "serviceBindReport", "serviceName", "errorCode", "", "platform_release"})
public final class AppMediaServiceConfig implements MediaPersistenceModule {
    private AudioPlayNotification notification;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final long defaultPlaySessionId;

    @Override
    public boolean queuePlaybackReport(IPlaybackControl playbackControl, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(playbackControl, "playbackControl");
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        return false;
    }

    public AppMediaServiceConfig() {
        this.defaultPlaySessionId = 1L;
    }

    public IAudioSchema getAudioSchema() {
        return (IAudioSchema) MediaRegistry.INSTANCE;
    }

    @Override
    public Scheduler getMediaControlScheduler() {
        return AppContext.Companion.get().getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionMediaControlId());
    }

    @Override
    public MediaPlayDatabase getMediaPlayDatabase() {
        MediaPlayDatabase mediaPlayDatabase = AppContext.Companion.get().getMediaPlayDatabase();
        Intrinsics.checkExpressionValueIsNotNull(mediaPlayDatabase, "AppContext.get().mediaPlayDatabase");
        return mediaPlayDatabase;
    }

    @Override
    public Scheduler getMediaSessionScheduler() {
        return AppContext.Companion.get().getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionMediaSessionId());
    }

    @Override
    public Scheduler getMediaStoreScheduler() {
        return AppContext.Companion.get().getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionDataStoreMediaId());
    }

    @Override
    public boolean isMainProcess() {
        return AppContext.Companion.get().getProcessInfo().isMainProcess();
    }

    @Override
    public boolean isPlayerProcess() {
        return AppContext.Companion.get().getProcessInfo().isPlayerProcess();
    }

    @Override
    public boolean isRadio(long id) {
        return false;
    }

    // The returned loader stays idle and only ever yields an empty list for the personal radio id.
    @Override
    public PlayMediaLoader createRadio(long id) {
        return new PlayMediaLoader() {
            @Override
            public PlayMediaLoader.LoadState getState() {
                return PlayMediaLoader.LoadState.Idle;
            }

            @Override
            public Single<PlayMediaLoader.LoadResponse> loadMore() {
                Single<PlayMediaLoader.LoadResponse> single = Single.just(new PlayMediaLoader.LoadResponse((int) AppMediaServiceConfig.this.getPersonalRadioId(), CollectionsKt.emptyList(), false));
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(PlayMediaLoa\u2026oId, emptyList(), false))");
                return single;
            }

            @Override
            public Single<PlayMediaLoader.LoadResponse> startOver() {
                Single<PlayMediaLoader.LoadResponse> single = Single.just(new PlayMediaLoader.LoadResponse((int) AppMediaServiceConfig.this.getPersonalRadioId(), CollectionsKt.emptyList(), true));
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(PlayMediaLoa\u2026ioId, emptyList(), true))");
                return single;
            }

            @Override
            public Single<PlayMediaLoader.LoadResponse> preload() {
                return startOver();
            }
        };
    }

    @Override
    public PlayExtraInfo getRadioPlayExtraInfo(String globalMediaPath, long radioId) {
        // Mask 158 leaves the unset constructor arguments at their defaults.
        return new PlayExtraInfo(globalMediaPath, null, null, 0, 0L, MediaStatType.RADIO.getStatValue(), radioId, null);
    }

    @Override
    public long getPersonalRadioId() {
        return -1;
    }

    @Override
    public long getDefaultPlaySessionId() {
        return this.defaultPlaySessionId;
    }

    @Override
    public void notifyLoadingPersonalRadio() {
        // Mask 2: the second argument takes its default value.
        BKToast.show("正在加载更多歌曲", false, 2, null);
    }

    @Override
    public void onCatched(Throwable e, String msg) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        CrashReportKt.reportCatch(e, msg);
    }

    @Override
    public void beforePlayServiceCreate(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Init.INSTANCE.start((AppContext) context, InitPhase.RequiredPermissionGranted);
        Init.INSTANCE.start((AppContext) context, InitPhase.PlayerServiceCreated);
    }

    @Override
    public void afterPlayServiceCreate(IModularContext context, Service service) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(service, "service");
        AppContext.Companion.get().getManager(IAudioPlayNotificationManager.class).setNotificationStyle(IAudioPlayNotification.NotificationStyle.System);
        IAudioMediaPlayManager manager = context.getManager(IAudioMediaPlayManager.class);
        this.disposable.clear();
        this.notification = new AudioPlayNotification((AppContext) context, service);
        AudioPlayNotification audioPlayNotification = this.notification;
        if (audioPlayNotification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notification");
        }
        audioPlayNotification.onStart();
    }

    @Override
    public void onPlayServiceDestroy(IModularContext context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.disposable.dispose();
        AudioPlayNotification audioPlayNotification = this.notification;
        if (audioPlayNotification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notification");
        }
        audioPlayNotification.onDestroy();
    }
}
