package com.tencent.blackkey.frontend.frameworks.viewmodel;

import com.tencent.blackkey.frontend.frameworks.cell.ICell;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

/**
 * A list's own cell layouts in front of the ones it inherits: a cell of a class the own binding
 * maps takes its layout, any other the inherited binding's.
 */
public final class WrappedItemBinding implements OnItemBind<ICell> {
    private final OnItemBindClass<ICell> own;
    private final ItemBinding<ICell> inherited;

    public WrappedItemBinding(OnItemBindClass<ICell> own, ItemBinding<ICell> inherited) {
        this.own = own;
        this.inherited = inherited;
    }

    @Override
    public void onItemBind(ItemBinding itemBinding, int position, ICell item) {
        try {
            own.onItemBind(itemBinding, position, item);
        } catch (IllegalArgumentException notMapped) {
            inherited.onItemBind(position, item);
            itemBinding.set(inherited.variableId(), inherited.layoutRes());
        }
    }
}
