/*
 * Declares the hooks a media play manager takes from its host: the strategies used when a track
 * finishes after a manual or an automatic switch, how playback statistics are collected, and where
 * extra play info is stored, including a file name built from context and version.
 */
package com.tencent.blackkey.backend.frameworks.media;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.media.strategy.OnTrackPlayFinishStrategy;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;

import dordara.paradox.modules.media.playback.IPlaybackControl;

public interface IBaseMediaPlayManagerConfig {
    OnTrackPlayFinishStrategy getManuallyOnTrackPlayFinishStrategy();

    OnTrackPlayFinishStrategy getAutoOnTrackPlayFinishStrategy();

    void collectStatistic(IMediaPlayManager manager, IPlaybackControl player, PlayExtraInfo playStatInfo, Bundle prevState);

    StorageDir getExtraInfoStorage();

    String getExtraInfoFileName(IModularContext context, String version);
}
