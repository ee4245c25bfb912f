/*
 * Declares the binding for the layout-select screen. It holds the nine views that have ids as
 * public final fields and keeps a VideoCreateViewModel for a subclass to bind. Its static inflate
 * methods build the binding from R.layout.layout_select_fragment.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;

public abstract class LayoutSelectFragmentBinding extends ViewDataBinding {
  public final ImageButton buttonToggle;

  public final Guideline guideline;

  public final LinearLayout layoutCenterCrop;

  public final LinearLayout layoutFitCenter;

  public final LinearLayout layoutSlice;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView title;

  /**
   * Assigned through setViewModel, which a subclass implements.
   */
  protected VideoCreateViewModel viewModel;

  /**
   * The views arrive already resolved from the inflated layout; _localFieldCount is the number of
   * observed slots the subclass will use.
   */
  protected LayoutSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonToggle, Guideline guideline, LinearLayout layoutCenterCrop,
      LinearLayout layoutFitCenter, LinearLayout layoutSlice, TextView textView1,
      TextView textView2, TextView textView3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonToggle = buttonToggle;
    this.guideline = guideline;
    this.layoutCenterCrop = layoutCenterCrop;
    this.layoutFitCenter = layoutFitCenter;
    this.layoutSlice = layoutSlice;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.title = title;
  }

  public abstract void setViewModel(VideoCreateViewModel viewModel);

  public static LayoutSelectFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component is typed Object; the data binding library picks the concrete binding class for
    // this layout id.
    return ViewDataBinding.<LayoutSelectFragmentBinding>inflateInternal(inflater, R.layout.layout_select_fragment, root, attachToRoot, component);
  }
}
