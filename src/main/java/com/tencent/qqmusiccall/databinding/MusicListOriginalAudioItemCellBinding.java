/*
 * Base binding for the original-audio cell of the music list, exposing cover, icon, title and root
 * layout views and holding the MusicListOriginSoundItemCell that the subclass binds.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicListOriginSoundItemCell;

public abstract class MusicListOriginalAudioItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the subclass's setItem together with its change registration; getItem returns null
   * until an item is set.
   */
  protected MusicListOriginSoundItemCell item;

  protected MusicListOriginalAudioItemCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cover, ImageView icon, ConstraintLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Nullable
  public MusicListOriginSoundItemCell getItem() {
    return item;
  }
}
