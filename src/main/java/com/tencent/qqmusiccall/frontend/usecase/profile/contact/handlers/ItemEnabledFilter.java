package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseItemViewModel;

import e.g.a.Function1;
import e.g.b.Intrinsics;
import e.g.b.Lambda;
import e.Metadata;

@Metadata(aPt = {1, 1, 15}, aPu = "", aPv = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "invoke"})
final class ItemEnabledFilter extends Lambda implements Function1 {
    public static final ItemEnabledFilter INSTANCE = new ItemEnabledFilter();

    ItemEnabledFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return isEnabled((BaseItemViewModel) obj);
    }

    public final boolean isEnabled(BaseItemViewModel baseItemViewModel) {
        Intrinsics.k(baseItemViewModel, "");
        return baseItemViewModel.getSelected();
    }

}
