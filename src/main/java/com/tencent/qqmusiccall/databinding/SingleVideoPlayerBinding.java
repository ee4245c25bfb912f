/*
 * Declares the single video player screen binding: a back button, a container, and an included
 * item-cell binding that renders the VideoRingDetailItemCell model held here.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

public abstract class SingleVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final VideoPlayItemCellBinding itemCell;

  /**
   * The model passed down to the item cell; it is null until setItem runs.
   */
  @Nullable
  protected VideoRingDetailItemCell item;

  protected SingleVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout container, VideoPlayItemCellBinding itemCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.container = container;
    this.itemCell = itemCell;
    // Links the included binding to this one so that its rebind requests are routed through this
    // parent.
    setContainedBinding(this.itemCell);
  }

  public abstract void setItem(@Nullable VideoRingDetailItemCell item);

  @Nullable
  public VideoRingDetailItemCell getItem() {
    return item;
  }
}
