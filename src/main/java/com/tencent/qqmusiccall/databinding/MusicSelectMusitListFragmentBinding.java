/*
 * Declares the list view and the view model slot shared by bindings of the music select list
 * layout, and inflates that layout into a binding through the data binding library. The concrete
 * class fills musicList and implements setViewModel.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;

public abstract class MusicSelectMusitListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView musicList;

    /**
     * Set by the subclass's setViewModel and read on each rebind; may be null.
     */
    protected BaseViewModel mViewModel;

    protected MusicSelectMusitListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView musicList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.musicList = musicList;
    }
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @NonNull
    public static MusicSelectMusitListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the inflated layout is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MusicSelectMusitListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MusicSelectMusitListFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.qqmusiccall.R.layout.music_select_musit_list_fragment, root, attachToRoot, component);
    }

}
