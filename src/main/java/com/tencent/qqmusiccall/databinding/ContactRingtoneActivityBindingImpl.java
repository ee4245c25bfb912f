/*
 * Binds a title view, a subtitle view, a load-state view and a list to one
 * ContactRingtoneViewModel. Setting the view model, or a change reported by any observed field,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * and re-reads only the model values whose bits are set. It then refreshes the observer
 * registrations for those values and pushes the results into the views. Five observed slots, a
 * view-model bit and a full-rebind bit make up the seven flags.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneListViewModel;
import com.tencent.qqmusiccall.frontend.usecase.profile.contact.handlers.ContactRingtoneViewModel;
import com.tencent.qqmusiccall.frontend.ringtongs.WordsNavigationView;

public class ContactRingtoneActivityBindingImpl extends ContactRingtoneActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding tag to their positions in the bindings array.
     * Positions 0 to 4 come from tagged views and 5 to 9 from this table, so mapBindings is sized
     * 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolBarCancel, 7);
        sViewsWithIds.put(R.id.toolBarAction, 8);
        sViewsWithIds.put(R.id.words_navigation, 9);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * LoadStateView at binding position 2, fed the list state's load state.
     */
    private final LoadStateView mboundView2;
    private final TextView subtitleView;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ContactRingtoneActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContactRingtoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five observation slots, 0 to 4, used by onFieldChange
        // and the update*Registration calls.
        super(bindingComponent, root, 5
            , (AppBarLayout) bindings[5]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[6]
            , (WordsNavigationView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find the views; invalidateAll then
        // schedules the first full bind.
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (LoadStateView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags: 0x40 alone passes every mask in executeBindings, so
        // one pass rebinds every view.
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        // Only variable id 37, the id setContactViewModel also notifies, is accepted; any other id
        // leaves the binding unchanged and returns false.
        if (37 == variableId) {
            setContactViewModel((ContactRingtoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactViewModel(ContactRingtoneViewModel contactViewModel) {
        // The view model itself is not registered for change events, only its nested LiveData and
        // observables are, inside executeBindings. Replacing the model must therefore go through
        // here to set bit 0x20.
        this.viewModel = contactViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to update*Registration. Each handler reacts only
        // to fieldId 0, the whole-value change, and returns true so the base class requests a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLoadState((ObservableField<LoadStateView.LoadState>) object, fieldId);
            case 2 :
                return onChangeListState((ContactRingtoneListViewModel) object, fieldId);
            case 3 :
                return onChangeTitleVisible((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitleVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(ObservableField<LoadStateView.LoadState> loadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListState(ContactRingtoneListViewModel listState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVisible(MutableLiveData<Boolean> titleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleVisible(MutableLiveData<Boolean> subtitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them under the lock means a change arriving while views
            // are updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactRingtoneViewModel viewModel = this.viewModel;
        String subtitleValue = null;
        ContactRingtoneListViewModel listState = null;
        LoadStateView.LoadState loadStateGet = null;
        boolean titleVisible = false;
        boolean subtitleVisible = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 covers a full rebind, a new view model or a subtitle change.
            // Re-registering slot 0 with the current LiveData moves the observer off one from a
            // replaced view model; a null LiveData leaves subtitleValue null.
            if ((dirtyFlags & 0x61L) != 0) {
                    MutableLiveData<String> viewModelSubtitle = null;

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getShowWords();
                    }
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        subtitleValue = viewModelSubtitle.getValue();
                    }
            }
            // Mask 0x66 adds the list-state and load-state bits. The list state is registered in
            // slot 2 before its load state is read and registered in slot 1, because the load
            // state comes from it. Example: a load-state change sets only 0x2, so both are re-read
            // here but the list is not rebound below.
            if ((dirtyFlags & 0x66L) != 0) {
                    ObservableField<LoadStateView.LoadState> listStateLoadState = null;

                    if (viewModel != null) {
                        listState = viewModel.getRootCell();
                    }
                    updateRegistration(2, listState);


                    if (listState != null) {
                        listStateLoadState = listState.getLoadState();
                    }
                    updateRegistration(1, listStateLoadState);


                    if (listStateLoadState != null) {
                        loadStateGet = listStateLoadState.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    MutableLiveData<Boolean> viewModelTitleVisible = null;

                    if (viewModel != null) {
                        viewModelTitleVisible = viewModel.getEditing();
                    }
                    updateLiveDataRegistration(3, viewModelTitleVisible);


                    // safeUnbox turns a null value into false, so with no view model or an unset
                    // LiveData the title view receives false.
                    titleVisible = ViewDataBinding.safeUnbox((Boolean) (viewModelTitleVisible != null ? viewModelTitleVisible.getValue() : null));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    MutableLiveData<Boolean> viewModelSubtitleVisible = null;

                    if (viewModel != null) {
                        viewModelSubtitleVisible = viewModel.getShowLetter();
                    }
                    updateLiveDataRegistration(4, viewModelSubtitleVisible);


                    subtitleVisible = ViewDataBinding.safeUnbox((Boolean) (viewModelSubtitleVisible != null ? viewModelSubtitleVisible.getValue() : null));
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LayoutBindingAdapters.setVisible(this.titleView, titleVisible, (Animation) null, (Animation) null);
        }
        // the accent background is only applied on a full rebind
        if ((dirtyFlags & 0x40L) != 0) {
            LayoutBindingAdapters.setRoundBackgroundColor(this.titleView, R.attr.colorAccent, (Float) null, (Float) null);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            BindingAdapters.setLoadState(this.mboundView2, loadStateGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            LayoutBindingAdapters.setVisible(this.subtitleView, subtitleVisible, (Animation) null, (Animation) null);
        }
        // Mask 0x64 leaves out the load-state bit 0x2, so a load-state change alone updates only
        // the load-state view and does not hand the list state to the recycler view again.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.bindListViewModel(this.recyclerView, listState, false, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): loadState
        flag 2 (0x4L): listState
        flag 3 (0x8L): titleVisible
        flag 4 (0x10L): subtitleVisible
        flag 5 (0x20L): contactViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
