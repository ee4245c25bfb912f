/*
 * Writes playback statistics into a PlayerInfoCollector under StatKeys keys. reportAll writes, in
 * order, the environment's cv value, the track's source fields and the position and duration.
 * reportWithManager first adds the play mode derived from the manager, then delegates to
 * reportAll.
 */
package com.tencent.blackkey.platform.backend.framework.media.playerinfo;

import com.tencent.blackkey.backend.frameworks.media.IMediaPlayManager;
import com.tencent.blackkey.backend.frameworks.statistics.path.PlayExtraInfo;
import com.tencent.blackkey.backend.frameworks.streaming.audio.statistics.StatKeys;
import com.tencent.blackkey.media.player.PlayerInfoCollector;
import com.tencent.blackkey.platform.AppContext;

public final class PlaybackInfoReporter {
    public final void reportAll(dordara.paradox.modules.media.playback.IPlaybackControl playerControl, PlayExtraInfo current, PlayerInfoCollector collector) {
        this.putDeviceVolume(collector);
        this.putTrackInfo(current, collector);
        this.putProgress(collector, playerControl);
    }

    public final void reportWithManager(IMediaPlayManager mediaPlayManager, dordara.paradox.modules.media.playback.IPlaybackControl
            playerControl, PlayExtraInfo current, PlayerInfoCollector collector) {
        this.putPlayMode(mediaPlayManager, collector);
        this.reportAll(playerControl, current, collector);
    }

    private final void putDeviceVolume(PlayerInfoCollector playerInfoCollector) {
        playerInfoCollector.putInt(StatKeys.INSTANCE.getCvKey(), AppContext.Companion.getInstance().getEnv().getCv());
    }

    private final void putTrackInfo(PlayExtraInfo trackInfo, PlayerInfoCollector playerInfoCollector) {
        // A null track only skips the five track keys; the cv and progress keys are still written.
        if (trackInfo != null) {
            playerInfoCollector.putString(StatKeys.INSTANCE.getFromKey(), trackInfo.getGlobalMediaPath());
            playerInfoCollector.putString(StatKeys.INSTANCE.getTraceKey(), trackInfo.getTrace());
            playerInfoCollector.putString(StatKeys.INSTANCE.getTjReportKey(), trackInfo.getExtra());
            playerInfoCollector.putInt(StatKeys.INSTANCE.getTopTypeKey(), trackInfo.getStatSource());
            playerInfoCollector.putLong(StatKeys.INSTANCE.getTopIdKey(), trackInfo.getSourceId());
        }
    }

    private final void putPlayMode(IMediaPlayManager mediaPlayManager, PlayerInfoCollector playerInfoCollector) {
        StatKeys.RepeatMode playMode;
        int n = mediaPlayManager.getShiftMode();
        int n2 = mediaPlayManager.getRepeatMode();
        // Shift mode 2 with repeat mode 1 gives SONG_REPEAT, and with repeat mode 2 gives
        // LIST_REPEAT. Shift mode 3 with repeat mode 2 gives LIST_SHUFFLE. Every other pair gives
        // OTHER, for example shift mode 3 with repeat mode 1.
        if (n != 2) {
            if (n != 3) {
                playMode = StatKeys.RepeatMode.OTHER;
            } else {
                playMode = n2 != 2 ? StatKeys.RepeatMode.OTHER : StatKeys.RepeatMode.LIST_SHUFFLE;
            }
        } else {
            playMode = n2 != 1 ? (n2 != 2 ? StatKeys.RepeatMode.OTHER : StatKeys.RepeatMode.LIST_REPEAT) : StatKeys.RepeatMode.SONG_REPEAT;
        }
        // Only the enum's stat value is stored, not the enum itself.
        playerInfoCollector.putInt(StatKeys.INSTANCE.getPlayModeKey(), playMode.getStatValue());
    }

    private final void putProgress(PlayerInfoCollector playerInfoCollector, dordara.paradox.modules.media.playback.IPlaybackControl playerControl) {
        // Long division by 1000 truncates, so a position of 61999 is stored as 61 and 999 as 0;
        // the duration is scaled the same way.
        playerInfoCollector.putLong(StatKeys.INSTANCE.getTimeKey(), playerControl.getCurrentPosition() / (long) 1000);
        playerInfoCollector.putLong(StatKeys.INSTANCE.getMediaDurationKey(), playerControl.getPlayDuration() / (long) 1000);
    }
}
