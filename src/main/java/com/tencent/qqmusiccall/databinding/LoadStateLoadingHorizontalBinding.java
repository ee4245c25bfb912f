/*
 * Declares the binding base for the horizontal loading layout, exposing its LoadingLottieView as a
 * public final field; no variables are bound.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.widget.LoadingLottieView;

public abstract class LoadStateLoadingHorizontalBinding extends ViewDataBinding {
  public final LoadingLottieView lottieLoadingView;

  protected LoadStateLoadingHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLottieView lottieLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieLoadingView = lottieLoadingView;
  }
}
