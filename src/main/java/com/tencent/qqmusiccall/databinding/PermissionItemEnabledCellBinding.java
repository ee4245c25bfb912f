/*
 * Base binding for a granted-permission list cell: it declares the item slot and its getter, while
 * the subclass sets the item and binds the view.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.GrantedPermissionItemViewModel;

public abstract class PermissionItemEnabledCellBinding extends ViewDataBinding {

    /**
     * Null until set; getItem returns it unchanged.
     */
    protected GrantedPermissionItemViewModel mItem;

    protected PermissionItemEnabledCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public GrantedPermissionItemViewModel getItem() {
        return mItem;
    }

}
