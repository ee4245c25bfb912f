package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeaderCell;

/**
 * Base binding for the recommend ringtone header. It holds a SearchRecommendHeaderCell that is
 * read with getItem.
 */
public abstract class SearchRecommendRingtoneHeaderBinding extends ViewDataBinding {
  protected SearchRecommendHeaderCell mItem;

  protected SearchRecommendRingtoneHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SearchRecommendHeaderCell getItem() {
    return mItem;
  }
}
