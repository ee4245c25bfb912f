/*
 * Base binding for a search-entry cell in the music list, exposing its background, icon, title and
 * root layout and holding the MusicListItemCell that supplies the title.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListItemCell;

public abstract class MusicListSearchItemCellBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass's setItem, which also observes it; getItem returns null before that.
   */
  protected MusicListItemCell item;

  protected MusicListSearchItemCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View background, ImageView icon, ConstraintLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Nullable
  public MusicListItemCell getItem() {
    return item;
  }
}
