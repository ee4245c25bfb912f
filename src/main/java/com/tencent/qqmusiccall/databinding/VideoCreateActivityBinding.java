/*
 * Base type for the video-creation screen's binding. It holds the app bar with its back, more and
 * close buttons and title, plus the next, cancel and confirm buttons, a loading view, a hint text,
 * and two frame containers for preview and content. It also holds the VideoCreateViewModel that a
 * generated subclass binds to these views. The views are fixed at construction, and only the view
 * model is set later.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VideoCreateActivityBinding extends ViewDataBinding {
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final android.widget.ImageButton backButton;
  public final android.widget.ImageButton moreButton;
  public final android.widget.TextView titleText;
  public final android.widget.ImageButton closeButton;
  public final android.widget.Button nextButton;
  public final com.tencent.qqmusiccall.frontend.widget.LoadingLottieView loadingView;
  public final android.widget.FrameLayout previewContainer;
  public final android.widget.TextView hintText;
  public final android.widget.Button cancelButton;
  public final android.widget.Button confirmButton;
  public final android.widget.FrameLayout contentContainer;

  protected VideoCreateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout paramAppBar
            , android.widget.ImageButton paramBackButton
            , android.widget.ImageButton paramMoreButton
            , android.widget.TextView paramTitleText
            , android.widget.ImageButton paramCloseButton
            , android.widget.Button paramNextButton
            , com.tencent.qqmusiccall.frontend.widget.LoadingLottieView paramLoadingView
            , android.widget.FrameLayout paramPreviewContainer
            , android.widget.TextView paramHintText
            , android.widget.Button paramCancelButton
            , android.widget.Button paramConfirmButton
            , android.widget.FrameLayout paramContentContainer
        ) {
    // The local field count sizes the slots a subclass uses to observe data.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = paramAppBar;
    this.backButton = paramBackButton;
    this.moreButton = paramMoreButton;
    this.titleText = paramTitleText;
    this.closeButton = paramCloseButton;
    this.nextButton = paramNextButton;
    this.loadingView = paramLoadingView;
    this.previewContainer = paramPreviewContainer;
    this.hintText = paramHintText;
    this.cancelButton = paramCancelButton;
    this.confirmButton = paramConfirmButton;
    this.contentContainer = paramContentContainer;
  }
  /**
   * Returns the stored view model, which stays null until the subclass's setViewModel stores one.
   */
  public com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Abstract, so the generated subclass decides how a new view model reaches these views.
   */
  public abstract void setViewModel(com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel ViewModel);

  protected com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel viewModel;
}
