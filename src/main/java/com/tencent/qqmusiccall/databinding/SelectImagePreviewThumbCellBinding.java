/*
 * Holds the ImagePreviewCell item for the preview thumbnail cell binding, a concrete cell type
 * rather than the IImageCell interface, which the subclass sets and getItem returns.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectImagePreviewThumbCellBinding extends ViewDataBinding {
    // variables
    protected com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell mItem;


    protected SelectImagePreviewThumbCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public com.tencent.qqmusiccall.frontend.utils.videoselect.cell.ImagePreviewCell getItem() {
        return mItem;
    }
}
