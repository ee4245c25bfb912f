/*
 * Handles the end of a track automatically. Under repeat mode 1 it replays the media at offset 0
 * directly through the player; otherwise it queues the media in the requested direction in the
 * session. It returns true when something was played or queued, and false when no media exists,
 * logging an error only in the non-repeat case.
 */
package com.tencent.blackkey.backend.frameworks.media.strategy;

import com.tencent.blackkey.log.AppLogger;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.playback.IPlaybackControl;

public final class AutoTrackPlayFinishStrategy implements OnTrackPlayFinishStrategy {
    private final String TAG = "AutoTrackPlayFinishStrategy";

    @Override // com.tencent.blackkey.backend.frameworks.media.strategy.OnTrackPlayFinishStrategy
    public boolean onTrackEnded(IPlaySessionControl listControl, IPlaybackControl player, int nextDirection) {
        // repeat mode 1: hand the media at offset 0 to the player again
        if (listControl.getRepeatMode() == 1) {
            PlayMediaInfo mediaAt = listControl.getMediaAt(0);
            if (mediaAt == null) {
                return false;
            }
            player.play(mediaAt);
            return true;
        }
        PlayMediaInfo nextMedia = listControl.getMediaAt(nextDirection);
        if (nextMedia != null) {
            // Queues with false as the first flag, where the manual strategy passes true.
            listControl.addMedia(nextMedia, false, true);
            return true;
        }
        AppLogger.Companion.e(this.TAG, "failed to auto next: no media to play.");
        return false;
    }
}
