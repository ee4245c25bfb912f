/*
 * Declares the typed view holder for the permission_guide layout. The inflate methods pass that
 * layout resource to the data binding library, which creates the concrete subclass and hands the
 * views it found to the protected constructor. The constructor stores each view in a final field,
 * so callers reach the button, switch, icon and texts without looking them up by id.
 */
package com.tencent.tme.platform.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.tme.platform.permission.R;

public abstract class PermissionGuideBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout rootLayout;

  public final ImageView iconImage;

  public final SwitchCompat permissionSwitch;

  public final TextView descriptionText;

  public final TextView titleText;

  /**
   * Stores each view as given. The subclass chooses which found view fills which parameter, so
   * reordering these parameters means changing its casts as well.
   */
  protected PermissionGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout rootLayout, ImageView iconImage, SwitchCompat permissionSwitch,
      TextView descriptionText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.permissionSwitch = permissionSwitch;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public static PermissionGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, so this overload acts like the
    // deprecated one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionGuideBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PermissionGuideBinding>inflateInternal(inflater, R.layout.permission_guide, root, attachToRoot, component);
  }
}
