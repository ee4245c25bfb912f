/*
 * Base custom view for lyric display. It reads the LyricUI20 styleable attributes into margins,
 * line counts, gravity and five LyricPaint instances, then creates a RenderHandler that drives the
 * view, which acts as its own TimeListener. Callers control playback time through start, stop and
 * seek; these only post messages or reset the handler's clock. The handler's timer calls onTick
 * and asks the view to redraw. The protected helpers findLineIndex and findWordIndex map the
 * current time to a sentence and to a word within it. Only the constructors that take an
 * AttributeSet run init.
 */
package com.bribetro.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.bribetro.R;
import com.bribetro.core.Sentence;
import com.bribetro.util.IdGenerator;
import com.bribetro.util.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseLyricView extends View implements TimeListener {

    /**
     * Starts as the runtime class's simple name. parseAttributes then appends the lyric_name
     * attribute and the view id, so each instance logs under its own tag.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Timer period in milliseconds passed to RenderHandler, which raises any value below 50 to 50.
     * It is 100 when the attribute is absent.
     */
    protected int refreshInterval;
    // 垂直居中
    protected int verticalGravity = Gravity.CENTER;
    // 水平居中
    protected int horizontalGravity = Gravity.CENTER;
    /**
     * Vertical gap in pixels between lines. getLineHeight counts it once between each pair of
     * lines.
     */
    protected int lineMargin;
    /**
     * Falls back to lineMargin when its own attribute is absent.
     */
    protected int sentenceMargin;
    protected int trMargin;
    /**
     * Number of lines to show, or -1 when unset, in which case getLineHeight returns 0.
     */
    protected int lineNum;
    protected int sentenceNum;
    /**
     * The normal, highlight and translation paints take shadow and stroke settings from
     * attributes. highlightPaintBack and lowlightPaint only get color, size and bold.
     */
    protected LyricPaint normalPaint;
    protected LyricPaint highlightPaint;
    protected LyricPaint highlightPaintBack;
    protected LyricPaint trPaint;
    protected LyricPaint lowlightPaint;
    protected boolean boldNormal;
    protected boolean boldHighlight;
    protected boolean boldTr;
    protected RenderHandler renderHandler;
    /**
     * Defaults to true, so QRC rendering is on unless the attribute turns it off.
     */
    protected boolean enableQrc;

    private int viewId;

    public BaseLyricView(Context context) {
        super(context);
    }

    public BaseLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * The view id is assigned before parsing because parseAttributes puts it into TAG, and the
     * TypedArray is recycled straight after. If anything throws, the error is only logged and the
     * handler is still built. If parsing failed before refreshInterval was set, it is still 0,
     * which RenderHandler turns into 50 ms.
     */
    protected final void init(Context context, AttributeSet attrs) {
        try {
            viewId = IdGenerator.nextId();
            int[] lyricUI20 = R.styleable.LyricUI20;
            TypedArray array = context.obtainStyledAttributes(attrs, lyricUI20, 0, 0);
            parseAttributes(array);
            array.recycle();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        // The view passes itself twice: as the View to redraw and as the TimeListener that
        // receives ticks.
        renderHandler = new RenderHandler(this, String.valueOf(viewId), this, refreshInterval);
    }

    protected void parseAttributes(TypedArray array) {
        String lyricName = array.getString(R.styleable.LyricUI20_lyric_name);
        // When lyric_name is absent, getString returns null and the concatenation appends the text
        // null.
        TAG = TAG + lyricName + "[" + viewId + "]";
        refreshInterval = array.getInteger(R.styleable.LyricUI20_lyric_refresh_interval, 100);
        // default values are set
        int fontSizeN = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_font_size_n, 16);
        int fontSizeH = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_font_size_h, fontSizeN);
        int fontSizeTr = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_font_size_tr, fontSizeN);
        int colorN = array.getColor(R.styleable.LyricUI20_lyric_color_n, 0xffb2b2b2);
        int colorH = array.getColor(R.styleable.LyricUI20_lyric_color_h, colorN);
        int colorTr = array.getColor(R.styleable.LyricUI20_lyric_color_tr, colorN);
        boldNormal = array.getBoolean(R.styleable.LyricUI20_lyric_font_bold_n, false);
        // Highlight bold follows normal bold unless set, while translation bold defaults to false
        // on its own.
        boldHighlight = array.getBoolean(R.styleable.LyricUI20_lyric_font_bold_h, boldNormal);
        boldTr = array.getBoolean(R.styleable.LyricUI20_lyric_font_bold_tr, false);
        enableQrc = array.getBoolean(R.styleable.LyricUI20_lyric_enable_qrc, true);
        String strHGravity = array.getString(R.styleable.LyricUI20_lyric_horizontal_gravity);
        // Any value other than left or right, including a missing attribute, gives center.
        if ("left".equals(strHGravity)) {
            horizontalGravity = Gravity.LEFT;
        } else if ("right".equals(strHGravity)) {
            horizontalGravity = Gravity.RIGHT;
        } else {
            // 默认为居中
            horizontalGravity = Gravity.CENTER;
        }
        String strVGravity = array.getString(R.styleable.LyricUI20_lyric_vertical_gravity);
        // Any value other than top or bottom, including a missing attribute, gives center.
        if ("top".equals(strVGravity)) {
            verticalGravity = Gravity.TOP;
        } else if ("bottom".equals(strVGravity)) {
            verticalGravity = Gravity.BOTTOM;
        } else {
            // 默认为居中
            verticalGravity = Gravity.CENTER;
        }
        lineMargin = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_line_margin, 0);
        sentenceMargin = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_sentence_margin, lineMargin);
        trMargin = array.getDimensionPixelSize(R.styleable.LyricUI20_lyric_tr_margin, 0);
        lineNum = array.getInteger(R.styleable.LyricUI20_lyric_line_num, -1);
        sentenceNum = array.getInteger(R.styleable.LyricUI20_lyric_sentence_num, -1);
        normalPaint = new LyricPaint(colorN, fontSizeN);
        highlightPaint = new LyricPaint(colorH, fontSizeH);
        highlightPaintBack = new LyricPaint(colorH, fontSizeH);
        trPaint = new LyricPaint(colorTr, fontSizeTr);
        // Low-light text uses the normal color at the highlight size.
        lowlightPaint = new LyricPaint(colorN, fontSizeH);
        // Radius and both offsets default to 1.0 when shadow is on.
        if (array.getBoolean(R.styleable.LyricUI20_lyric_shadow, false)) {
            float radius = array.getFloat(R.styleable.LyricUI20_lyric_shadow_radius, 1.0f);
            float dx = array.getFloat(R.styleable.LyricUI20_lyric_shadow_dx, 1.0f);
            float dy = array.getFloat(R.styleable.LyricUI20_lyric_shadow_dy, 1.0f);
            int sColor = array.getColor(R.styleable.LyricUI20_lyric_shadow_color, 0x5f000000);

            normalPaint.setShadowLayer(radius, dx, dy, sColor);
            highlightPaint.setShadowLayer(radius, dx, dy, sColor);
            trPaint.setShadowLayer(radius, dx, dy, sColor);
        }
        // Only the flag is set here; LyricPaint creates the outline paint lazily in
        // getStrokePaint.
        if (array.getBoolean(R.styleable.LyricUI20_lyric_stroke, false)) {
            normalPaint.setStroke(true);
            highlightPaint.setStroke(true);
            trPaint.setStroke(true);
        }
        // Fake bold is paired with FILL_AND_STROKE so each bold paint both fills and outlines its
        // glyphs.
        trPaint.setFakeBoldText(boldTr);
        if (boldTr) {
            trPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        normalPaint.setFakeBoldText(boldNormal);
        if (boldNormal) {
            normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        highlightPaint.setFakeBoldText(boldHighlight);
        highlightPaintBack.setFakeBoldText(boldHighlight);
        lowlightPaint.setFakeBoldText(boldHighlight);
        if (boldHighlight) {
            highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            highlightPaintBack.setStyle(Paint.Style.FILL_AND_STROKE);
            lowlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    /**
     * True only when QRC is enabled and the line's mType equals 20. A null line gives false.
     */
    protected boolean shouldUseQrc(com.bribetro.core.LyricLine lyric) {
        return enableQrc && lyric != null && lyric.mType == 20;
    }

    /**
     * 在句内查找到当前时间对应的动态歌词索引
     */
    protected int findWordIndex(Sentence lineInfo, long currentTime) {
        // Returns the first uiLines entry whose end time (start plus duration) is at or after
        // currentTime. Past the last word it returns the last index; a null or empty list, or a
        // null entry, gives 0. Example: words 0+500, 500+500 and 1000+500 at time 700 skip word 0
        // (ends 500) and stop at word 1 (ends 1000), returning 1.
        if(lineInfo != null && lineInfo.uiLines != null && lineInfo.uiLines.size() > 0) {
            int index = lineInfo.uiLines.size() - 1;
            for (int i = 0; i < lineInfo.uiLines.size(); i++) {
                LyricLine line = lineInfo.uiLines.get(i);
                if (line == null) {
                    return 0;
                }
                if (currentTime <= line.mStartTime + line.mDuration) {
                    index = i;
                    break;
                }
                if (line.mStartTime > currentTime) {
                    index = Math.max(0, i - 1);
                    break;
                }
            }
            return index;
        }
        return 0;
    }

    /**
     * Returns the last sentence whose start time is at or before currentTime, scanning from
     * searchStart. It relies on ascending start times. Example with starts 0, 1000, 3000: time
     * 2000 from searchStart 0 scans forward, stops at 3000 and returns 1. Time 500 from
     * searchStart 2 scans backward to start 0 and returns 0. Null entries are skipped, but a null
     * entry at searchStart returns 0.
     */
    protected int findLineIndex(int searchStart, CopyOnWriteArrayList<Sentence> lines, long currentTime){
        if (lines == null || lines.size() == 0){
            return 0;
        }
        int index;
        if (searchStart >= 0 && searchStart < lines.size()) {
            if (lines.get(searchStart) != null) {
                long searchStartTime = lines.get(searchStart).mStartTime;
                if (searchStartTime == currentTime) {
                    index = searchStart;
                } else if (searchStartTime < currentTime) {
                    // If no later start is found, the time is in or after the last sentence.
                    index = lines.size() - 1;
                    for (int i = searchStart; i < lines.size(); i++) {
                        if (lines.get(i) != null) {
                            long startTime = lines.get(i).mStartTime;
                            if (startTime == currentTime) {
                                index = i;
                                break;
                            } else if (startTime > currentTime) {
                                index = i - 1;
                                break;
                            }
                        }
                    }
                } else {
                    index = 0;
                    for (int j = searchStart; j >= 0; j--) {
                        if (lines.get(j) != null && lines.get(j).mStartTime <= currentTime) {
                            index = j;
                            break;
                        }
                    }
                }
            } else {
                index = 0;
            }
        } else {
            // When searchStart is out of range, the whole list is scanned from the beginning.
            index = lines.size() - 1;
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i) != null) {
                    long mStartTime = lines.get(i).mStartTime;
                    if (currentTime == mStartTime) {
                        index = i;
                        break;
                    } else if (currentTime < mStartTime) {
                        // A time before the first start gives -1 here, which the final clamp turns
                        // into 0.
                        index = i - 1;
                        break;
                    }
                }
            }
        }
        // The clamp keeps every branch's result within 0 to size-1.
        return Math.min(Math.max(0, index), lines.size() - 1);
    }

    public void start() {
        // Posts to the main-looper handler, so the timer change happens later on the main thread,
        // not inside this call.
        renderHandler.sendEmptyMessage(RenderHandler.MSG_START_TIMER);
    }

    public void stop() {
        renderHandler.sendEmptyMessage(RenderHandler.MSG_STOP_TIMER);
    }

    /**
     * 定位歌词
     * @param offset
     */
    public void seek(long offset) {
        // Moves the handler's clock so its current time equals offset. The refresh that follows
        // depends on whether the timer is stopped, paused or running.
        renderHandler.seek(offset);
    }

    public int getLineHeight() {
        // Height of lineNum lines measured with normalPaint, with lineMargin between them.
        // Example: lineNum 3, line height 40 and margin 10 give 3*40 + 2*10 = 140.
        if (lineNum < 0) {
            return 0;
        }
        int oneHeight = normalPaint.getLineHeight();
        return lineNum * oneHeight + (lineNum - 1) * lineMargin;
    }

    public void setColor(int color) {
        normalPaint.setColor(color);
        // postInvalidate lets these setters be called off the main thread; the new color shows on
        // the next draw.
        postInvalidate();
    }

    public void setHColor(int color) {
        highlightPaint.setColor(color);
        postInvalidate();
    }

    public void setTRColor(int color) {
        trPaint.setColor(color);
        postInvalidate();
    }

}
