/*
 * Abstract binding base for a song-list entrance cell: it exposes four image views and two text
 * views and holds the PgcSongListEntranceCell item that the subclass binds.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.ringtone.PgcSongListEntranceCell;

public abstract class PgcSonglistEntranceItemCellBinding extends ViewDataBinding {
    public final ImageView arrowMoreView;

    public final ImageView thumbnailView;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final TextView titleView;

    public final TextView descriptionView;

    /**
     * Set by the subclass setItem and read by getItem and by the subclass click callback; null
     * until an item is bound.
     */
    protected PgcSongListEntranceCell mItem;

    /**
     * View arguments are assigned in the order the subclass passes them from its bindings array.
     */
    protected PgcSonglistEntranceItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowMoreView, ImageView thumbnailView, ImageView iconView, ImageView badgeView, TextView titleView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowMoreView = arrowMoreView;
        this.thumbnailView = thumbnailView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public PgcSongListEntranceCell getItem() {
        return mItem;
    }

}
