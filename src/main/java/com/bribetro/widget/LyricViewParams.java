/*
 * Reads the LyricView XML attributes once, in the constructor, into two paint sets (one for lyric
 * text, one for translations) plus margins, a line count and single-line flags. Both sets share
 * colours, bold and shadow settings and line spacing; they differ only in font sizes. Each
 * LyricPaints builds four Paints and derives its lineHeight from the normal paint's font metrics.
 * Its setters later restyle those paints in place, and setFontSizes also rescales lineSpacing.
 */
package com.bribetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bribetro.R;
import com.bribetro.util.Logger;

public class LyricViewParams {

    /**
     * The constructor appends the lyricTag attribute; when that attribute is missing, getString
     * returns null and the text "null" is appended.
     */
    public String TAG = "LyricViewParams@";
    public final LyricPaints normalPaints = new LyricPaints();
    public final LyricPaints translationPaints = new LyricPaints();

    /** 歌词翻译行的间距 */
    public int translationMargin = 0;

    /** 歌词句与句之间的间距 */
    public int sentenceMargin = 0;
    /** 整体微调 */
    public int lineAdjust = 0;
    /** 歌词显示行数，默认-1 */
    public int lineNumbers = -1;
    /** 描边字 */
    public boolean strokeText = false;
    /** 单行歌词 */
    public boolean singleLine = false;

    /** 翻译是否是单行 */
    public boolean translationSingleLine = false;

    /** 默认阴影 */
    public boolean defaultShadow = true;

    public  int spareCount = 0;
    public boolean visibleFlag = false;
    public boolean enabledFlag = false;

    public LyricViewParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LyricView, 0, 0);
        final String lyricTag = typedArray.getString(R.styleable.LyricView_lyricTAG);// 歌词视图的标示
        TAG += lyricTag;
        // Sizes are in pixels; a missing textSize gives 16 pixels, and the highlight and
        // translation sizes fall back to the text size.
        final int fontSize =
                typedArray.getDimensionPixelSize(R.styleable.LyricView_textSize, 16);
        final int fontSizeH =
                typedArray.getDimensionPixelSize(R.styleable.LyricView_hiLightSize, fontSize);
        final int fontSizeTR =
                typedArray.getDimensionPixelSize(R.styleable.LyricView_textSizeTR, fontSize);

        final int color = typedArray.getColor(R.styleable.LyricView_textColor, 0xFFB2B2B2);// 默认颜色
        final int colorH = typedArray.getColor(R.styleable.LyricView_hiLightColor, 0xFF0000FF);// 默认高亮颜色

        final boolean hasShadow = typedArray.getBoolean(R.styleable.LyricView_hasShadow, true);

        final float shadowRadius = typedArray.getFloat(R.styleable.LyricView_ShadowRadius, 1.0f);
        final float shadowDx = typedArray.getFloat(R.styleable.LyricView_ShadowDx, 1.0f);
        final float shadowDy = typedArray.getFloat(R.styleable.LyricView_ShadowDy, 1.0f);
        final int shadowColor = typedArray.getColor(R.styleable.LyricView_ShadowColor, 0x5f000000);

        final boolean isBold = typedArray.getBoolean(R.styleable.LyricView_isBondText, false);
        // lineMargin defaults to 8 pixels and is also the fallback for translationMargin and
        // sentenceMargin.
        final int lineMargin = typedArray.getDimensionPixelSize(R.styleable.LyricView_marginLine, 8);

        normalPaints.configure(lyricTag, fontSize, fontSizeH, color, colorH, isBold, hasShadow,
                shadowRadius, shadowDx, shadowDy, shadowColor, lineMargin);
        // Translations use fontSizeTR for both the normal and the highlight size, but share
        // colours, bold, shadow and spacing with the lyric paints.
        translationPaints.configure(lyricTag, fontSizeTR, fontSizeTR, color, colorH, isBold,
                hasShadow, shadowRadius, shadowDx, shadowDy, shadowColor, lineMargin);

        translationMargin =
                typedArray.getDimensionPixelSize(R.styleable.LyricView_TRMargin, lineMargin);
        sentenceMargin =
                typedArray.getDimensionPixelSize(R.styleable.LyricView_sentenceMargin, lineMargin);
        // A missing attribute gives -1, replacing the field's initial 0.
        lineAdjust = typedArray.getDimensionPixelSize(R.styleable.LyricView_LineAdJust, -1);

        lineNumbers = typedArray.getInt(R.styleable.LyricView_LineNumbers, -1);

        translationSingleLine = typedArray.getBoolean(R.styleable.LyricView_tansSingleLine, false);
        // singleLine falls back to the tansSingleLine value read on the line above.
        singleLine = typedArray.getBoolean(R.styleable.LyricView_singleLine, translationSingleLine);
        strokeText = typedArray.getBoolean(R.styleable.LyricView_isStrokeText, false);
        defaultShadow = typedArray.getBoolean(R.styleable.LyricView_ShadowDefault, true);

        // No attribute can be read from typedArray after recycle, so every read has to come before
        // this call.
        typedArray.recycle();
        String attributes =
                "fontSize " + fontSize + " fontSizeH " + fontSizeH + " fontSizeTR " + fontSizeTR
                        + " hasShadow " + hasShadow + " isSingleLine " + singleLine
                        + " isSingleLineTR " + translationSingleLine + " isStroke " + strokeText
                        + " lineMargin " + lineMargin + " marginTR " + translationMargin
                        + " marginSentence " + sentenceMargin + " lineNumbers " + lineNumbers
                        + " isBold " + isBold;
        Logger.i(TAG, " [LyricViewParams] " + attributes);
    }

    /**
     * Four paints for one kind of text (normal, highlighted, and two translation paints), plus
     * line metrics taken from the normal paint.
     */
    public static class LyricPaints {

        public Paint normalPaint;
        public Paint translationPaint;
        public Paint highlightPaint;
        public Paint translationHighlightPaint;

        /**
         * Pixel height of one row, measured from normalPaint only; the highlight size does not
         * affect it.
         */
        public int lineHeight;
        public int lineSpacing;
        public String TAG = "LyricPaints@";

        public void configure(String lyricTag, int fontSize, int fontSizeH, int color, int colorH,
                boolean isBold, boolean hasShadow, float shadowRadius, float shadowDx, float shadowDy,
                int shadowColor, int lineSpacing) {
            // Each call appends the tag again, so configuring twice repeats it.
            TAG += lyricTag;

            this.normalPaint = new Paint();
            this.normalPaint.setAntiAlias(true);
            this.normalPaint.setTextSize(fontSize);
            this.normalPaint.setColor(color);
            // Bold means fake bold plus FILL_AND_STROKE with a 3-pixel stroke; the same block
            // repeats for the other paints.
            if (isBold) {
                this.normalPaint.setFakeBoldText(isBold);
                this.normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.normalPaint.setStrokeWidth(3);
            }
            if (hasShadow) {
                this.normalPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            highlightPaint = new Paint();
            highlightPaint.setAntiAlias(true);
            highlightPaint.setTextSize(fontSizeH);
            highlightPaint.setColor(colorH);
            if (isBold) {
                highlightPaint.setFakeBoldText(isBold);
                highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                highlightPaint.setStrokeWidth(3);
            }
            if (hasShadow) {
                highlightPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }

            // The translation highlight paint takes the highlight size but the normal colour, not
            // colorH.
            translationHighlightPaint = new Paint();
            translationHighlightPaint.setAntiAlias(true);
            translationHighlightPaint.setTextSize(fontSizeH);
            translationHighlightPaint.setColor(color);
            if (isBold) {
                translationHighlightPaint.setFakeBoldText(isBold);
                translationHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                translationHighlightPaint.setStrokeWidth(3);
            }
            if (hasShadow) {
                translationHighlightPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
                        shadowColor);
            }

            // No colour or shadow is set on this paint, and its size is fontSizeH rather than
            // fontSize.
            translationPaint = new Paint();
            translationPaint.setAntiAlias(true);
            translationPaint.setTextSize(fontSizeH);
            if (isBold) {
                translationPaint.setFakeBoldText(isBold);
                translationPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                translationPaint.setStrokeWidth(3);
            }

            final Paint.FontMetrics fontMetrics = this.normalPaint.getFontMetrics();
            // top is negative, so bottom minus top spans the whole glyph box; adding 0.3 before
            // truncation rounds up fractions of .7 or more. Example: top -16.8 and bottom 4.2 give
            // 21.3, stored as 21.
            this.lineHeight = (int) (fontMetrics.bottom - fontMetrics.top + .3f);
            // Kept in pixels exactly as passed; setFontSizes later rescales it.
            this.lineSpacing = lineSpacing;
        }

        /**
         * 设置歌词显示大小
         *
         * @param fontSize  平歌词大小
         * @param fontSizeH 高亮歌词大小
         */
        public void setFontSizes(int fontSize, int fontSizeH) {
            Logger.i(TAG, " [setFontSize] fontSize " + fontSize + " fontSizeH " + fontSizeH);
            this.normalPaint.setTextSize(fontSize);
            this.highlightPaint.setTextSize(fontSizeH);

            // Both translation paints take fontSizeH.
            this.translationPaint.setTextSize(fontSizeH);
            this.translationHighlightPaint.setTextSize(fontSizeH);

            // The spacing-to-height ratio has to be taken before lineHeight is recomputed, so the
            // spacing keeps its proportion. Example: spacing 8 with height 21, and a new height of
            // 28, gives 28 × 8/21 ≈ 10.67; adding 0.5 and truncating gives 11. If lineHeight is 0,
            // the ratio is infinite, or NaN when the spacing is also 0.
            float spacingMult = this.lineSpacing / (float) this.lineHeight;
            final Paint.FontMetrics fontMetrics = this.normalPaint.getFontMetrics();
            this.lineHeight = (int) (fontMetrics.bottom - fontMetrics.top + .3f);
            this.lineSpacing = (int) ((this.lineHeight * spacingMult) + .5f);
        }

        public void setHColor(int color) {
            // Only the highlight paint changes; both translation paints keep their colours.
            this.highlightPaint.setColor(color);
        }

        public void setColor(int color) {
            // Also recolours the translation highlight paint, which configure gave the normal
            // colour; translationPaint is left unchanged.
            this.normalPaint.setColor(color);
            this.translationHighlightPaint.setColor(color);
        }

        public void setStyle(Paint.Style style) {
            // Only the style changes; each paint keeps the stroke width that configure set.
            this.normalPaint.setStyle(style);
            this.highlightPaint.setStyle(style);
            this.translationPaint.setStyle(style);
            this.translationHighlightPaint.setStyle(style);
        }

        public void setIsBold(boolean isBond) {
            // Only the fake-bold flag changes; style and stroke width stay as they were.
            this.normalPaint.setFakeBoldText(isBond);
            this.highlightPaint.setFakeBoldText(isBond);
            this.translationPaint.setFakeBoldText(isBond);
            this.translationHighlightPaint.setFakeBoldText(isBond);
        }
    }
}
