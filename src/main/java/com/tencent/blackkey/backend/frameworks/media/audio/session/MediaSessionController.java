/*
 * Owns the app's media session. start schedules a task that lazily builds and activates the
 * session and wraps it in a MediaSessionSource, and stop schedules a task that deactivates,
 * releases and clears both. handleMediaButton passes button intents to the current session.
 * Creation and release both run on the scheduler read from IMediaServiceConfig in onCreate, so
 * onCreate must run before start or stop. A later start after release builds a fresh session.
 */
package com.tencent.blackkey.backend.frameworks.media.audio.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.media.session.MediaButtonReceiver;

import com.tencent.blackkey.backend.frameworks.media.IMediaServiceConfig;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.MediaSessionSource;
import com.tencent.blackkey.common.frameworks.moduler.IManager;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.log.AppLogger;

import io.reactivex.Scheduler;

public final class MediaSessionController implements IManager {

    private static String TAG = "MediaSessionController";
    // playback actions advertised by the session's playback state
    private static long supportedActions = 1783L;

    /**
     * Builds a session wired to the library's media button receiver. The private constructor
     * leaves the factory field as the only instance.
     */
    public static final class MediaSessionFactory {

        private MediaSessionFactory() {

        }

        private MediaSessionCompat createMediaSession(Context context) {
            AppLogger.logger.info(TAG, "[createMediaSession] api level: " + Build.VERSION.SDK_INT);

            ComponentName eventReceiver = createMediaButtonComponent(context);
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(eventReceiver);

            // FLAG_CANCEL_CURRENT cancels an existing matching pending intent first, so each new
            // session gets a fresh one.
            PendingIntent mediaPendingIntent =
                    PendingIntent.getBroadcast(context, 0, mediaButtonIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT);

            MediaSessionCompat mediaSession = new MediaSessionCompat(context, "BkMediaSession",
                    eventReceiver, mediaPendingIntent);

            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            return mediaSession;
        }

        private ComponentName createMediaButtonComponent(Context context) {
            ComponentName eventReceiver = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
            // Changes the package manager's enabled setting for the receiver component before the
            // session references it.
            context.getPackageManager().setComponentEnabledSetting(eventReceiver, 1, 1);

            return eventReceiver;
        }
    }

    public static final MediaSessionFactory factory = new MediaSessionFactory();

    private MediaSessionSource mediaSourceSession;

    private IModularContext context;
    private MediaSessionCompat mediaSessionCompat;
    /**
     * This builder is created once with supportedActions and handed to every MediaSessionSource,
     * so changes made through getBuilder affect the same object.
     */
    private final PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
            .setActions(supportedActions);

    private Scheduler scheduler;

    private final Runnable registerTask = new Runnable() {
        @Override
        public final void run() {
            AppLogger.logger.info(TAG, " [register] mediaSessionCompat "
                    + MediaSessionController.this.mediaSessionCompat + " mediaSessionSource " + mediaSourceSession);

            // Reuses a session kept from an earlier start. A null field after release means a new
            // session is built on the root context.
            if (MediaSessionController.this.mediaSessionCompat == null) {
                MediaSessionController.this.mediaSessionCompat =
                        factory.createMediaSession(MediaSessionController.this.context.getRootContext());
            }

            MediaSessionController.this.mediaSessionCompat.setActive(true);

            // The source is created, and its onCreate called, only once per session lifetime, with
            // the same session and builder.
            if (MediaSessionController.this.mediaSourceSession == null) {
                MediaSessionController.this.mediaSourceSession = new MediaSessionSource(mediaSessionCompat, builder);
                MediaSessionController.this.mediaSourceSession.onCreate(context);
            }
        }
    };

    public final PlaybackStateCompat.Builder getBuilder() {
        return builder;
    }

    public final MediaSessionCompat getMediaSessionCompat() {
        return mediaSessionCompat;
    }

    @Override
    public void onCreate(@NonNull IModularContext context) {
        this.context = context;
        scheduler = context.getConfig(IMediaServiceConfig.class).getMediaSessionScheduler();
    }

    @Override
    public void onDestroy(@NonNull IModularContext context) {
        // Release is only scheduled here, so the session may stay active briefly after onDestroy
        // returns.
        stop();
    }

    public final void start() {
        scheduler.scheduleDirect(registerTask);
    }

    public final void stop() {
        scheduler.scheduleDirect(new Runnable() {
            @Override
            public final void run() {
                releaseMediaSession();
            }
        });
    }

    /**
     * Reads the field directly, so before the register task runs, or after release, it passes null
     * to the library.
     */
    public final void handleMediaButton(Intent intent) {
        MediaButtonReceiver.handleIntent(mediaSessionCompat, intent);
    }

    private void releaseMediaSession() {
        AppLogger.logger.info(TAG, " [releaseMediaSessionCompat] mediaSessionCompat " + mediaSessionCompat + " mediaSessionSource " + mediaSourceSession);

        if (mediaSessionCompat != null) {
            mediaSessionCompat.setActive(false);
            mediaSessionCompat.release();
            mediaSessionCompat = null;
        }

        // The session is cleared first and the source afterward. Both fields end up null, so the
        // register task recreates them.
        if (mediaSourceSession != null) {
            mediaSourceSession.onDestroy();
            mediaSourceSession = null;
        }
    }


}
