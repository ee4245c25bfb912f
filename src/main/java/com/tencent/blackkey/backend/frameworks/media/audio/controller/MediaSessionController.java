package com.tencent.blackkey.backend.frameworks.media.audio.controller;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.session.MediaButtonReceiver;

import io.reactivex.Scheduler;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaSessionSource;
import com.tencent.blackkey.log.AppLogger;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;

import kotlin.Metadata;

/**
 * A controller to control media session
 */
@Metadata(mv = {1, 1, 16}, d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u0018\0 \u001e2\u00020\u0001:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017J\u0010\u0010\u0018\u001a\u00020\u00152\u0006\u0010\u0019\u001a\u00020\u0004H\u0016J\u0010\u0010\u001a\u001a\u00020\u00152\u0006\u0010\u0019\u001a\u00020\u0004H\u0016J\b\u0010\u001b\u001a\u00020\u0015H\u0002J\u0006\u0010\u001c\u001a\u00020\u0015J\u0006\u0010\u001d\u001a\u00020\u0015R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082.\u00a2\u0006\u0002\n\0R\"\u0010\u0007\u001a\u0004\u0018\u00010\u00062\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006@BX\u0086\u000e\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\f\u001a\u00020\r\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/controller/MediaSessionController;", "Lcom/tencent/blackkey/common/frameworks/moduler/IManager;", "()V", "mContext", "Lcom/tencent/blackkey/common/frameworks/runtime/IModularContext;", "<set-?>", "Landroid/support/v4/media/session/MediaSessionCompat;", "mediaSession", "getMediaSession", "()Landroid/support/v4/media/session/MediaSessionCompat;", "mediaSessionSource", "Lcom/tencent/blackkey/backend/frameworks/media/audio/dispatcher/MediaSessionSource;", "playbackStateBuilder", "Landroid/support/v4/media/session/PlaybackStateCompat$Builder;", "getPlaybackStateBuilder", "()Landroid/support/v4/media/session/PlaybackStateCompat$Builder;", "registerRunnable", "Ljava/lang/Runnable;", "scheduler", "Lio/reactivex/Scheduler;", "handleIntentOnStart", "", "intent", "Landroid/content/Intent;", "onCreate", "context", "onDestroy", "releaseMediaSessionCompat", "start", "stop", "Companion", "media-service_release"})
public final class MediaSessionController implements IManager {
    private final java.lang.Runnable registerRunnable = new java.lang.Runnable() {
        @java.lang.Override()
        public final void run() {
            com.tencent.blackkey.log.AppLogger.i(com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.TAG, ((((" [register] mediaSessionCompat " + com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.getMediaSession()) + " mediaSessionSource ") + com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mediaSessionSource)));
            if ((com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.getMediaSession() == null)) {
                com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mediaSession = com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.Companion.createMediaSession(com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mContext.getRootContext());
            }
            android.support.v4.media.session.MediaSessionCompat mediaSession = com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.getMediaSession();
            mediaSession.setActive(true);
            if ((com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mediaSessionSource == null)) {
                com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mediaSessionSource = new com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaSessionSource(com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.getMediaSession(), com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.getPlaybackStateBuilder());
                com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaSessionSource mediaSessionSource = com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mediaSessionSource;
                mediaSessionSource.onCreate(com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.this.mContext);
            }
        }
    };
    private MediaSessionCompat mediaSession;
    private MediaSessionSource mediaSessionSource;
    private Scheduler scheduler;
    private IModularContext mContext;
    private final android.support.v4.media.session.PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(supportedActions);
    private static final long supportedActions = 1783L;
    public static final com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController.Companion Companion = new Companion();
    private static final java.lang.String TAG = "MediaSessionController";
    
    public final android.support.v4.media.session.PlaybackStateCompat.Builder getPlaybackStateBuilder() {
        return playbackStateBuilder;
    }
    
    public final android.support.v4.media.session.MediaSessionCompat getMediaSession() {
        return mediaSession;
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.common.frameworks.runtime.IModularContext context) {
        mContext = context;
        scheduler = context.getConfig(MediaPersistenceModule.class).getMediaSessionScheduler();
    }
    
    @java.lang.Override()
    public void onDestroy(@org.jetbrains.annotations.NotNull()
    com.tencent.blackkey.common.frameworks.runtime.IModularContext context) {
        stop();
    }
    
    public final void start() {
        scheduler.scheduleDirect(registerRunnable);
    }
    
    public final void stop() {
        scheduler.scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                releaseMediaSessionCompat();
            }
        });
    }
    
    public final void handleIntentOnStart(@org.jetbrains.annotations.Nullable()
    android.content.Intent intent) {
        MediaButtonReceiver.handleIntent(mediaSession, intent);
    }
    
    private final void releaseMediaSessionCompat() {
        AppLogger.Companion.i(TAG, " [releaseMediaSessionCompat] mediaSessionCompat " + mediaSession + " mediaSessionSource " + mediaSessionSource);
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        if (mediaSessionSource != null) {
            mediaSessionSource.onDestroy();
            mediaSessionSource = null;
        }
    }
    
    public MediaSessionController() {
        super();
    }
    
    @kotlin.Metadata(mv = {1, 1, 16}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0002J\u0010\u0010\u000b\u001a\u00020\f2\u0006\u0010\t\u001a\u00020\nH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\r"}, d2 = {"Lcom/tencent/blackkey/backend/frameworks/media/audio/controller/MediaSessionController$Companion;", "", "()V", "TAG", "", "supportedActions", "", "createMediaSession", "Landroid/support/v4/media/session/MediaSessionCompat;", "ctx", "Landroid/content/Context;", "getComponentName", "Landroid/content/ComponentName;", "media-service_release"})
    public static final class Companion {
        
        private final android.support.v4.media.session.MediaSessionCompat createMediaSession(android.content.Context ctx) {
            AppLogger.Companion.i(MediaSessionController.TAG, "[createMediaSession] api level: " + Build.VERSION.SDK_INT);
            ComponentName componentName = getComponentName(ctx);
            Intent mediaButtonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            mediaButtonIntent.setComponent(componentName);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, 0, mediaButtonIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            MediaSessionCompat mediaSession = new MediaSessionCompat(ctx, "BkMediaSession", componentName, pendingIntent);
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            return mediaSession;
        }
        
        private final android.content.ComponentName getComponentName(android.content.Context ctx) {
            ComponentName componentName = new ComponentName(ctx.getPackageName(), MediaButtonReceiver.class.getName());
            // enable the receiver without killing the app
            ctx.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            return componentName;
        }
        
        private Companion() {
            super();
        }
    }
}
