/*
 * Declares the view references for one video ring list item and the bindable
 * VideoRingDetailItemCell it shows, and leaves the binding logic to a subclass that implements
 * setViewModel. The constructor stores each view it receives, in parameter order, in the matching
 * public final field. Callers can then reach the item's views directly once the binding exists.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingDetailItemCell;

public abstract class VideoPlayItemCellBinding extends ViewDataBinding {

    /**
     * Protected and bindable. getItem returns this field, so it is null until something assigns
     * it.
     */
    @Bindable
    protected VideoRingDetailItemCell viewModel;
    @NonNull
    public final android.widget.ImageView thumbnailImage;
    @NonNull
    public final android.widget.ImageView playingIcon;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.ImageButton deleteButton;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.TextView artistText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final com.tencent.blackkey.frontend.widget.VideoView videoView;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.view.View divider;
    /**
     * The parameter order must match the field assignments below. Two same-typed views swapped by
     * a caller would still compile but would wire the wrong view to a field; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected VideoPlayItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView thumbnailImage, android.widget.ImageView playingIcon, android.widget.LinearLayout infoLayout, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.ImageButton moreButton, android.widget.ImageButton deleteButton, android.widget.ImageView statusIcon, android.widget.ImageView coverImage, android.widget.Button actionButton, android.widget.ImageView badgeImage, android.widget.Space spacer, android.widget.TextView durationText, android.widget.TextView artistText, android.widget.TextView countText, com.tencent.blackkey.frontend.widget.VideoView videoView, android.widget.TextView dateText, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.playingIcon = playingIcon;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreButton = moreButton;
        this.deleteButton = deleteButton;
        this.statusIcon = statusIcon;
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.spacer = spacer;
        this.durationText = durationText;
        this.artistText = artistText;
        this.countText = countText;
        this.videoView = videoView;
        this.dateText = dateText;
        this.divider = divider;
    }
    /**
     * Returns the same viewModel field that bindings read, under another name; it is null before
     * any cell is assigned.
     */
    public VideoRingDetailItemCell getItem() {
        return viewModel;
    }
    /**
     * Implemented by the subclass, which decides how assigning a new cell leads to rebinding.
     */
    public abstract void setViewModel(@Nullable VideoRingDetailItemCell ViewModel);
}
