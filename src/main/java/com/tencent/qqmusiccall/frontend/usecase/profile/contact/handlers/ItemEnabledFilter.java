/*
 * Provides one shared function that returns an item view model's selected state, boxed as an
 * Object, for callers that take a Kotlin one-argument function.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers;

import com.tencent.blackkey.frontend.frameworks.viewmodel.IItemViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, d1 = "", d2 = {"<anonymous>", "", "it", "Lcom/tencent/blackkey/frontend/frameworks/viewmodel/IItemViewModel;", "invoke"})
final class ItemEnabledFilter extends Lambda<Object> implements Function1<Object, Object> {
    public static final ItemEnabledFilter INSTANCE = new ItemEnabledFilter();

    ItemEnabledFilter() {
        // The 1 passed to Lambda is the function's argument count.
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        return isEnabled((IItemViewModel) item);
    }

    public final boolean isEnabled(IItemViewModel baseItemViewModel) {
        // Throws for a null item before its selected state is read.
        Intrinsics.checkParameterIsNotNull(baseItemViewModel, "");
        return baseItemViewModel.getSelected();
    }

}
