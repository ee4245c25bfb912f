/*
 * Declares the about screen's layout binding: the views it exposes and the AboutViewModel
 * variable. A subclass implements setViewModel and the update logic. The constructor takes views
 * that have already been located and passes the observed-field count on to ViewDataBinding.
 * getViewModel returns whatever setViewModel last stored.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.widget.CenteredTitleToolbar;
import com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel;

public abstract class AboutActivityBinding extends ViewDataBinding {
  public final ImageView aboutLogo;

  public final ImageView aboutTextLogo;

  public final ConstraintLayout contentLayout;

  public final TextView copyRightCn;

  public final TextView copyRightEn;

  public final TextView footerText;

  public final LinearLayout listLayout;

  public final RecyclerView recyclerView;

  public final CenteredTitleToolbar toolbar;

  /**
   * Assigned by the subclass's setViewModel; null until that is first called.
   */
  protected AboutViewModel mViewModel;

  protected AboutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutLogo, ImageView aboutTextLogo, RecyclerView recyclerView, TextView copyRightCn,
      TextView copyRightEn, ConstraintLayout contentLayout, LinearLayout listLayout,
      TextView footerText, CenteredTitleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLogo = aboutLogo;
    this.aboutTextLogo = aboutTextLogo;
    this.recyclerView = recyclerView;
    this.copyRightCn = copyRightCn;
    this.copyRightEn = copyRightEn;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(AboutViewModel viewModel);

  public AboutViewModel getViewModel() {
    return mViewModel;
  }
}
