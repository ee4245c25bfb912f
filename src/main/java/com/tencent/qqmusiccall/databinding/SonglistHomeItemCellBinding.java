/*
 * Abstract holder for a song-list home cell: it exposes the count text, cover image and badge
 * views and the item being shown. A subclass implements setItem to observe that item and render it
 * into these views.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell;

public abstract class SonglistHomeItemCellBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView countView;
    public final android.widget.ImageView coverImage;
    public final android.widget.ImageView badgeView;
    // variables
    protected com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell item;

    public SongListHomeItemCell getItem() {
        return item;
    }

    public abstract void setItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell Item);
    /**
     * Only stores the views a subclass passes in, in this parameter order, after the base class
     * has set up the observable slots.
     */
    protected SonglistHomeItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView countView
        , android.widget.ImageView coverImage
        , android.widget.ImageView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.coverImage = coverImage;
        this.badgeView = badgeView;
    }
}
