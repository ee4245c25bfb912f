/*
 * Spaces RecyclerView items along one axis. Orientation 0 uses left/right offsets and orientation
 * 1 uses top/bottom. getItemOffsets first asks hasInnerOffset whether the item's own margin
 * already separates it. If not, it uses set to give the item mSizeSpacingPx on one side, then
 * adjusts by adapter position. Unless keepBothEndsDivider is set, the first item has that spacing
 * taken back off its left or top. The last item gets extra spacing on its right or bottom only
 * when keepBothEndsDivider is set.
 */
package com.tencent.blackkey.frontend.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemDecorationLinear extends RecyclerView.ItemDecoration {
    private final int mSizeSpacingPx;
    private final int mOrientation;
    private final boolean reversed;
    private final boolean keepBothEndsDivider;

    public ItemDecorationLinear(int mSizeSpacingPx, int mOrientation, boolean reversed, boolean keepBothEndsDivider) {
        this.mSizeSpacingPx = mSizeSpacingPx;
        this.mOrientation = mOrientation;
        this.reversed = reversed;
        this.keepBothEndsDivider = keepBothEndsDivider;
    }

    public ItemDecorationLinear(int mSizeSpacingPx) {
        // Mask 14 sets bits 2, 4 and 8, giving orientation 1 (top/bottom offsets), no reversal and
        // no end dividers.
        this(mSizeSpacingPx, 0, false, false, 14, null);
    }

    // Fills in the default arguments whose bits are set in the mask.
    public ItemDecorationLinear(int mSizeSpacingPx, int mOrientation, boolean reversed, boolean keepBothEndsDivider, int mask, DefaultConstructorMarker marker) {
        // Bit 2 forces orientation 1, bit 4 forces reversed false, bit 8 forces
        // keepBothEndsDivider false; the marker is not read.
        this(mSizeSpacingPx, (mask & 2) != 0 ? 1 : mOrientation, (mask & 4) != 0 ? false : reversed, (mask & 8) != 0 ? false : keepBothEndsDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = this.mSizeSpacingPx;
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // An item whose margin already covers the checked side gets no offset from this
        // decoration.
        if (!hasInnerOffset(view)) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                // Fall back to the view holder when the adapter position is unknown.
                if (childAdapterPosition == -1) {
                    RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
                    childAdapterPosition = childViewHolder.getOldPosition();
                    // Without a current or old position the item cannot be classed as first, last
                    // or middle, so it gets no offset.
                    if (childAdapterPosition == -1) {
                        return;
                    }
                }
                // Because the branches run in order, a one-item list treats its item as first,
                // never as last.
                if (childAdapterPosition == 0) {
                    set(outRect, spacing);
                    // Example: spacing 8, vertical, not reversed. set gives top 8, then top -= 8
                    // leaves 0, so nothing sits above the first item.
                    if (!this.keepBothEndsDivider) {
                        int orientation = this.mOrientation;
                        if (orientation != 0) {
                            if (orientation == 1) {
                                outRect.top -= spacing;
                            }
                        } else {
                            outRect.left -= spacing;
                        }
                    }
                } else if (childAdapterPosition == adapter.getItemCount() - 1) {
                    set(outRect, spacing);
                    // Example: spacing 8, vertical, keepBothEndsDivider. top is 8 from set and
                    // bottom becomes 0 + 8 = 8.
                    if (this.keepBothEndsDivider) {
                        int orientation = this.mOrientation;
                        if (orientation != 0) {
                            if (orientation == 1) {
                                outRect.bottom = spacing + outRect.bottom;
                            }
                        } else {
                            outRect.right += spacing;
                        }
                    }
                } else {
                    set(outRect, spacing);
                }
            }
        }
    }

    /**
     * True only for MarginLayoutParams with a non-zero bottom (vertical) or end (horizontal)
     * margin, or top/start when reversed; any other orientation gives false.
     */
    private final boolean hasInnerOffset(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return false;
        }
        int orientation = this.mOrientation;
        if (orientation != 0) {
            if (orientation != 1) {
                return false;
            }
            if (this.reversed) {
                if (((ViewGroup.MarginLayoutParams) layoutParams).topMargin != 0) {
                    return true;
                }
                return false;
            } else if (((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin != 0) {
                return true;
            } else {
                return false;
            }
        } else if (this.reversed) {
            if (((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() != 0) {
                return true;
            }
            return false;
        } else if (((ViewGroup.MarginLayoutParams) layoutParams).getMarginEnd() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overwrites all four sides, placing padding on left or top normally and right or bottom when
     * reversed; other orientations leave rect untouched.
     */
    private final void set(Rect rect, int padding) {
        int orientation = this.mOrientation;
        if (orientation != 0) {
            if (orientation == 1) {
                if (this.reversed) {
                    rect.set(0, 0, 0, padding);
                } else {
                    rect.set(0, padding, 0, 0);
                }
            }
        } else if (this.reversed) {
            rect.set(0, 0, padding, 0);
        } else {
            rect.set(padding, 0, 0, 0);
        }
    }
}
