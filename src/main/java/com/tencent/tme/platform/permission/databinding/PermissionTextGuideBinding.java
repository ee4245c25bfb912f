/*
 * Declares the typed view holder for the permission_text_guide layout. The inflate methods pass
 * that layout resource to the data binding library, which creates the concrete subclass and hands
 * its found views to the protected constructor. The constructor stores them in final fields, so
 * callers use these instead of id lookups.
 */
package com.tencent.tme.platform.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.tme.platform.permission.R;

public abstract class PermissionTextGuideBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout rootLayout;

  public final LinearLayout contentLayout;

  public final TextView contentText;

  public final TextView titleText;

  /**
   * Keeps each view as given. The subclass picks which array slot feeds each parameter, so both
   * lists must change together.
   */
  protected PermissionTextGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout rootLayout, LinearLayout contentLayout, TextView contentText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public static PermissionTextGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionTextGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PermissionTextGuideBinding>inflateInternal(inflater, R.layout.permission_text_guide, root, attachToRoot, component);
  }
}
