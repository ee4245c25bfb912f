/*
 * Abstract binding for the video entry cell, with public title and subtitle TextViews and a
 * nullable WorkshopEntryItemCell item for a subclass to fill in and bind.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.workshop.entry.cell.WorkshopEntryItemCell;

public abstract class WorkshopEntryItemCellVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    // variables
    @Nullable
    protected WorkshopEntryItemCell item;

    /**
     * Passes the root and the observed field count up to ViewDataBinding, then keeps the two
     * views.
     */
    protected WorkshopEntryItemCellVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Returns the current item, or null before one is set.
     */
    @Nullable
    public WorkshopEntryItemCell getItem() { return item; }

}
