/*
 * Declares the binding base for the loading layout, exposing its LoadingLottieView as a public
 * final field; the layout has no bound variables.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.widget.LoadingLottieView;

public abstract class LoadStateLoadingBinding extends ViewDataBinding {
  public final LoadingLottieView lottieLoadingView;

  protected LoadStateLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLottieView lottieLoadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieLoadingView = lottieLoadingView;
  }
}
