/*
 * Renders one or two lyric objects as two stacked text rows in a custom View. Drawing goes into an
 * offscreen bitmap, and onDraw only copies that bitmap to the screen. Each tick delivered to
 * onTick finds the current sentence with findLineIndex and lays out UI lines again when the width
 * changes. It then picks which UI lines go in row 0 and row 1 according to the lyric's mType, and
 * repaints each row through renderWordLine, renderFullLine or renderByState. Setters post to the
 * UI thread and set dirty, so the next onDraw rebuilds the cache and layout at the last ticked
 * time. lastSentences, lineIndexes and the cache objects are state shared by these two entry
 * points.
 */
package com.bribetro.ui.doublelyric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bribetro.R;
import com.bribetro.core.PaintConfig;
import com.bribetro.core.Sentence;
import com.bribetro.ui.base.LyricLine;
import com.bribetro.ui.base.LyricPaint;
import com.bribetro.ui.base.RenderHandler;
import com.bribetro.ui.base.TimeListener;
import com.bribetro.util.IdGenerator;
import com.bribetro.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class DoubleLyricView20 extends View implements TimeListener {
    /**
     * Starts as the simple class name and is extended twice during init, first with the name and
     * viewId, then with the name and a timestamp.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Taken from IdGenerator before initTag runs, so the tag can include it; also passed as a
     * string to the RenderHandler.
     */
    private int viewId;
    /**
     * last drawn sentences on each line,
     * used to check whether a new request is the previous sentence
     */
    private LyricLine[] lastSentences = {null, null};
    /**
     * Created last in init, after the paints exist; setLyric sends it a message only when
     * updateLyric accepted new lyrics.
     */
    protected RenderHandler handler;

    /**
     * Up to two lyrics, one per line
     */
    protected com.bribetro.core.LyricLine lyrics[] = new com.bribetro.core.LyricLine[2];
    /**
     * Index of lyric items
     */
    protected int lineIndexes[] = new int[2];

    /**
     * Vertical gap in pixels between row 0 and row 1, added both to the wrap_content height and to
     * the second row's baseline.
     */
    protected int lineMargin;
    private LyricPaint normalPaint; // font normal
    private LyricPaint highlightPaint;//font highlight
    private LyricPaint thirdPaint; //font created with the highlight color

    /**
     * canvas cache drawn by onDraw
     */
    protected Bitmap cacheBitmap = null;
    /**
     * Canvas over cacheBitmap; every render method draws into it, never into the onDraw canvas.
     */
    protected Canvas cacheCanvas = null;
    protected Paint bitmapPaint = null;
    /**
     * Uses PorterDuff CLEAR, so drawing a rect with it makes that area fully transparent instead
     * of painting over it.
     */
    protected Paint clearPaint = null;
    protected Rect bitmapRect = null;

    /**
     * Top and bottom halves of the cache bitmap; a row is cleared by filling its half with
     * clearPaint.
     */
    protected Rect lineRects[] = new Rect[2]; //each line rect
    /**
     * Held while the cache is drawn into and while it is copied to the screen, so a half-updated
     * bitmap is not shown.
     */
    protected final Object drawLock = new Object();
    /**
     * Serializes renderInternal between onTick and the dirty rebuild in onDraw.
     */
    protected final Object renderLock = new Object();
    /**
     * Set by the posted runnables of updateLyric and the font setters; onDraw clears it only after
     * a rebuild actually ran.
     */
    private boolean dirty = false;

    /**
     * Time of the latest render; it stays -1 until the first tick, and onDraw cannot rebuild a
     * dirty cache before then.
     */
    private long lastTime = -1;

    public DoubleLyricView20(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DoubleLyricView20(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Order matters: viewId must exist before initTag uses it, and the paints before anything
     * measures or renders.
     */
    protected final void init(Context context, AttributeSet attrs) {
        viewId = IdGenerator.nextId();
        initTag(context, attrs);
        initPaints(context, attrs);
        handler = new RenderHandler(this, String.valueOf(viewId), this, 100);
    }

    private void initPaints(Context context, AttributeSet attrs) {
        try {
            // Attributes are read a second time here, independent of initTag.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LyricUI20, 0, 0);
            String name = ta.getString(R.styleable.LyricUI20_lyric_name);
            TAG += name + "(" + System.currentTimeMillis() + ")";
            // Defaults when an attribute is absent: 16 px text, grey normal colour and blue
            // highlight colour; all three paints share size and boldness.
            int fontSize = ta.getDimensionPixelSize(R.styleable.LyricUI20_lyric_font_size_n, 16);
            int fontColor_n = ta.getColor(R.styleable.LyricUI20_lyric_color_n, 0xffb2b2b2);
            int fontColor_h = ta.getColor(R.styleable.LyricUI20_lyric_color_h, 0xff0000ff);
            boolean isFakeBold = ta.getBoolean(R.styleable.LyricUI20_lyric_font_bold_n, false);
            lineMargin = ta.getDimensionPixelSize(R.styleable.LyricUI20_lyric_line_margin, 0);

            normalPaint = new LyricPaint(fontColor_n, fontSize);
            highlightPaint = new LyricPaint(fontColor_h, fontSize);
            thirdPaint = new LyricPaint(fontColor_h, fontSize);

            normalPaint.setFakeBoldText(isFakeBold);
            highlightPaint.setFakeBoldText(isFakeBold);
            thirdPaint.setFakeBoldText(isFakeBold);
            // Fake bold is drawn with a stroke as well as a fill, which thickens the glyphs.
            if (isFakeBold) {
                normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                thirdPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            ta.recycle();
        } catch (Exception e) {
            // On any failure the paints stay null; onMeasure guards against that, but the render
            // paths use the paints directly.
            Logger.e(TAG, e);
        }
    }

    private void initTag(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LyricUI20, 0, 0);
        String name = ta.getString(R.styleable.LyricUI20_lyric_name);
        TAG += name + "[" + viewId + "]";
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Calculate it from paint if wrap_content
        if (this.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Two rows plus the margin, e.g. a line height of 40 and lineMargin 10 give a height
            // of 90; with no paint the height is 0.
            height = normalPaint != null ? normalPaint.getLineHeight() * 2 + lineMargin : 0;
            // Forced to EXACTLY so the parent's spec for wrap_content does not override the
            // computed height.
            mode = View.MeasureSpec.EXACTLY;
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, mode));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A dirty cache is rebuilt at the last ticked time rather than just copied, so colour,
        // size or lyric changes appear without waiting for the next tick.
        if (dirty) {
            if (lastTime >= 0) {
                synchronized (renderLock) {
                    // Passing true recreates the bitmap at the current measured size and forces
                    // the text layout to be generated again.
                    renderInternal(lastTime, true, "CacheDirty");
                    if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                        canvas.drawBitmap(cacheBitmap, bitmapRect, bitmapRect, bitmapPaint);
                    }
                    // If lastTime is still -1, nothing is drawn and dirty stays set until a tick
                    // has happened.
                    dirty = false;
                }
            }
        } else {
            // Normal path: only copies the cached bitmap, so drawing costs the same no matter how
            // complex the lyric is.
            synchronized (drawLock) {
                if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                    canvas.drawBitmap(cacheBitmap, bitmapRect, bitmapRect, bitmapPaint);
                }
            }
        }
    }

    /**
     * Returns 0 when at least one row changed, -2 when nothing needed drawing or no type matched,
     * and -1 otherwise, including when the view has no size yet or no lyric.
     */
    @Override
    public int onTick(long sysTime) {
        synchronized (renderLock) {
            return renderInternal(sysTime, false, "RenderHandler");
        }
    }

    private int renderInternal(long sysTime, boolean isCacheDirty, String tag) {
        // Recorded before any early return, so onDraw can replay the most recent time even if this
        // call drew nothing.
        lastTime = sysTime;
        /** Update Cache */
        if (cacheBitmap == null || isCacheDirty) {
            int measureWidth = this.getMeasuredWidth();
            int measureHeight = this.getMeasuredHeight();
            Logger.d(TAG, "[%s.asyncPreOnDraw] createBitmap %d*%d %b", tag, measureWidth, measureHeight, isCacheDirty);
            // With no measured size, the cache stays null and the next call tries to create it
            // again.
            if (measureWidth <= 0 || measureHeight <= 0) {
                return -1;
            }
            cacheBitmap = Bitmap.createBitmap(measureWidth, measureHeight, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            bitmapRect = new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight());
            // The rows are split at half the bitmap height, which is where clearing happens; the
            // baselines come from getLineY.
            lineRects[0] = new Rect(0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight() / 2);
            lineRects[1] = new Rect(0, cacheBitmap.getHeight() / 2, cacheBitmap.getWidth(), cacheBitmap.getHeight());
        }
        // With one lyric, both rows come from it: the current UI line and the one after it.
        if (getLyricCnt() == 1) {
            /**
             * There is only one line
             */
            com.bribetro.core.LyricLine lyric = lyrics[0];
            if (lyric != null && lyric.mItems != null && lyric.mItems.size() > 0) {
                // The found index is stored as the search hint for the next tick.
                int itemIndex = lineIndexes[0] = findLineIndex(lineIndexes[0], lyric, sysTime);
                LyricLine sentenceUis[] = null;
                // Layout is regenerated only when the width or gravity check reports a change, or
                // when the cache was rebuilt.
                if (lyric.isLayoutChanged(getMeasuredWidth(), Gravity.CENTER) || isCacheDirty) {
                    generateSentenceUiList(lyric, getMeasuredWidth());
                }
                // For an mType other than 10, 20 or 30, sentenceUis stays null, and renderLine
                // then returns -2 for both rows without touching the array.
                switch (lyric.mType) {
                    case 10:
                        sentenceUis = pickLinesByStart(lyric, itemIndex, sysTime, 2);
                        break;
                    case 20:
                        sentenceUis = pickSentenceLines(lyric, itemIndex, sysTime, 2);
                        break;
                    case 30:
                        sentenceUis = pickFirstLine(lyric, itemIndex, sysTime, 2);
                        break;
                }
                // Both rows use the same rendering style in single-lyric mode.
                int[] types = {lyric.mType, lyric.mType};
                synchronized (drawLock) {
                    return renderBoth(sentenceUis, types, sysTime);
                }
            } else {
                return -1;
            }
        } else if (getLyricCnt() == 2) {
            // With two lyrics, each lyric supplies exactly one UI line for its own fixed row, so
            // the mGap swap never applies.
            LyricLine[] sentenceUis = {null, null};
            // A local reference, so a concurrent updateLyric that replaces the array does not mix
            // two lyric sets within one render.
            com.bribetro.core.LyricLine[] bigLyrics = this.lyrics;
            int itemIndex[] = {0, 0};
            // Always true here because getLyricCnt returned 2; the check only guards the indexing
            // below.
            if (bigLyrics[0] != null) { //First Line
                itemIndex[0] = lineIndexes[0] = findLineIndex(lineIndexes[0], bigLyrics[0], sysTime);
                if (bigLyrics[0].isLayoutChanged(getMeasuredWidth(), Gravity.CENTER) || isCacheDirty) {
                    generateSentenceUiList(bigLyrics[0], getMeasuredWidth());
                }
                switch (bigLyrics[0].mType) {
                    case 10:
                        sentenceUis[0] = pickLinesByStart(bigLyrics[0], itemIndex[0], sysTime, 1)[0];
                        break;
                    case 20:
                        sentenceUis[0] = pickSentenceLines(bigLyrics[0], itemIndex[0], sysTime, 1)[0];
                        break;
                    case 30:
                        sentenceUis[0] = pickFirstLine(bigLyrics[0], itemIndex[0], sysTime, 1)[0];
                        break;
                }
            } else {
                return -1;
            }

            if (bigLyrics[1] != null) { //Second Line
                itemIndex[1] = lineIndexes[1] = findLineIndex(lineIndexes[1], bigLyrics[1], sysTime);
                if (bigLyrics[1].isLayoutChanged(getMeasuredWidth(), Gravity.CENTER) || isCacheDirty) {
                    generateSentenceUiList(bigLyrics[1], getMeasuredWidth());
                }
                switch (bigLyrics[1].mType) {
                    case 10:
                        sentenceUis[1] = pickLinesByStart(bigLyrics[1], itemIndex[1], sysTime, 1)[0];
                        break;
                    case 20:
                        sentenceUis[1] = pickSentenceLines(bigLyrics[1], itemIndex[1], sysTime, 1)[0];
                        break;
                    case 30:
                        sentenceUis[1] = pickFirstLine(bigLyrics[1], itemIndex[1], sysTime, 1)[0];
                        break;
                }
            } else {
                return -1;
            }
            // A second row of type 10 is rendered as type 11, which renderByState draws with the
            // normal paint only.
            int[] types = {bigLyrics[0].mType, bigLyrics[1].mType != 10 ? bigLyrics[1].mType : 11};
            synchronized (drawLock) {
                return renderBoth(sentenceUis, types, sysTime);
            }
        } else {
            return -2;
        }
    }

    /**
     * Row 0 is rendered before row 1, and each call updates its own lastSentences slot.
     */
    private int renderBoth(LyricLine[] uis, int[] types, long timeMs) {
        int ret[] = new int[2];
        ret[0] = renderLine(uis, types, 0, timeMs);
        ret[1] = renderLine(uis, types, 1, timeMs);
        return combineResults(ret);
    }

    /**
     * Dispatches on the row type; 11 is never an mType itself but is produced by renderInternal
     * for the second row.
     */
    public int renderLine(LyricLine[] uis, int[] types, int line, long sysTime) {
        switch (types[line]) {
            case 10:
                return renderByState(uis, line, sysTime, false);
            case 20:
                return renderWordLine(uis, line, sysTime);
            case 30:
                return renderFullLine(uis, line, sysTime);
            case 11:
                return renderByState(uis, line, sysTime, true);
            default:
                return -2;
        }
    }

    /**
     * A single drawn row wins, e.g. {0, -2} gives 0; -2 is returned only when both rows were
     * unchanged, e.g. {-1, -2} gives -1.
     */
    private int combineResults(int[] rets) {
        if (rets[0] == 0 || rets[1] == 0) {
            return 0;
        } else if (rets[0] == -2 && rets[1] == -2) {
            return -2;
        } else {
            return -1;
        }
    }

    /**
     * Render a line of lyric type 20
     *
     * @param uis      lyric lines
     * @param line     the line to render
     * @param sysTime  current timestamp
     * @return ret "0" done, "-1" failed
     */
    private int renderWordLine(LyricLine[] uis, int line, long sysTime) {
        // ret is 0 when a new UI line drew its progress, or when the row was just emptied; it is
        // -1 when the row was and stays empty, or when drawing reports false.
        int ret = -1;
        /**  Clear Lastly Drawing*/
        if (uis[line] != this.lastSentences[line]) {
            // A row is cleared only when its UI line changes by reference; otherwise progress is
            // drawn over the previous frame.
            cacheCanvas.drawRect(lineRects[line], clearPaint);
            if (uis[line] != null) {
                // Both the incoming and the outgoing lines reset their state, so a line shown
                // again later starts over.
                uis[line].clearState();
            }
            if (this.lastSentences[line] != null) {
                this.lastSentences[line].clearState();
            }
        }

        /**  Draw current line */
        ret = uis[line] == null ? (this.lastSentences[line] == null ? -1 : 0)
                : (uis[line].drawWordProgress(cacheCanvas, 0, getLineY(line), sysTime, normalPaint, highlightPaint, thirdPaint) == true ? 0 : -1);
        // Remembered for the next tick's change check.
        this.lastSentences[line] = uis[line];
        return ret;
    }

    /**
     * Render a line of lyric type 30
     * The whole line is drawn once when it changes
     * 
     * @param uis      lyric lines
     * @param line     the line to render
     * @param sysTime  current timestamp
     * @return ret "0" drawn, "-2" unchanged
     */
    public int renderFullLine(LyricLine[] uis, int line, long sysTime) {
        int ret = 0;
        /**  Clear Lastly Drawing*/
        if (uis[line] != this.lastSentences[line]) {
            // A full line is drawn only once, when it first appears; later ticks leave the cached
            // pixels untouched.
            cacheCanvas.drawRect(lineRects[line], clearPaint);
            if (uis[line] != null) {
                uis[line].clearState();
            }
            if (this.lastSentences[line] != null) {
                this.lastSentences[line].clearState();
            }
            // A null new line leaves the row cleared and still returns 0, because the visible
            // content changed.
            if (uis[line] != null) {
                uis[line].drawFull(cacheCanvas, 0, getLineY(line), normalPaint);
            }
        } else {
            // Same object as last time, so nothing is redrawn.
            ret = -2;
        }
        // Stored even when null, so an emptied row is not cleared again on the next tick.
        this.lastSentences[line] = uis[line];
        return ret;
    }

    /**
     * Render a line of lyric type 10 (or 11 for the second line)
     * Uses the highlight paint once the line has started, unless isCiba is set
     *
     * @param uis      lyric lines
     * @param line     the line to render
     * @param sysTime  current timestamp
     * @param isCiba   always draw with the normal paint
     * @return ret "0" done, "-1" failed
     */
    public int renderByState(LyricLine[] uis, int line, long sysTime, boolean isCiba) {
        // The clearing and return rules are the same as in renderWordLine; only the drawing call
        // and the paint choice differ.
        int ret = 0;
        if (uis[line] != this.lastSentences[line]) {
            cacheCanvas.drawRect(lineRects[line], clearPaint);
            if (uis[line] != null) {
                uis[line].clearState();
            }
            if (this.lastSentences[line] != null) {
                this.lastSentences[line].clearState();
            }
        }
        // Example: a line starting at 5000 is drawn with normalPaint at 4000 and with
        // highlightPaint from 5000 on, unless isCiba forces normalPaint.
        ret = uis[line] == null ? (this.lastSentences[line] == null ? -1 : 0)
                : (uis[line].drawByState(cacheCanvas, 0, getLineY(line), sysTime,
                uis[line].mStartTime <= sysTime && isCiba == false ? highlightPaint : normalPaint, isCiba) == true ? 0 : -1);
        // Updated after drawing, so the next tick's comparison sees this line.
        this.lastSentences[line] = uis[line];
        return ret;
    }

    /**
     * Baselines come from normalPaint metrics for every row, whichever paint draws the text.
     */
    private int getLineY(int line) {
        if (line == 0) {
            // The font top is negative, so e.g. a top of -30 puts the first baseline at 30, with
            // the glyph tops at the view's top edge.
            return 0 - (int) normalPaint.getFontMetrics().top;
        } else {
            // Example: margin 10, line height 40 and top -30 put the second baseline at 80.
            return lineMargin + (int) (normalPaint.getLineHeight() - normalPaint.getFontMetrics().top);
        }
    }

    /**
     * Copies up to two lyrics into the view and schedules a redraw
     * 
     * @param co
     *            The lyrics to show
     * @return True if the lyrics were updated
     */
    public boolean updateLyric(com.bribetro.core.LyricLine... co) {
        // A fresh two-slot array is built and swapped in whole, rather than editing the array a
        // render may be reading.
        com.bribetro.core.LyricLine[] ret = new com.bribetro.core.LyricLine[2];
        boolean updated = false;

        // The first lyric must have items; otherwise nothing changes and false is returned, even
        // if the second lyric has items.
        if (co != null && co.length > 0 && co.length > 0 && com.bribetro.core.LyricLine.hasItems(co[0])) {
            // New LyricLine objects are built from the arguments rather than storing the caller's
            // references.
            ret[0] = new com.bribetro.core.LyricLine(co[0]);
            // A second lyric without items leaves slot 1 null, which puts the view in single-lyric
            // mode.
            if (co.length > 1 && com.bribetro.core.LyricLine.hasItems(co[1])) {
                ret[1] = new com.bribetro.core.LyricLine(co[1]);
            }
            lyrics = ret;
            updated = true;
        }

        if (updated) {
            // Posted so the flag and layout request run on the UI thread, where onDraw reads
            // dirty.
            post(new Runnable() {
                @Override
                public void run() {
                    dirty = true;
                    // requestLayout lets onMeasure recompute a wrap_content height before the
                    // rebuild.
                    requestLayout();
                    postInvalidate();
                }
            });
        }
        Logger.i(TAG, " [updateLyric] ret " + updated);
        return updated;
    }

    /**
     * Make each sentence line list
     * 
     * @param lyric  the lyric to convert
     * @param width  max width for each line
     */
    protected boolean generateSentenceUiList(com.bribetro.core.LyricLine lyric, int width) {
        // Callers ignore the result; a null lyric is only logged.
        if (lyric == null) {
            Logger.e(TAG, " [generateSentenceUIList] lyric == null");
            return false;
        }
        // The width passed in is the measured view width, so text is laid out to fit the view.
        PaintConfig pc = new PaintConfig(highlightPaint, normalPaint, width);
        // Width adjustment is enabled only for type 30 lyrics, whose line is drawn once as a
        // whole.
        pc.setAdjustWidth(lyric.mType == 30);
        return lyric.generate(pc);
    }

    /**
     * Pick the line UIs to show
     * 
     * @param lyric the lyric
     * @param sentenceIndex index of the current sentence
     * @param sysTime current sys time
     * @param progressCount number of lines to pick
     * @return lines to render
     */
    private static LyricLine[] pickSentenceLines(com.bribetro.core.LyricLine lyric, int sentenceIndex, long sysTime, int progressCount) {
        // Picks the UI line that spans sysTime inside the current sentence, plus the line that
        // follows it.
        LyricLine ret[] = {null, null};
        // An index past the end leaves both slots null; on empty items size-1 is -1, so index 0
        // fails the check too.
        if (lyric != null && lyric.mItems != null && sentenceIndex <= lyric.mItems.size() - 1) {
            Sentence sentence = lyric.mItems.get(sentenceIndex);
            ArrayList<LyricLine> uiLines = sentence.getUiLines();
            int sIndex = 0;
            int lineIndex = 0;
            for (int i = 0; i < uiLines.size(); i++) {
                LyricLine lineUi = uiLines.get(i);
                LyricLine nextUi = i < uiLines.size() - 1 ? uiLines.get(i + 1) : null;
                lineIndex = i;
                // The second test also stops at a line whose successor has not started, so a gap
                // between lines keeps showing the earlier line.
                if ((lineUi.getStartTime() <= sysTime && lineUi.getEndTime() >= sysTime)
                        || (nextUi != null && nextUi.getStartTime() > sysTime)) {
                    sIndex = lineIndex;
                    break;
                } else {
                    sIndex = lineIndex;
                }
            }
            ret[0] = uiLines.get(sIndex);
            // With one row requested, only slot 0 is filled and the swap below is skipped.
            if (progressCount <= 1) {
                return ret;
            }
            // The following line comes from the same sentence if one exists, otherwise from the
            // first UI line of the next sentence, otherwise it is null.
            if (sIndex < uiLines.size() - 1) {
                ret[1] = uiLines.get(sIndex + 1);
            } else if (sentenceIndex < lyric.mItems.size() - 1) {
                ret[1] = lyric.mItems.get(sentenceIndex + 1).uiLines != null && lyric.mItems.get(sentenceIndex
                        + 1).uiLines.size() > 0 ? lyric.mItems.get(sentenceIndex + 1).uiLines.get(0) : null;
            } else {
                ret[1] = null;
            }
            // When the picked line's mGap is odd, the current line moves to row 1 and the
            // following line to row 0; a null follower then empties row 0.
            if (ret[0].mGap % 2 != 0) {
                LyricLine tmp = ret[0];
                ret[0] = ret[1];
                ret[1] = tmp;
            }
        }
        return ret;
    }

    /**
     * Pick the line UIs to show in ciba mode(always pick the first line)
     * 
     * @param lyric the lyric
     * @param sentenceIndex index of the current sentence
     * @param sysTime current sys time
     * @param progressCount number of lines to pick
     * @return lines to render
     */
    private static LyricLine[] pickFirstLine(com.bribetro.core.LyricLine lyric, int sentenceIndex, long sysTime, int progressCount) {
        // The sentence index, time and row count are ignored: the result is always the first UI
        // line of the first sentence, with slot 1 null.
        LyricLine[] ret = new LyricLine[2];
        Sentence sentence = lyric.mItems.get(0);
        ArrayList<LyricLine> uiLines = sentence.getUiLines();
        ret[0] = uiLines.get(0);
        return ret;
    }

    /**
     * Pick the line UIs to show by their start times
     * 
     * @param lyric the lyric
     * @param sentenceIndex index of the current sentence
     * @param timeMs current time
     * @param progressCount number of lines to pick
     * @return lines to render
     */
    private static LyricLine[] pickLinesByStart(com.bribetro.core.LyricLine lyric, int sentenceIndex, long timeMs, int progressCount) {
        // Picks the last UI line in the sentence whose start time has been reached, plus the line
        // after it.
        LyricLine ret[] = {null, null};
        if (lyric != null && lyric.mItems != null && sentenceIndex <= lyric.mItems.size() - 1) {
            Sentence sentence = lyric.mItems.get(sentenceIndex);
            ArrayList<LyricLine> uiLines = sentence.getUiLines();
            int sIndex = 0;
            // Example with starts 0, 1000 and 2000: time 1500 stops at i=2 and picks 1; a time
            // before 0 picks 0, because i=0 is never stepped back from; a time after 2000 picks 2.
            for (int i = 0; i < uiLines.size(); i++) {
                sIndex = i;
                if (uiLines.get(i).mStartTime > timeMs && i > 0) {
                    sIndex = i - 1;
                    break;
                }
            }
            // The following-line choice and the mGap swap below behave as in pickSentenceLines.
            ret[0] = uiLines.get(sIndex);
            if (progressCount <= 1) {
                return ret;
            }
            if (sIndex < uiLines.size() - 1) {
                ret[1] = uiLines.get(sIndex + 1);
            } else if (sentenceIndex < lyric.mItems.size() - 1) {
                ret[1] = lyric.mItems.get(sentenceIndex + 1).uiLines != null && lyric.mItems.get(sentenceIndex
                        + 1).uiLines.size() > 0 ? lyric.mItems.get(sentenceIndex + 1).uiLines.get(0) : null;
            } else {
                ret[1] = null;
            }
            if (ret[0].mGap % 2 != 0) {
                LyricLine tmp = ret[0];
                ret[0] = ret[1];
                ret[1] = tmp;
            }
        }
        return ret;
    }

    /**
     * Find the index of lyric items
     * 
     * @param lineIndex the previously found index, used as search start
     * @param lyric the lyric to search
     * @param timeMs current time
     * @return index of the current sentence
     */
    private static int findLineIndex(int lineIndex, com.bribetro.core.LyricLine lyric, long timeMs) {
        // Returns the index of the last sentence whose start time is at or before timeMs, starting
        // from the previous index instead of index 0 each tick.
        int ret = 0;
        if (lyric == null) {
            return 0;
        }
        // Type 30 lyrics always use sentence 0.
        if (lyric.mType == 30) {
            return ret;
        }
        CopyOnWriteArrayList<Sentence> items = lyric.mItems;
        if (items == null) {
            return 0;
        }
        // A valid hint is searched forward or backward depending on how its start time compares to
        // timeMs.
        if (lineIndex >= 0 && lineIndex < items.size()) {
            long sTime = 0;
            if (items.get(lineIndex) != null) {
                sTime = items.get(lineIndex).mStartTime;
            } else {
                // A null entry at the hint makes the search return 0.
                return 0;
            }
            /** if == */
            if (sTime == timeMs) {
                ret = lineIndex;
            }
            /** if < */
            else if (sTime < timeMs) {
                // Example with starts 0, 2000 and 5000, hint 0 and time 3000: the scan stops at
                // 5000 and returns 1; at time 6000 nothing larger is found, so the last index, 2,
                // is returned.
                boolean isFound = false;
                for (int i = lineIndex; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        sTime = items.get(i).mStartTime;
                        if (sTime == timeMs) {
                            ret = i;
                            isFound = true;
                            break;
                        } else if (sTime > timeMs) {
                            ret = i - 1;
                            isFound = true;
                            break;
                        }
                    }
                }
                if (!isFound) {
                    ret = items.size() - 1;
                }
            }
            /** if > */
            else {
                // Example with the hint at 2 (start 5000) and time 1000: the scan steps back to
                // index 0, whose start 0 is not later, and returns 0.
                boolean isFound = false;
                for (int i = lineIndex; i >= 0; i--) {
                    if (items.get(i) != null) {
                        sTime = items.get(i).mStartTime;
                        if (sTime <= timeMs) {
                            ret = i;
                            isFound = true;
                            break;
                        }
                    }
                }
                // Every earlier sentence starts after timeMs, so the first sentence is used.
                if (!isFound) {
                    ret = 0;
                }
            }
        } else {
            // Previous index out of range: search from the start, 0 if nothing matches
            for (int i = 0; i < items.size(); i++) {
                // Null entries are skipped; a time before the first start gives -1, which the
                // clamp below turns into 0.
                if (items.get(i) != null) {
                    long sTime = items.get(i).mStartTime;
                    if (timeMs == sTime) {
                        ret = i;
                        break;
                    } else if (timeMs < sTime) {
                        ret = i - 1;
                        break;
                    }
                }
            }
        }
        // Roll Back if out of bounds
        if (ret >= lyric.mItems.size() && ret > 0) {
            // An index past the end is pulled back to the last sentence; on an empty list ret
            // stays 0.
            ret = lyric.mItems.size() - 1;
        }
        // Indexes below zero are clamped to 0.
        if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Only slot 0 decides single-lyric mode; a lyric in slot 1 alone counts as 0.
     */
    private int getLyricCnt() {
        return lyrics[0] != null && lyrics[1] != null ? 2 : (lyrics[0] != null ? 1 : 0);

    }

    public void setLyric(com.bribetro.core.LyricLine... co) {
        if (updateLyric(co)) {
            if (handler != null) {
                // The message is sent only after a successful update; the handler's reaction to
                // code 36 is not defined in this class.
                handler.sendEmptyMessage(36);
            }
        }
    }

    /**
     * Changes only highlightPaint's colour and marks the cache dirty, so onDraw repaints every row
     * with the new colour at the last ticked time.
     */
    public void setFontColorH(final int color) {
        post(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, " [setFontColorH] " + color);
                highlightPaint.setColor(color);
                // The flag is set after the paint change, so the rebuild in onDraw sees the new
                // colour.
                dirty = true;
                requestLayout();
                postInvalidate();
            }
        });
    }

    /**
     * Same flow as setFontColorH, but for the normal paint used by unstarted lines and for
     * baseline metrics.
     */
    public void setFontColor(final int color) {
        post(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, " [setFontColor] " + color);
                normalPaint.setColor(color);
                dirty = true;
                requestLayout();
                postInvalidate();
            }
        });
    }

    /**
     * Changes the text size on all three paints, so layout widths and baselines stay consistent
     * with one another.
     */
    public void setFontSize(final float size) {
        post(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, " [setFontSize] " + size);
                normalPaint.setTextSize(size);
                highlightPaint.setTextSize(size);
                thirdPaint.setTextSize(size);
                dirty = true;
                // The dirty rebuild regenerates the line layout for the new size, and
                // requestLayout lets a wrap_content height follow the new line height.
                requestLayout();
                postInvalidate();
            }
        });
    }
}
