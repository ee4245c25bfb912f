/*
 * Base binding for the music select screen, exposing an image button, a sliding tab bar and a view
 * pager, with static inflate methods that build it from the music_select_fragment layout.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qqmusiccall.R;

public abstract class MusicSelectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected MusicSelectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MusicSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the data binding machinery and casts the result, with root and
    // attachToRoot acting as in LayoutInflater.inflate; the cast holds only while that layout's
    // binding class is this type or a subclass of it.
    return (MusicSelectFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.music_select_fragment, root, attachToRoot, component);
  }
}
