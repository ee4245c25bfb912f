// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.player;

import com.tencent.tavkit.composition.TAVComposition;

/** The core player under TAVPlayer: the composition it plays and its status. */
public class Player implements IPlayer {
    protected TAVComposition composition;
    protected PlayerStatus status = PlayerStatus.IDLE;

    public TAVComposition getComposition() {
        return composition;
    }

    public PlayerStatus getStatus() {
        return status;
    }
}
