/*
 * Declares the binding for the login screen as twelve public final views, among them a
 * TextureView, an AppCheckBox and the root ConstraintLayout. It binds no variables and adds
 * nothing beyond storing the views its constructor receives.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.widget.AppCheckBox;

public abstract class LoginActivityBinding extends ViewDataBinding {
  public final LinearLayout buttonLayout;

  public final TextView headerText;

  public final TextView loginHintText;

  public final AppCheckBox agreeCheckBox;

  public final ImageView logoImage;

  public final TextView skipText;

  public final LinearLayout containerLayout;

  public final TextureView videoTexture;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  public final LinearLayout footerLayout;

  public final LinearLayout phoneLayout;

  /**
   * Each argument is stored in the field of the same name; _localFieldCount goes to the base class
   * as the number of observed slots.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, TextView headerText, TextView loginHintText,
      AppCheckBox agreeCheckBox, ImageView logoImage, TextView skipText,
      LinearLayout containerLayout, TextureView videoTexture, ConstraintLayout rootLayout,
      TextView subtitleText, LinearLayout footerLayout, LinearLayout phoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.headerText = headerText;
    this.loginHintText = loginHintText;
    this.agreeCheckBox = agreeCheckBox;
    this.logoImage = logoImage;
    this.skipText = skipText;
    this.containerLayout = containerLayout;
    this.videoTexture = videoTexture;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.phoneLayout = phoneLayout;
  }
}
