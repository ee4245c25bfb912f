/*
 * Abstract holder for a song-list header cell. It exposes nine views as public final fields,
 * together with the header item being shown. A subclass picks each view out of its mapped bindings
 * array and hands it to this constructor, which only stores it; the subclass also renders the
 * item.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem;

public abstract class SonglistHeaderItemCellBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView summaryView;
    public final android.widget.LinearLayout itemLayout;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView extraView;
    public final android.widget.TextView countView;
    public final android.widget.ImageView badgeView;
    public final android.widget.TextView descriptionView;
    public final android.widget.ImageView favorButton;
    public final android.widget.TextView titleView;
    // variables
    protected com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem item;

    public SonglistHeaderItem getItem() {
        return item;
    }

    /**
     * The parameter order differs from the field order, so subclasses must pass the views in this
     * parameter order or they will land in the wrong fields.
     */
    protected SonglistHeaderItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView summaryView
        , android.widget.TextView descriptionView
        , android.widget.ImageView favorButton
        , android.widget.TextView countView
        , android.widget.ImageView coverImage
        , android.widget.LinearLayout itemLayout
        , android.widget.TextView extraView
        , android.widget.TextView titleView
        , android.widget.ImageView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryView = summaryView;
        this.descriptionView = descriptionView;
        this.favorButton = favorButton;
        this.countView = countView;
        this.coverImage = coverImage;
        this.itemLayout = itemLayout;
        this.extraView = extraView;
        this.titleView = titleView;
        this.badgeView = badgeView;
    }
}
