/*
 * Shows one wrapped line of the current lyric sentence, or a priority text in its place when that
 * text is set. onTick stores the time, regenerates the layout when width or gravity changed, and
 * finds the sentence and line indices. It asks for a draw only when those indices or the lyric
 * hash changed, or on every tick in qrc mode. onDraw repeats the lookup for the stored time and
 * draws the line plain or as gradient progress, centered vertically inside the padding.
 * setPriorityText, setHorizontalGravity and setFontSize do nothing off the main thread.
 */
package com.bribetro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bribetro.core.LyricLine;
import com.bribetro.core.PaintConfig;
import com.bribetro.core.Sentence;
import com.bribetro.ui.base.BaseLyricView;
import com.bribetro.util.Logger;

/**
 * 单行歌词。
 */
public class SingleLyricView extends BaseLyricView {
    /**
     * 优先显示的文字，非空时代替歌词绘制。
     */
    private String priorityText;
    /**
     * 歌词对象。
     */
    private LyricLine lyric;
    /**
     * 上一次计算得到的句子 index。
     */
    private int lineIndex = -1;
    /**
     * Index into the current sentence's uiLines as returned by findWordIndex; -1 before any
     * lookup.
     */
    private int wordIndex = -1;

    /**
     * Hash of the lyric at the last draw decision; a different hash forces a draw even when the
     * indices match.
     */
    private int lyricHash = 0;
    /**
     * Time of the latest tick; onDraw uses it so the drawn line matches that tick.
     */
    private long currentTime = 0;

    public SingleLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int onTick(long time) {
        currentTime = time;
        // Works on a single read of lyric, so a setLyric during the tick only affects the next
        // tick.
        LyricLine l = lyric;
        int li = -1;
        int wi = -1;
        int hash = 0;
        if (LyricLine.hasItems(l)) {
            int w = getMeasuredWidth();
            if (w <= 0) {
                return TIMER_VALID_NO_DRAW;
            }

            if (l.isLayoutChanged(w, horizontalGravity)) {
                PaintConfig priConfig = new PaintConfig(highlightPaint, normalPaint, getMeasuredWidth());
                priConfig.setGravity(horizontalGravity);
                l.generate(priConfig);

                // 布局发生改变，刷新成 0, -1
                lineIndex = 0;
                wordIndex = -1;
                lyricHash = 0;
            }
            li = findLineIndex(lineIndex, l.mItems, time);
            wi = findWordIndex(l.mItems.get(li), time);
            hash = l.hashCode();
        }
        // In qrc mode the gradient moves with time, so every tick draws.
        if (!shouldUseQrc(l) && li == lineIndex && wi == wordIndex && hash == lyricHash) {
            return TIMER_VALID_NO_DRAW;
        }
        // While a priority text is shown, ticks never draw and the stored indices stay as they
        // were.
        if (!TextUtils.isEmpty(priorityText)) {//歌词已通过priorityText改掉了，不刷新了
            return TIMER_VALID_NO_DRAW;
        }
        lineIndex = li;
        wordIndex = wi;
        lyricHash = hash;
        return TIMER_VALID;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For wrap_content, the height is one normal line plus vertical padding, and the width
            // uses default sizing.
            int h = normalPaint.getLineHeight() + getPaddingTop() + getPaddingBottom();
            int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // 如果设置了priorityText直接画出文字，否则画歌词
            if (drawPriorityText(canvas)) {
                return;
            }

            LyricLine l = lyric;
            if (LyricLine.hasItems(l)) {
                int w = getMeasuredWidth();
                long time = currentTime;
                if (w <= 0) {
                    return;
                }

                // Applies the same layout rule as onTick before the lines are read.
                if (l.isLayoutChanged(w, horizontalGravity)) {
                    PaintConfig priConfig = new PaintConfig(highlightPaint, normalPaint, getMeasuredWidth());
                    priConfig.setGravity(horizontalGravity);
                    l.generate(priConfig);
                }


                // Recomputed from currentTime with lineIndex as the starting point, so it lands on
                // what the last tick chose.
                int lIndex = findLineIndex(lineIndex, l.mItems, time);
                int wIndex = findWordIndex(l.mItems.get(lIndex), time);

                if (lIndex < l.mItems.size()) {
                    Sentence sentence = l.mItems.get(lIndex);
                    if (wIndex < sentence.uiLines.size()) {
                        com.bribetro.ui.base.LyricLine line = sentence.uiLines.get(wIndex);
                        // 歌词 qrc 渐变进度
                        if (shouldUseQrc(l)) {
                            line.drawGradientProgress(canvas, 0, getBaseLine(), currentTime, normalPaint, highlightPaint, highlightPaintBack);
                        } else {
                            int startY = getBaseLine();
                            line.drawPlain(canvas, 0, startY, normalPaint);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * 画高优先级文案歌词
     */
    private boolean drawPriorityText(Canvas canvas) {
        String pt = priorityText;
        if (TextUtils.isEmpty(pt)) {
            return false;
        } else {
            float ptWidth = normalPaint.measureText(pt);
            float xSart = 0;
            if (horizontalGravity == Gravity.CENTER) {
                // A centered text wider than the view starts at 0. With right gravity it may start
                // left of the view, and other gravities start at 0. A width of 300 and text 200
                // wide gives 50 when centered.
                xSart = (getMeasuredWidth() - ptWidth) / 2;
                xSart = Math.max(xSart, 0);
            } else if (horizontalGravity == Gravity.RIGHT) {
                xSart = getMeasuredWidth() - ptWidth;
            }
            canvas.drawText(pt, xSart, getBaseLine(), normalPaint);
            return true;
        }
    }

    /**
     * 一行文字在去掉 padding 的区域内竖直居中时的基线位置。
     */
    private int getBaseLine() {
        // For height 100, padding 10 and 10, and line height 40, the offset is (80 - 40) / 2 = 20.
        // The baseline is then 10 + 20 plus the paint's own baseline. A content area shorter than
        // one line gives an offset of 0.
        int tDiff = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - normalPaint.getLineHeight(), 0) / 2;
        return getPaddingTop() + tDiff + normalPaint.getBaseLine();
    }

    /**
     * 在代码中直接设置歌词。
     */
    public void setLyric(LyricLine... lyrics) {
        // A null, empty or itemless argument clears the lyric. No redraw is requested here; the
        // next onTick compares against the new lyric.
        if (lyrics != null && lyrics.length > 0) {
            LyricLine newLyric = new LyricLine(lyrics[0]);
            if (LyricLine.hasItems(newLyric)) {
                lyric = newLyric;
                return;
            }
        }

        lyric = null;
    }

    public void setPriorityText(String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        priorityText = text;
        postInvalidate();
    }

    public void setHorizontalGravity(int align) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        horizontalGravity = align;
    }

    /**
     * 同时设置普通与高亮画笔的字号。
     */
    public void setFontSize(int fontSize) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.e(TAG, "setFontSize called in wrong thread.");
            return;
        }

        // A new size changes the line height, so layout is requested as well as a redraw. The back
        // highlight paint is resized with the others because qrc drawing uses it.
        normalPaint.setTextSize(fontSize);
        highlightPaint.setTextSize(fontSize);
        highlightPaintBack.setTextSize(fontSize);
        requestLayout();
        postInvalidate();
    }

    public void setTypeFace(Typeface typeface) {
        // Applies to all five paints, including the translation and lowlight ones. Unlike the
        // other setters, this one has no main-thread check.
        highlightPaint.setTypeface(typeface);
        normalPaint.setTypeface(typeface);
        highlightPaintBack.setTypeface(typeface);
        trPaint.setTypeface(typeface);
        lowlightPaint.setTypeface(typeface);

        requestLayout();
        invalidate();
    }
}
