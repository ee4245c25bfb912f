/*
 * Abstract binding for a list screen. It exposes the layout's RecyclerView and
 * CenteredTitleToolbar and keeps a CellListViewModel in mViewModel, which only subclasses assign.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.viewmodel.CellListViewModel;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;

public abstract class CommonListActivityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final CenteredTitleToolbar toolbar;

  protected CellListViewModel mViewModel;

  protected CommonListActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; mViewModel holds whatever the concrete subclass's setViewModel stores.
   */
  public abstract void setViewModel(CellListViewModel viewModel);
}
