/*
 * Callbacks a player reports to its registered listeners; AndroidMediaPlayer fires only state
 * changes, errors and seek completions.
 */
package dordara.wave;

import android.os.Bundle;

public abstract interface MediaPlayerListener {

    public abstract void onExtras(Bundle extras);

    public abstract void onReset();

    /**
     * AndroidMediaPlayer posts this on its handler thread, carrying the native what and extra
     * codes.
     */
    public abstract void onError(@org.jetbrains.annotations.NotNull()
    dordara.wave.PlaybackException error);

    public abstract void onSeekCompleted(long position);

    public abstract void onBufferingChanged(boolean buffering);

    public abstract void onLoadingChanged(boolean loading);
    
    public abstract void onProgress(long playTime, long playDuration);
    
    /**
     * playbackState is 0 after stop or release, 1 once prepared, 2 after completion; repeated
     * values can arrive.
     */
    public abstract void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
