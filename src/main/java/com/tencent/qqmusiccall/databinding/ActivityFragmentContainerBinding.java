/*
 * Holds the app bar, fragment container, tab layout, toolbar and view pager of a layout binding.
 * The constructor assigns them once to final fields. No variable, setter or update logic is
 * declared here.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;

public abstract class ActivityFragmentContainerBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout fragmentContainer;

  public final SlidingTabLayout tabLayout;

  public final CenteredTitleToolbar toolbar;

  public final ViewPager viewPager;

  /**
   * The views arrive already located from the caller, and none is checked for null.
   */
  protected ActivityFragmentContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FrameLayout fragmentContainer,
      SlidingTabLayout tabLayout, CenteredTitleToolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

}
