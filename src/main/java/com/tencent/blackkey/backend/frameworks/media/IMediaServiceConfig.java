/*
 * Collects the settings and callbacks a playback service needs from its host: RxJava schedulers
 * for control, session and store work, the IPC method sets for the main and player processes,
 * process checks, service lifecycle callbacks, radio setup, the play database and audio schema,
 * and reporting hooks for playback and caught errors.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.app.Service;
import android.os.Bundle;

import com.tencent.blackkey.backend.adapters.ipc.IMainProcessMethods;
import com.tencent.blackkey.backend.adapters.ipc.IPlayProcessMethods;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IAudioSchema;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.session.radio.PlayMediaLoader;

import dordara.paradox.modules.media.playback.IPlaybackControl;
import io.reactivex.Scheduler;

public interface IMediaServiceConfig {
    /**
     * Three separate schedulers let control, session and store work run on different threads.
     */
    Scheduler getMediaControlScheduler();

    Scheduler getMediaSessionScheduler();

    Scheduler getMediaStoreScheduler();

    void notifyLoadingPersonalRadio();

    /**
     * Each factory receives a base implementation and returns the one to use in its place.
     */
    IPlayProcessMethods createPlayProcessMethod(IPlayProcessMethods base);

    IMainProcessMethods createMainProcessMethod(IMainProcessMethods base);

    boolean isMainProcess();

    boolean isPlayerProcess();

    boolean serviceBindReport(String pkgName, int flag);

    void beforePlayServiceCreate(IModularContext context);

    /**
     * Unlike the other lifecycle hooks, this one also receives the created Service.
     */
    void afterPlayServiceCreate(IModularContext context, Service service);

    void onPlayServiceDestroy(IModularContext context);

    boolean isRadio(int type);

    int getDefaultPlaySessionId();

    int getPersonalRadioId();

    PlayMediaLoader createRadio(int type);

    MediaPlayDatabase getMediaPlayDatabase();

    IAudioSchema getAudioSchema();

    PlayExtraInfo getRadioPlayExtraInfo(String key, int id);

    void queuePlaybackReport(IPlaybackControl player, Bundle extraInfo);

    /**
     * Receives a caught error together with a tag string.
     */
    void onCatched(Throwable err, String tag);
}
