/*
 * Abstract binding for the workshop entry fragment layout. It exposes the title text, top
 * container and app bar as public final fields, and holds a nullable WorkshopEntryViewModel for
 * subclasses to bind. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal and return it cast to this type.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel;

public abstract class WorkshopEntryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView homeTabTitle;
    @NonNull
    public final android.widget.LinearLayout homeTopContainer;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout mainAppBar;
    // variables
    @Nullable
    protected WorkshopEntryViewModel viewModel;

    protected WorkshopEntryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView homeTabTitle
        , android.widget.LinearLayout homeTopContainer
        , com.google.android.material.appbar.AppBarLayout mainAppBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeTabTitle = homeTabTitle;
        this.homeTopContainer = homeTopContainer;
        this.mainAppBar = mainAppBar;
    }

    /**
     * Implemented by storing the model and requesting a rebind that recomputes the recycler view's
     * list.
     */
    public abstract void setViewModel(@Nullable com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryViewModel viewmodel);

    @NonNull
    public static WorkshopEntryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WorkshopEntryFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the inflated layout resolves to a binding of this type.
        return (WorkshopEntryFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.qqmusiccall.R.layout.workshop_entry_fragment, root, attachToRoot, bindingComponent);
    }
}
