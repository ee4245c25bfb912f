package com.tencent.blackkey.backend.frameworks.media.audio.dispatcher;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import io.reactivex.Scheduler;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.PlayProgressControlRequest;
import com.tencent.blackkey.backend.frameworks.media.audio.IAudioMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaButtonEventHandler.IIgnoreMediaButton;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.ignore.DefaultIgnoreMediaButton;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArraySet;

@Metadata(mv = {1, 1, 16}, d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\0 \u00192\u00020\u0001:\u0001\u0019B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0010\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\rJ\u000e\u0010\u0015\u001a\u00020\u00132\u0006\u0010\u0016\u001a\u00020\nJ\u0006\u0010\u0017\u001a\u00020\u0013J\u0010\u0010\u0018\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\rR\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\nX\u0082.\u00a2\u0006\u0002\n\0R\u0014\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\r0\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaSessionSource;", "", "mediaSessionCompat", "Landroid/support/v4/media/session/MediaSessionCompat;", "playbackStateBuilder", "Landroid/support/v4/media/session/PlaybackStateCompat$Builder;", "(Landroid/support/v4/media/session/MediaSessionCompat;Landroid/support/v4/media/session/PlaybackStateCompat$Builder;)V", "callback", "Landroid/support/v4/media/session/MediaSessionCompat$Callback;", "mContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "mIgnoreSet", "Ljava/util/concurrent/CopyOnWriteArraySet;", "Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler$IIgnoreMediaButton;", "mediaButtonHandler", "Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaButtonEventHandler;", "scheduler", "Lio/reactivex/Scheduler;", "addListener", "", "listener", "onCreate", "context", "onDestroy", "removeListener", "Companion", "media-service_release"})
public final class MediaSessionSource {
    private static final String TAG = "MediaSessionSource";
    public static final Companion Companion = new Companion(null);

    private final MediaSessionCompat mediaSessionCompat;

    private final PlaybackStateCompat.Builder playbackStateBuilder;

    private final CopyOnWriteArraySet<IIgnoreMediaButton> mIgnoreSet;

    private IModularContext mContext;

    private Scheduler scheduler;

    private MediaButtonEventHandler mediaButtonHandler;

    private final MediaSessionCompat.Callback callback;

    @Metadata(mv = {1, 1, 16}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\b"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaSessionSource$Companion;", "", "()V", "FROM", "", "MSG_SET_PLAYBACK_STATE", "TAG", "", "media-service_release"})
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MediaSessionSource(MediaSessionCompat mediaSessionCompat, PlaybackStateCompat.Builder builder) {
        Intrinsics.checkParameterIsNotNull(mediaSessionCompat, "mediaSessionCompat");
        Intrinsics.checkParameterIsNotNull(builder, "playbackStateBuilder");
        this.mediaSessionCompat = mediaSessionCompat;
        this.playbackStateBuilder = builder;
        this.mIgnoreSet = new CopyOnWriteArraySet();
        this.callback = new MediaSessionCompat.Callback() {
            @Override
            public void onSeekTo(long pos) {
                access$getMContext$p(MediaSessionSource.this).getManager(IAudioMediaPlayManager.class)
                        .mediaRequest(new PlayProgressControlRequest((int) pos, false));
            }

            @Override
            public void onSetRating(RatingCompat rating) {
                if (rating == null) {
                    AppLogger.Companion.i(TAG, "[onSetRating] rating is null");
                    return;
                }
                if (1 != rating.getRatingStyle()) {
                    AppLogger.Companion.i(TAG, "[onSetRating] style is not RATING_HEART");
                    return;
                }
                AppLogger.Companion.i(TAG, "[onSetRating] got heart rating " + rating);
                access$getMContext$p(MediaSessionSource.this).getRootContext()
                        .sendBroadcast(new Intent(MediaSessionBroadcasts.getHeartRatingAction()));
            }

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                Intrinsics.checkParameterIsNotNull(mediaButtonEvent, "mediaButtonEvent");
                // any registered listener may swallow the event
                boolean ignored = false;
                for (IIgnoreMediaButton listener : (Iterable<IIgnoreMediaButton>) access$getMIgnoreSet$p(MediaSessionSource.this)) {
                    if (listener.ignoreMediaButton(access$getMContext$p(MediaSessionSource.this).getRootContext(), mediaButtonEvent)) {
                        ignored = true;
                        break;
                    }
                }
                if (ignored) {
                    AppLogger.Companion.e(TAG, "[onMediaButtonEvent] event is ignored");
                    return true;
                }
                return access$getMediaButtonHandler$p(MediaSessionSource.this).handle(mediaButtonEvent);
            }
        };
        addListener(new DefaultIgnoreMediaButton());
    }

    public final void addListener(IIgnoreMediaButton iIgnoreMediaButton) {
        if (iIgnoreMediaButton != null) {
            this.mIgnoreSet.add(iIgnoreMediaButton);
        }
    }

    public final void onCreate(IModularContext iModularContext) {
        Intrinsics.checkParameterIsNotNull(iModularContext, "context");
        this.mContext = iModularContext;
        this.scheduler = iModularContext.getConfig(MediaPersistenceModule.class).getMediaSessionScheduler();
        this.mediaButtonHandler = new MediaButtonEventHandler(iModularContext);
        Scheduler scheduler = this.scheduler;
        if (scheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduler");
        }
        scheduler.scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                access$getMediaSessionCompat$p(MediaSessionSource.this).setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                PlaybackStateCompat state = access$getPlaybackStateBuilder$p(MediaSessionSource.this)
                        .setState(PlaybackStateCompat.STATE_NONE, 0L, 1.0F).build();
                access$getMediaSessionCompat$p(MediaSessionSource.this).setPlaybackState(state);
                access$getMediaSessionCompat$p(MediaSessionSource.this).setCallback(
                        access$getCallback$p(MediaSessionSource.this), new Handler(Looper.getMainLooper()));
            }
        });
    }

    public final void onDestroy() {
        Scheduler scheduler = this.scheduler;
        if (scheduler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduler");
        }
        scheduler.scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                access$getMediaSessionCompat$p(MediaSessionSource.this).setCallback(null);
            }
        });
    }

    public static final /* synthetic */ MediaSessionCompat access$getMediaSessionCompat$p(MediaSessionSource mediaSessionSource) {
        return mediaSessionSource.mediaSessionCompat;
    }

    public static final /* synthetic */ PlaybackStateCompat.Builder access$getPlaybackStateBuilder$p(MediaSessionSource mediaSessionSource) {
        return mediaSessionSource.playbackStateBuilder;
    }

    public static final /* synthetic */ MediaSessionCompat.Callback access$getCallback$p(MediaSessionSource mediaSessionSource) {
        return mediaSessionSource.callback;
    }

    public static final /* synthetic */ IModularContext access$getMContext$p(MediaSessionSource mediaSessionSource) {
        IModularContext iModularContext = mediaSessionSource.mContext;
        if (iModularContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
        return iModularContext;
    }

    public static final /* synthetic */ CopyOnWriteArraySet access$getMIgnoreSet$p(MediaSessionSource mediaSessionSource) {
        return mediaSessionSource.mIgnoreSet;
    }

    public static final /* synthetic */ MediaButtonEventHandler access$getMediaButtonHandler$p(MediaSessionSource mediaSessionSource) {
        MediaButtonEventHandler mediaButtonEventHandler = mediaSessionSource.mediaButtonHandler;
        if (mediaButtonEventHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaButtonHandler");
        }
        return mediaButtonEventHandler;
    }
}
