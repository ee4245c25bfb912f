/*
 * Holds public references to the title and cover views of a video ringtone cell, plus the current
 * VideoRingtoneItemCell, which subclasses store in setItem.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.VideoRingtoneItemCell;

public abstract class RingtoneVideoItemCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView coverImage;
    /**
     * Written only by a subclass's setItem. getItem returns it, and it is null until an item is
     * set.
     */
    protected VideoRingtoneItemCell item;
    protected RingtoneVideoItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView coverImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
    }
    public abstract void setItem(@Nullable VideoRingtoneItemCell Item);
    @Nullable
    public VideoRingtoneItemCell getItem() {
        return item;
    }
}
