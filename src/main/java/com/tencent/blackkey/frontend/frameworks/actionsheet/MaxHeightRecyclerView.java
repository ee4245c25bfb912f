/*
 * RecyclerView that shrinks itself once its normal measurement exceeds maxHeight. The new height
 * covers the whole laid-out children that fit, plus half of the first child that would overflow.
 * maxHeight starts at 0 and is changed only through setMaxHeight.
 */
package com.tencent.blackkey.frontend.frameworks.actionsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    // Applies default arguments for the parameters selected by mask.
    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops the attribute set and bit 4 resets defStyle to 0; the two-argument
        // constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Take maxHeight 250 and children 100 tall: the totals run 100, 200, then 300 would
        // overflow, so the height becomes 200 + 50 = 250. With maxHeight 220 the same children
        // also give 250, which is above the cap. With the default of 0, the height is half the
        // first child.
        if (getMeasuredHeight() > this.maxHeight) {
            int index = 0;
            int totalHeight = 0;
            // Fit whole children while they stay under maxHeight, then show half of the next one.
            while (true) {
                int nextIndex = index + 1;
                View childAt = getChildAt(index);
                if (childAt != null) {
                    int measuredHeight = childAt.getMeasuredHeight();
                    int newTotal = totalHeight + measuredHeight;
                    int limit = this.maxHeight;
                    if (newTotal > limit) {
                        totalHeight += measuredHeight / 2;
                        break;
                    }
                    index = nextIndex;
                    totalHeight = newTotal;
                } else {
                    // getChildAt returns null past the last child, so if every attached child
                    // fits, the total is the sum of their heights.
                    break;
                }
            }
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.AT_MOST));
        }
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
