/*
 * Decides what happens after a track ends in list-loop mode and reports whether playback could go
 * on. If the session has an item at the given index, that item is prepared. An index of -1 wraps
 * around to item 0. Otherwise the player's own state decides the result. The method returns false
 * only when there is nothing to prepare or restore.
 */
package com.tencent.blackkey.backend.frameworks.media.strategy;

import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.playback.IPlaybackControl;
import dordara.paradox.data.entity.PlayMediaInfo;

public class ListLoopTrackPlayFinishStrategy implements OnTrackPlayFinishStrategy {
    @Override
    public boolean onTrackEnded(IPlaySessionControl listControl, IPlaybackControl player, int index) {
        boolean status = true;
        PlayMediaInfo media = listControl.getItemAt(index);
        if(media != null) {
            listControl.prepareItem(media, true, true);
        } else if(index == -1) {
            media = listControl.getItemAt(0);
            if(media != null) {
                listControl.prepareItem(media, true, true);
            } else status = false;
        } else {
            // This branch is reached only when the index is not -1 but has no item. It is judged
            // by the raw state value 1.
            if (player.getState() == 1) {
                if(player.getPlayWhenReady()) {
                    status = true;
                } else {
                    // The player is not set to play when ready, so its current media is set again.
                    // Without current media, false is returned.
                    media = player.getCurrentMedia();
                    if(media != null)
                        player.setCurrentMedia(media);
                    else
                        status = false;
                }
            } else {
                status = false;
            }
        }
        return status;
    }
}
