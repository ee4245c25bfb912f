/*
 * Abstract binding base for a permission section cell; it holds the PermissionSectionViewModel
 * item that the subclass binds and exposes it through getItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.PermissionSectionViewModel;

public abstract class PermissionSectionCellBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setItem; null until an item is bound.
     */
    protected PermissionSectionViewModel mItem;

    protected PermissionSectionCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public PermissionSectionViewModel getItem() {
        return mItem;
    }

}
