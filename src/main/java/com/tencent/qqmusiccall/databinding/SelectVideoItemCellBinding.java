/*
 * Holds the duration TextView, the icon ImageView and the IVideoCell variable of a video cell. The
 * Impl subclass fills these from its mapped views and binds the duration and thumbnail from the
 * item.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.utils.videoselect.cell.IVideoCell;

public abstract class SelectVideoItemCellBinding extends ViewDataBinding {

    public final TextView durationText;

    public final ImageView icon;

    /**
     * It is set through the subclass's setItem without being registered for notifications, so only
     * a new setItem call or invalidateAll refreshes the cell.
     */
    protected IVideoCell item;

    protected SelectVideoItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView durationText, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationText = durationText;
        this.icon = icon;
    }

    public IVideoCell getItem() {
        return this.item;
    }
}
