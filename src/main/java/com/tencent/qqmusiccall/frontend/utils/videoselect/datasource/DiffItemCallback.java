package com.tencent.qqmusiccall.frontend.utils.videoselect.datasource;

import androidx.recyclerview.widget.DiffUtil;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u0013\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00028\u00000\u0001J\u001d\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00028\u00002\u0006\u0010\u0005\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0006J\u001d\u0010\u0007\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00028\u00002\u0006\u0010\u0005\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\b"}, d2 = {"com/tencent/qqmusiccall/frontend/utils/videoselect/datasource/ListUpdateObservableList$differ$1",
        "Landroidx/recyclerview/widget/DiffUtil$ItemCallback;", "areContentsTheSame", "", "oldItem", "newItem",
        "(Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;)Z",
        "areItemsTheSame", "app_release"})
public final class DiffItemCallback<T extends IItemViewModel> extends DiffUtil.ItemCallback<T> {

    DiffItemCallback() {}

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        return oldItem == newItem;
    }

}
