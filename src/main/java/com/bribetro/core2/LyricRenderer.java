/*
 * Draws one lyric sentence as a stack of visual lines and colours each line by how far playback
 * time has reached it. Lines not yet started use the normal paint, finished lines use the
 * highlight paint, and the line containing the time gets a per-word karaoke fill through
 * drawHighlighted. Horizontal overflow is handed to the inherited scroll listener: a smooth scroll
 * while a word runs past maxWidth, and a jump to the final offset once a line is done. The
 * listener's isXScrolling flag ensures a smooth scroll is started only once until something clears
 * it.
 */
package com.bribetro.core2;

import android.graphics.Canvas;

import com.bribetro.core.LyricLine2;
import com.bribetro.core.ScrollListener;
import com.bribetro.core.Sentence;
import com.bribetro.core.TimeSpan;
import com.bribetro.parser.BaseLyricRenderer;
import com.bribetro.widget.LyricViewParams;

import java.util.ArrayList;

public class LyricRenderer extends BaseLyricRenderer{

    public LyricRenderer(ScrollListener listener) {
        super(listener);
    }

    /**
     * Lines are laid out top to bottom from y, each one lineStep below the previous, so the caller
     * passes the top line's baseline and drawing continues down for every line that has words.
     */
    public void drawLine(Sentence line, Canvas canvas, LyricViewParams.LyricPaints paints, int x, int y, int maxWidth, long time, boolean letterMode, boolean isMove) {
        ArrayList<LyricLine2> lines = line.getLines();
        int lineStep = paints.lineHeight + paints.lineSpacing;
        for (LyricLine2 uiLine : lines) {
            // A line with no word list is neither drawn nor counted, so the next line reuses its y
            // position.
            if (uiLine.mWords == null) {
                continue;
            }
            if (uiLine.getStartTime() <= time && uiLine.getEndTime() >= time) {
                TimeSpan word = null;
                int index = 0;
                // lastIndex keeps the last skipped word, so when the scan runs off the end the
                // last word is drawn with zero progress.
                int lastIndex = 0;
                // Find the word being sung at the given time
                while (true) {
                    int size = uiLine.mWords.size();
                    float progress = 0.0F;
                    float endProgress;
                    if (index < size) {
                        word = uiLine.mWords.get(index);
                        TimeSpan next;
                        if (index < uiLine.mWords.size() - 1) {
                            next = uiLine.mWords.get(index + 1);
                        } else {
                            next = null;
                        }
                        float elapsed;
                        long duration;
                        // A word that has started and whose successor hasn't is current even if
                        // its own span has ended, so gaps between words keep the earlier word
                        // selected.
                        if (word.mStartTime <= time && next != null && next.mStartTime > time) {
                            elapsed = time - word.mStartTime;
                            duration = word.mTime;
                        } else {
                            // Outside [start, start + mTime] the word is skipped; the last word
                            // has no successor and always reaches this test.
                            if (word.mStartTime > time || word.mStartTime + word.mTime < time) {
                                lastIndex = index;
                                index++;
                                continue;
                            }
                            elapsed = time - word.mStartTime;
                            duration = word.mTime;
                        }
                        // Example: words at 0 ms lasting 300 and at 300 ms lasting 400, time 450:
                        // the first is skipped (300 < 450), the second gives 150 / 400 = 0.375.
                        progress = elapsed / duration;
                        endProgress = progress;
                    } else {
                        // Fallback after no word matched: progress stays 0 and endProgress is 0,
                        // so the last examined word is drawn unfilled; with an empty word list
                        // word stays null and nothing is drawn.
                        index = lastIndex;
                        endProgress = 0.0F;
                    }
                    if (word != null) {
                        float startX = x;
                        // doneWidth is the width of the text up to the previous word's mEnd,
                        // clamped to the whole text when mEnd runs past it; any substring error
                        // falls back to the full text width.
                        if (index != 0) {
                            float doneWidth;
                            try {
                                int length = uiLine.mText.length();
                                ArrayList<TimeSpan> words = uiLine.mWords;
                                int prevIndex = index - 1;
                                doneWidth = length >= words.get(prevIndex).mEnd
                                        ? paints.highlightPaint.measureText(uiLine.mText.substring(0, uiLine.mWords.get(prevIndex).mEnd))
                                        : paints.highlightPaint.measureText(uiLine.mText.substring(0, uiLine.mText.length()));
                            } catch (Exception e) {
                                doneWidth = paints.highlightPaint.measureText(uiLine.mText);
                            }
                            startX += doneWidth;
                        }
                        float wordWidth;
                        try {
                            // The last word is measured from its mOrder to the end of the text;
                            // earlier words from mOrder to mEnd, clamped to the text length.
                            wordWidth = index == uiLine.mWords.size() - 1
                                    ? paints.currentPaint.measureText(uiLine.mText.substring(word.mOrder, uiLine.mText.length()))
                                    : uiLine.mText.length() >= word.mEnd
                                    ? paints.currentPaint.measureText(uiLine.mText.substring(word.mOrder, word.mEnd))
                                    : paints.currentPaint.measureText(uiLine.mText.substring(word.mOrder, uiLine.mText.length()));
                        } catch (Exception e) {
                            wordWidth = paints.currentPaint.measureText(uiLine.mText);
                        }
                        // Highlight colour then normal colour, with stops at progress and
                        // endProgress, describe the fill that drawHighlighted applies to the
                        // current word.
                        int[] colors = {paints.highlightPaint.getColor(), paints.normalPaint.getColor()};
                        float[] positions = {progress, endProgress};
                        uiLine.drawHighlighted(canvas, x, y, paints.normalPaint, paints.highlightPaint, paints.currentPaint, index, wordWidth, startX, colors, positions, letterMode);
                        // Start a smooth scroll only when the current word's right edge passes
                        // maxWidth, moving is allowed and no scroll is already running.
                        if (startX + wordWidth > maxWidth && isMove && !this.mScrollListener.isXScrolling()) {
                            this.mScrollListener.setXScrolling(true);
                            float measureText;
                            try {
                                measureText = paints.currentPaint.measureText(uiLine.mText.substring(word.mOrder, uiLine.mText.length()));
                            } catch (Exception e) {
                                measureText = paints.currentPaint.measureText(uiLine.mText);
                            }
                            // Scroll so the rest of the line from the current word ends at
                            // maxWidth, over half the sentence time left: start 10000, duration
                            // 6000, word at 12000 gives 2000 ms.
                            this.mScrollListener.startXScroll((int) startX - (maxWidth - (int) measureText),
                                    (int) (line.duration + line.mStartTime - word.mStartTime) / 2);
                        }
                    }
                    break;
                }
            } else if (uiLine.getStartTime() > time) {
                // A line that hasn't started yet is drawn entirely in the normal paint.
                uiLine.draw(canvas, x, y, paints.normalPaint, true, letterMode);
            } else {
                // A finished line is drawn fully highlighted and, when wider than maxWidth, jumped
                // straight to its end offset.
                uiLine.draw(canvas, x, y, paints.highlightPaint, true, letterMode);
                float measureText = paints.highlightPaint.measureText(uiLine.mText);
                if (x + measureText > maxWidth && isMove) {
                    ScrollListener listener = this.mScrollListener;
                    // Example: x 0, maxWidth 500, text width 800 gives scrollX 300, which is also
                    // recorded as the final position.
                    int scrollX = x - (maxWidth - (int) measureText);
                    listener.scrollXTo(scrollX, 0);
                    this.mScrollListener.setFinalXPos(scrollX);
                }
            }
            y += lineStep;
        }
    }

}
