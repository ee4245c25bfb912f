/*
 * Adds a damped over-scroll to a header, content and footer stack in a FrameLayout. The header
 * sits above the top edge and the footer below the bottom. It acts as a nested-scroll parent to
 * the wrapped content and forwards to its own parent as a nested-scroll child. When intercept is
 * ScrollDown or ScrollUp, pre-scroll deltas in that direction are consumed and applied at reduced
 * size through scrollBy, and the session state lives in justFling, scrollDistance and
 * scrollTotalY. On release or fling, finishScroll jumps or animates, through the OverScroller and
 * computeScroll, to the offset chosen by holdingDirection. A fling sets nestedScrolling so damping
 * stays off until the next ACTION_DOWN.
 */
package com.tencent.blackkey.frontend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

public final class OverScrollWrapper extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild2 {

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);

    private View mHeaderView;
    private View mWrappedView;
    private View mFooterView;

    private final OverScroller scroller;

    private InterceptAction intercept;
    private InterceptAction holdingDirection;

    /**
     * True while an intercept session runs; beginIntercept sets it, and finishScroll and
     * setIntercept(None) clear it, so both act at most once per session.
     */
    private boolean justFling;
    // 如果处于Fling通道中，当这个位置为true，则直接停下来了
    private boolean nestedScrolling;
    /**
     * Sum of the damped offsets applied in this session, seeded from getScrollY; dampedScroll uses
     * it to choose the damping factor.
     */
    private int scrollDistance;
    /**
     * Raw sum of dy, seeded from getScrollY; its sign tells whether the gesture is still inside
     * the intercepted direction.
     */
    private int scrollTotalY;

    public OverScrollWrapper(Context context) {
        this(context, null);
    }

    public OverScrollWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scroller = new OverScroller(context);
        this.intercept = InterceptAction.None;
        this.holdingDirection = InterceptAction.None;
    }

    public enum InterceptAction {
        None, ScrollDown, ScrollUp
    }

    public final InterceptAction getIntercept() {
        return intercept;
    }

    private InterceptAction getCurrentIntercept() {
        return intercept;
    }

    /**
     * Setting the same value does nothing; switching to None during a session drops the counters
     * and jumps straight back to scroll 0,0 without animation.
     */
    public final void setIntercept(InterceptAction value) {
        if (intercept == value) {
            return;
        }
        intercept = value;
        if (justFling && intercept == InterceptAction.None) {
            // 拦截被关闭时，复位到原始状态
            justFling = false;
            scrollDistance = 0;
            scrollTotalY = 0;
            scrollTo(0, 0);
        }
    }

    private void setCurrentIntercept(InterceptAction value) {
    }

    public final InterceptAction getHoldingDirection() {
        return holdingDirection;
    }

    public final void setHoldingDirection(InterceptAction value) {
        this.holdingDirection = value;
    }

    /**
     * The previous header is removed first, so only one header child stays; the new view is
     * appended as the last child.
     */
    public final void setHeaderView(View view) {
        if (null != mHeaderView) {
            removeView(this.mHeaderView);
        }
        this.mHeaderView = view;
        addView(view);
    }

    public final void setFooterView(View view) {
        if (null != mFooterView) {
            removeView(this.mFooterView);
        }
        mFooterView = view;
        addView(view);
    }

    public final void setWrappedView(View view) {
        if (null != mWrappedView) {
            removeView(this.mWrappedView);
        }
        mWrappedView = view;
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must declare header, content and footer in this order; getChildAt gives null
        // for a missing index, which the null checks in onLayout and finishScroll allow for.
        this.mHeaderView = this.getChildAt(0);
        this.mWrappedView = this.getChildAt(1);
        this.mFooterView = this.getChildAt(2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = this.mHeaderView;
        if (null != header) {
            // Placing the header one header height above the top, for example y=-120 for a 120px
            // header, keeps it hidden at scroll 0.
            header.setY(header.getHeight() * -1F);
        }
        View footer = this.mFooterView;
        if (null != footer) {
            footer.setY(getHeight());
        }
    }

    @Override public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        // 给父级机会先进行处理.
        if (mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)) {
            return true;
        }

        // After a fling, nestedScrolling lets later deltas pass through with no damping until the
        // next ACTION_DOWN resets it.
        if (nestedScrolling) {
            return false;
        }
        // Example with ScrollDown from scroll 0: dy=-30 gives a total of -30, which is damped; a
        // later dy=+50 gives a total of 20, which ends the session through finishScroll(false).
        scrollTotalY += dy;
        switch (getCurrentIntercept()) {
            case ScrollDown: {
                if (scrollTotalY < 0) {
                    dampedScroll(dy, consumed, offsetInWindow);
                    return true;
                } else {
                    if (justFling) {
                        finishScroll(false);
                    }
                    break;
                }
            }
            case ScrollUp: {
                if (scrollTotalY > 0) {
                    dampedScroll(dy, consumed, offsetInWindow);
                    return true;
                } else {
                    if (justFling) {
                        finishScroll(false);
                    }
                    break;
                }
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Up to half the view height, half of dy is applied, with integer division, so dy=-3 gives -1.
     * Past half, dy is scaled by the remaining fraction. With height 1000 and scrollDistance -600,
     * dy=-20 becomes -20*400/1000 = -8.
     */
    private void dampedScroll(int dy, int[] consumed, int[] offsetInWindow) {
        beginIntercept();
        // 越过半个高度后，越靠近边缘阻尼越大
        int dampedDy;
        if (scrollDistance < 0) {
            if (-scrollDistance > getHeight() * 0.5) {
                dampedDy = MathKt.roundToInt((dy * (getHeight() + scrollDistance) / (float) getHeight()));
            } else {
                dampedDy = dy / 2;
            }
        } else {
            if (scrollDistance > getHeight() * 0.5) {
                dampedDy = MathKt.roundToInt((dy * (getHeight() - scrollDistance) / (float) getHeight()));
            } else {
                dampedDy = dy / 2;
            }
        }
        scrollDistance += dampedDy;
        scrollBy(0, dampedDy);
        if (consumed != null) {
            // The full dy is reported as consumed, so the child does not scroll even though the
            // view moved only dampedDy.
            consumed[1] = dy;
        }
        if (offsetInWindow != null) {
            offsetInWindow[1] = dampedDy;
        }
    }

    /**
     * Stops any running settle animation so the scroller does not fight the finger.
     */
    private void beginIntercept() {
        if (justFling) {
            return;
        }
        setCurrentIntercept(intercept);
        scroller.forceFinished(true);
        justFling = true;
    }

    private void finishScroll(boolean animate) {
        if (!justFling) {
            return;
        }
        justFling = false;
        // Both branches end at the same offset: startScroll ends at startY-remainY, so None ends
        // at 0 and ScrollDown ends at startY-(startY-headerHeight), which is the header height,
        // the same value the jump path uses.
        if (animate) {
            // animate to the holding direction's position
            int startY = getScrollY();
            int remainY;
            switch (holdingDirection) {
                case None:
                    remainY = getScrollY();
                    break;
                case ScrollDown: {
                    View v = mHeaderView;
                    remainY = getScrollY() - ((null != v) ? v.getHeight() : 0);
                    break;
                }
                case ScrollUp: {
                    View v = mFooterView;
                    remainY = getScrollY() - ((null != v) ? v.getHeight() : 0);
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            scroller.startScroll(0, startY, 0, -remainY);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // jump to the holding direction's position
            int targetY;
            switch (holdingDirection) {
                case ScrollDown: {
                    View v = mHeaderView;
                    targetY = (null != v) ? v.getHeight() : 0;
                    break;
                }
                case None:
                    targetY = 0;
                    break;
                case ScrollUp: {
                    View v = mFooterView;
                    targetY = (null != v) ? v.getHeight() : 0;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            scrollTo(0, targetY);
        }
    }

    /**
     * Refuses nested scrolls while intercept is None. Otherwise it seeds both counters from the
     * current offset, so a gesture started while displaced continues from there, and accepts only
     * the vertical axis.
     */
    @Override public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        if (getCurrentIntercept() == InterceptAction.None) {
            return false;
        }
        scrollDistance = getScrollY();
        scrollTotalY = getScrollY();
        beginIntercept();
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override public void onStopNestedScroll(View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        // 从fling状态松手时，我们要展示动画对齐位置。
        if (justFling) {
            finishScroll(true);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Passing null for offsetInWindow makes dampedScroll skip the offset report.
        dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // 取出child消耗之后，剩下的dyUnconsumed，父级自行滚动后，此事件会被父级的父级拿到再消耗。
        if (dyUnconsumed == 0) {
            return;
        }
        // Consumption is measured from the real change in scrollY, and the remainder is then
        // offered to this view's own nested-scroll parent.
        int oldY = getScrollY();
        scrollBy(0, dyUnconsumed);
        int myConsumed = getScrollY() - oldY;
        int myUnconsumed = dyUnconsumed - myConsumed;
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null, type);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // A fling in the intercepted direction during a session, or one whose velocity sign
        // matches the check for that direction, starts the animated settle and is consumed by
        // returning true.
        switch (getCurrentIntercept()) {
            case ScrollDown: {
                if (justFling || velocityY < 0) {
                    finishScroll(true);
                    return true;
                }
                break;
            }
            case ScrollUp: {
                if (justFling || velocityY > 0) {
                    finishScroll(true);
                    return true;
                }
                break;
            }
            default:
                break;
        }
        // 标记此次Fling行为
        nestedScrolling = true;
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the settle animation started in finishScroll is active, moving to
        // the scroller's current position and asking for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // reset on down
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            nestedScrolling = false;
        }
        // The view never intercepts touches itself; this override only resets the fling flag.
        return super.onInterceptTouchEvent(ev);
    }


}
