/*
 * Picks the action after a track ends from session and playback controls and a direction, and
 * returns whether it acted.
 */
package com.tencent.blackkey.backend.frameworks.media.strategy;

import dordara.paradox.modules.media.session.IPlaySessionControl;
import dordara.paradox.modules.media.playback.IPlaybackControl;

public interface OnTrackPlayFinishStrategy {
    boolean onTrackEnded(IPlaySessionControl playSessionControl, IPlaybackControl iPlaybackControl, int i);
}
