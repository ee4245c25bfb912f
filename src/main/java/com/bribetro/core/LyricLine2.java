/*
 * Holds one wrapped row of lyric text with its per-word time spans and two horizontal offsets, and
 * paints it on an Android Canvas. drawText paints the whole row in one style. drawHighlight splits
 * the row around the span at a given index: the text up to and including that span goes in the
 * main paint, the current span is drawn again through a gradient mask, and the rest goes in the
 * sub paint. Either method can first paint a black stroke underneath, using one outline Paint that
 * is built lazily and then reused.
 */
package com.bribetro.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * 企图用于抽象歌词行
 */
public class LyricLine2 {

    /**
     * 该行中的歌词内容
     */
    public final String mText;
    /**
     * 该行中的时间
     */
    public final ArrayList<TimeSpan> timings;
    /**
     * 未选中的文字绘制坐标、点
     */
    private final int normalOffset;
    /**
     * 被选中文字的绘制坐标、点
     */
    private final int activeOffset;
    /**
     * Built from the first paint passed to getOutlinePaint and kept afterwards, so later calls
     * with a different text size or typeface still get the first paint's settings.
     */
    private Paint strokePaint;

    public LyricLine2(String text, int offsetX, int selectedOffsetX, ArrayList<TimeSpan> timings) {
        this.normalOffset = offsetX;
        this.activeOffset = selectedOffsetX;
        mText = text;
        this.timings = timings;
    }

    /**
     * A true drawASAsNormal picks activeOffset and a false one picks normalOffset. The outline is
     * drawn before the fill so the fill lands on top of it.
     */
    public void drawText(Canvas canvas, int absoluteStart, int absoluteBaseLine, Paint paint, boolean drawASAsNormal, boolean drawOutline) {
        int offset = absoluteStart + (drawASAsNormal ? activeOffset : normalOffset);
        if (drawOutline) {
            canvas.drawText(mText, offset, absoluteBaseLine, getOutlinePaint(paint));
        }
        canvas.drawText(mText, offset, absoluteBaseLine, paint);
    }

    /**
     * 绘制高亮歌词
     *
     * @param canvas       画布
     * @param absoluteLeft 绝对位置的左边界
     * @param top          当前行的baseline
     * @param subPaint     未高亮部分的paint
     * @param mainPaint    当前句主体paint
     * @param maskPaint    遮罩paint
     * @param pos          当前高亮的时间片下标
     * @param mMaskW       遮罩的宽度
     * @param mMaskX       遮罩的起始坐标X
     * @param drawOutline  是否需要描边
     */
    public void drawHighlight(Canvas canvas, int absoluteLeft, int top, Paint subPaint, Paint mainPaint, Paint maskPaint, int pos, float mMaskW, float mMaskX, int[] maskGradientPoints, float[] maskGradientPos, boolean drawOutline) {
        // Both the row's left edge and the mask start move by activeOffset, so callers pass
        // coordinates relative to an unaligned row.
        absoluteLeft += activeOffset;
        mMaskX += activeOffset;
        // The gradient spans exactly the mask width horizontally, and CLAMP extends its edge
        // colours beyond that width.
        maskPaint.setShader(new LinearGradient(mMaskX, top, mMaskX + mMaskW, top, maskGradientPoints, maskGradientPos, Shader.TileMode.CLAMP));
        if (drawOutline) {
            canvas.drawText(mText, absoluteLeft, top, getOutlinePaint(subPaint));
        }

        TimeSpan ts = timings.get(pos);
        String text;
        // The current span runs from mOrder to mEnd, or to the row end for the last span so
        // trailing characters are included. Any out-of-range index falls back to the whole row.
        try {
            if (pos == timings.size() - 1) {
                text = mText.substring(ts.mOrder, mText.length());
            } else {
                text = mText.substring(ts.mOrder, ts.mEnd);
            }
        } catch (StringIndexOutOfBoundsException e) {
            text = mText.substring(0, mText.length());
        }

        // From the second span on, everything up to the previous span's end is joined with the
        // current text and drawn from the row's left edge. For the first span, only the current
        // text is drawn, at the mask start.
        if (pos > 0) {
            TimeSpan beforeTS = timings.get(pos - 1);
            String previous;
            try {
                previous = mText.substring(0, beforeTS.mEnd);
            } catch (StringIndexOutOfBoundsException e) {
                previous = mText.substring(0, mText.length());
            }
            canvas.drawText(previous + text, absoluteLeft, top, mainPaint);
        } else {
            canvas.drawText(text, mMaskX, top, mainPaint);
        }
        // The mask paint redraws the current span over the main-paint text at the same position,
        // so the gradient shows progress across it.
        canvas.drawText(text, mMaskX, top, maskPaint);
        // The text from the next span's start is drawn in the sub paint just after the mask, at
        // mMaskX plus mMaskW. Nothing follows the last span.
        if (pos < timings.size() - 1) {
            ts = timings.get(pos + 1);
            String next;
            try {
                next = mText.substring(ts.mOrder, mText.length());
            } catch (StringIndexOutOfBoundsException e) {
                next = mText.substring(0, mText.length());
            }
            canvas.drawText(next, mMaskW + mMaskX, top, subPaint);
        }
    }

    private Paint getOutlinePaint(Paint paint) {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setTextSize(paint.getTextSize());
            strokePaint.setTypeface(paint.getTypeface());
            strokePaint.setFlags(paint.getFlags());
            strokePaint.setAlpha(paint.getAlpha());
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(1f);
        }
        return strokePaint;
    }

    public String getText() {
        return mText;
    }

    public long getStartTime() {
        if (timings != null && timings.size() > 0) {
            return timings.get(0).mStartTime;
        }
        return 0;
    }

    /**
     * The end time is the last span's start plus its mTime, or 0 when there are no spans.
     */
    public long getEndTime() {
        if (timings != null && timings.size() > 0) {
            TimeSpan ts = timings.get(timings.size() - 1);
            return ts.mStartTime + ts.mTime;
        }
        return 0;
    }
}
