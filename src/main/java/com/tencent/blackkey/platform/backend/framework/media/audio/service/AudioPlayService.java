/*
 * Android service that hosts audio playback support while it is running. On creation it starts the
 * media session controller, the audio route manager and the audio focus handler, and looks up the
 * becoming-noisy handler. It then runs the persistence module's post-create hook. On destroy, that
 * module's teardown hook runs before the platform's onDestroy.
 */
package com.tencent.blackkey.platform.backend.framework.media.audio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.media.audio.controller.MediaSessionController;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.AudioFocusEventHandler;
import com.tencent.blackkey.backend.frameworks.media.audio.dispatcher.BecomingNoisyHandler;
import com.tencent.blackkey.backend.frameworks.media.bluetooth.AudioRouteManager;
import com.tencent.blackkey.log.AppLogger;

import static com.tencent.blackkey.common.frameworks.runtime.ModularContextKt.manager;

public final class AudioPlayService extends Service {

    public static final Companion Companion = new Companion();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.INSTANCE.info(TAG, "onCreate");

        manager(this).getManager2(MediaSessionController.class).start();
        manager(this).getManager2(AudioRouteManager.class).start();
        manager(this).getManager2(AudioFocusEventHandler.class).start();
        // Only looked up through getManager2; no start call is made on it here.
        manager(this).getManager2(BecomingNoisyHandler.class);
        Context context = this;
        // Runs after the three handlers above are started, so the hook can rely on them.
        manager(context)
            .getConfig(MediaPersistenceModule.class)
            .afterPlayServiceCreate(manager(context), this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }

    @Override
    public void onDestroy() {
        AppLogger.INSTANCE.info(TAG, "onDestroy");
        // Runs before super.onDestroy so the module can persist state while the service is still
        // alive.
        manager(this)
            .getConfig(MediaPersistenceModule.class)
            .onPlayServiceDestroy(manager(this));
        super.onDestroy();
    }

    private final static String TAG = "AudioPlayService";

    public final static class Companion {
        private Companion() {}
    }
}
