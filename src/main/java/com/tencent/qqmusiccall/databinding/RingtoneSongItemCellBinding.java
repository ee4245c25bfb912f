/*
 * Declares a song row binding that holds the SongItemCell variable and the row's views: a cover, a
 * title, a subtitle, a play icon and a cut control made of a container, an icon and a text. An
 * implementation fills the final view fields from its mapped layout and does the binding.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SongItemCell;

public abstract class RingtoneSongItemCellBinding extends ViewDataBinding {
    // fields
    protected SongItemCell item;
    public final LinearLayout cutContainer;
    public final ImageView cutIcon;
    public final TextView cutText;
    public final ImageView coverImage;
    public final ImageView playIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Fields are assigned in parameter order, so an implementation must pass the views in exactly
     * this order.
     */
    protected RingtoneSongItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cutContainer
        , ImageView cutIcon
        , TextView cutText
        , ImageView coverImage
        , ImageView playIcon
        , TextView titleText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cutContainer = cutContainer;
        this.cutIcon = cutIcon;
        this.cutText = cutText;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Returns the last item set, which may be null.
     */
    public SongItemCell getItem() { return item; }
}
