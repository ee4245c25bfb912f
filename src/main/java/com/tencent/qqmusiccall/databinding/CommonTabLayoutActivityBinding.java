/*
 * Holds the views of a tabbed screen layout, which a concrete binding finds and passes in, and
 * exposes them as final public fields that are set once at construction. localFieldCount is passed
 * on to ViewDataBinding, which sizes its observable slots from it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CommonTabLayoutActivityBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.flyco.tablayout.SlidingTabLayout tabLayout;
    public final com.tencent.blackkey.frontend.widget.CenteredTitleToolbar toolbar;
    public final com.tencent.blackkey.frontend.widget.ScrollControlViewPager viewPager;

    protected CommonTabLayoutActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.flyco.tablayout.SlidingTabLayout tabLayout
        , com.tencent.blackkey.frontend.widget.CenteredTitleToolbar toolbar
        , com.tencent.blackkey.frontend.widget.ScrollControlViewPager viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
