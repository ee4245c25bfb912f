/*
 * Base binding for a loading screen with an app bar, a toolbar with a cancel text, a Lottie
 * loading view and a loading text. It holds those view references and an ExtractAudioViewModel
 * named presenter, which is set through the abstract setPresenter. The constructor only stores the
 * views and passes the observed-field count up.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videotoaudio.audioextract.ExtractAudioViewModel;
import com.tencent.qqmusiccall.frontend.widget.LoadingLottieView;

public abstract class ExtraAudioLoadingActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView loadingText;

  public final LoadingLottieView lottieLoadingView;

  public final TextView toolBarCancel;

  public final RelativeLayout toolbar;

  protected ExtractAudioViewModel presenter;

  protected ExtraAudioLoadingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView loadingText,
      LoadingLottieView lottieLoadingView, TextView toolBarCancel, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.loadingText = loadingText;
    this.lottieLoadingView = lottieLoadingView;
    this.toolBarCancel = toolBarCancel;
    this.toolbar = toolbar;
  }

  public abstract void setPresenter(ExtractAudioViewModel presenter);
}
