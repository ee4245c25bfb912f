/*
 * Spaces the items of a horizontal or vertical RecyclerView list by giving each item a gap on one
 * side: left or top normally, right or bottom when reverse is set. getItemOffsets finds the item's
 * adapter position and skips items whose own layout margin sits on the opposite side. It then uses
 * setOffset for the basic gap and adjusts the first and last items according to edgeSpacing.
 */
package com.tencent.blackkey.frontend.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int mOrientation;
    private final boolean reverse;
    /**
     * When true, the first item keeps its gap and the last item gets an extra gap on its far side;
     * when false, the first item's gap is taken back.
     */
    private final boolean edgeSpacing;

    /**
     * Checks only MarginLayoutParams, and only one side: end or bottom normally, start or top when
     * reverse. Any other orientation value returns false.
     */
    private final boolean hasMarginOnEdge(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            switch (mOrientation) {
                case RecyclerView.HORIZONTAL: {
                    if (reverse) {
                        if (((ViewGroup.MarginLayoutParams) lp).getMarginStart() != 0) {
                            return true;
                        }
                    } else {
                        if (((ViewGroup.MarginLayoutParams) lp).getMarginEnd() != 0) {
                            return true;
                        }
                    }
                    break;
                }
                case RecyclerView.VERTICAL: {
                    if (reverse) {
                        if (((ViewGroup.MarginLayoutParams) lp).topMargin != 0) {
                            return true;
                        }
                    } else {
                        if (((ViewGroup.MarginLayoutParams) lp).bottomMargin != 0) {
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Overwrites all four sides, zeroing every side but the gap side. For an orientation other
     * than HORIZONTAL or VERTICAL the rect is left unchanged.
     */
    private final void setOffset(Rect outRect, int spacing) {
        switch (mOrientation) {
            case RecyclerView.HORIZONTAL: {
                if (reverse) {
                    outRect.set(0, 0, spacing, 0);
                } else {
                    outRect.set(spacing, 0, 0, 0);
                }
                break;
            }
            case RecyclerView.VERTICAL: {
                if (reverse) {
                    outRect.set(0, 0, 0, spacing);
                } else {
                    outRect.set(0, spacing, 0, 0);
                }
                break;
            }
        }
    }

    public ListSpacingDecoration(int spacing, int orientation, boolean reverse,
                                 boolean edgeSpacing) {
        this.spacing = spacing;
        this.mOrientation = orientation;
        this.reverse = reverse;
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * The mask bits select defaults: bit 2 gives VERTICAL, bit 4 gives reverse false and bit 8
     * gives edgeSpacing false. For example, mask 14 with spacing 8 acts as (8, VERTICAL, false,
     * false).
     */
    public ListSpacingDecoration(int spacing, int orientation, boolean reverse, boolean hasMarginOnEdge, int mask, DefaultConstructorMarker marker) {
        this(spacing, (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation, (mask & 4) != 0 ? false : reverse, (mask & 8) != 0 ? false : hasMarginOnEdge);
    }


    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        int index;
        int count;

        int spacing = this.spacing;
        int itemCount;
        index = parent.getChildAdapterPosition(view);

        // Returns before anything is written, so this decoration adds no offset for such an item.
        if (hasMarginOnEdge(view)) {
            return;
        }

        // Without an adapter there is no item count for finding the last item, so no spacing is
        // given.
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getItemCount();
            count = itemCount;
        } else {
            return;
        }

        // A view that is no longer bound, for example while it is being removed, reports
        // NO_POSITION. Its old position is used instead, and the view is skipped if that is
        // unknown too.
        if (index == RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            index = holder.getOldPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
        }

        // A one-item list only ever takes this branch, so it never gets the extra last-item gap.
        if (index == 0) {
            setOffset(outRect, spacing);

            if (edgeSpacing) {
                return;
            }

            // Takes the gap back: with spacing 8 in a non-reverse vertical list, top goes from 8
            // to 0, so the list starts flush.
            switch (mOrientation) {
                case RecyclerView.HORIZONTAL: {
                    outRect.left -= spacing;
                    break;
                }
                case RecyclerView.VERTICAL: {
                    outRect.top -= spacing;
                    break;
                }
            }
        } else if (index == count - 1) {
            // With edgeSpacing, spacing 8 and a non-reverse vertical list, the rect ends with top
            // 8 and bottom 8, which leaves a gap after the end of the list.
            setOffset(outRect, spacing);

            if (!edgeSpacing) {
                return;
            }

            switch (mOrientation) {
                case RecyclerView.HORIZONTAL: {
                    outRect.right += spacing;
                    break;
                }
                case RecyclerView.VERTICAL: {
                    outRect.bottom += spacing;
                    break;
                }
            }
        } else {
            // Middle items get only the single gap, so neighbours sit one spacing apart.
            setOffset(outRect, spacing);
        }
    }
}
