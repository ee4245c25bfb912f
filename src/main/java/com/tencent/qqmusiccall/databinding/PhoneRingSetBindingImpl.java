/*
 * Binds a PhoneViewModel and a BaseViewModel handler to a contact ringtone screen made of a title,
 * a subtitle, a list, a load-state view, an app bar and an empty layout. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes the
 * flags under the lock, rereads just the values whose bits are set, moves its listeners onto the
 * observables it read, and pushes the results into views. Bits 0x1 to 0x8 track the view model's
 * four observables, 0x10 the handler's load state, 0x20 the handler, 0x40 the view model and 0x80
 * a full invalidation.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;

public class PhoneRingSetBindingImpl extends PhoneRingSetBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression are found by resource id rather than by tag; each
        // id maps to its slot (7 to 13) in the bindings array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ring_back_button, 7);
        sViewsWithIds.put(R.id.contact_search, 8);
        sViewsWithIds.put(R.id.backButton, 9);
        sViewsWithIds.put(R.id.searchTextContainer, 10);
        sViewsWithIds.put(R.id.searchText, 11);
        sViewsWithIds.put(R.id.clearButton, 12);
        sViewsWithIds.put(R.id.words_navigation, 13);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView loadStateView;
    private final android.widget.TextView titleView2;
    // variables
    private long mDirtyFlags = -1L;

    public PhoneRingSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 14-slot array, with tagged views at
        // indices 0 to 6 and the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PhoneRingSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, ids 0 to 5, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 6
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.tencent.qqmusiccall.frontend.ringtongs.WordsNavigationView) bindings[13]
            );
        // These nulls clear the tags that mapBindings used to locate the bound views, leaving the
        // tags free for other use.
        this.titleView.setTag(null);
        this.songList.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadStateView = (com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView) bindings[4];
        this.loadStateView.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[6];
        this.titleView2.setTag(null);
        this.appBar.setTag(null);
        this.emptyLayout.setTag(null);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, because bit 0x80 is part of every mask tested in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 alone already forces every branch: it sits
                // in 0xcf, 0xc1, 0xc2, 0xc4, 0xc8, 0xb0 and 0xa0.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can tell it was ignored. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.PhoneViewModel) variable);
        }
        else if (23 == variableId) {
            setHandler((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.PhoneViewModel ViewModel) {
        // The view model itself is not registered as an observable; only the four observables read
        // from it in executeBindings are watched, so pointing at different data needs a fresh
        // setViewModel call.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setHandler(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel Handler) {
        // Registers the handler in slot 5, so its own change notifications reach
        // onChangePresenter. Passing null drops the listener on the previous handler.
        updateRegistration(5, Handler);
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id matches the slot given to updateRegistration or updateLiveDataRegistration
        // in executeBindings. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelLoop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeLoadState((androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState>) object, fieldId);
            case 5 :
                return onChangePresenter((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Observable fields and LiveData report a change with field id 0; any other id leaves the
        // flags untouched and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoop, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadState(androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> LoadState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the same bit as setHandler, so a handler notification refreshes both the list binding
     * and the load-state lookup.
     */
    private boolean onChangePresenter(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a change arriving mid-pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName2 = null;
        java.lang.Boolean androidxLifecycleLiveDataValueDataViewModelPlaying = null;
        // The fields are copied once, so every view in this pass is bound from the same view model
        // and handler even if a setter runs meanwhile.
        com.tencent.qqmusiccall.frontend.usecase.ringtongs.contact.PhoneViewModel viewModel = this.viewModel;
        com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel handler = this.handler;
        com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState getLoadState = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlaying = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.Boolean androidxLifecycleLiveDataValueDataViewModelLoop = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoop = null;
        androidx.databinding.ObservableField<com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState> itemLoadState = null;
        java.lang.String viewModelSubtitle2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPlayingValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoopValue = false;
        boolean viewModelNotLoop = false;

        // 0xcf covers the full, view-model and four view-model observable bits; a pass caused only
        // by the handler (0x10 or 0x20) skips all view-model reads.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                // With a null view model the observable stays null, the registration below is
                // cleared, and titleView gets null text.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getContactCountStr();
                }
                // Re-registering slot 0 moves the listener from any earlier observable to the one
                // just read, or removes it when that is null.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelName2 = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getShowWords();
                }
                // LiveData slots are only observed once a lifecycle owner has been set on the
                // binding; until then just the value read here is shown.
                updateLiveDataRegistration(1, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitle2 = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playing
                    viewModelPlaying = viewModel.getShowLetter();
                }
                updateLiveDataRegistration(2, viewModelPlaying);
                if (viewModelPlaying != null) {
                    androidxLifecycleLiveDataValueDataViewModelPlaying = viewModelPlaying.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                // behaves like false.
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlayingValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataValueDataViewModelPlaying);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loop
                    viewModelLoop = viewModel.getSearchMode();
                }
                updateLiveDataRegistration(3, viewModelLoop);
                if (viewModelLoop != null) {
                    androidxLifecycleLiveDataValueDataViewModelLoop = viewModelLoop.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoopValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxLifecycleLiveDataValueDataViewModelLoop);
                // Negates the unboxed search-mode value. For example, a null or false
                // getSearchMode value gives false for appBar and true for emptyLayout, and true
                // gives the reverse.
                viewModelNotLoop = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!androidxDatabindingViewDataBindingSafeUnboxViewModelLoopValue));
            }
        }
        // 0xb0 means a full invalidation, a new or changed handler, or a change to the handler's
        // load-state field.
        if ((dirtyFlags & 0xb0L) != 0) {
                if (handler != null) {
                    // read handler.loadState
                    itemLoadState = handler.getLoadState();
                }
                updateRegistration(4, itemLoadState);

                if (itemLoadState != null) {
                    getLoadState = itemLoadState.get();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelName2);
        }
        // Applied only on a full invalidation, since its inputs are a fixed theme attribute and
        // nulls that never change.
        if ((dirtyFlags & 0x80L) != 0) {
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColor(this.titleView, R.attr.colorAccent, (java.lang.Float) null, (java.lang.Float) null);
        }
        // 0xa0 leaves out 0x10, so a load-state change alone does not rebind the list.
        if ((dirtyFlags & 0xa0L) != 0) {
            BindingAdapters.bindListViewModel(this.songList, handler, false, false);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            BindingAdapters.setLoadState(this.loadStateView, getLoadState);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, viewModelSubtitle2);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // titleView2's visibility follows getShowLetter, while its text follows getShowWords.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.titleView2, androidxDatabindingViewDataBindingSafeUnboxViewModelPlayingValue, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.appBar, androidxDatabindingViewDataBindingSafeUnboxViewModelLoopValue, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
            // appBar and emptyLayout receive opposite flags from the same search-mode value, so
            // they are always toggled against each other.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.emptyLayout, viewModelNotLoop, (android.view.animation.Animation) null, (android.view.animation.Animation) null);
        }
    }
}
