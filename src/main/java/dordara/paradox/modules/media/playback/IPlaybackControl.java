package dordara.paradox.modules.media.playback;

import android.net.Uri;

import dordara.paradox.data.entity.PlayMediaInfo;
import dordara.wave.IMediaPlayer;

/**
 * The player of a play session: a media player that knows which media of the session it plays.
 */
public interface IPlaybackControl extends IMediaPlayer {
    PlayMediaInfo getCurrentPlayMedia();

    void initPlayer(Uri uri);

    void play(PlayMediaInfo playMediaInfo);
}
