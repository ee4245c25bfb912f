/*
 * Anti-aliased text Paint for lyrics that adds font-metric helpers and an optional black outline
 * paint. The outline paint is created on the first getStrokePaint call. After that, text size and
 * style changes on this paint are forwarded to it. The stroke flag only records whether the
 * outline should be used.
 */
package com.bribetro.ui.base;

import android.graphics.Paint;

/**
 * 歌词文本画笔类
 */
public class LyricPaint extends Paint {

    public Paint strokePaint = null;
    private boolean stroke = false;

    public LyricPaint(int color, float textSize) {
        super();
        setAntiAlias(true);
        setColor(color);
        setTextSize(textSize);
    }

    /**
     * 获得一行的高度
     */
    public int getLineHeight() {
        // Full glyph extent from the font's top metric to its bottom metric, truncated to int.
        FontMetrics fontMetrics = getFontMetrics();
        return (int) (fontMetrics.bottom - fontMetrics.top);
    }

    public int getBaseLine() {
        // top lies above the baseline and so is negative; negating it gives the baseline's
        // distance from the line's top edge.
        return (int) (0 - getFontMetrics().top);
    }

    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        if (strokePaint != null) {
            strokePaint.setTextSize(textSize);
        }
    }

    @Override
    public void setStyle(Style style) {
        super.setStyle(style);
        if (strokePaint != null) {
            strokePaint.setStyle(style);
        }
    }

    public Paint getStrokePaint() {
        // Size, typeface, flags and alpha are copied once at creation. Later size and style
        // changes reach it through the overrides, but other changes do not.
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setTextSize(getTextSize());
            strokePaint.setTypeface(getTypeface());
            strokePaint.setFlags(getFlags());
            strokePaint.setStyle(Style.STROKE);
            strokePaint.setColor(0xff000000);
            strokePaint.setAlpha(getAlpha());
            strokePaint.setStrokeWidth(1.0f);
        }
        return strokePaint;
    }

    /**
     * 设置描边属性
     */
    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }

    public boolean isStroke() {
        return stroke;
    }

    public LyricPaint copy() {
        // Carries over color, size, stroke flag, style, fake bold, typeface and alpha. The outline
        // paint is not carried over and is created again on demand.
        LyricPaint lyricPaint = new LyricPaint(getColor(), getTextSize());
        lyricPaint.setStroke(isStroke());
        lyricPaint.setStyle(getStyle());
        lyricPaint.setFakeBoldText(isFakeBoldText());
        lyricPaint.setTypeface(getTypeface());
        lyricPaint.setAlpha(getAlpha());
        return lyricPaint;
    }

}
