/*
 * RecyclerView data-binding adapter that passes each bind, view attach/detach and RecyclerView
 * attach/detach callback on to a list of AdapterComponents. Every override lets the base adapter
 * handle the event first, then calls the components in insertion order, so components see the
 * state super has already set. The list starts with a CellBindingComponent; addComponent only
 * appends and nothing removes. Calling addComponent with a new component from inside one of these
 * callbacks would change the list mid-iteration and throw ConcurrentModificationException.
 */
package com.tencent.blackkey.frontend.frameworks.viewmodel;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.adapters.databinding.BindingRecyclerViewAdapterEx;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeRecyclerViewAdapter<T> extends BindingRecyclerViewAdapterEx<T> {
    /**
     * Seeded with a CellBindingComponent, so cell binding always runs before any component added
     * later.
     */
    private final ArrayList<AdapterComponent<T>> components = CollectionsKt.arrayListOf((AdapterComponent) new CellBindingComponent());
    
    /**
     * contains uses equals, so adding the same component twice is a no-op; the cast holds for
     * calls because a component that accepts any supertype of T accepts T items.
     */
    public final void addComponent(AdapterComponent<? super T> component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        if (!this.components.contains(component)) {
            this.components.add((AdapterComponent<T>) component);
        }
    }
    
    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, T item) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        Iterator iterator = this.components.iterator();
        
        while (iterator.hasNext()) {
            AdapterComponent component = (AdapterComponent) iterator.next();
            component.onBindBinding(binding, variableId, layoutRes, position, item);
        }
        
    }
    
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Attach follows the bind order: base adapter first, then each component as added.
        super.onViewAttachedToWindow(holder);
        Iterator iterator = this.components.iterator();
        
        while (iterator.hasNext()) {
            AdapterComponent component = (AdapterComponent) iterator.next();
            component.onViewAttachedToWindow(holder);
        }
        
    }
    
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        Iterator iterator = this.components.iterator();
        
        while (iterator.hasNext()) {
            AdapterComponent component = (AdapterComponent) iterator.next();
            component.onViewDetachedFromWindow(holder);
        }
        
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        Iterator iterator = this.components.iterator();
        
        while (iterator.hasNext()) {
            AdapterComponent component = (AdapterComponent) iterator.next();
            component.onAttachedToRecyclerView(recyclerView);
        }
        
    }
    
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Detach also notifies components in insertion order, not reversed, so a component cannot
        // count on later components being torn down before it.
        super.onDetachedFromRecyclerView(recyclerView);
        Iterator iterator = this.components.iterator();
        
        while (iterator.hasNext()) {
            AdapterComponent component = (AdapterComponent) iterator.next();
            component.onDetachedFromRecyclerView(recyclerView);
        }
        
    }
}
