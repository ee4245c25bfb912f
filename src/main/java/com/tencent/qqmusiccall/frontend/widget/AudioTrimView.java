/*
 * Draws an audio trimming strip: waveform bars scaled from per-frame gain values, a selected range
 * between two draggable handles, a moving playhead and time labels above the handles. Handle and
 * playhead positions are kept in view pixels, and timeToPixel/pixelToTime map the span between the
 * two baseOffsetPixel insets onto 0..duration. onTouchEvent picks a handle by hit test, lets that
 * Handle follow the finger, and calls clampHandle to keep it in bounds and keep the minimum gap.
 * It then reports the range to each Listener as started, scrolling or completed. The minimum gap
 * in pixels is cached and recomputed in onDraw after the duration or an exact width changes, and
 * the playhead moves on Choreographer frames while started and attached.
 */
package com.tencent.qqmusiccall.frontend.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.blackkey.common.json.BooleanPickKt;
import com.tencent.blackkey.common.utils.EventDispatcher;
import com.tencent.blackkey.frontend.utils.ColorUtils;
import com.tencent.blackkey.frontend.utils.DimensionUtils;
import com.tencent.blackkey.frontend.utils.ThemeAttrsKt;
import com.tencent.qqmusiccall.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioTrimView extends View {
    private float backgroundPaddingVertical;
    /**
     * Horizontal inset in pixels on both sides; time 0 maps to this x and the full duration maps
     * to width minus this value.
     */
    private int baseOffsetPixel;
    /**
     * Rebuilt on every setFrameGain call, one bar per gain value in input order.
     */
    private ArrayList<WaveformBar> bars;
    private final Paint dimPaint;
    /**
     * Handle that owns the current gesture; it is set on a hit and cleared when the dragging
     * handle stops accepting events.
     */
    private Handle draggingHandle;
    /**
     * Total length in the same unit the listeners receive; formatTime treats it as milliseconds.
     */
    private long duration;
    /**
     * Which bound the last clampHandle call pressed the handle against: Start for the lower limit,
     * End for the upper limit, null when the handle was strictly inside.
     */
    private Edge reachEnd;
    private final Handle endHandle;
    private final TimeLabel endLabel;
    private final Paint handlePaint;
    /**
     * Fixed order start then end, so hit testing gives the start handle priority when both would
     * match.
     */
    private final List<Handle> handles;
    private final Paint handleSelectedPaint;
    private float indicatorThickness;
    private final Paint labelPaint;
    private final EventDispatcher<Listener> listeners;
    // Pixels-based minimum selection width, negative when it has to be recomputed
    private float minDurationPixel;
    /**
     * Largest gain from the last setFrameGain call, used to scale bar heights; 0 when the data was
     * empty.
     */
    private int maxGain;
    private boolean started;
    private final Playhead playhead;
    /**
     * Subtracted from each bar's left edge when drawing, shifting the waveform without moving
     * handles.
     */
    private int scrollX;
    private float segmentPaddingVertical;
    /**
     * Must match gradientStops in length; gradientColorAt throws otherwise.
     */
    private final int[] gradientColors;
    private final float[] gradientStops;
    private final Paint highlightPaint;
    /**
     * Reused by every bar draw to avoid allocating a rectangle per bar per frame.
     */
    private final RectF tempRect;
    private final Handle startHandle;
    private final TimeLabel startLabel;
    private long minDuration;
    private float textSize;
    private float textPadding;
    private float gapFactor;
    private float barWidth;
    private final Background background;
    private int totalWidth;
    private int contentWidth;

    public final int getBaseOffsetPixel() {
        return baseOffsetPixel;
    }


    public final void setBaseOffsetPixel(int offset) {
        baseOffsetPixel = offset;
    }



    public final EventDispatcher<Listener> getHandleEvent() {
        return listeners;
    }

    public final long getMinDuration() {
        return minDuration;
    }

    public final void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public final long getDuration() {
        return duration;
    }

    /**
     * The new duration changes the time-to-pixel ratio, so the cached gap must be recomputed.
     */
    public final void setDuration(long duration) {
        this.duration = duration;
        // Reset cached pixel value
        minDurationPixel = -1;
    }

    public final float getTextSize() {
        return textSize;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final float getTextPadding() {
        return textPadding;
    }

    public final void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
    }
    public final Edge getReachEnd() {
        return reachEnd;
    }

    public final boolean getStarted() {
        return started;
    }

    /**
     * Only a change from false to true posts the first frame; the frame callback itself stops
     * rescheduling once started turns false.
     */
    public final void setStarted(boolean started) {
        if (this.started != started) {
            this.started = started;
            if (started) {
                playhead.startAnimation();
            }
        }
    }

    /**
     * Builds the bars and the content widths from raw gain values and requests a redraw.
     */
    public final void setFrameGain(int[] data) {
        // Find max for scaling
        Integer q = null;
        for (int value : data) {
            if (q == null || value > q) {
                q = value;
            }
        }
        if (q != null) {
            maxGain = q;
        } else {
            maxGain = 0;
        }

        // Generate bars bottom-up with data
        bars.clear();

        // Counting starts at 1 because the index is bumped before use, so the first bar is placed
        // one bar pitch to the right of the inset.
        int index = 0;
        for (int gain : data) {
            index++;
            bars.add(new WaveformBar(index, gain));
        }

        // Bars are barWidth wide with gapFactor times barWidth between them; e.g. 100 bars, width
        // 3 and factor 3 give 300 + 99 * 9 = 1191 px.
        contentWidth = Math.round(bars.size() * barWidth + (bars.size() - 1) * gapFactor * barWidth);
        totalWidth = baseOffsetPixel * 2 + contentWidth;
        invalidate();
    }

    public final int pixelToIndex(int pixel) {
        float barWidth = this.barWidth;
        float gap = gapFactor * barWidth;
        // Example: barWidth 3, gap 9, baseOffsetPixel 60 and pixel 300 give (300 - 120 + 9) / 12 =
        // 15.75, which rounds to 16.
        return MathKt.roundToInt((pixel - baseOffsetPixel * 2 + gap) / (barWidth + gap));
    }

    public final float getStartOffset() {
        return startHandle.getPosition();
    }

    /**
     * The offset is clamped first, so listeners receive the adjusted position and the end handle
     * may be pushed right to keep the minimum gap.
     */
    public final void setStartOffset(float offset) {
        startHandle.setPosition(offset);
        clampHandle(startHandle);

        invalidate();

        // A programmatic move is reported as a completed scroll on the start edge.
        listeners.forEachListener((Function1<Listener, Unit>) listener -> {
            long start = (long) pixelToTime(getStartOffset());
            long end = (long) pixelToTime(getEndOffset());
            listener.onScrollCompleted(start, end, startHandle.getPosition(), Edge.Start);
            return Unit.INSTANCE;
        });
    }

    public final float getEndOffset() {
        return endHandle.getPosition();
    }

    /**
     * Mirrors setStartOffset, but it may push the start handle left and reports Edge.End.
     */
    public final void setEndOffset(float offset) {
        endHandle.setPosition(offset);
        clampHandle(endHandle);

        invalidate();

        listeners.forEachListener((Function1<Listener, Unit>) listener -> {
            long start = (long) pixelToTime(getStartOffset());
            long end = (long) pixelToTime(getEndOffset());
            listener.onScrollCompleted(start, end, endHandle.getPosition(), Edge.End);
            return Unit.INSTANCE;
        });
    }


    public final float getBackgroundPaddingVertical() {
        return backgroundPaddingVertical;
    }

    public final void setBackgroundPaddingVertical(float backgroundPaddingVertical) {
        this.backgroundPaddingVertical = backgroundPaddingVertical;
    }


    public final float getSegmentPaddingVertical() {
        return segmentPaddingVertical;
    }

    public final void setSegmentPaddingVertical(float segmentPaddingVertical) {
        this.segmentPaddingVertical = segmentPaddingVertical;
    }

    // ------------ View Methods
    @Override
    protected void onDraw(Canvas canvas) {
        // The cache is negative after construction, setDuration or an exact-width measure; the
        // width is known here, so the gap is computed lazily.
        if (minDurationPixel < 0) {
            if (this.duration > 0) {
                // Example: minDuration 10000, duration 60000, measured width 1080 and inset 60
                // give 10000 / 60000 * 960 = 160 px.
                minDurationPixel = (float) minDuration / this.duration * (getMeasuredWidth() - baseOffsetPixel * 2);
            } else {
                // Without a duration there is no time scale, so a fixed 20 dp gap is used.
                minDurationPixel = DimensionUtils.dpToPx(20);
            }
            // Clamping the start handle also pushes the end handle so the new gap holds before
            // anything is drawn.
            clampHandle(startHandle);
        }

        // Draw meta
        background.draw(canvas);

        // Draw graphics
        for (WaveformBar bar : bars) {
            bar.draw(canvas);
        }

        // Draw Playhead
        playhead.draw(canvas);

        // Draw Handles
        for (Handle handle : handles) {
            handle.draw(canvas);
        }

        // Draw Time Label
        startLabel.drawLabel(canvas, startHandle.getPosition());
        endLabel.drawLabel(canvas, endHandle.getPosition());
    }

    @Override
    protected  void onMeasure(int widthMeasureSpec , int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec , heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width can differ from the one used for the cached gap, so it is discarded and
        // rebuilt in the next onDraw.
        if(widthMode == MeasureSpec.EXACTLY){
            // Invalid cached minDurationPixel value
            minDurationPixel = -1;
        }
    }

    /**
     * While a handle is dragging, events go to it first; when it stops accepting them the gesture
     * ends, and the event still goes through hit testing below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handle dragging
        Handle dragging = draggingHandle;
        if (dragging != null) {
            final Edge lastHandle;

            if (dragging == startHandle) {
                lastHandle = Edge.Start;
            } else {
                lastHandle = Edge.End;
            }

            // onDrag accepts only DOWN and MOVE; anything else ends the drag.
            if (dragging.onDrag(event)) {
                // Clamping runs after every move, so listeners and the next frame never see a
                // handle past its limits.
                clampHandle(draggingHandle);
                final float lastPosition = dragging.getPosition();
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    final long start = (long) pixelToTime(startHandle.getPosition());
                    final long end = (long) pixelToTime(endHandle.getPosition());
                    listeners.forEachListener((Function1<Listener, Unit>) listener -> {
                        listener.onScrolling(start, end, lastPosition, lastHandle);
                        return Unit.INSTANCE;
                    });
                }
                return true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                final float lastPosition = dragging.getPosition();

                final long start = (long) pixelToTime(startHandle.getPosition());
                final long end = (long) pixelToTime(endHandle.getPosition());
                listeners.forEachListener((Function1<Listener, Unit>) listener -> {
                    listener.onScrollCompleted(start, end, lastPosition, lastHandle);
                    return Unit.INSTANCE;
                });
            }

            draggingHandle = null;
        }

        // Handle hitting
        Handle hit = null;

        // Handle.hitTest treats only ACTION_DOWN as a hit, so a new drag can start only with a
        // press.
        for (Handle handle : handles) {
            if (handle.hitTest(event)) {
                hit = handle;
                break;
            }
        }

        if (hit != null) {
            // Records the press x and the handle's current position so later moves shift the
            // handle by the finger's delta instead of jumping it to the touch point.
            hit.onDrag(event);

            // We're dragging
            hit.setDragging(true);
            // Only one handle shows the dragging highlight at a time.
            for (Handle other : handles) {
                if (other != hit) {
                    other.setDragging(false);
                }
            }

            draggingHandle = hit;

            // Trigger scrollStarted event
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Clamped before reporting so onScrollStarted carries in-bounds values.
                clampHandle(hit);

                final Edge lastHandle;
                if (hit == startHandle) {
                    lastHandle = Edge.Start;
                } else {
                    lastHandle = Edge.End;
                }
                final float lastPosition = hit.getPosition();

                final long start = (long) pixelToTime(startHandle.getPosition());
                final long end = (long) pixelToTime(endHandle.getPosition());
                listeners.forEachListener((Function1<Listener, Unit>) listener -> {
                    listener.onScrollStarted(start, end, lastPosition, lastHandle);
                    return Unit.INSTANCE;
                });
            }
            return true;
        }

        // Touches that hit no handle fall back to default View handling.
        return super.onTouchEvent(event);
    }


    /**
     * Linear map from time to x across the inset span; e.g. duration 60000, width 1080 and inset
     * 60 give time 30000 at 0.5 * 960 + 60 = 540. It expects a nonzero duration.
     */
    public final float timeToPixel(long time) {
        float fraction = (float) time / duration;
        return fraction * (getMeasuredWidth() - baseOffsetPixel * 2) + baseOffsetPixel;
    }

    /**
     * Inverse of timeToPixel: x 540 with the same numbers gives (540 - 60) * 60000 / 960 = 30000;
     * x values inside the left inset give negative times.
     */
    public final float pixelToTime(float pos) {
        return (pos - baseOffsetPixel) * duration / (getMeasuredWidth() - baseOffsetPixel * 2);
    }

    /**
     * Keeps the given handle inside its bounds with at least minDurationPixel between the two
     * handles, and records the bound it hit in reachEnd.
     */
    private void clampHandle(Handle handle) {
        if (handle == endHandle) {
            // The end handle can go no further left than one minimum gap past the left inset.
            float min = baseOffsetPixel + minDurationPixel;
            float max = (float)getWidth() - baseOffsetPixel;
            if (endHandle.getPosition() <= min) {
                endHandle.setPosition(min);
                reachEnd = Edge.Start;
            } else if (endHandle.getPosition() >= max) {
                endHandle.setPosition(max);
                reachEnd = Edge.End;
            } else {
                reachEnd = null;
            }
        } else if (handle == startHandle) {
            float min = baseOffsetPixel;
            // The start handle must leave room for the minimum gap before the right inset.
            float max =  getWidth() - (minDurationPixel + baseOffsetPixel);
            if (startHandle.getPosition() <= min) {
                startHandle.setPosition(min);
                reachEnd = Edge.Start;
            } else if (startHandle.getPosition() >= max) {
                startHandle.setPosition(max);
                reachEnd = Edge.End;
            } else {
                reachEnd = null;
            }
        }

        // Check min/max
        if (handle == endHandle) {
            startHandle.setPosition(Math.min(startHandle.getPosition(), endHandle.getPosition() - minDurationPixel));
        } else if (handle == startHandle) {
            endHandle.setPosition(Math.max(endHandle.getPosition(), startHandle.getPosition() + minDurationPixel));
        }
    }

    public final float getIndicatorThickness() {
        return indicatorThickness;
    }

    public final void setIndicatorThickness(float indicatorThickness) {
        this.indicatorThickness = indicatorThickness;
    }

    /**
     * Moves the playhead to the x for that time; the next frame callback or redraw shows it.
     */
    public final void seek(long time) {
        this.playhead.seek(time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching resumes the frame loop, because the callback stops rescheduling while
        // detached.
        if (started) {
            playhead.startAnimation();
        }
    }

    public enum Edge {
        Start,
        End
    }

    /**
     * Paints the track and the lighter selected span below the label band.
     */
    public final class Background {
        private final Paint paint;
        private final Paint selectionPaint;

        public Background(Paint paint, Paint selectionPaint) {
            this.paint = paint;
            this.selectionPaint = selectionPaint;
        }

        public final void draw(Canvas canvas) {
            // The band of textSize plus textPadding at the top is left for the time labels.
            float top = getTextSize() + getTextPadding();
            canvas.drawRect(0.0F, top + backgroundPaddingVertical, (float)getWidth(), getHeight() - backgroundPaddingVertical, paint);
            // The selection fill runs between the inner edges of the two handle strokes, so it
            // does not cover them.
            float startPos = startHandle.getRightEdge();
            float endPos = endHandle.getLeftEdge();
            canvas.drawRect(startPos, top + backgroundPaddingVertical, endPos, getHeight() - backgroundPaddingVertical,  selectionPaint);
        }
    }

    /**
     * One waveform column; its position comes from its index and its height from its gain relative
     * to maxGain.
     */
    public final class WaveformBar {
        private final int index;
        private final int gain;

        public WaveformBar(int index, int gain) {
            this.index = index;
            this.gain = gain;
        }

        private float getLabelHeight() {
            return AudioTrimView.this.getTextSize() + AudioTrimView.this.getTextPadding();
        }

        private int getViewHeight() {
            return AudioTrimView.this.getHeight();
        }

        public final float getWidth() {
            return AudioTrimView.this.barWidth;
        }

        public final float getBarLeft() {
            // Example: index 2, width 3, gapFactor 3 and inset 60 give 2 * 12 + 60 = 84.
            return index * (getWidth() + getWidth() * AudioTrimView.this.gapFactor) + AudioTrimView.this.getBaseOffsetPixel();
        }

        public final float getHeight() {
            // Height is the usable space times gain / maxGain, at least 1 px; e.g. view 300,
            // padding 60 and label 20 give 160 * 0.5 = 80 for half the maximum gain.
            return Math.max(1.0F, (getViewHeight() - 2 * AudioTrimView.this.getSegmentPaddingVertical() - getLabelHeight()) * (maxGain == 0 ? 0.0F : (float) gain / maxGain));
        }

        public final float getBarTop() {
            // Centres the bar in the area below the labels: with the numbers above, 20 + (300 - 20
            // - 80) / 2 = 120.
            return getLabelHeight() + (getViewHeight() - getLabelHeight() - getHeight()) / 2;
        }

        public final void draw(Canvas canvas) {
            float left = getBarLeft() - scrollX;
            // Bars starting past the right edge are skipped.
            if (left < AudioTrimView.this.getWidth()) {
                tempRect.set(left, getBarTop(), getWidth() + left, getBarTop() + getHeight());
                ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(startHandle.getPosition(), endHandle.getPosition());
                boolean inSelection;

                // A bar counts as selected when either of its edges lies within the handle range,
                // so bars crossing a handle are highlighted too.
                if (range.contains(tempRect.left) || range.contains(tempRect.right)) {
                    inSelection = true;
                }
                else inSelection = false;

                // highlightPaint is shared by all bars and its colour is changed per bar below, so
                // each draw must set the colour before painting.
                Paint p = BooleanPickKt.pick(inSelection, highlightPaint, dimPaint);
                if (inSelection) {
                    // Position of the bar's left edge across the selection from 0 to 1; a bar
                    // crossing the start handle gives a negative ratio, which gradientColorAt
                    // clamps to the first colour.
                    float ratio = (left - AudioTrimView.this.startHandle.getPosition())
                            / (endHandle.getPosition() - startHandle.getPosition());
                    p.setColor(gradientColorAt(AudioTrimView.this.gradientColors, AudioTrimView.this.gradientStops, ratio));
                }

                canvas.drawRect(tempRect, p);

            }
        }

        /**
         * Piecewise linear gradient: values below the first stop or above the last are clamped,
         * otherwise the two colours around the enclosing stop pair are blended.
         */
        private int gradientColorAt(int[] colors, float[] stops, float stop) {
            if (colors.length == 0 || colors.length != stops.length) {
                throw new IllegalArgumentException();
            }

            if (colors.length == 1) {
                return colors[0];
            } else if (stop <= stops[0]) {
                return colors[0];
            } else if (stop >= stops[stops.length-1]) {
                return colors[stops.length-1];
            } else {
                int count = stops.length;
                for (int i = 1; i < count; ++i) {
                    if (stop <= stops[i]) {
                        // Example: stops 0, 0.5, 1 and stop 0.25 give i = 1 and weight (0.25 - 0)
                        // / 0.5 = 0.5, halfway between the first two colours.
                        float weight = (stop - stops[i - 1]) / (stops[i] - stops[i - 1]);
                        return this.blendColors(colors[i-1], colors[i], weight);
                    }
                }

                throw new RuntimeException();
            }
        }

        /**
         * Mixes each ARGB channel linearly and floors the result; e.g. red 255 and 155 at ratio
         * 0.5 give 205.
         */
        private int blendColors(int color1, int color2, float ratio) {
            float r = ratio;
            float ir = 1 - r;

            int a = (int)Math.floor(Color.alpha(color1) * ir + Color.alpha(color2) * r);
            int R = (int)Math.floor(Color.red(color1) * ir + Color.red(color2) * r);
            int G = (int)Math.floor(Color.green(color1) * ir + Color.green(color2) * r);
            int B = (int)Math.floor(Color.blue(color1) * ir + Color.blue(color2) * r);
            return Color.argb(a, R, G, B);
        }


    }

    /**
     * Times are pixelToTime values of the two handles, and pixelPosition is the touched handle's x
     * after clamping.
     */
    public interface Listener {
        // Called when user first presses
        void onScrollStarted(long startTime, long endTime, float pixelPosition, Edge touchedHandle);
        /**
         * Sent for each move event during a drag.
         */
        void onScrolling(long startTime, long endTime, float pixelPosition, Edge touchedHandle);

        /**
         * Sent when a drag ends with a lift or an offset is set in code.
         */
        void onScrollCompleted(long startTime, long endTime, float pixelPosition, Edge touchedHandle);
    }

    public final class Playhead {
        private final Paint paint;

        /**
         * Current playhead x in view pixels.
         */
        private float positionX;

        private final Choreographer.FrameCallback frameCallback;

        public Playhead(Paint paint) {
            this.paint = paint;
            this.frameCallback = new Choreographer.FrameCallback() {
                private long lastFrameTime;

                // Each frame moves the playhead by speed times elapsed microseconds; the first
                // frame after a start only records its timestamp so the first step does not use a
                // stale gap.
                @Override
                public void doFrame(long frameTimeNanos) {
                    if (this.lastFrameTime != 0L) {
                        long frameDuration = (frameTimeNanos - this.lastFrameTime) / 1000;
                        float nextX = positionX + getPlaybackSpeed() * frameDuration;

                        // Movement stops at the end handle; the loop keeps running but the
                        // playhead stays in place.
                        if (nextX < endHandle.getPosition()) {
                            positionX = nextX;
                            AudioTrimView.this.invalidate();
                        }
                    }

                    this.lastFrameTime = frameTimeNanos;

                    if (AudioTrimView.this.isAttachedToWindow() && AudioTrimView.this.getStarted()) {
                        Choreographer.getInstance().postFrameCallback(this);
                    } else {
                        // Resetting the timestamp makes the next start begin with a fresh first
                        // frame.
                        this.lastFrameTime = 0L;
                    }
                }
            };
        }

        private float getSelectionWidth() {
            return endHandle.getPosition() - startHandle.getPosition();
        }

        /**
         * Pixels per microsecond: the selection width divided by its duration, with milliseconds
         * converted to microseconds to match frameDuration.
         */
        private float getPlaybackSpeed() {
            float selectionWidth = getSelectionWidth();
            float selectionDuration = (pixelToTime(endHandle.getPosition()) - pixelToTime(startHandle.getPosition())) * 1000F;
            return selectionWidth / selectionDuration;
        }

        public final void draw(Canvas canvas) {
            // Spans from just below the label band to the bottom padding, indicatorThickness wide.
            canvas.drawRect(positionX, textPadding + textSize + backgroundPaddingVertical, positionX + indicatorThickness,  getHeight() - backgroundPaddingVertical, paint);
        }

        public final void startAnimation() {
            Choreographer.getInstance().postFrameCallback(this.frameCallback);
        }

        public final void seek(long time) {
            positionX = timeToPixel(time);
        }
    }

    /**
     * Draws one handle's time above it, shifting it so it stays in the view and clear of the other
     * label.
     */
    public final class TimeLabel {
        private final Paint paint;
        private final Edge edge;
        // State
        private float textWidth;

        public TimeLabel(Paint paint, Edge edge) {
            this.paint = paint;
            this.edge = edge;
        }

        public final void drawLabel(Canvas canvas, float textPosition) {
            final String text = formatTime(textPosition);
            final float width = paint.measureText(text);
            textWidth = width;

            // The absolute font top is used as the baseline so the tallest glyphs start at y = 0.
            float top = Math.abs(labelPaint.getFontMetrics().top);

            if (edge == Edge.Start) {
                // The start label normally sits to the left of its handle; it is pinned to x 0
                // near the left edge and pushed left of the end label's area near the right edge.
                if (textPosition < width) {
                    canvas.drawText(text, 0.0F, top, paint);
                } else if (textPosition > getWidth() - endLabel.textWidth) {
                    canvas.drawText(text, getWidth() - endLabel.textWidth - width, top, paint);
                } else {
                    canvas.drawText(text, textPosition - width, top, paint);
                }
            } else if (edge == Edge.End) {
                // The end label normally sits to the right of its handle; it is pinned to the
                // right edge when it would overflow and kept past the start label's width near the
                // left.
                if ((getWidth() - textPosition) < width) {
                    canvas.drawText(text, getWidth() - width, top, paint);
                } else if (textPosition < startLabel.textWidth) {
                    canvas.drawText(text, startLabel.textWidth, top, paint);
                } else {
                    canvas.drawText(text, textPosition, top, paint);
                }
            }
        }

        private String formatTime(float position) {
            long millis = MathKt.roundToLong(pixelToTime(position));

            // Any time up to one second is shown as zero.
            if (millis <= 1000) {
                return "00:00";
            }

            // Whole seconds are passed; e.g. 65432 ms gives 65 s, shown as 01:05.
            return DateUtils.formatElapsedTime(millis / 1000);
        }
    }

    /**
     * A draggable vertical bar with round ends; its x is position, and it moves relative to where
     * the press started.
     */
    public final class Handle {
        private final Paint paint;
        private final Paint selectionPaint;
        private final Edge edge;
        private final float radius;

        private float strokeWidth;
        /**
         * Presses within 20 dp of the handle count as hits even on its inner side.
         */
        private final float touchSlop;
        private float touchStartX;
        private float dragOrigin;
        private boolean dragging;
        /**
         * True while a press or move is being handled; together with dragging it selects the
         * highlight paint.
         */
        private boolean active;

        private float position;

        public Handle(Paint paint, Paint selectionPaint, Edge edge, float radius) {
            this.paint = paint;
            this.selectionPaint = selectionPaint;
            this.edge = edge;
            this.radius = radius;
            strokeWidth = DimensionUtils.dpToPx(2);
            touchSlop = DimensionUtils.dpToPx(20);
        }

        public final void setPosition(float value) {
            position = value;
        }

        public final float getPosition() {
            return position;
        }

        public final void setDragging(boolean value) {
            dragging = value;
        }

        public final float getLeftEdge() {
            return position - strokeWidth / 2;
        }

        public final float getRightEdge() {
            return position + strokeWidth / 2;
        }

        public final void draw(Canvas canvas) {
            Paint p = active || dragging ? selectionPaint : paint ;

            float y = getTextSize() + AudioTrimView.this.getTextPadding();
            canvas.drawRect( getLeftEdge(),  y + radius, getRightEdge(), getHeight() - radius, p);
            canvas.drawCircle(position, y + radius, radius, p);
            canvas.drawCircle(position, (float) getHeight() - radius, radius, p);
        }

        /**
         * On a press, the start handle claims anything left of itself, the end handle anything
         * right of itself, and either claims presses within touchSlop; other actions clear active
         * and report no hit.
         */
        public final boolean hitTest(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (event.getX() > position && edge == Edge.End) {
                    return true;
                } else if (event.getX() < position && edge == Edge.Start) {
                    return true;
                } else if (Math.abs(event.getX() - position) < touchSlop) {
                    return true;
                }
            } else if (event.getActionMasked() != MotionEvent.ACTION_DOWN && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                active = false;
                return active;
            } else {
                active = false;
                return active;
            }
            // A press that matches none of the tests returns the current active flag.
            return active;
        }

        /**
         * Returns true for DOWN and MOVE, which the view treats as the drag continuing; any other
         * action clears active and returns false.
         */
        public final boolean onDrag(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // New position is the position at the press plus the finger's movement since then.
                position = dragOrigin + (event.getX() - touchStartX);
                active = true;
                AudioTrimView.this.invalidate();
                return true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchStartX = event.getX();
                dragOrigin = position;
                active = true;
                AudioTrimView.this.invalidate();
                return true;
            } else {
                active = false;
                AudioTrimView.this.invalidate();
                return false;
            }
        }
    }

    /**
     * Uses no default style attribute or resource.
     */
    public AudioTrimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public AudioTrimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        baseOffsetPixel = DimensionUtils.dpToPxInt(20);
        listeners = new EventDispatcher<>();
        // Default minimum selection of 10 seconds when durations are in milliseconds.
        minDuration = 10 * 1000L;
        textSize = DimensionUtils.dpToPx(13);
        textPadding = DimensionUtils.dpToPx(4);
        gapFactor = 3.0F;
        barWidth = DimensionUtils.dpToPx(1);
        bars = new ArrayList<>();
        tempRect = new RectF();
        Paint dim = new Paint();
        dim.setColor(ColorUtils.withAlpha(Color.WHITE, 0.3F));
        dimPaint = dim ;
        Paint highlight = new Paint();
        highlight.setColor(Color.WHITE);
        highlightPaint = highlight;
        gradientColors = new int[]{Color.argb(255, 255, 55, 95), Color.argb(255, 155, 43, 254), Color.argb(255, 9, 131, 254)};
        gradientStops = new float[]{0.0F, 0.5F, 1.0F};
        backgroundPaddingVertical = DimensionUtils.dpToPx(8);
        // Bars get 40 dp more vertical padding than the track.
        segmentPaddingVertical = backgroundPaddingVertical + DimensionUtils.dpToPxInt(40);

        Paint handle = new Paint();
        handle.setColor(ThemeAttrsKt.resolveAttrData(R.attr.colorAccent2, context));
        handlePaint = handle;

        Paint seleHandle = new Paint();
        seleHandle.setColor(ThemeAttrsKt.resolveAttrData(R.attr.colorAccent, context));
        handleSelectedPaint = seleHandle;

        // Handle end caps use half the track padding as radius; the start handle begins at x 0 and
        // is clamped on the first draw.
        startHandle = new Handle(handlePaint, handleSelectedPaint, Edge.Start, backgroundPaddingVertical / 2);
        Handle end = new Handle( handlePaint, handleSelectedPaint, Edge.End, backgroundPaddingVertical / 2);
        end.setPosition(DimensionUtils.dpToPx(15));

        endHandle = end;
        handles = Arrays.asList(startHandle, endHandle);
        // Negative so the first onDraw computes the gap from the measured width.
        minDurationPixel = -1.0F;

        Paint track = new Paint();
        track.setColor(ColorUtils.withAlpha(Color.WHITE, 0.03F));
        Paint trackSelection = new Paint();
        trackSelection.setColor(ColorUtils.withAlpha(Color.WHITE, 0.02F));
        background = new Background(track, trackSelection);

        Paint label = new Paint();
        label.setColor(ThemeAttrsKt.resolveAttrData(R.attr.colorAccent, context));
        label.setTextSize(textSize);

        labelPaint = label;
        // Both labels share one paint, whose font metrics drawLabel also reads for the baseline.
        this.startLabel = new TimeLabel(this.labelPaint,  Edge.Start);
        this.endLabel =  new TimeLabel(this.labelPaint,  Edge.End);

        indicatorThickness = DimensionUtils.dpToPx(1);
        Paint playheadPaint = new Paint();
        playheadPaint.setColor(ColorUtils.withAlpha(Color.WHITE, 0.5F));
        this.playhead = new Playhead(playheadPaint);
    }
}
