/*
 * Binds the media selection screen: mViewModel feeds the media RecyclerView and, through its
 * observable load state, the LoadStateView, while mPreviewViewModel feeds the preview
 * RecyclerView, and a full refresh paints the confirm button and select bar backgrounds once. Both
 * view models and the load state field are observed, each change setting one dirty bit, and
 * executeBindings refreshes only the views whose masks include a set bit. The load state
 * observable is registered again whenever its view model is reread, so swapping view models moves
 * the observer along.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.qqmusiccall.R;

public class SelectMediaActivityBindingImpl extends SelectMediaActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound expressions sit in slots 6 to 14 of the mapped array; slots
        // 0 to 5 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolBarCancel, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.titleArrow, 10);
        sViewsWithIds.put(R.id.selectHint, 11);
        sViewsWithIds.put(R.id.bottomContainer, 12);
        sViewsWithIds.put(R.id.buttonPreview, 13);
        sViewsWithIds.put(R.id.bucketContainer, 14);
    }
    // views
    private final LoadStateView mboundView3;
    private final CoordinatorLayout mboundView0;

    /**
     * Bit 0x1 marks the view model, 0x2 its load state, 0x4 the preview view model and 0x8 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public SelectMediaActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the six bound views plus the nine id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SelectMediaActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 is the view model, 1 its load state and 2 the preview view model.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (com.tencent.qqmusiccall.frontend.widget.DropDownContainer) bindings[14]
            , (RecyclerView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[13]
            , (RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.previewList.setTag(null);
        this.confirmButton.setTag(null);
        // The root and the LoadStateView are bound but not exposed by the base class, so they are
        // kept here.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LoadStateView) bindings[3];
        this.mboundView3.setTag(null);
        this.mediaList.setTag(null);
        this.selectBar.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is also part of 0xb, 0xc and 0x9, and it is the only bit that applies the
                // fixed background colors.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 32 select the view model and the preview view model; any other id returns
        // false.
        if (31 == variableId) {
            setViewModel((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) variable);
        }
        else if (32 == variableId) {
            setPreviewViewModel((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel ViewModel) {
        // Moves the observer from the previous view model, so its whole-object changes reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setPreviewViewModel(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel PreviewViewModel) {
        updateRegistration(2, PreviewViewModel);
        this.mPreviewViewModel = PreviewViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) object, fieldId);
            case 1 :
                // Unchecked cast; slot 1 is only registered with the load state field read in
                // executeBindings.
                return onLoadStateChanged((ObservableField<LoadStateView.LoadState>) object, fieldId);
            case 2 :
                return onPreviewViewModelChanged((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole change, is acted on; other property ids return false and
            // cause no rebind.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onLoadStateChanged(ObservableField<LoadStateView.LoadState> LoadState, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onPreviewViewModelChanged(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel PreviewViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<LoadStateView.LoadState> viewModelLoadState = null;
        LoadStateView.LoadState viewModelLoadStateGet = null;
        com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel viewModel = mViewModel;
        com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel previewViewModel = mPreviewViewModel;

        // 0xb: a new view model, a load state change or a full refresh rereads the load state. A
        // load state change alone (0x2) updates only the LoadStateView.
        if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelLoadState = viewModel.getLoadState();
                    }
            // Runs even if null, dropping the observer on the old load state field.
            updateRegistration(1, viewModelLoadState);


                    // With no view model the adapter receives a null load state.
                    if (viewModelLoadState != null) {
                        // read viewModel.loadState.get()
                        viewModelLoadStateGet = viewModelLoadState.get();
                    }
        }

        // 0xc: only a preview view model change or a full refresh rebinds the preview list.
        if ((dirtyFlags & 0xcL) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.previewList, previewViewModel, false, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The colors are fixed, so they are applied only on a full refresh.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColor(this.confirmButton, R.attr.colorAccent, (Float) null, (Float) null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColorHex(this.selectBar, "#1AFFFFFF", (Float) null, (Float) null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.setLoadState(this.mboundView3, viewModelLoadStateGet);
        }
        // 0x9: the media list rebinds for a new or wholly changed view model, not for load state
        // changes.
        if ((dirtyFlags & 0x9L) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.mediaList, viewModel, false, false);
        }
    }
}
