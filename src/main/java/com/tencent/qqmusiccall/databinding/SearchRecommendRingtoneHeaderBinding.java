package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader;

/**
 * Base binding for the recommend ringtone header. It holds a SearchRecommendHeader that is
 * read with getItem.
 */
public abstract class SearchRecommendRingtoneHeaderBinding extends ViewDataBinding {
  protected SearchRecommendHeader mItem;

  protected SearchRecommendRingtoneHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SearchRecommendHeader getItem() {
    return mItem;
  }
}
