/*
 * Declares the view references and the bindable MultiVideoRingViewModel for the video playback
 * screen, and leaves the rebinding logic to a subclass that implements setViewModel. The
 * constructor only stores the views it is given, so the subclass decides which inflated view fills
 * each field and how many fields it observes.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayActivityBinding extends ViewDataBinding {

    /**
     * Protected and bindable, so the implementing subclass assigns it in setViewModel and reads it
     * during binding.
     */
    @Bindable
    protected com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.MultiVideoRingViewModel mViewModel;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView initialImage;
    @NonNull
    public final com.tencent.blackkey.frontend.widget.InfiniteViewPager jukeboxItemPager;
    @NonNull
    public final com.tencent.blackkey.frontend.widget.OverScrollWrapper jukeboxItemPagerWrapper;
    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots
     * the subclass may register.
     */
    protected VideoPlayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView initialImage, com.tencent.blackkey.frontend.widget.InfiniteViewPager jukeboxItemPager, com.tencent.blackkey.frontend.widget.OverScrollWrapper jukeboxItemPagerWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.initialImage = initialImage;
        this.jukeboxItemPager = jukeboxItemPager;
        this.jukeboxItemPagerWrapper = jukeboxItemPagerWrapper;
    }
    public abstract void setViewModel(@Nullable com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.MultiVideoRingViewModel ViewModel);
}
