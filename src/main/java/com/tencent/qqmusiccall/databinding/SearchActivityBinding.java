/*
 * Abstract binding for the search screen layout. It exposes the app bar, the search field and its
 * container, the back and clear buttons, the tab strip, the pager and the result list, and
 * declares the two layout variables, a SearchViewModel and a tabs-visible flag, that the Impl
 * class binds to those views.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel;

public abstract class SearchActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageButton backButton;

    public final ImageButton clearButton;

    public final CoordinatorLayout coordinatorLayout;

    public final RecyclerView recyclerView;

    public final View searchLine;

    public final EditText searchText;

    public final FrameLayout searchTextContainer;

    public final SlidingTabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Kept for the generated subclass, which reads it during executeBindings; no getter is
     * declared here.
     */
    protected SearchViewModel viewModel;

    /**
     * A primitive, so it reads false until setTabsVisible is called.
     */
    protected boolean tabsVisible;

    /**
     * Each view argument comes from a slot of the inflated layout's binding array and is stored as
     * given, while the base class keeps the root and the observer count.
     */
    protected SearchActivityBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar , ImageButton backButton , ImageButton clearButton , CoordinatorLayout coordinatorLayout , RecyclerView recyclerView , View searchLine , EditText searchText , FrameLayout searchTextContainer , SlidingTabLayout tabLayout , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.searchLine = searchLine;
        this.searchText = searchText;
        this.searchTextContainer = searchTextContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    public abstract void setTabsVisible(boolean tabsVisible);

}
