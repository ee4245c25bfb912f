/*
 * Exposes the media selection screen's views as public final fields for the screen code, and holds
 * two BaseViewModel variables, one behind the media list and one behind the preview list, whose
 * setters the subclass supplies.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;
import com.tencent.qqmusiccall.frontend.widget.DropDownContainer;

public abstract class SelectMediaActivityBinding extends ViewDataBinding {
    // variables
    protected BaseViewModel mViewModel;
    protected BaseViewModel mPreviewViewModel;


    public final AppBarLayout appBar;
    public final FrameLayout bottomContainer;
    public final DropDownContainer bucketContainer;
    public final RecyclerView previewList;
    public final Button confirmButton;
    public final Button previewButton;
    public final RecyclerView mediaList;
    public final TextView hintText;
    public final TextView titleText;
    public final ImageView titleArrow;
    public final LinearLayout selectBar;
    public final Button cancelButton;
    public final FrameLayout toolbar;
    /**
     * The subclass passes views taken from its mapped array; each is stored once in a public final
     * field.
     */
    protected SelectMediaActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , FrameLayout bottomContainer
        , DropDownContainer bucketContainer
        , RecyclerView previewList
        , Button confirmButton
        , Button previewButton
        , RecyclerView mediaList
        , TextView hintText
        , TextView titleText
        , ImageView titleArrow
        , LinearLayout selectBar
        , Button cancelButton
        , FrameLayout toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.bucketContainer = bucketContainer;
        this.previewList = previewList;
        this.confirmButton = confirmButton;
        this.previewButton = previewButton;
        this.mediaList = mediaList;
        this.hintText = hintText;
        this.titleText = titleText;
        this.titleArrow = titleArrow;
        this.selectBar = selectBar;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
    }
    /**
     * The subclass stores the model, observes it and binds it to mediaList; setPreviewViewModel
     * does the same for previewList.
     */
    public abstract void setViewModel(BaseViewModel ViewModel);
    public abstract void setPreviewViewModel(BaseViewModel PreviewViewModel);
}
