/*
 * Binds a view model to a list view and a load-state view inside a frame. setViewModel stores the
 * model and observes it as local field 0. Each rebind reads the model's load state field, observes
 * that as local field 1 and pushes its value to the load-state view. The list is rebound only when
 * the model changed or a full rebind was asked. Changes reported through onFieldChange set dirty
 * bits that executeBindings reads and clears under the object lock.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView;
import com.tencent.blackkey.frontend.frameworks.datahint.LoadStateView.LoadState;
import com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.BR;

import androidx.databinding.DataBindingComponent;

public class MusicSelectMusitListFragmentBindingImpl extends MusicSelectMusitListFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are mapped, so the three slots are filled without an id table.
        sViewsWithIds = null;
    }
    @NonNull
    private final LoadStateView loadStateView;
    @NonNull
    private final FrameLayout rootFrame;
    // bit 0: viewModel, bit 1: viewModel's load state, bit 2: full rebind
    private long dirtyFlags = -1L;

    public MusicSelectMusitListFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MusicSelectMusitListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the view model, 1 for its load state field.
        super(bindingComponent, root, 2, (androidx.recyclerview.widget.RecyclerView)bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.loadStateView = (LoadStateView) bindings[2];
        this.loadStateView.setTag(null);
        this.musicList.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to the full-rebind bit 0x4 and schedules the first
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the id this binding takes as its view model; any other id returns false and
        // changes nothing.
        if (31 == variableId) {
            setViewModel((BaseViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        // Moves observation to the new model, so changes from the previous one no longer reach
        // onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseViewModel) object, fieldId);
            case 1 :
                // In both handlers only a BR._all change sets a bit and returns true; any other
                // field id returns false.
                return onChangeLoadState((ObservableField<LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(ObservableField<LoadState> LoadState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel viewModel = mViewModel;
        ObservableField<LoadState> loadState = null;
        // Any of the three bits re-reads the load state, so a new model or a full rebind also
        // refreshes it. Example: a load-state change sets 0x2, and 0x2 & 0x7 is nonzero, so the
        // load-state view is updated.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.loadState
            loadState = ((viewModel != null) ? viewModel.getLoadState() : null);
            // Registering on each pass follows the model's current field; with no model both the
            // field and the shown state are null.
            updateRegistration(1, loadState);

            BindingAdapters.setLoadState(this.loadStateView, loadState != null ? loadState.get() : null);
        }
        // Mask 0x5 skips bit 1: in the example above 0x2 & 0x5 is 0, so a load-state change alone
        // does not rebind the list.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindListViewModel(this.musicList, viewModel, false, false);
        }
    }
}
