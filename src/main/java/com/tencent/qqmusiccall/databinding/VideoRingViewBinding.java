/*
 * Base for a view binding that embeds one video-play cell binding and holds an item; subclasses
 * implement `setItem`, and `getItem` returns the protected field.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

public abstract class VideoRingViewBinding extends ViewDataBinding {
    protected VideoRingViewBinding(Object _bindingComponent, View _root, int _localFieldCount, VideoPlayItemCellBinding cellBinding){
        super(_bindingComponent, _root, _localFieldCount);
        this.cellBinding = cellBinding;
        // Registers the cell as a contained binding so it is bound together with this one.
        setContainedBinding(this.cellBinding);
    }

    public abstract void setItem(VideoRingDetailItemCell item);

    public VideoRingDetailItemCell getItem() {
        return this.item;
    }

    public final VideoPlayItemCellBinding cellBinding;

    protected VideoRingDetailItemCell item;
}
