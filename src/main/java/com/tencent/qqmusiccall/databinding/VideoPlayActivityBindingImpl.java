/*
 * Binds a video-ring playback screen to a MultiVideoRingViewModel. The root cell's items feed the
 * pager, and two LoadState LiveData drive two LoadStateView overlays. Calling setViewModel, or a
 * change in any of the three observed sources, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits, re-registers the observers and updates only the views
 * whose inputs changed. The root cell is watched as an observable object through
 * updateRegistration, while the two states are watched as LiveData.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.video.binding.VideoBindingAdapter;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.MultiVideoRingViewModel;
import com.tencent.qqmusiccall.frontend.usecase.video.viewmodel.VideoRingRootCell;

import java.util.List;

public class VideoPlayActivityBindingImpl extends VideoPlayActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the three views without binding expressions are looked up by ID, in slots 4 to 6.
        // Slots 0 to 3 hold the root layout, the pager and the two load-state views found by their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jukeboxItemPagerWrapper, 4);
        sViewsWithIds.put(R.id.initialImage, 5);
        sViewsWithIds.put(R.id.backButton, 6);
    }
    @NonNull
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadStateView;
    @NonNull
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView detailLoadStateView;

    public VideoPlayActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoPlayActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observed fields match slots 0 to 2 in onFieldChange: root cell, detail state and
        // list state.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.blackkey.frontend.widget.InfiniteViewPager) bindings[1]
            , (com.tencent.blackkey.frontend.widget.OverScrollWrapper) bindings[4]
            );
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.jukeboxItemPager.setTag(null);
        this.loadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[2];
        this.loadStateView.setTag(null);
        this.detailLoadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[3];
        this.detailLoadStateView.setTag(null);
        setRootTag(root);
        // Bit 0x10 is in every mask in executeBindings (0x19, 0x1a, 0x1c), so this first pass
        // fills the pager and both load-state views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the id of the viewModel variable
        if (37 == variableId) {
            setViewModel((MultiVideoRingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MultiVideoRingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks, so a new view model refreshes the pager and both
            // state views and re-registers every observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((VideoRingRootCell) object, fieldId);
            case 1 :
                return onChangeViewModelDetailState((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelListState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(VideoRingRootCell ViewModelItems, int fieldId) {
        // Only fieldId 0 marks the items bit 0x1; a change reported under any other property id of
        // the cell does not rebind the pager.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailState(MutableLiveData<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> ViewModelDetailState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is selected only by the detail mask 0x1a, so only
                    // detailLoadStateView is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListState(MutableLiveData<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> ViewModelListState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is selected only by the list mask 0x1c, so only loadStateView is
                    // refreshed.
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
            // Reading and zeroing the flags under the lock keeps any change that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState viewModelDetailStateGet = null;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState viewModelListStateGet = null;
        MultiVideoRingViewModel viewModel = mViewModel;
        VideoRingRootCell viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemsItemBinding = null;
        List viewModelItemsItems = null;
        MutableLiveData<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> viewModelListState = null;
        MutableLiveData<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> viewModelDetailState = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x19 is bits 0x1, 0x8 and 0x10. For example, a dirty value of 0x2 from the
                // detail state gives 0x2 & 0x19 = 0, so the pager branch is skipped, while 0x2 &
                // 0x1a selects the detail branch.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            viewModelItems = viewModel.getRootCell();
                        }
                        // Passing a null cell when there is no view model drops the registration
                        // on the previous cell.
                        updateRegistration(0, viewModelItems);


                        if (viewModelItems != null) {
                            // Both values stay null when there is no cell, and they are then
                            // passed to setAdapter as null.
                            viewModelItemsItemBinding = viewModelItems.getItemBinding();
                            viewModelItemsItems = viewModelItems.getItems();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            viewModelDetailState = viewModel.getLoadingState();
                        }
                        updateLiveDataRegistration(1, viewModelDetailState);


                        if (viewModelDetailState != null) {
                            viewModelDetailStateGet = viewModelDetailState.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // The list state comes from getInitialLoadingState and feeds
                            // loadStateView; the detail state comes from getLoadingState and feeds
                            // detailLoadStateView.
                            viewModelListState = viewModel.getInitialLoadingState();
                        }
                        updateLiveDataRegistration(2, viewModelListState);


                        if (viewModelListState != null) {
                            viewModelListStateGet = viewModelListState.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The final null is the adapter argument, so VideoBindingAdapter receives no
            // ready-made adapter.
            VideoBindingAdapter.setAdapter(this.jukeboxItemPager, viewModelItemsItemBinding, viewModelItemsItems, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter)null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null state (no view model or no value yet) is passed to setState unchanged.
            this.loadStateView.setState(viewModelListStateGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.detailLoadStateView.setState(viewModelDetailStateGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getCells()
        flag 1 (0x2L): viewModel.getLoadingState()
        flag 2 (0x4L): viewModel.getInitialLoadingState()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
