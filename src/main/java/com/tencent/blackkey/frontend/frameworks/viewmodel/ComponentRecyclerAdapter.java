/*
 * RecyclerView binding adapter that passes its bind and lifecycle callbacks on to a list of
 * AdapterComponent instances. Each override first calls the superclass, then calls the same hook
 * on every component in list order. The constructor builds the list with a single
 * CellBindingComponent, so by default every bound ICell item gets its click handlers wired.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComponentRecyclerAdapter<T> extends BindingRecyclerViewAdapterEx<T> {
    /**
     * Components in call order; built once in the constructor and never reassigned here.
     */
    private final ArrayList<AdapterComponent<T>> components;

    @Override
    public void onBindBinding(ViewDataBinding binding, int position, int bindingId, int layoutId, T itemData) {
        // The superclass binding runs before any component, so components act on a binding the
        // base adapter has already handled.
        super.onBindBinding(binding, position, bindingId, layoutId, itemData);
        Iterable componentList = this.components;
        Iterator iterator = componentList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            AdapterComponent it = (AdapterComponent) element;
            it.onBindBinding(binding, position, bindingId, layoutId, itemData);
        }

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Same order as onBindBinding: the superclass first, then each component with the same
        // holder.
        super.onViewAttachedToWindow(holder);
        Iterable componentList = this.components;
        Iterator iterator = componentList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ((AdapterComponent) element).onViewAttachedToWindow(holder);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Iterable componentList = this.components;
        Iterator iterator = componentList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ((AdapterComponent) element).onViewDetachedFromWindow(holder);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Components learn of the RecyclerView only after the superclass handles the attachment;
        // detachment below follows the same order.
        super.onAttachedToRecyclerView(recyclerView);
        Iterable componentList = this.components;
        Iterator iterator = componentList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ((AdapterComponent) element).onAttachedToRecyclerView(recyclerView);
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Iterable componentList = this.components;
        Iterator iterator = componentList.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ((AdapterComponent) element).onDetachedFromRecyclerView(recyclerView);
        }

    }

    public ComponentRecyclerAdapter() {
        super();
        // The raw cast lets the untyped CellBindingComponent fit the T-typed list; items of any
        // type are accepted because it ignores non-ICell items at bind time.
        AdapterComponent[] array = new AdapterComponent[]{(AdapterComponent) (new CellBindingComponent())};
        ArrayList<AdapterComponent<T>> components = CollectionsKt.arrayListOf(array);
        this.components = components;
    }
}
