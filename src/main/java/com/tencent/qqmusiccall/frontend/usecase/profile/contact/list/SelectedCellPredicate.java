/*
 * Kotlin one-argument function, shared through INSTANCE, that reports a cell's selected flag.
 * Invoke casts its argument to BaseCell, so any other type throws ClassCastException and null
 * fails on getSelected.
 */
package com.tencent.qqmusiccall.frontend.usecase.profile.contact.list;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseCell;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectedCellPredicate extends Lambda implements Function1 {
    public static final SelectedCellPredicate INSTANCE = new SelectedCellPredicate();

    public final boolean isSelected(BaseCell baseCell) {
        return baseCell.getSelected();
    }

    @Override
    public Object invoke(Object cell) {
        return isSelected((BaseCell) cell);
    }

    SelectedCellPredicate() {
        super(1);
    }
}
