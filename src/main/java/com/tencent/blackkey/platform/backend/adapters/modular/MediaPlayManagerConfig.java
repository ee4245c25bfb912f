/*
 * Configures the media play manager. It holds the strategies used when a track finishes manually
 * or automatically, the storage directory for per-song extra play info, and the rule for naming
 * those files. Statistics go to a PlaybackInfoReporter, with the raw Bundle wrapped so it can be
 * read as a PlayerInfoCollector.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.IMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.media.strategy.AutoTrackPlayFinishStrategy;
import com.tencent.blackkey.backend.frameworks.media.strategy.ManuallyOnTrackPlayFinishStrategy;
import com.tencent.blackkey.backend.frameworks.media.strategy.OnTrackPlayFinishStrategy;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.platform.AppContext;
import com.tencent.blackkey.platform.backend.framework.media.playerinfo.PlaybackInfoReporter;
import com.tencent.blackkey.platform.backend.framework.media.playerinfo.PlayerInfoBundle;

import dordara.paradox.modules.media.playback.IPlaybackControl;

public final class MediaPlayManagerConfig implements IBaseMediaPlayManagerConfig {
    private final OnTrackPlayFinishStrategy manuallyOnTrackPlayFinishStrategy = new ManuallyOnTrackPlayFinishStrategy();
    private final OnTrackPlayFinishStrategy autoOnTrackPlayFinishStrategy = new AutoTrackPlayFinishStrategy();
    /**
     * Read during construction, so AppContext must already be available when this config is
     * created.
     */
    private final StorageDir extraInfoStorage = AppContext.companion.get().getStorageConfig().getPlayExtraInfoDir();

    @Override
    public OnTrackPlayFinishStrategy getAutoOnTrackPlayFinishStrategy() {
        return autoOnTrackPlayFinishStrategy;
    }

    @Override
    public StorageDir getExtraInfoStorage() {
        return extraInfoStorage;
    }

    @Override
    public OnTrackPlayFinishStrategy getManuallyOnTrackPlayFinishStrategy() {
        return manuallyOnTrackPlayFinishStrategy;
    }

    @Override
    public void collectStatistic(IMediaPlayManager manager, IPlaybackControl playbackControl, PlayExtraInfo playStatInfo, Bundle bundle) {
        // A new reporter is made for each call.
        new PlaybackInfoReporter().reportWithManager(manager, playbackControl, playStatInfo, (PlayerInfoCollector) new PlayerInfoBundle(bundle));
    }

    @Override
    public String getExtraInfoFileName(IModularContext iModularContext, String songId) {
        // The cast throws ClassCastException if the modular context is not an AppContext.
        AppContext appContext = (AppContext) iModularContext;
        // The process-name prefix keeps each process's files apart: for process main and song 42
        // the name is main_42.bin.
        return appContext.getProcessInfo().getProcessName() + "_" + songId + ".bin";
    }
}
