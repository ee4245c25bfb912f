/*
 * Holds the IImageCell item for the preview item cell binding and exposes it through getItem; the
 * subclass sets it and binds the one image view.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectImagePreviewItemCellBinding extends ViewDataBinding {
    // variables
    protected com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell mItem;


    protected SelectImagePreviewItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IImageCell getItem() {
        return mItem;
    }
}
