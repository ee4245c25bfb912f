/*
 * Base binding for a not-enabled permission list cell: it declares the item slot and its getter,
 * and the subclass sets the item and binds the views.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.NotEnabledPermissionItemViewModel;

public abstract class PermissionItemNotEnabledCellBinding extends ViewDataBinding {

    /**
     * Null until the subclass sets it; getItem returns it unchanged.
     */
    protected NotEnabledPermissionItemViewModel mItem;

    protected PermissionItemNotEnabledCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public NotEnabledPermissionItemViewModel getItem() {
        return mItem;
    }

}
