/*
 * Exposes the media preview screen's toolbar, title, back and confirm buttons and two
 * RecyclerViews as public final fields, and holds a MediaPreviewViewModel that the subclass sets
 * through setViewModel and getViewModel returns.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SelectMediaPreviewActivityBinding extends ViewDataBinding {
    // variables
    protected com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaPreviewViewModel viewModel;


    public final AppBarLayout appBar;
    public final FrameLayout bottomContainer;
    public final Button confirmButton;
    public final RecyclerView mediaList;
    public final RecyclerView previewList;
    public final TextView titleText;
    public final ImageButton backButton;
    public final FrameLayout toolbar;
    /**
     * The subclass passes views taken from its mapped array; each is stored once in a public final
     * field.
     */
    protected SelectMediaPreviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FrameLayout bottomContainer
        , Button confirmButton
        , RecyclerView mediaList
        , RecyclerView previewList
        , TextView titleText
        , ImageButton backButton
        , FrameLayout toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.confirmButton = confirmButton;
        this.mediaList = mediaList;
        this.previewList = previewList;
        this.titleText = titleText;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }
    /**
     * Returns the stored model directly, without triggering any rebind.
     */
    public com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaPreviewViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract: the subclass decides how the model is stored, observed and bound to the views.
     */
    public abstract void setViewModel(com.tencent.qqmusiccall.frontend.utils.videoselect.cell.MediaPreviewViewModel ViewModel);
}
