/*
 * Draws a vertical index bar of 26 letters plus "#", with each entry given an equal share of the
 * view height. Touching or dragging selects the entry under the finger, draws a circle behind it
 * and reports it to an OnWordsChangeListener. Lifting the finger clears the selection and signals
 * completion. Drawing and touch handling both depend on itemHeight, which onMeasure computes, so a
 * measure pass must happen first.
 */
package com.tencent.qqmusiccall.frontend.ringtongs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.blackkey.frontend.utils.ScreenMetrics;

import kotlin.jvm.internal.Intrinsics;

public final class WordsNavigationView extends View {

    private final String[] LETTERS;
    private float viewWidth;
    /**
     * -1 means nothing is selected; any other value is an index into LETTERS.
     */
    private int selectedIndex;
    private float itemHeight;
    private final Paint circlePaint;
    private final Paint textPaint;
    private final Rect rect;
    /**
     * Null until setListener is called, so touch handling checks it before each callback.
     */
    private OnWordsChangeListener listener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = (float)this.getMeasuredWidth();
        // 10 px is held back before dividing among the 27 entries. For example, a measured height
        // of 550 gives (550 - 10) / 27 = 20 px per entry.
        this.itemHeight = (float)(this.getMeasuredHeight() - 10) / (float)this.LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;
        int length = this.LETTERS.length;

        for(; i < length; ++i) {
            if (this.selectedIndex == i) {
                // The circle is centred in row i and its radius is half a row, so it fills the
                // row's height.
                canvas.drawCircle(this.viewWidth / 2.0F, this.itemHeight * (float)i + this.itemHeight / 2.0F, this.itemHeight / 2.0F, this.circlePaint);
                this.textPaint.setColor(-1);
            } else {
                this.textPaint.setColor(-7829368);
            }

            this.textPaint.setTextSize(ScreenMetrics.dpToPx(14.0F));
            this.textPaint.getTextBounds(this.LETTERS[i], 0, 1, this.rect);
            float textX = this.viewWidth / 2.0F - this.textPaint.measureText(this.LETTERS[i]) / (float)2;
            float textY = this.viewWidth / 2.0F + (float)(this.rect.height() / 2) + (float)i * this.itemHeight;
            canvas.drawText(this.LETTERS[i], textX, textY, this.textPaint);
            // Resetting clears the colour and text size, and both are set again at the start of
            // the next pass.
            this.textPaint.reset();
        }

    }

    public final void setListener(OnWordsChangeListener onWordsChangeListener) {
        Intrinsics.checkParameterIsNotNull(onWordsChangeListener, "onWordsChangeListener");
        this.listener = onWordsChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Row from touch position: for example, y = 65 with itemHeight 20 gives 3, which
                // is "D".
                this.selectedIndex = (int)(event.getY() / this.itemHeight);
                // 26 is the last index of LETTERS. A touch past either end keeps the out-of-range
                // index but skips the callback and the redraw.
                if (this.selectedIndex < 0 || 26 < this.selectedIndex) {
                    return true;
                }

                if (this.listener != null) {
                    this.listener.wordsChange(this.LETTERS[this.selectedIndex]);
                }

                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the index removes the highlight circle on the redraw that follows.
                this.selectedIndex = -1;
                if (this.listener != null) {
                    this.listener.wordsComplete();
                }

                this.invalidate();
        }

        // Returning true for every event keeps this view receiving the rest of the gesture after
        // the first touch.
        return true;
    }

    public WordsNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordsNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.LETTERS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
        this.selectedIndex = -1;
        this.circlePaint = new Paint();
        this.textPaint = new Paint();
        this.rect = new Rect();
    }
}
