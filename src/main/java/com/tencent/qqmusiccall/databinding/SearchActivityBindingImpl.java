/*
 * Binds a SearchViewModel and a tabsVisible flag to the search screen. The view model's
 * searchActive LiveData chooses between two groups of views: while it is false the FrameLayout
 * from slot 4 and the result list are shown, and while it is true the ViewPager is shown. The root
 * cell's load state drives the LoadStateView, and the root cell itself supplies the RecyclerView's
 * items. Setters and observer callbacks OR bits into mDirtyFlags; executeBindings snapshots them,
 * re-reads only what changed, re-registers observers on the view model's members and applies each
 * view update behind its own mask.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRootCell;
import com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchViewModel;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no bound expression get slots 6 to 11, after the bound ones in 0
        // to 5, so mapBindings needs 12 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.searchTextContainer, 8);
        sViewsWithIds.put(R.id.searchText, 9);
        sViewsWithIds.put(R.id.clearButton, 10);
        sViewsWithIds.put(R.id.searchLine, 11);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1;

    /**
     * Taken from slot 5 of the binding array; it receives the root cell's load state.
     */
    private final LoadStateView mboundView4;

    /**
     * Taken from slot 4 of the binding array; it is shown together with the result list while
     * search is inactive.
     */
    private final FrameLayout mboundView2;

    public SearchActivityBindingImpl(DataBindingComponent e, View root) {
        this(e, root, mapBindings(e, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchActivityBindingImpl(DataBindingComponent e, View root, Object[] bindings) {
        // Three observer slots: 0 the searchActive LiveData, 1 the root cell's load-state field, 2
        // the root cell.
        super(e, root, 3,
            (AppBarLayout) bindings[6],
            (ImageButton) bindings[7],
            (ImageButton) bindings[10],
            (CoordinatorLayout) bindings[0],
            (RecyclerView) bindings[3],
            (View) bindings[11],
            (EditText) bindings[9],
            (FrameLayout) bindings[8],
            (SlidingTabLayout) bindings[1],
            (ViewPager) bindings[2]);
        this.coordinatorLayout.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LoadStateView) bindings[5];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 appears in every mask that executeBindings tests, so the first pass sets every
            // bound view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 37 and 30 are the data binding ids of "viewModel" and "tabsVisible"
        if (37 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else if (30 == variableId) {
            // Unboxing here means a null argument throws NullPointerException before the setter is
            // reached.
            setTabsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        // The view model itself is not observed; only its searchActive, rootCell and loadState
        // members get observers, and those are registered during executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setTabsVisible(boolean tabsVisible) {
        this.tabsVisible = tabsVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit only for fieldId 0 and returns true so that a rebind is
        // scheduled; other field ids and slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchActive((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadStateStateLoadStateView((ObservableField<LoadStateView.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelRootCell((SearchRootCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchActive(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSearchActive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadStateStateLoadStateView(ObservableField<LoadStateView.LoadState> ViewModelLoadStateStateLoadStateView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRootCell(SearchRootCell ViewModelRootCell, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        boolean tabsVisible = this.tabsVisible;
        boolean searchActive;
        boolean searchInactive;
        SearchRootCell viewModelRootCell;
        LoadStateView.LoadState viewModelRootCellLoadStateGet;

        // 0x2f covers every bit except tabsVisible 0x10, so a change to tabsVisible alone skips
        // all the view model reads.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 = all | viewModel | searchActive.
            if ((dirtyFlags & 0x29L) != 0) {
                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSearchActive;
                if (viewModel != null) {
                    viewModelSearchActive = viewModel.getSearchActive();
                } else {
                    viewModelSearchActive = null;
                }
                // Moves the LiveData observer to the current view model's searchActive, or removes
                // it when there is no LiveData.
                updateLiveDataRegistration(0, viewModelSearchActive);

                // safeUnbox turns null into false, so a missing view model, a missing LiveData or
                // an unset value all count as inactive: searchActive is false and searchInactive
                // is true.
                searchActive = ViewDataBinding.safeUnbox((Boolean) (viewModelSearchActive != null ? viewModelSearchActive.getValue() : null));
                searchInactive = ViewDataBinding.safeUnbox(Boolean.valueOf(!searchActive));
            } else {
                searchActive = false;
                searchInactive = false;
            }

            // 0x2e = all | viewModel | rootCell | loadState.
            if ((dirtyFlags & 0x2eL) != 0) {
                if (viewModel != null) {
                    viewModelRootCell = viewModel.getRootCell();
                } else {
                    viewModelRootCell = null;
                }
                // Both the root cell (slot 2) and its load-state field (slot 1) are observed, so
                // replacing the field inside the root cell also leads to a fresh read here.
                updateRegistration(2, viewModelRootCell);

                ObservableField<LoadStateView.LoadState> viewModelRootCellLoadState;
                if (viewModelRootCell != null) {
                    viewModelRootCellLoadState = viewModelRootCell.getLoadState();
                } else {
                    viewModelRootCellLoadState = null;
                }
                updateRegistration(1, viewModelRootCellLoadState);

                // A null root cell or a null field passes null on to setLoadState.
                viewModelRootCellLoadStateGet = viewModelRootCellLoadState != null ? viewModelRootCellLoadState.get() : null;
            } else {
                viewModelRootCell = null;
                viewModelRootCellLoadStateGet = null;
            }
        } else {
            viewModelRootCell = null;
            viewModelRootCellLoadStateGet = null;
            searchActive = false;
            searchInactive = false;
        }

        // Example: searchActive true makes the viewPager visible and hides the slot-4 frame and
        // the recyclerView; false reverses all three.
        if ((dirtyFlags & 0x29L) != 0) {
            Animation animation = null;
            LayoutBindingAdapters.setVisible(this.mboundView2, searchInactive, animation, animation);
            LayoutBindingAdapters.setVisible(this.recyclerView, searchInactive, animation, animation);
            LayoutBindingAdapters.setVisible(this.viewPager, searchActive, animation, animation);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            BindingAdapters.setLoadState(this.mboundView4, viewModelRootCellLoadStateGet);
        }
        // 0x2c = all | viewModel | rootCell, so a change to the load state alone (0x2) updates the
        // LoadStateView without rebinding the list items.
        if ((dirtyFlags & 0x2cL) != 0) {
            BindingAdapters.bindItems(this.recyclerView, viewModelRootCell, false, false);
        }
        // 0x30 = all | tabsVisible, so the tab strip only changes after setTabsVisible or a full
        // invalidation.
        if ((dirtyFlags & 0x30L) != 0) {
            Animation animation = null;
            LayoutBindingAdapters.setVisible(this.tabLayout, tabsVisible, animation, animation);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.searchActive
        flag 1 (0x2L): viewModel.rootCell.loadState
        flag 2 (0x4L): viewModel.rootCell
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): tabsVisible
        flag 5 (0x20L): all
    flag mapping end*/
}
