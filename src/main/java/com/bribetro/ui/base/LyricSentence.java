/*
 * Holds one lyric sentence: fixed start time, duration and start and end indexes, plus text,
 * highlightIndex and progress (starting at -1), which can change.
 */
package com.bribetro.ui.base;

public class LyricSentence {

    public String mText;
    public final long mStartTime;
    public final long mDuration;
    public final int startIndex;
    public final int mEnd;
    public int highlightIndex = 0;
    public float progress = -1f;

    public LyricSentence(long startTime, long duration, int startIndex, int end) {
        this.mStartTime = startTime;
        this.mDuration = duration;
        this.startIndex = startIndex;
        this.mEnd = end;
    }

}
