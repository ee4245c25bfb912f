// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
package com.tencent.tav.player;

public interface IPlayer {
    enum PlayerStatus { IDLE, READY, PLAYING, PAUSED, STOPPED, FINISHED, ERROR }
}
