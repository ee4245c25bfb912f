/*
 * Declares the binding base for an icon action-sheet cell, holding the IconCell the row displays;
 * the subclass stores it through setItem and getItem reads it back.
 */
package com.tencent.blackkey.platform.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell;

public abstract class ActionsheetAction0CellBinding extends ViewDataBinding {
    protected IconCell item;

    protected ActionsheetAction0CellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public IconCell getItem() {
        return item;
    }
}
