package com.tencent.blackkey.backend.frameworks.media;

import android.os.Bundle;

import com.tencent.blackkey.backend.frameworks.media.extrainfo.PlayStatInfo;
import com.tencent.blackkey.backend.frameworks.media.strategy.OnTrackPlayFinishStrategy;
import com.tencent.blackkey.common.frameworks.runtime.IModularContext;
import com.tencent.blackkey.storage.StorageDir;

import app.player.source.SourcedPlayer;

/**
 * Play manager settings: separate strategies for manually and automatically finished tracks,
 * statistic collection, and where extra play info is stored.
 */
public interface IBaseMediaPlayManagerConfig {
    OnTrackPlayFinishStrategy getManuallyOnTrackPlayFinishStrategy();

    OnTrackPlayFinishStrategy getAutoOnTrackPlayFinishStrategy();

    void collectStatistic(IMediaPlayManager manager, SourcedPlayer player, PlayStatInfo playStatInfo, Bundle prevState);

    StorageDir getExtraInfoStorage();

    String getExtraInfoFileName(IModularContext context, String version);
}
