/*
 * Base binding for a music list cell with a cover image, progress bar and title, exposing those
 * views and the root layout and holding the MusicListItemCell that the subclass binds.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell;

public abstract class MusicListImageItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass's setItem, which also registers for its changes; getItem returns null
   * until then.
   */
  protected MusicListItemCell item;

  protected MusicListImageItemCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cover, ConstraintLayout rootLayout, ProgressBar progressBar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Nullable
  public MusicListItemCell getItem() {
    return item;
  }
}
