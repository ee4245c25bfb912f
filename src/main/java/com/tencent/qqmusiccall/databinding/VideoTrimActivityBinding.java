/*
 * Declares typed public handles for the video trim screen: app bar, bottom container, cancel and
 * confirm buttons, hint text, trim view and video view. They are final and are assigned once in
 * the constructor. The class holds no binding variables; a subclass supplies the mapping from the
 * inflated layout.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoTrimActivityBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.FrameLayout bottomContainer;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final com.tencent.qqmusiccall.frontend.widget.AVTrimView trimView;
    @NonNull
    public final com.tencent.blackkey.frontend.widget.VideoView videoView;

    /**
     * Takes views already located in the inflated layout, and passes the observed-field count
     * straight to ViewDataBinding.
     */
    protected VideoTrimActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.FrameLayout bottomContainer
        , android.widget.Button cancelButton
        , android.widget.Button confirmButton
        , android.widget.TextView hintText
        , com.tencent.qqmusiccall.frontend.widget.AVTrimView trimView
        , com.tencent.blackkey.frontend.widget.VideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.trimView = trimView;
        this.videoView = videoView;
    }

}
