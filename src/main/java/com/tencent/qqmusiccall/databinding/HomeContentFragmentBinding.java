/*
 * Base binding for the home content fragment layout. It holds the nine views the layout exposes,
 * from the drop-down container and toolbar buttons to the tab strip and ViewPager, plus the
 * HomeContentViewModel item. It also inflates the layout through the data binding library, and
 * subclasses implement setItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.HomeContentViewModel;
import com.tencent.qqmusiccall.frontend.widget.DropDownContainer;

public abstract class HomeContentFragmentBinding extends ViewDataBinding {
  public final DropDownContainer dropDownContainer;

  public final ImageButton leftButton;

  public final ImageButton rightButton;

  public final TextView titleText;

  public final LinearLayout headerContainer;

  public final AppBarLayout appBarLayout;

  public final SlidingTabLayout tabLayout;

  public final ImageButton actionButton;

  public final ViewPager viewPager;

  protected HomeContentViewModel mItem;

  protected HomeContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DropDownContainer dropDownContainer, ImageButton leftButton, ImageButton rightButton,
      TextView titleText, LinearLayout headerContainer, AppBarLayout appBarLayout,
      SlidingTabLayout tabLayout, ImageButton actionButton, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownContainer = dropDownContainer;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.actionButton = actionButton;
    this.viewPager = viewPager;
  }

  public static HomeContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} which
   * uses {@link DataBindingUtil} to find the default binding component to use.
   */
  @Deprecated
  public static HomeContentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates home_content_fragment into root (attaching it only if attachToRoot
    // is true) and returns its binding, which is cast to this type.
    return (HomeContentFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_content_fragment, root, attachToRoot, bindingComponent);
  }

  public abstract void setItem(HomeContentViewModel item);
}
