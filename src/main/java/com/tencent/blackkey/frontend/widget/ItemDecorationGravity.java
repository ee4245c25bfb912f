/*
 * Gives each RecyclerView item the same fixed spacing, on the sides picked by a Gravity bitmask
 * set at construction. getItemOffsets passes the spacing to applyGravityOffset, which writes it
 * into the offset rect one side at a time.
 */
package com.tencent.blackkey.frontend.widget;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.bits.BitMasks;

import org.jetbrains.annotations.NotNull;

public final class ItemDecorationGravity extends RecyclerView.ItemDecoration {

    public ItemDecorationGravity(int spacing, int orientation) {
        this.spacing = spacing;
        this.mOrientation = orientation;
    }


    private final int spacing;
    /**
     * Holds Gravity flags (START, TOP, END, BOTTOM are tested below), not a list orientation.
     */
    private final int mOrientation;

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view,
                               @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        applyGravityOffset(outRect, spacing);
    }

    /**
     * Each check rewrites one side and keeps the other three, so flags combine: with START|BOTTOM
     * and value 8 the rect ends with left 8 and bottom 8, and the other sides stay as they came
     * in.
     */
    private final void applyGravityOffset(Rect outRect, int value) {
        if (BitMasks.hasFlag(mOrientation, Gravity.START)) {
            outRect.set(value, outRect.top, outRect.right, outRect.bottom);
        }
        if (BitMasks.hasFlag(mOrientation, Gravity.TOP)) {
            outRect.set(outRect.left, value, outRect.right, outRect.bottom);
        }
        if (BitMasks.hasFlag(mOrientation, Gravity.END)) {
            outRect.set(outRect.left, outRect.top, value, outRect.bottom);
        }
        if (BitMasks.hasFlag(mOrientation, Gravity.BOTTOM)) {
            outRect.set(outRect.left, outRect.top, outRect.right, value);
        }
    }
}
