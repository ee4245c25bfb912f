/*
 * RecyclerView decoration that leaves a fixed gap below every item, 25dp converted to pixels once
 * at construction.
 */
package com.tencent.qqmusiccall.frontend.usecase.debug;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.utils.ScreenMetrics;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
  private final int padding;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the bottom edge is offset, so items get no side or top spacing.
    outRect.set(0, 0, 0, this.padding);
  }

  public PaddingItemDecoration() {
    this.padding = (int)ScreenMetrics.dpToPx(25.0F);
  }
}
