/*
 * Draws one lyric line on an Android Canvas, either whole or with karaoke-style per-word progress,
 * using the LyricSentence list for each word's timing and character span. Callers pass the
 * playback time in milliseconds. The progress methods find the word being sung, measure text
 * widths up to it, and paint a LinearGradient over that word so the sung fraction shows in the
 * highlight color. drawByState and drawWordProgress keep a state string in mLastState and return
 * false without drawing when it has not changed. drawWordProgress also caches each word's last
 * drawn status, so clearState must be called before the whole line is repainted; the progress
 * methods also cache each word's x position and text inside the LyricSentence objects on first
 * use.
 */
package com.bribetro.ui.base;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;

import java.util.ArrayList;

public class LyricLine {
    /**
     * Pixel offsets added to the caller's x: mHighlightOffset by drawGradientProgress and by
     * highlighted drawWithOffset calls, mNormalOffset by the other draw methods.
     */
    private final int mHighlightOffset;
    private final int mNormalOffset;
    public final String mText;
    public final ArrayList<LyricSentence> mWords;
    /**
     * Last state string drawn by drawByState or drawWordProgress; it is null after construction or
     * clearState, which forces the next such call to draw.
     */
    private String mLastState = null;
    public long mStartTime = 0;
    public long mDuration = 0;
    public int mGap = 0;

    /**
     * Word timing wins over mStartTime whenever any words exist, since mStartTime is public and
     * can be changed after construction.
     */
    public long getStartTime() {
        if (mWords != null && mWords.size() > 0) {
            return mWords.get(0).mStartTime;
        }
        return mStartTime;
    }

    /**
     * The end is the last word's start plus its duration, e.g. a last word at 4200 ms lasting 300
     * ms ends at 4500; without words it is mStartTime + mDuration.
     */
    public long getEndTime() {
        if (mWords != null && mWords.size() > 0) {
            LyricSentence lastSentence = mWords.get(mWords.size() - 1);
            return lastSentence.mStartTime + lastSentence.mDuration;
        }
        return mStartTime + mDuration;
    }

    /**
     * Line with timing only: it gets an empty word list, so drawGradientProgress finds no current
     * word and draws the whole line in highlight or normal paint depending on the time.
     */
    public LyricLine(String text, int normalOffset, int highlightOffset, int gap, long start,
            long duration) {
        mNormalOffset = normalOffset;
        mHighlightOffset = highlightOffset;
        mText = text;
        mStartTime = start;
        mDuration = duration;
        mWords = new ArrayList<LyricSentence>();
        mGap = gap;
    }

    /**
     * A null list becomes an empty one, so mWords is never null afterwards.
     */
    public LyricLine(String text, int normalOffset, int highlightOffset, int gap, ArrayList<LyricSentence> words) {
        mNormalOffset = normalOffset;
        mHighlightOffset = highlightOffset;
        mText = text;
        if (words == null) {
            mWords = new ArrayList<LyricSentence>();
        } else {
            mWords = words;
        }
        mGap = gap;

        // 开始时间和时长取自第一个字到最后一个字
        if (mWords.size() > 0) {
            mStartTime = mWords.get(0).mStartTime;
            // E.g. words starting at 1000 ms (300 ms long) and 1500 ms (400 ms long) give
            // mStartTime 1000 and mDuration 1500 + 400 - 1000 = 900.
            mDuration = mWords.get(mWords.size() - 1).mStartTime
                    + mWords.get(mWords.size() - 1).mDuration - mStartTime;
        }
    }

    /**
     * With highlight true the key is just the text, so after one draw drawByState keeps returning
     * false until clearState. Otherwise the key also flips from "normal" to "high" once
     * millisecond passes mStartTime, which triggers a redraw at that point.
     */
    private String textForState(long millisecond, boolean highlight) {
        String state = mText;
        if (!highlight) {
            if (mStartTime < millisecond) {
                state += "high";
            } else {
                state += "normal";
            }
        }
        return state;
    }

    private boolean isStateCleared() {
        return mLastState == null;
    }

    /**
     * A null state always counts as new; otherwise any difference from mLastState does.
     */
    private boolean isNewState(String state) {
        return ((state == null) || (!state.equals(mLastState)));
    }

    /**
     * Encodes which word is current and how far along it is, so equal strings mean nothing visible
     * changed. With words at 1000 ms and 2000 ms, each 500 ms long: at 1200 the first word is
     * inside, giving "200t3" plus "1" for the second, i.e. "200t31". Anywhere from 1501 to 1999
     * gives "1500h31", so the pause between words causes no redraw. At 3000 no word matches and
     * both get 2, giving "22".
     */
    private String buildStateString(long millisecond) {
        StringBuffer buffer = new StringBuffer();
        if (mWords != null) {
            int highlightIndex = -1;
            for (int i = 0; i < mWords.size(); i++) {
                LyricSentence word = mWords.get(i);
                if (highlightIndex < 0) {
                    LyricSentence nextWord = null;
                    if (i < mWords.size() - 1) {
                        nextWord = mWords.get(i + 1);
                    }
                    // Only the first word can take the head case, before the line starts; the "t"
                    // form changes every millisecond while a word is sung, whereas the "h" forms
                    // stay fixed until the next boundary.
                    if (i == 0 && word.mStartTime > millisecond) { // head
                        buffer.append(word.mStartTime);
                        buffer.append("h");
                        highlightIndex = i;
                    } else if (word.mStartTime <= millisecond
                            && word.mStartTime + word.mDuration >= millisecond) { // in
                        buffer.append(millisecond - word.mStartTime);
                        buffer.append("t");
                        highlightIndex = i;
                    } else if (nextWord != null
                            && nextWord.mStartTime > millisecond) { // tail
                        buffer.append(word.mStartTime + word.mDuration);
                        buffer.append("h");
                        highlightIndex = i;
                    }
                }
                // Once a current word is found it gets 3 and every later word gets 1; words before
                // it, or all words when none is current, get 2.
                int status = 1; // 1:已唱, 2:未唱, 3:正在唱
                if (i == highlightIndex) {
                    status = 3;
                } else if (i > highlightIndex && highlightIndex < 0) {
                    status = 2;
                }
                buffer.append(String.valueOf(status));
            }
        }
        return buffer.toString();
    }

    public boolean drawPlain(Canvas canvas, int x, int y, LyricPaint normalPaint) {
        return drawWithOffset(canvas, x, y, normalPaint, false);
    }

    /**
     * Skips empty text and the literal "//"; the stroke pass goes first so the fill is painted
     * over it. Always returns true.
     */
    public boolean drawWithOffset(Canvas canvas, int x, int y, LyricPaint normalPaint, boolean highlight) {
        int offset = highlight ? mHighlightOffset : mNormalOffset;
        if (!TextUtils.isEmpty(mText) && !mText.equals("//")) {
            if (normalPaint.isStroke()) {
                canvas.drawText(mText, x + offset, y, normalPaint.getStrokePaint());
            }
            canvas.drawText(mText, x + offset, y, normalPaint);
        }
        return true;
    }

    /**
     * Returns false without drawing when the textForState key equals the last one; unlike
     * drawWithOffset it always paints the stroke paint and always uses mNormalOffset, whatever
     * highlight is.
     */
    public boolean drawByState(Canvas canvas, int x, int y, long millisecond, LyricPaint normalPaint, boolean highlight) {
        String state = textForState(millisecond, highlight);
        if (!isNewState(state)) {
            return false;
        }
        mLastState = state;

        if (!TextUtils.isEmpty(mText) && !mText.equals("//")) {
            canvas.drawText(mText, x + mNormalOffset, y, normalPaint.getStrokePaint());
            canvas.drawText(mText, x + mNormalOffset, y, normalPaint);
        }
        return true;
    }

    /**
     * Draws even a "//" line, unlike the other draw methods, and returns nothing.
     */
    public void drawFull(Canvas canvas, int x, int y, LyricPaint normalPaint) {
        if (!TextUtils.isEmpty(mText)) {
            canvas.drawText(mText, x + mNormalOffset, y, normalPaint.getStrokePaint());
            canvas.drawText(mText, x + mNormalOffset, y, normalPaint);
        }
    }

    /**
     * Draws the current word's sung fraction with a hard-edged gradient, earlier words in
     * highlightPaint and later words in normalPaint. It keeps no state string and always returns
     * true; the caller's progressPaint keeps the shader set here.
     */
    public boolean drawGradientProgress(Canvas canvas, int x, int y,
            long millisecond, LyricPaint normalPaint, LyricPaint highlightPaint,
            LyricPaint progressPaint) {

        if (TextUtils.isEmpty(mText) || mText.equals("//")) {
            return true;
        }
        int highlightIndex = -1;
        float currentOffset = 0;
        // Shifted once here; the fallback paths pass x - mHighlightOffset because drawWithOffset
        // adds the offset again.
        x += mHighlightOffset;
        if (mWords != null) {
            for (int i = 0; i < mWords.size(); i++) {
                final LyricSentence word = mWords.get(i);
                float highlightProgress = 0;
                float pointProgress = 0;
                // A negative progress marks an uncached word: its x position becomes the width, in
                // highlightPaint, of the text up to the previous word's mEnd, and its text is cut
                // from startIndex to mEnd, with the last word taking the rest of the line.
                if (word.progress < 0) {
                    if (i != 0) {
                        try {
                            if (mText.length() >= mWords.get(i - 1).mEnd) {
                                word.progress = highlightPaint.measureText(mText.substring(0, mWords.get(i - 1).mEnd));
                            } else {
                                word.progress += highlightPaint.measureText(mText.substring(0, mText.length()));
                            }
                        } catch (Exception e) {
                            word.progress += highlightPaint.measureText(mText);
                        }
                    } else {
                        word.progress = 0;
                    }
                    // Indices outside the text fall back to the whole line as the word's text.
                    try {
                        if (i == mWords.size() - 1) {
                            word.mText = mText.substring(word.startIndex, mText.length());
                        } else {
                            word.mText = mText.substring(word.startIndex, word.mEnd);
                        }
                    } catch (StringIndexOutOfBoundsException ex) {
                        word.mText = mText.substring(0, mText.length());
                    }
                }
                if (highlightIndex < 0) {
                    LyricSentence nextWord = null;
                    if (i < mWords.size() - 1) {
                        nextWord = mWords.get(i + 1);
                    }
                    // A word is current while it is sung and, after it ends, until the next word
                    // starts; before the first word starts nothing is current.
                    if (word.mStartTime <= millisecond && (word.mStartTime + word.mDuration >= millisecond
                            || (nextWord != null && nextWord.mStartTime > millisecond))) {
                        // Fraction of the word elapsed, e.g. start 1000 ms, duration 400 ms, time
                        // 1100 gives 0.25; in the pause after the word it exceeds 1.
                        highlightProgress = (float) (millisecond - word.mStartTime) / word.mDuration;
                        pointProgress = highlightProgress;
                        highlightIndex = i;
                    }
                    // Both stops sit at the same position, so the gradient switches from the
                    // highlight color to the normal color at that fraction of the word's width
                    // instead of blending.
                    int[] colors = new int[]{highlightPaint.getColor(), normalPaint.getColor()};
                    float[] positions = new float[]{highlightProgress, pointProgress};
                    if (highlightIndex >= 0) {
                        try {
                            if (highlightIndex == mWords.size() - 1) {
                                // 最后一个字
                                currentOffset = progressPaint.measureText(mText.substring(word.startIndex, mText.length()));
                            } else {
                                if (mText.length() >= word.mEnd) {
                                    currentOffset = progressPaint.measureText(mText.substring(word.startIndex, word.mEnd));
                                } else {
                                    currentOffset = progressPaint.measureText(mText.substring(word.startIndex, mText.length()));
                                }
                            }
                        } catch (Exception e) {
                            currentOffset = progressPaint.measureText(mText);
                        }
                        // The gradient runs from the word's cached x position across its width
                        // measured with progressPaint.
                        progressPaint.setShader(new LinearGradient(x + word.progress, y, x + word.progress + currentOffset, y, colors,
                                positions, Shader.TileMode.CLAMP));
                    }
                }
            }
            // No current word: the whole line is highlighted once its start has passed and it has
            // a positive duration, otherwise it is drawn normally.
            if (highlightIndex < 0) {// 没有找到正在唱的字
                if (getStartTime() <= millisecond && mDuration > 0) {
                    drawWithOffset(canvas, x - mHighlightOffset, y, highlightPaint, true);// 高亮
                } else {
                    drawWithOffset(canvas, x - mHighlightOffset, y, normalPaint, true);// 普通
                }
                return true;
            }
            if (normalPaint.isStroke()) {
                canvas.drawText(mText, x, y, normalPaint.getStrokePaint());
            }
            float offset = 0;// 从开始到正在唱之间的歌词的总长度，初始值，为0。
            // 计算 offset，即已经高亮的歌词的总宽度。
            if (highlightIndex > 0) {
                // 计算正在唱之前本行歌词的总长度
                float textWidth = 0;
                try {
                    if (mText.length() >= mWords.get(highlightIndex - 1).mEnd) {
                        textWidth = highlightPaint.measureText(mText.substring(0, mWords.get(highlightIndex - 1).mEnd));
                    } else {
                        textWidth = highlightPaint.measureText(mText.substring(0, mText.length()));
                    }
                } catch (Exception e) {
                    try {
                        textWidth = highlightPaint.measureText(mText);
                    } catch (Exception ex) {
                        textWidth = highlightPaint.measureText(mText);
                    }
                }
                // offset equals the current word's cached progress, both being the prefix width in
                // highlightPaint, so the text and its gradient line up.
                offset += textWidth;
            }
            String highlightString = "";
            final LyricSentence word = mWords.get(highlightIndex);
            try {
                if (highlightIndex == mWords.size() - 1) {
                    highlightString = mText.substring(word.startIndex, mText.length());
                } else {
                    highlightString = mText.substring(word.startIndex, word.mEnd);
                }
            } catch (StringIndexOutOfBoundsException ex) {
                highlightString = mText.substring(0, mText.length());
            }
            // 高亮的开头
            if (highlightIndex > 0) {
                // 之前的歌词加上正在唱的字，高亮。
                String beforeText = null;
                LyricSentence beforeWord = mWords.get(highlightIndex - 1);
                try {
                    beforeText = mText.substring(0, beforeWord.mEnd);
                } catch (StringIndexOutOfBoundsException ex) {
                    beforeText = mText.substring(0, mText.length());
                }
                // The prefix and the current word are drawn in highlightPaint first; the
                // progressPaint pass below then covers the current word, leaving its unsung part
                // in the normal color.
                canvas.drawText(beforeText + highlightString, x, y, highlightPaint);
            } else {
                // 只有正在唱的字，高亮。
                canvas.drawText(highlightString, x + offset, y, highlightPaint);
            }
            // 绘制出当前的 进度条的颜色
            canvas.drawText(highlightString, x + offset, y, progressPaint);
            // 高亮的结尾
            if (highlightIndex < mWords.size() - 1) {
                String afterText;
                // The text after the current word starts at the current word's right edge, offset
                // plus currentOffset.
                LyricSentence afterWord = mWords.get(highlightIndex + 1);
                try {
                    afterText = mText.substring(afterWord.startIndex, mText.length());
                } catch (StringIndexOutOfBoundsException ex) {
                    afterText = mText.substring(0, mText.length());
                }
                // 正在唱的字之后的歌词，普通颜色。
                canvas.drawText(afterText, x + offset + currentOffset, y, normalPaint);
            }
        }
        // 绘制出了全部歌词。
        return true;
    }

    /**
     * Draws per-word progress incrementally: it returns false when buildStateString is unchanged,
     * draws the stroke of the whole line only on the first call after clearState, and repaints a
     * word only when it is current or its status differs from the one cached in its
     * highlightIndex. Uses mNormalOffset, unlike drawGradientProgress.
     */
    public boolean drawWordProgress(Canvas canvas, int x, int y,
            long millisecond, LyricPaint normalPaint, LyricPaint highlightPaint, LyricPaint progressPaint) {
        // Read before mLastState is overwritten below, since afterwards the state would never look
        // cleared.
        boolean stateCleared = isStateCleared();// 是否，state已经清空了。
        String state = buildStateString(millisecond);
        if (!isNewState(state)) {
            return false;
        }
        mLastState = state;

        if (TextUtils.isEmpty(mText) || mText.equals("//")) {
            return true;
        }
        int highlightIndex = -1;
        x += mNormalOffset;
        if (stateCleared) {
            canvas.drawText(mText, x, y, normalPaint.getStrokePaint());
        }
        if (mWords != null) {
            for (int i = 0; i < mWords.size(); i++) {
                final LyricSentence word = mWords.get(i);
                final float highlightProgress;
                final float pointProgress;
                if (word.progress < 0) {
                    if (i != 0) {
                        try {
                            if (mText.length() >= mWords.get(i - 1).mEnd) {
                                word.progress = highlightPaint.measureText(mText.substring(0, mWords.get(i - 1).mEnd));
                            } else {
                                word.progress += highlightPaint.measureText(mText.substring(0, mText.length()));
                            }
                        } catch (Exception e) {
                            word.progress += highlightPaint.measureText(mText);
                        }
                    } else {
                        word.progress = 0;
                    }
                    try {
                        if (i == mWords.size() - 1) {
                            word.mText = mText.substring(word.startIndex, mText.length());
                        } else {
                            word.mText = mText.substring(word.startIndex, word.mEnd);
                        }
                    } catch (StringIndexOutOfBoundsException ex) {
                        word.mText = mText.substring(0, mText.length());
                    }
                }
                if (highlightIndex < 0) {
                    LyricSentence nextWord = null;
                    if (i < mWords.size() - 1) {
                        nextWord = mWords.get(i + 1);
                    }
                    // Before the line starts the first word is current with a negative fraction,
                    // e.g. start 1000 ms, duration 500 ms, time 800 gives -0.4.
                    if (i == 0 && word.mStartTime > millisecond) {
                        highlightProgress = (float) (millisecond - word.mStartTime) / word.mDuration;
                        pointProgress = highlightProgress;
                        highlightIndex = 0;
                    } else if (word.mStartTime <= millisecond
                            && word.mStartTime + word.mDuration >= millisecond) {
                        highlightProgress = (float) (millisecond - word.mStartTime) / word.mDuration;
                        pointProgress = highlightProgress;
                        highlightIndex = i;
                    } else if (nextWord != null
                            && nextWord.mStartTime > millisecond) {
                        highlightProgress = (float) (millisecond - word.mStartTime) / word.mDuration;
                        pointProgress = highlightProgress;
                        highlightIndex = i;
                    } else {
                        highlightProgress = 0;
                        pointProgress = 0;
                    }
                    // A shader is built on each pass until a current word is found, so
                    // progressPaint ends with the current word's gradient; when none is found it
                    // holds the last word's, with both stops at 0.
                    int[] colors = new int[]{highlightPaint.getColor(), normalPaint.getColor()};
                    float[] positions = new float[]{highlightProgress, pointProgress};
                    float textWidth = 0;
                    try {
                        if (highlightIndex == mWords.size() - 1) {
                            textWidth = progressPaint.measureText(mText.substring(word.startIndex, mText.length()));
                        } else {
                            if (mText.length() >= word.mEnd) {
                                textWidth = progressPaint.measureText(mText.substring(word.startIndex, word.mEnd));
                            } else {
                                textWidth = progressPaint.measureText(mText.substring(word.startIndex, mText.length()));
                            }
                        }
                    } catch (Exception e) {
                        textWidth = progressPaint.measureText(mText);
                    }
                    // 实现 x 的渐变。
                    progressPaint.setShader(new LinearGradient(x
                            + word.progress, y, x + word.progress + textWidth, y,
                            colors, positions, Shader.TileMode.CLAMP));
                    // LinearGradient 线性梯度
                    // 起点(x0,y0) 终点(x1,y1)
                }

                int status = 1; // 1:已唱, 2:未唱, 3:正在唱
                if (i == highlightIndex) {
                    status = 3;
                } else if (i > highlightIndex && highlightIndex < 0) {
                    status = 2;
                }
                // The current word is redrawn on every call that gets this far, stroke then
                // gradient, at its cached x position.
                if (status == 3) {
                    canvas.drawText(word.mText, x + word.progress, y, normalPaint.getStrokePaint());
                    canvas.drawText(word.mText, x + word.progress, y, progressPaint);
                    word.highlightIndex = 3;
                } else if (status != word.highlightIndex) {
                    float offset = 0;
                    if (i != 0) {
                        float textWidth = 0;
                        try {
                            if (mText.length() >= mWords.get(i - 1).mEnd) {
                                textWidth = highlightPaint.measureText(mText.substring(0, mWords.get(i - 1).mEnd));
                            } else {
                                textWidth = highlightPaint.measureText(mText.substring(0, mText.length()));
                            }
                        } catch (Exception e) {
                            textWidth = highlightPaint.measureText(mText);
                        }
                        offset += textWidth;
                    }
                    LyricPaint targetPaint = normalPaint;
                    if (status != 1) {
                        targetPaint = highlightPaint;
                    }
                    canvas.drawText(word.mText, x + offset, y, normalPaint.getStrokePaint());
                    canvas.drawText(word.mText, x + offset, y, targetPaint);
                    word.highlightIndex = status;
                }
            }
        }
        return true;
    }

    /**
     * Resetting each word to 0, which matches no status, and mLastState to null makes the next
     * drawWordProgress repaint every word and the stroke of the whole line, and the next
     * drawByState draw again.
     */
    public void clearState() {
        if (mWords != null) {
            for (int i = 0; i < mWords.size(); i++) {
                final LyricSentence word = mWords.get(i);
                word.highlightIndex = 0;
            }
        }
        mLastState = null;
    }

}
