/*
 * Abstract binding for the search content list fragment layout. It exposes the RecyclerView and a
 * BaseViewModel variable whose load state and items the Impl class binds, and its static inflate
 * methods create it from search_content_list_fragment.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;

public abstract class SearchContentListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected BaseViewModel viewModel;

    protected SearchContentListFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BaseViewModel viewModel);

    /**
     * Uses the default binding component from DataBindingUtil; the object returned is the layout's
     * generated Impl.
     */
    public static SearchContentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchContentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding that is cast to this type, and attachToRoot
        // decides whether the inflated view is added to root.
        return (SearchContentListFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.qqmusiccall.R.layout.search_content_list_fragment, root, attachToRoot, bindingComponent
            );
    }

}
