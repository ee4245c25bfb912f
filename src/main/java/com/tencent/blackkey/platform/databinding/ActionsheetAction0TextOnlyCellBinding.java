/*
 * Declares the binding base for a text-only action-sheet cell, keeping the ActionSheetTextItem
 * shown by the row for the subclass to set and getItem to return.
 */
package com.tencent.blackkey.platform.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.ActionSheetTextItem;

public abstract class ActionsheetAction0TextOnlyCellBinding extends ViewDataBinding {
    protected ActionSheetTextItem item;

    protected ActionsheetAction0TextOnlyCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ActionSheetTextItem getItem() {
        return item;
    }
}
