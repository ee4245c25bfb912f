package com.tencent.blackkey.frontend.usecases.media.notification.views;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotification;
import com.tencent.blackkey.frontend.usecases.media.notification.IAudioPlayNotificationView;
import com.tencent.blackkey.frontend.usecases.media.notification.PlayMediaSongInfo;
import com.tencent.blackkey.frontend.usecases.media.notification.PlaySongInfo;
import com.tencent.blackkey.frontend.usecases.media.notification.PlayStateChangedEvent;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.MediaSchedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@Metadata(mv = {1, 1, 16}, d1 = {"\u0000x\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u001c\u001a\u00020\b2\u0006\u0010\u001d\u001a\u00020\bH\u0002J\b\u0010\u001e\u001a\u00020\u001fH\u0016J\u0010\u0010 \u001a\u00020\u001f2\u0006\u0010!\u001a\u00020\"H\u0016J\u0010\u0010#\u001a\u00020\u001f2\u0006\u0010$\u001a\u00020%H\u0016J \u0010&\u001a\u00020\u001f2\u0006\u0010'\u001a\u00020(2\u0006\u0010$\u001a\u00020%2\u0006\u0010)\u001a\u00020\"H\u0016J\u0018\u0010*\u001a\u00020\u001f2\u0006\u0010$\u001a\u00020%2\u0006\u0010)\u001a\u00020\"H\u0016J\u0010\u0010+\u001a\u00020\u001f2\u0006\u0010,\u001a\u00020-H\u0016J\b\u0010.\u001a\u00020\u001fH\u0016J\u001a\u0010/\u001a\u00020\u001f2\u0006\u00100\u001a\u0002012\b\u00102\u001a\u0004\u0018\u000103H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\f\u001a\u00020\rX\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0016\u0010\u000e\u001a\u0004\u0018\u00010\u000f8BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u0014\u0010\u0012\u001a\u00020\u00138BX\u0082\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0014\u0010\u0015R\u001b\u0010\u0016\u001a\u00020\u00178BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001a\u0010\u001b\u001a\u0004\b\u0018\u0010\u0019\u00a8\u00064"}, d2 = {"Lcom/tencent/blackkey/frontend/usecases/media/notification/views/MediaSessionNotificationView;", "Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotificationView;", "bkContext", "Lcom/tencent/blackkey/platform/AppContext;", "(Lcom/tencent/blackkey/platform/AppContext;)V", "TAG", "", "lastMediaPlayState", "", "lastMediaSessionState", "lastOperation", "Lio/reactivex/disposables/Disposable;", "mediaMetaBuilder", "Landroid/support/v4/media/MediaMetadataCompat$Builder;", "mediaSession", "Landroid/support/v4/media/session/MediaSessionCompat;", "getMediaSession", "()Landroid/support/v4/media/session/MediaSessionCompat;", "playbackStateBuilder", "Landroid/support/v4/media/session/PlaybackStateCompat$Builder;", "getPlaybackStateBuilder", "()Landroid/support/v4/media/session/PlaybackStateCompat$Builder;", "scheduler", "Lio/reactivex/Scheduler;", "getScheduler", "()Lio/reactivex/Scheduler;", "scheduler$delegate", "Lkotlin/Lazy;", "getMediaSessionState", "mediaPlayState", "hide", "", "onFavChanged", "fav", "", "onPlayDiscontinuity", "position", "", "onPlayStateChanged", "event", "Lcom/tencent/blackkey/frontend/usecases/media/notification/PlayStateChangedEvent;", "isPlaying", "onPlayingStateChanged", "onStyleChanged", "style", "Lcom/tencent/blackkey/frontend/usecases/media/notification/IAudioPlayNotification$NotificationStyle;", "showEmpty", "showMediaInfo", "playMediaSongInfo", "Lcom/tencent/blackkey/frontend/usecases/media/notification/PlayMediaSongInfo;", "cover", "Landroid/graphics/Bitmap;", "platform_release"})
public final class MediaSessionNotificationView implements IAudioPlayNotificationView {
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MediaSessionNotificationView.class), "scheduler", "getScheduler()Lio/reactivex/Scheduler;"))};
    private final AppContext bkContext;
    private final String TAG = "MediaSessionNotificationView";
    private final MediaMetadataCompat.Builder mediaMetaBuilder = new MediaMetadataCompat.Builder();
    private int lastMediaPlayState;
    private int lastMediaSessionState;
    private Disposable lastOperation;
    private final Lazy scheduler$delegate = LazyKt.lazy((Function0) new SchedulerInitializer());

    private final MediaSessionCompat getMediaSession() {
        return this.bkContext.getManager2(MediaSessionController.class).getMediaSession();
    }

    private final PlaybackStateCompat.Builder getPlaybackStateBuilder() {
        return this.bkContext.getManager2(MediaSessionController.class).getPlaybackStateBuilder();
    }

    private final Scheduler getScheduler() {
        Lazy lazy = this.scheduler$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Scheduler) lazy.getValue();
    }

    @Metadata(mv = {1, 1, 16}, d1 = {"\u0000\b\n\u0000\n\u0002\u0018\u0002\n\u0000\u0010\u0000\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lio/reactivex/Scheduler;", "invoke"})
    private final class SchedulerInitializer extends Lambda implements Function0 {
        SchedulerInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createScheduler();
        }

        public final Scheduler createScheduler() {
            return bkContext.getSchedulerProvider().getScheduler(MediaSchedulers.Companion.getCompanionMediaSessionId());
        }
    }

    // Maps the player's play state to a PlaybackStateCompat state.
    private final int getMediaSessionState(int mediaPlayState) {
        if (mediaPlayState != 0) {
            if (mediaPlayState != 1) {
                if (mediaPlayState == 2) {
                    return 3;
                }
                if (mediaPlayState == 3) {
                    return 2;
                }
                if (mediaPlayState == 4) {
                    return 1;
                }
                if (mediaPlayState != 5) {
                    return 0;
                }
                return 6;
            }
            return 3;
        }
        return 0;
    }

    public MediaSessionNotificationView(AppContext appContext) {
        Intrinsics.checkParameterIsNotNull(appContext, "bkContext");
        this.bkContext = appContext;
    }

    @Override
    public void activate() {
        Disposable disposable = this.lastOperation;
        if (disposable != null) {
            disposable.dispose();
        }
        this.lastOperation = getScheduler().scheduleDirect((Runnable) new Runnable() {
            @Override
            public final void run() {
                MediaSessionCompat session = getMediaSession();
                if (session != null) {
                    session.setActive(true);
                }
                MediaSessionCompat sessionForMetadata = getMediaSession();
                if (sessionForMetadata != null) {
                    sessionForMetadata.setMetadata(new MediaMetadataCompat.Builder().build());
                }
            }
        });
    }

    @Override
    public void hide() {
        Disposable disposable = this.lastOperation;
        if (disposable != null) {
            disposable.dispose();
        }
        this.lastOperation = getScheduler().scheduleDirect((Runnable) new Runnable() {
            @Override
            public final void run() {
                MediaSessionCompat session = getMediaSession();
                if (session != null) {
                    session.setActive(false);
                }
            }
        });
    }

    @Override
    public void showMediaInfo(PlayMediaSongInfo playMediaSongInfo, Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(playMediaSongInfo, "playMediaSongInfo");
        PlaySongInfo playSongInfo = playMediaSongInfo.getPlaySongInfo();
        String coverUri = playSongInfo.getCoverUri();
        Disposable disposable = this.lastOperation;
        if (disposable != null) {
            disposable.dispose();
        }
        this.lastOperation = getScheduler().scheduleDirect((Runnable) new Runnable() {
            @Override
            public final void run() {
                mediaMetaBuilder.putString("android.media.metadata.TITLE", playSongInfo.getTitle())
                        .putString("android.media.metadata.ALBUM", playSongInfo.getAlbum())
                        .putString("android.media.metadata.ALBUM_ARTIST", playSongInfo.getArtist())
                        .putString("android.media.metadata.ARTIST", playSongInfo.getArtist())
                        .putString("android.media.metadata.ART_URI", coverUri)
                        .putString("android.media.metadata.ALBUM_ART_URI", coverUri);
                MediaSessionCompat session = getMediaSession();
                boolean coverValid = true;
                if (session != null) {
                    session.setActive(true);
                }
                Bitmap cover = bitmap;
                if (cover != null && !cover.isRecycled()) {
                    mediaMetaBuilder.putBitmap("android.media.metadata.ALBUM_ART", bitmap);
                } else {
                    mediaMetaBuilder.putBitmap("android.media.metadata.ALBUM_ART", null);
                    coverValid = false;
                }
                try {
                    MediaSessionCompat sessionForMetadata = getMediaSession();
                    if (sessionForMetadata != null) {
                        sessionForMetadata.setMetadata(mediaMetaBuilder.build());
                    }
                    MediaSessionCompat sessionForState = getMediaSession();
                    if (sessionForState != null) {
                        sessionForState.setPlaybackState(getPlaybackStateBuilder().build());
                    }
                    AppLogger.INSTANCE.i(TAG, "set meta: " + playSongInfo.getTitle() + ", cover valid: " + coverValid);
                } catch (Throwable e) {
                    AppLogger.INSTANCE.e(TAG, e, "failed to send Metadata. song: " + playSongInfo.getTitle());
                }
            }
        });
    }

    @Override
    public void onPlayStateChanged(PlayStateChangedEvent playStateChangedEvent, long position, boolean isPlaying) {
        Intrinsics.checkParameterIsNotNull(playStateChangedEvent, "event");
        getScheduler().scheduleDirect((Runnable) new Runnable() {
            @Override
            public final void run() {
                lastMediaPlayState = playStateChangedEvent.getState();
                if (playStateChangedEvent.getState() == 1) {
                    AppLogger.INSTANCE.i(TAG, "media preparing. set duration(" + playStateChangedEvent.getDuration() + ") using last meta");
                    MediaSessionCompat session = getMediaSession();
                    if (session != null) {
                        session.setMetadata(mediaMetaBuilder.putLong("android.media.metadata.DURATION", playStateChangedEvent.getDuration()).build());
                    }
                }
                int sessionState = getMediaSessionState(playStateChangedEvent.getState());
                if (sessionState != lastMediaSessionState) {
                    lastMediaSessionState = sessionState;
                    AppLogger.INSTANCE.i(TAG, "update media session state: " + sessionState);
                    MediaSessionCompat session = getMediaSession();
                    if (session != null) {
                        session.setPlaybackState(getPlaybackStateBuilder().setState(sessionState, position, 1.0F).build());
                    }
                }
            }
        });
    }

    @Override
    public void onPlayProgressChanged(long position, boolean isPlaying) {
    }

    @Override
    public void onPlayDiscontinuity(long position) {
        getScheduler().scheduleDirect((Runnable) new Runnable() {
            @Override
            public final void run() {
                MediaSessionCompat session = getMediaSession();
                if (session != null) {
                    PlaybackStateCompat.Builder builder = getPlaybackStateBuilder();
                    session.setPlaybackState(builder.setState(getMediaSessionState(lastMediaPlayState), position, 1.0F).build());
                }
            }
        });
    }

    @Override
    public void onFavChanged(boolean fav) {
    }

    @Override
    public void showEmpty() {
        hide();
    }

    @Override
    public void onPlayingStateChanged(long position, boolean playing) {
    }

    @Override
    public void onStyleChanged(IAudioPlayNotification.NotificationStyle notificationStyle) {
        Intrinsics.checkParameterIsNotNull(notificationStyle, "style");
    }
}
