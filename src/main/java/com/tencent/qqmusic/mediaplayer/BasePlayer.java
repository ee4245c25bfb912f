/*
 * Tracks wall-clock play time across pauses with SystemClock.elapsedRealtime, and declares the
 * playback controls that subclasses implement. startTimer must run before getPlayedDuration
 * reports anything, and pauseTimer folds the running interval into the stored total.
 */
package com.tencent.qqmusic.mediaplayer;

import com.tencent.qqmusic.mediaplayer.audiofx.AudioListener;

public abstract class BasePlayer {

    /**
     * Example: 3000 ms played, then a pause, then resumed 2000 ms ago gives 3000 + 2000 = 5000;
     * while paused it stays 3000.
     */
    public long getPlayedDuration() {
        if (startTime <= 0) {
            return 0;
        }
        if (paused) {//暂停前的时长
            return duration;
        }
        //暂停前的时长+现在的api time-开始播放时候的api time
        return duration + android.os.SystemClock.elapsedRealtime() - startTime;
    }

    private long startTime = 0;
    //总的播放时长
    private long duration = 0;
    //是否暂停
    private boolean paused = false;

    //每次播放的时候，更新开始时间
    protected void startTimer() {
        paused = false;
        startTime = android.os.SystemClock.elapsedRealtime();
    }

    //暂停时累加已播放的时长
    protected void pauseTimer() {
        paused = true;
        // Adds nothing if startTimer never ran.
        if (startTime > 0) {
            duration += android.os.SystemClock.elapsedRealtime() - startTime;
        }
    }

    public abstract void addAudioListener(AudioListener listener);

    public abstract long getCurrentPosition() throws IllegalStateException;

    protected abstract void handleSeek(int position);

    public abstract void seekTo(int position) throws IllegalStateException;

    public abstract void start() throws IllegalStateException;
}
