/*
 * Base type for the debug screen binding. It exposes the screen's RecyclerView and Toolbar, keeps
 * the DebugViewModel in a protected field, and leaves setViewModel to subclasses, which must store
 * the model and rebind.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusiccall.frontend.usecase.debug.DebugViewModel;

public abstract class DebugActivityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  protected DebugViewModel viewModel;

  protected DebugActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(DebugViewModel viewModel);
}
