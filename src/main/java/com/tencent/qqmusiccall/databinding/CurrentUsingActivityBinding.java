/*
 * Holds a list and a centered-title toolbar for a screen driven by a CurrentUsingViewModel. The
 * subclass supplies the mapped views through the constructor and implements setViewModel to store
 * the model and schedule a rebind; getViewModel returns whatever was last stored.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.qqmusiccall.frontend.usecase.profile.using.detail.CurrentUsingViewModel;

public abstract class CurrentUsingActivityBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final CenteredTitleToolbar toolbar;

  protected CurrentUsingViewModel viewModel;

  protected CurrentUsingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public CurrentUsingViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(CurrentUsingViewModel viewModel);
}
