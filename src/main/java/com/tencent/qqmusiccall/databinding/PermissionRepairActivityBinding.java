/*
 * Declares the views of the permission repair screen as public fields: app bar, toolbar, back
 * icon, title and subtitle, a barrier, a coordinator layout and a repair list. It also holds a
 * view model slot. A subclass passes the views in already cast and supplies setViewModel.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionRepairViewModel;

public abstract class PermissionRepairActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RecyclerView repairList;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so a subclass can set it; null until a view model is given.
     */
    protected PermissionRepairViewModel mViewModel;

    /**
     * Each view argument is stored in the matching public field; the local field count goes
     * straight to the base class.
     */
    protected PermissionRepairActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, Barrier barrier, CoordinatorLayout coordinatorLayout
        , ImageView backIcon, RecyclerView repairList, TextView titleView
        , TextView subtitleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.barrier = barrier;
        this.coordinatorLayout = coordinatorLayout;
        this.backIcon = backIcon;
        this.repairList = repairList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }
    /**
     * Abstract here; the concrete binding decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable PermissionRepairViewModel viewModel);

}
