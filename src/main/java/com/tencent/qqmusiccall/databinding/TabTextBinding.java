/*
 * Declares the tab_text layout binding, which exposes the tab's single label view and creates
 * instances by inflating that layout.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public abstract class TabTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabText;

  protected TabTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabText = tabText;
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because data binding maps R.layout.tab_text to a subclass of this type.
    return (TabTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_text, root, attachToRoot, component);
  }
}
