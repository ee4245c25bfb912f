package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.permission.viewmodel.EnabledPermissionItem;

/**
 * Base type for a cell showing an enabled permission item. The subclass sets mItem and binds its
 * title.
 */
public abstract class PermissionItemEnabledCellBinding extends ViewDataBinding {

    protected EnabledPermissionItem mItem;

    protected PermissionItemEnabledCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Returns null until an item is set.
     */
    @Nullable
    public EnabledPermissionItem getItem() {
        return mItem;
    }

}
