package com.bribetro.ui.lyricselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Scrolls a SimpleLyricView and selects a range of it between a start bar and an end bar. The bars
 * sit on the selection's top and bottom edges; dragging one moves that edge, and letting go snaps
 * both edges to whole sentences.
 */
public class LyricSelectorScrollView extends ScrollView {

    /**
     * 0 when no bar is dragged, 1 for the start bar, 4 for the end bar.
     */
    protected int mDragMode = 0;
    protected final SimpleLyricView mLyricView;
    protected final FrameLayout mStartBar;
    protected final FrameLayout mEndBar;
    // Edges of the selection, in lyric view coordinates.
    private int selectionTop = 0;
    private int selectionBottom = 0;

    public LyricSelectorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        mLyricView = new SimpleLyricView(context, null);
        mStartBar = new FrameLayout(context);
        mEndBar = new FrameLayout(context);
        content.addView(mLyricView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mStartBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(mEndBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Room above and below the lyric for the bars, which stand half over the selection's edges.
        int room = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(0, room, 0, room);
        content.setClipToPadding(false);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public SimpleLyricView getLyricView() {
        return mLyricView;
    }

    public long getSelectedStartTime() {
        return mLyricView.getSelectedStartTime();
    }

    public long getSelectedEndTime() {
        return mLyricView.getSelectedEndTime();
    }

    /**
     * Selects from the row playing at beginMs to the row playing at endMs.
     */
    public void setSelectedTime(long beginMs, long endMs) {
        selectionTop = mLyricView.getBoundsAt(beginMs)[0];
        selectionBottom = mLyricView.getBoundsAt(endMs)[1];
        applySelection();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && findDragMode(ev) != 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = findDragMode(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode != 0) {
                    onDrag((int) ev.getX(), ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode != 0) {
                    onDragEnd();
                    return true;
                }
                break;
            default:
                break;
        }
        return mDragMode != 0 || super.onTouchEvent(ev);
    }

    private int findDragMode(MotionEvent ev) {
        float y = ev.getY() + getScrollY();
        if (y >= mStartBar.getY() && y <= mStartBar.getY() + mStartBar.getHeight()) {
            return 1;
        }
        if (y >= mEndBar.getY() && y <= mEndBar.getY() + mEndBar.getHeight()) {
            return 4;
        }
        return 0;
    }

    /**
     * Moves the dragged edge to the touch, keeping the start above the end.
     */
    protected void onDrag(int x, MotionEvent e) {
        int y = (int) e.getY() + getScrollY() - mLyricView.getTop();
        if (mDragMode == 1) {
            selectionTop = Math.max(0, Math.min(y, selectionBottom));
        } else {
            selectionBottom = Math.min(mLyricView.getHeight(), Math.max(y, selectionTop));
        }
        applySelection();
    }

    /**
     * Snaps the selection to the sentences its edges fall in.
     */
    protected void onDragEnd() {
        mDragMode = 0;
        selectionTop = mLyricView.getSelectedStartGaps()[0];
        selectionBottom = mLyricView.getSelectedEndGaps()[1];
        applySelection();
    }

    private void applySelection() {
        mLyricView.setSelection(selectionTop, selectionBottom);
        mStartBar.setTranslationY(selectionTop - mStartBar.getHeight() / 2f);
        mEndBar.setTranslationY(selectionBottom - mEndBar.getHeight() / 2f);
    }
}
