/*
 * Declares the tab_icon_text layout binding, which exposes the tab's image and text views as
 * fields and creates instances by inflating that layout.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public abstract class TabIconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabText;

  protected TabIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIcon, TextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @NonNull
  public static TabIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflating R.layout.tab_icon_text through data binding yields an
    // instance of this binding type.
    return (TabIconTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tab_icon_text, root, attachToRoot, component);
  }
}
