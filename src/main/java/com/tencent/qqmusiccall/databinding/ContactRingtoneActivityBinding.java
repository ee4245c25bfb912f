/*
 * Declares typed handles to an app bar, title and action text views, a list, a cancel icon, a
 * toolbar and a navigation view, plus a protected ContactRingtoneViewModel field. A subclass maps
 * the inflated layout and passes the views to this constructor. It also implements
 * setContactViewModel to store the model and drive the bindings.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneViewModel;
import com.tencent.qqmusiccall.frontend.ringtongs.WordsNavigationView;

public abstract class ContactRingtoneActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView titleView;

  public final RecyclerView recyclerView;

  public final TextView actionView;

  public final ImageView cancelIcon;

  public final FrameLayout toolbar;

  public final WordsNavigationView wordsNavigation;

  /**
   * Set through setContactViewModel; no getter is declared here, so subclasses read it directly
   * during rebinds.
   */
  protected ContactRingtoneViewModel viewModel;

  protected ContactRingtoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleView, RecyclerView recyclerView, TextView actionView,
      ImageView cancelIcon, FrameLayout toolbar, WordsNavigationView wordsNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.actionView = actionView;
    this.cancelIcon = cancelIcon;
    this.toolbar = toolbar;
    this.wordsNavigation = wordsNavigation;
  }

  public abstract void setContactViewModel(ContactRingtoneViewModel viewModel);
}
