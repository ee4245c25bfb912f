package dordara.wave;

import android.net.Uri;

/**
 * A media player: plays one uri at a time and reports to its {@link MediaPlayerListener}s.
 * playbackState is 0 when stopped or released, 1 once prepared, 2 after completion.
 */
public interface IMediaPlayer {
    long getPlayTime();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackState();

    Uri getCurrentUri();

    long getCurrentPosition();

    long getPlayDuration();

    int getAudioSessionId();

    void initPlayer();

    void play(Uri uri);

    void stop();

    void release();

    void seekTo(long positionMs);

    void setLoop(boolean loop);

    void addListener(MediaPlayerListener listener);

    void removeListener(MediaPlayerListener listener);

    boolean isCached(Uri uri);
}
