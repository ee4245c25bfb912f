/*
 * Holds one lyric sentence with its text, timing and optional per-word spans, and wraps it into
 * display rows for a width and alignment. generateUiLines fills uiLines with LyricLine rows built
 * from a PaintConfig, and the deprecated generateLines fills lines with LyricLine2 rows in the
 * same way. When the text fits, or width adjustment or space insertion is on, one row is made.
 * Otherwise TextWrapper splits the text, and each word span is re-based so its character range
 * counts from the row it falls in. Each generator clears only its own list.
 */
package com.bribetro.core;

import android.graphics.Paint;
import android.view.Gravity;

import com.bribetro.util.Logger;
import com.bribetro.util.TextWrapper;
import com.bribetro.ui.base.LyricLine;
import com.bribetro.ui.base.LyricSentence;

import java.util.ArrayList;

/**
 * 企图用于抽象歌词句子
 */
public class Sentence {

    /**
     * 是其中包含了逐字的时间
     */
    public ArrayList<TimeSpan> timings;
    /**
     * 句子的持续时间
     */
    public long duration;
    /**
     * 句子的开始时间
     */
    public long mStartTime;
    /**
     * 句子的歌词内容
     */
    public String mText;

    public ArrayList<LyricLine2> lines = new ArrayList<>();
    public ArrayList<LyricLine> uiLines = new ArrayList<>();

    /**
     * This is a shallow copy: the timings, lines and uiLines lists are new but hold the same span
     * and row objects. timings stays null if it was null.
     */
    public Sentence copy() {
        Sentence ret = new Sentence();
        ret.mText = mText;
        ret.duration = duration;
        ret.mStartTime = mStartTime;
        if (timings != null) {
            ret.timings = new ArrayList<>();
            ret.timings.addAll(timings);
        }
        ret.lines.addAll(lines);
        ret.uiLines.addAll(uiLines);
        return ret;
    }

    @Deprecated
    public boolean generateLines(Paint paint, Paint selectedPaint, int viewWidth, boolean enableInsertSpaces, int gravity) {
        // A zero or negative width returns false before lines is cleared, so the old rows remain.
        if (viewWidth <= 0) {
            Logger.e("Sentence", " [generateUILyricLineList] width <= 0, return.");
            return false;
        }

        // 收集所有的ui行信息
        int offsetX, selectedOffsetX;
        lines.clear();
        // The measured width is truncated to int before the comparison. A text that fits becomes a
        // single row.
        if ((int) paint.measureText(mText) <= viewWidth) {
            offsetX = 0;
            selectedOffsetX = 0;
            if (gravity == Gravity.CENTER) {
                // The centred offset is half the spare width; for example, width 400 and text
                // width 300 give (400 - 300) >> 1 = 50. offsetX is measured with selectedPaint and
                // selectedOffsetX with paint.
                offsetX = (viewWidth - (int) selectedPaint.measureText(mText)) >> 1;
                selectedOffsetX = (viewWidth - (int) paint.measureText(mText)) >> 1;
            } else if (gravity == Gravity.RIGHT) {
                // Right alignment ends the row at the view width, for example 400 - 300 = 100.
                offsetX = viewWidth - (int) selectedPaint.measureText(mText);
                selectedOffsetX = viewWidth - (int) paint.measureText(mText);
            }

            LyricLine2 line = new LyricLine2(mText, offsetX, selectedOffsetX, timings);
            lines.add(line);
        } else {
            // With space insertion on, an over-wide text still stays one row at offset 0 and keeps
            // the sentence's own spans.
            if (enableInsertSpaces) {
                LyricLine2 line = new LyricLine2(mText, 0, 0, timings);
                lines.add(line);
            } else {
                String[] lyricData = TextWrapper.splitLines(mText, paint, viewWidth, viewWidth);
                int lineCount = lyricData.length;
                if (lineCount > 0) {

                    // After the update inside the loop, handledStr is the sentence position where
                    // the current row ends.
                    int handledStr = 0;

                    // 逐字时间的下标, 跨行延续
                    int tsIndex = 0;

                    // On rows after the first, layerOffset plus layerIndex equals the mOrder of
                    // the row's first span. Spans are shifted by that sum, so that span starts at
                    // 0.
                    int layerOffset = 0;

                    int layerIndex = 0;
                    // reconfigIndex is the span index at which the current row begins, so the
                    // shift is recomputed once per row.
                    int reconfigIndex = 0;
                    for (int i = 0; i < lineCount; i++) {
                        if (gravity == Gravity.CENTER) {
                            offsetX = (viewWidth - (int) selectedPaint.measureText(lyricData[i])) >> 1;
                            selectedOffsetX = (viewWidth - (int) paint.measureText(lyricData[i])) >> 1;
                        } else if (gravity == Gravity.RIGHT) {
                            offsetX = viewWidth - (int) selectedPaint.measureText(lyricData[i]);
                            selectedOffsetX = viewWidth - (int) paint.measureText(lyricData[i]);
                        } else {
                            offsetX = 0;
                            selectedOffsetX = 0;
                        }
                        LyricLine2 line = null;
                        if (timings == null) {
                            line = new LyricLine2(lyricData[i], offsetX, selectedOffsetX, null);
                            lines.add(line);
                        } else {
                            ArrayList<TimeSpan> uiLineTSTList = new ArrayList<>();

                            handledStr += lyricData[i].length();

                            // tsIndex is not reset, so each row resumes the scan where the
                            // previous row stopped. Once the spans run out, later rows get empty
                            // lists.
                            for (; tsIndex < timings.size(); tsIndex++) {
                                TimeSpan ts = timings.get(tsIndex);
                                if (i != 0 && reconfigIndex == tsIndex) {
                                    layerOffset = handledStr - lyricData[i].length();
                                    layerIndex = ts.mOrder - layerOffset;
                                }
                                // A span that reaches or crosses the row end is clipped to end at
                                // the row length and closes the row, and the next row starts with
                                // the following span. Example: rows of 6 and 4 characters with
                                // spans [0,3], [3,6], [6,10]. Row 0 gets [0,3] and [3,6]. Row 1
                                // sets layerOffset to 6 and layerIndex to 0 and gets [0,4].
                                if (ts.mOrder <= handledStr && ts.mEnd >= handledStr) {
                                    if (i == 0) {
                                        uiLineTSTList.add(new TimeSpan(ts.mStartTime, ts.mTime, ts.mOrder, lyricData[i].length()));
                                    } else {
                                        uiLineTSTList.add(new TimeSpan(ts.mStartTime, ts.mTime,
                                                ts.mOrder - layerOffset - layerIndex,
                                                lyricData[i].length()));
                                    }
                                    // tsIndex is advanced here because break skips the for-update.
                                    tsIndex++;
                                    reconfigIndex = tsIndex;
                                    break;
                                }
                                // A span lying wholly inside the row is kept as it is on the first
                                // row and shifted on later rows.
                                if (i == 0) {
                                    uiLineTSTList.add(ts);
                                } else {
                                    uiLineTSTList.add(new TimeSpan(ts.mStartTime, ts.mTime,
                                            ts.mOrder - layerOffset - layerIndex,
                                            ts.mEnd - layerOffset - layerIndex));
                                }
                            }

                            line = new LyricLine2(lyricData[i], offsetX, selectedOffsetX, uiLineTSTList);
                            lines.add(line);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Lays out rows like generateLines, but builds LyricLine rows from the config's paints into
     * uiLines. lineIndex is the first row's index and rises by one per wrapped row. Returns false
     * for a null config or a non-positive width.
     */
    public boolean generateUiLines(PaintConfig config, int lineIndex) {
        if (config == null || config.width <= 0) {
            Logger.e("Sentence", " [generateUILyricLineList] width <= 0, return.");
            return false;
        }

        // 收集所有的ui行信息
        int offsetX, selectedOffsetX;
        uiLines.clear();
        Paint paint = config.mPaint;
        // Fit is measured with mPaint. offsetX is measured with mSubPaint and selectedOffsetX with
        // mMainPaint.
        if ((int) paint.measureText(mText) <= config.width) {
            offsetX = 0;
            selectedOffsetX = 0;
            if (config.gravity == Gravity.CENTER) {
                offsetX = (config.width - (int) config.mSubPaint.measureText(mText)) >> 1;
                selectedOffsetX = (config.width - (int) config.mMainPaint.measureText(mText)) >> 1;
            } else if (config.gravity == Gravity.RIGHT) {
                offsetX = config.width - (int) config.mSubPaint.measureText(mText);
                selectedOffsetX = config.width - (int) config.mMainPaint.measureText(mText);
            }

            // Each span becomes one LyricSentence. Without spans, the row carries the sentence's
            // own start time and duration.
            if (timings != null) {
                ArrayList<LyricSentence> sts = new ArrayList<>();
                for (TimeSpan ts : timings) {
                    sts.add(new LyricSentence(ts.mStartTime, ts.mTime, ts.mOrder, ts.mEnd));
                }
                LyricLine lyricLine = new LyricLine(mText, offsetX, selectedOffsetX, lineIndex, sts);
                uiLines.add(lyricLine);
            } else {
                LyricLine lyricLine = new LyricLine(mText, offsetX, selectedOffsetX, lineIndex, mStartTime, duration);
                uiLines.add(lyricLine);
            }
        } else {
            // With mAdjustWidth on, an over-wide text stays a single row at offset 0.
            if (config.mAdjustWidth) {
                if (timings != null) {
                    ArrayList<LyricSentence> sts = new ArrayList<>();
                    for (TimeSpan ts : timings) {
                        sts.add(new LyricSentence(ts.mStartTime, ts.mTime, ts.mOrder, ts.mEnd));
                    }
                    LyricLine lyricLine = new LyricLine(mText, 0, 0, lineIndex, sts);
                    uiLines.add(lyricLine);
                } else {
                    LyricLine lyricLine = new LyricLine(mText, 0, 0, lineIndex, mStartTime, duration);
                    uiLines.add(lyricLine);
                }
            } else {
                String[] lyricData = TextWrapper.splitLines(mText, paint, config.width, config.width);
                int lineCount = lyricData.length;
                if (lineCount > 0) {

                    int handledStr = 0;

                    // 逐字时间的下标, 跨行延续
                    int tsIndex = 0;

                    int layerOffset = 0;

                    long durationSlice;
                    long startTime;
                    // This local shadows the field, so the field is read as this.duration.
                    long duration;

                    int layerIndex = 0;
                    int reconfigIndex = 0;

                    for (int i = 0; i < lineCount; i++) {
                        if (config.gravity == Gravity.CENTER) {
                            offsetX = (config.width - (int) config.mSubPaint.measureText(lyricData[i])) >> 1;
                            selectedOffsetX = (config.width - (int) config.mMainPaint.measureText(lyricData[i])) >> 1;
                        } else if (config.gravity == Gravity.RIGHT) {
                            offsetX = config.width - (int) config.mSubPaint.measureText(lyricData[i]);
                            selectedOffsetX = config.width - (int) config.mMainPaint.measureText(lyricData[i]);
                        } else {
                            offsetX = 0;
                            selectedOffsetX = 0;
                        }
                        LyricLine lyricLine = null;
                        if (timings == null) {
                            // Without spans, time is shared by character count, and handledStr
                            // here is the number of characters before this row. For duration 3000
                            // and rows of 6 and 4 out of 10 characters, row 0 starts at +0 for
                            // 1800 and row 1 starts at +1800 for 1200. Multiplying in float keeps
                            // the fraction that integer division would drop.
                            durationSlice = (long) (this.duration * (float) handledStr / mText.length());
                            startTime = mStartTime + durationSlice;
                            duration = (long) (this.duration * (float) lyricData[i].length() / mText.length());

                            lyricLine = new LyricLine(lyricData[i], offsetX, selectedOffsetX, lineIndex, startTime, duration);

                            uiLines.add(lyricLine);

                            // handledStr is advanced after it is used, unlike in the timed path,
                            // because the start time needs the characters before this row.
                            handledStr += lyricData[i].length();
                            lineIndex++;
                        } else {
                            ArrayList<LyricSentence> uiLineTSTList = new ArrayList<>();

                            handledStr += lyricData[i].length();

                            // Uses the same span re-basing and clipping as generateLines, but
                            // produces LyricSentence items.
                            for (; tsIndex < timings.size(); tsIndex++) {
                                TimeSpan ts = timings.get(tsIndex);
                                if (i != 0 && reconfigIndex == tsIndex) {
                                    layerOffset = handledStr - lyricData[i].length();
                                    layerIndex = ts.mOrder - layerOffset;
                                }
                                if (ts.mOrder <= handledStr && ts.mEnd >= handledStr) {
                                    if (i == 0) {
                                        uiLineTSTList.add(new LyricSentence(ts.mStartTime, ts.mTime, ts.mOrder, lyricData[i].length()));
                                    } else {
                                        uiLineTSTList.add(new LyricSentence(ts.mStartTime, ts.mTime,
                                                ts.mOrder - layerOffset - layerIndex,
                                                lyricData[i].length()));
                                    }
                                    tsIndex++;
                                    reconfigIndex = tsIndex;
                                    break;
                                }
                                if (i == 0) {
                                    uiLineTSTList.add(new LyricSentence(ts.mStartTime, ts.mTime, ts.mOrder, ts.mEnd));
                                } else {
                                    uiLineTSTList.add(new LyricSentence(ts.mStartTime, ts.mTime,
                                            ts.mOrder - layerOffset - layerIndex,
                                            ts.mEnd - layerOffset - layerIndex));
                                }
                            }

                            lyricLine = new LyricLine(lyricData[i], offsetX, selectedOffsetX, lineIndex, uiLineTSTList);

                            lineIndex++;
                            uiLines.add(lyricLine);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Counts the rows built by generateLines, not generateUiLines; getUiLineCount counts the
     * latter.
     */
    public int getLineCount() {
        return lines.size();
    }

    public ArrayList<LyricLine2> getLines() {
        return lines;
    }

    public ArrayList<LyricLine> getUiLines() {
        return uiLines;
    }

    public int getUiLineCount() {
        return uiLines.size();
    }

}
