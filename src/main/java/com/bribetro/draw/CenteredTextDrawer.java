/*
 * Draws newline-separated text line by line, centering each line within textAreaWidth from baseX
 * and stacking lines downward from baseY. When stroke is set, a black one-pixel outline is drawn
 * beneath each line. The outline paint copies the base paint's size, typeface, flags and alpha.
 * Each line's step is its measured text-bounds height plus a fixed 20-pixel gap.
 */
package com.bribetro.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bribetro.core.ScrollController;
import com.bribetro.core.ScrollListener;

/**
 * 绘制居中文字
 */
public class CenteredTextDrawer extends ScrollController {

    public CenteredTextDrawer(ScrollListener scrollListener) {
        super(scrollListener);
    }

    /**
     * @param textAreaWidth 文字居中所在区域的宽度
     * @param stroke        是否需要描边处理
     */
    public void drawCentered(Canvas canvas, Paint basePaint, String text, int textAreaWidth, int baseX, int baseY, boolean stroke) {
        Rect bounds = new Rect();
        String[] multilines = text.split("\n");
        int hSpacing = 20;
        int offsetY = 0;

        // 创建一个字体等样式与basePaint相同的画笔用于描边
        Paint strokePaint = new Paint();
        if (stroke) {
            strokePaint.setTextSize(basePaint.getTextSize());
            strokePaint.setTypeface(basePaint.getTypeface());
            strokePaint.setFlags(basePaint.getFlags());
            strokePaint.setAlpha(basePaint.getAlpha());
            strokePaint.setStyle(Paint.Style.STROKE);//空心
            strokePaint.setColor(Color.BLACK);
            strokePaint.setStrokeWidth(1);
        }

        /*
         * 按行绘制，每行在 textAreaWidth 内左右居中；通过 Paint.getTextBounds() 测得文字高度，
         * 加上行距得到下一行的 y 偏移
         */
        for (int j = 0; j < multilines.length; j++) {
            // Half the spare width, by shift: an area of 300 and text 200 wide gives 50. Text
            // wider than the area gives a negative offset, so the line starts left of baseX.
            int drawStartX = ((textAreaWidth - (int) basePaint.measureText(multilines[j])) >> 1);
            // The outline goes down first so the fill drawn next covers its inner half.
            if (stroke) {
                canvas.drawText(multilines[j], baseX + drawStartX, baseY + offsetY, strokePaint);
            }

            canvas.drawText(multilines[j], baseX + drawStartX, baseY + offsetY, basePaint);
            // Height comes from this line's own glyph bounds, so lines with different glyphs
            // advance by different amounts. An empty line between two newlines measures zero and
            // adds only the 20-pixel gap.
            basePaint.getTextBounds(multilines[j], 0, multilines[j].length(), bounds);
            offsetY += bounds.height() + hSpacing;
        }
    }

}
