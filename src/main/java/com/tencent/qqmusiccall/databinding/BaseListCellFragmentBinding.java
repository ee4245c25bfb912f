/*
 * Abstract data binding for the base_list_cell_fragment layout. It exposes the layout's
 * RecyclerView and holds a BaseListCellViewModel in mViewModel. Both inflate overloads go through
 * DataBindingUtil, which creates the concrete binding for that layout.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.list.BaseListCellViewModel;

public abstract class BaseListCellFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected BaseListCellViewModel mViewModel;

  protected BaseListCellFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static BaseListCellFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which may be null if none was ever
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BaseListCellFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    return DataBindingUtil.<BaseListCellFragmentBinding>inflate(inflater, R.layout.base_list_cell_fragment, root, attachToRoot, bindingComponent);
  }

  /**
   * Each concrete subclass stores the model and schedules a rebind; this class only declares the
   * field.
   */
  public abstract void setViewModel(BaseListCellViewModel viewModel);
}
