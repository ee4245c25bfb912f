/*
 * Base binding for the user fragment layout, with an avatar image, a user name text and a
 * UserViewModel set through the abstract setViewModel. Its static inflate methods build the
 * binding straight from a LayoutInflater.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.viewmodel.UserViewModel;

public abstract class FragmentUserBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView userName;

  protected UserViewModel viewModel;

  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userName = userName;
  }

  public abstract void setViewModel(UserViewModel viewModel);

  public static FragmentUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the default component set on DataBindingUtil to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // inflateInternal inflates R.layout.fragment_user and returns its binding; attachToParent
    // decides whether the inflated view is added to parent.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, parent, attachToParent, component);
  }
}
