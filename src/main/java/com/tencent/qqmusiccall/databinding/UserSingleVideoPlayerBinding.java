/*
 * Abstract binding for a layout with a back button and an included item-cell binding. The subclass
 * implements setItem, which stores the bound VideoRingDetailItemCell in mItem so that getItem can
 * return it.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

public abstract class UserSingleVideoPlayerBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final VideoPlayItemCellBinding itemCell;
    protected VideoRingDetailItemCell mItem;

    protected UserSingleVideoPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , VideoPlayItemCellBinding itemCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.itemCell = itemCell;
        // Marks the included binding as contained by this one, so its rebinding is driven from
        // this binding.
        setContainedBinding(this.itemCell);
    }
    public abstract void setItem(VideoRingDetailItemCell item);
    public VideoRingDetailItemCell getItem() {
        return mItem;
    }
}
