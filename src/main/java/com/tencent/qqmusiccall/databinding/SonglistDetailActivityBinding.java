/*
 * Declares the song list detail screen binding: a coordinator layout, an app bar, a recycler view
 * and a centered-title toolbar, handed in once by the constructor. It also holds a
 * SongListDetailViewModel slot that implementations fill through the abstract setItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SonglistDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.tencent.blackkey.frontend.widget.CenteredTitleToolbar toolbar;

  /**
   * The bound view model; it is null until setItem runs, and this class declares no getter for it.
   */
  @Nullable
  protected com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel item;

  /**
   * All four views must be non-null. The local field count is passed to the base class, which uses
   * it to size the set of observables the implementation can track.
   */
  protected SonglistDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
      @NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull com.tencent.blackkey.frontend.widget.CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setItem(
      @Nullable com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListDetailViewModel item);
}
