/*
 * Handles the end of a track on explicit request. It queues the media in the given direction,
 * falls back to offset 0 when moving backwards finds nothing, and otherwise may restart the
 * current media. It returns false only when none of these paths has media or the player is not in
 * playback state 1.
 */
package com.tencent.blackkey.backend.frameworks.media.strategy;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.playback.IPlaybackControl;

public class ManuallyOnTrackPlayFinishStrategy implements OnTrackPlayFinishStrategy {

    @Override // com.tencent.blackkey.backend.frameworks.media.strategy.OnTrackPlayFinishStrategy
    public boolean onTrackEnded(IPlaySessionControl listControl, IPlaybackControl player, int nextDirection) {
        PlayMediaInfo mediaAt;
        PlayMediaInfo nextMedia = listControl.getMediaAt(nextDirection);
        if (nextMedia != null) {
            listControl.addMedia(nextMedia, true, true);
        } else if (nextDirection == -1) {
            // nothing before: fall back to the media at offset 0
            PlayMediaInfo firstMedia = listControl.getMediaAt(0);
            if (firstMedia == null) {
                return false;
            }
            listControl.addMedia(firstMedia, true, true);
        } else {
            if (player.getPlaybackState() != 1) {
                return false;
            }
            // In state 1 with playWhenReady already set, nothing is replayed and true is still
            // returned; the current media is handed back to the player only when playWhenReady is
            // false.
            if (!player.getPlayWhenReady()) {
                mediaAt = player.getCurrentPlayMedia();
                if (mediaAt == null) {
                    return false;
                }
                player.play(mediaAt);
            }
        }
        return true;
    }
}
