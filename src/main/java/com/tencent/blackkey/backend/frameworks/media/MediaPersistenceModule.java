package com.tencent.blackkey.backend.frameworks.media;

import android.app.Service;
import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.media.persistence.MediaPlayDatabase;
import com.tencent.blackkey.media.session.radio.PlayMediaLoader;

import dordara.paradox.modules.media.playback.IPlaybackControl;
import io.reactivex.Scheduler;

/**
 * What the media service needs from its host: schedulers, process checks, the play database,
 * play-service lifecycle callbacks, radios and error reporting.
 */
public interface MediaPersistenceModule {
    Scheduler getMediaControlScheduler();

    Scheduler getMediaSessionScheduler();

    Scheduler getMediaStoreScheduler();

    MediaPlayDatabase getMediaPlayDatabase();

    boolean isMainProcess();

    boolean isPlayerProcess();

    boolean isRadio(long id);

    PlayMediaLoader createRadio(long id);

    PlayExtraInfo getRadioPlayExtraInfo(String globalMediaPath, long radioId);

    long getPersonalRadioId();

    long getDefaultPlaySessionId();

    void notifyLoadingPersonalRadio();

    boolean queuePlaybackReport(IPlaybackControl playbackControl, Bundle bundle);

    void onCatched(Throwable e, String msg);

    void beforePlayServiceCreate(IModularContext context);

    void afterPlayServiceCreate(IModularContext context, Service service);

    void onPlayServiceDestroy(IModularContext context);
}
