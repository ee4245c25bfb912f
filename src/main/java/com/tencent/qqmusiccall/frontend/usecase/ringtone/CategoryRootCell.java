package com.tencent.qqmusiccall.frontend.usecase.ringtone;

import androidx.databinding.ObservableArrayList;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;
import com.tencent.blackkey.frontend.frameworks.viewmodel.IListViewModel;
import com.tencent.qqmusiccall.BR;
import com.tencent.qqmusiccall.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import java.util.List;

@Metadata(mv = {1, 1, 15}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u001a\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0014\u0010\b\u001a\u00020\tX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\f", d2 = {"Lcom/tencent/qqmusiccall/frontend/usecase/home/viewmodel/CategoryRootCell;",
        "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IListViewModel;", "()V", "itemBinding",
        "Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "Lcom/tencent/blackkey/frontend/frameworks/cell/ICell;",
        "getItemBinding", "()Lme/tatarka/bindingcollectionadapter2/ItemBinding;", "layoutManager",
        "Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "getLayoutManager",
        "()Lme/tatarka/bindingcollectionadapter2/LayoutManagers$LayoutManagerFactory;", "app_release"})
public final class CategoryRootCell extends IListViewModel {
    private final ItemBinding<ICell> itemBinding;
    private final LayoutManagers.LayoutManagerFactory layoutManager;

    public CategoryRootCell() {
        super(0L, (List) new ObservableArrayList());
        ItemBinding<ICell> binding = ItemBinding.of(BR.item, R.layout.home_category_expand_item);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ItemBinding.of(BR.item, \u2026ome_category_expand_item)");
        this.itemBinding = binding;
        LayoutManagers.LayoutManagerFactory layoutManagerFactory = LayoutManagers.grid(4);
        Intrinsics.checkExpressionValueIsNotNull(layoutManagerFactory, "LayoutManagers.grid(4)");
        this.layoutManager = layoutManagerFactory;
    }

    @Override
    public ItemBinding<ICell> getItemBinding() {
        return this.itemBinding;
    }

    @Override
    public LayoutManagers.LayoutManagerFactory getLayoutManager() {
        return this.layoutManager;
    }
}
