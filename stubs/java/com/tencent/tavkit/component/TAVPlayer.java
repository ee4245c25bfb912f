// Stand-in for the video-composition SDK (TAV), which no registry serves: a plain model of the
// calls this app makes, with no rendering.
// The player keeps the composition shown in its container and reports its status (PLAYING once
// play is asked with a composition) to its listener.
package com.tencent.tavkit.component;

import android.view.ViewGroup;

import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.player.IPlayer;
import com.tencent.tav.player.Player;
import com.tencent.tavkit.composition.TAVComposition;

public class TAVPlayer extends Player {
    public interface PlayerListener {
        void onStatusChanged(IPlayer.PlayerStatus status, Player corePlayer);

        void onPositionChanged(CMTime currentTime, CMTime totalTime);
    }

    private final ViewGroup container;
    private boolean loopPlay;
    private PlayerListener listener;

    public TAVPlayer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean isLoopPlay() {
        return loopPlay;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void updateComposition(TAVComposition composition, boolean autoPlay) {
        this.composition = composition;
        setStatus(PlayerStatus.READY);
        if (autoPlay) {
            play();
        }
    }

    public void play() {
        if (composition != null) {
            setStatus(PlayerStatus.PLAYING);
        }
    }

    public void pause() {
        if (status == PlayerStatus.PLAYING) {
            setStatus(PlayerStatus.PAUSED);
        }
    }

    public void release() {
        composition = null;
        setStatus(PlayerStatus.STOPPED);
        listener = null;
    }

    private void setStatus(PlayerStatus status) {
        this.status = status;
        if (listener != null) {
            listener.onStatusChanged(status, this);
        }
    }
}
