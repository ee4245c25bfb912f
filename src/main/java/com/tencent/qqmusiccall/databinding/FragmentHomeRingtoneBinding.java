/*
 * Abstract data binding for the fragment_home_ringtone layout. It keeps final references to six
 * views of that layout and one LoadState variable, whose setter a generated subclass implements.
 * The static inflate methods pass the layout resource to DataBindingUtil, which builds the
 * concrete binding and returns it cast to this type.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState;
import com.tencent.qqmusiccall.R;

public abstract class FragmentHomeRingtoneBinding extends ViewDataBinding {

    /**
     * Holds the value last given to setLoadState; the subclass reads it when bindings execute.
     */
    protected LoadState loadState;


    public final ImageButton searchButton;

    public final TextView tabTitle;

    public final LinearLayout topContainer;

    public final AppBarLayout appBar;

    public final SlidingTabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * The subclass looks up and casts the views before they arrive here; _localFieldCount goes to
     * ViewDataBinding as the number of observed local fields.
     */
    protected FragmentHomeRingtoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageButton searchButton, TextView tabTitle, LinearLayout topContainer, AppBarLayout appBar
        , SlidingTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.tabTitle = tabTitle;
        this.topContainer = topContainer;
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setLoadState(LoadState loadState);

    public static FragmentHomeRingtoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so a caller without one gets the same result as from
        // the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeRingtoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class generated for this
        // layout resource.
        return (FragmentHomeRingtoneBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_home_ringtone, root, attachToRoot, bindingComponent);
    }
}
