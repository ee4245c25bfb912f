/*
 * Tells the runtime which app class to supply for each configuration type that a backend or
 * frontend module asks for. The runtime hands a map to initiateMapping, and each put pairs a
 * requested type (the key) with the class to use for it (the value). All twelve keys are distinct,
 * so no entry here overwrites another.
 */
package com.tencent.blackkey.platform.backend.adapters.modular;

import com.tencent.blackkey.backend.frameworks.fingerprint.IDeviceInfoManagerConfig;
import com.tencent.blackkey.backend.frameworks.login.IUserManagerConfig;
import com.tencent.blackkey.backend.frameworks.lyric.LyricRepoConfig;
import com.tencent.blackkey.backend.frameworks.media.IBaseMediaPlayManagerConfig;
import com.tencent.blackkey.backend.frameworks.media.MediaPersistenceModule;
import com.tencent.blackkey.backend.frameworks.share.IShareHubConfig;
import com.tencent.blackkey.backend.frameworks.songinfo.ISongInfoRepoConfig;
import com.tencent.blackkey.backend.frameworks.statistics.IStatisticsManagerConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.IQQMusicAudioPlayConfig;
import com.tencent.blackkey.backend.frameworks.streaming.audio.error.MediaDecodeErrorManager;
import com.tencent.blackkey.backend.frameworks.streaming.speedtest.ICdnManagerConfig;
import com.tencent.blackkey.common.frameworks.runtime.ConfigMappingInitializer;
import com.tencent.blackkey.frontend.frameworks.share.AppShareConfig;
import com.tencent.qqmusic.qzdownloader.module.base.config.IChannelConfig;

import java.util.Map;

public final class AppConfigMapping implements ConfigMappingInitializer {
    /**
     * The map is typed Class<?> to Class<?>, so the compiler does not check that a value class
     * implements its key type. A mismatched pair compiles without error.
     */
    @Override
    public void initiateMapping(Map<Class<?>, Class<?>> mapping) {
        // Map.put replaces any value already stored for a key. If another initializer fills the
        // same map with a shared key, whichever put runs last decides the class.
        mapping.put(IDeviceInfoManagerConfig.class, DeviceInfoManagerConfig.class);
        mapping.put(MediaDecodeErrorManager.IConfig.class, DecodeErrorConfig.class);
        mapping.put(IBaseMediaPlayManagerConfig.class, MediaPlayManagerConfig.class);
        mapping.put(IQQMusicAudioPlayConfig.class, AppAudioPlayConfig.class);
        mapping.put(ISongInfoRepoConfig.class, AppSongInfoConfig.class);
        // IChannelConfig comes from the downloader library rather than the blackkey frameworks,
        // and it is registered in the same map as the others.
        mapping.put(IChannelConfig.class, DownloadConfig.class);
        mapping.put(IUserManagerConfig.class, AppUserManagerConfig.class);
        mapping.put(MediaPersistenceModule.class, AppMediaServiceConfig.class);
        mapping.put(IShareHubConfig.class, AppShareConfig.class);
        mapping.put(ICdnManagerConfig.class, CdnManagerConfig.class);
        mapping.put(IStatisticsManagerConfig.class, AppTrackerConfig.class);
        mapping.put(LyricRepoConfig.class, AppLyricRepoConfig.class);
    }
}
