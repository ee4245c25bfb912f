/*
 * Keeps a video-creation screen's views in step with a VideoCreateViewModel. Calling setViewModel,
 * or a change in either observed LiveData (the initial-audio loading flag and the busy hint), sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose inputs changed. onFieldChange routes each observed LiveData
 * slot to its own bit, and executeBindings re-registers the observers whenever the view model is
 * replaced. The flag-mapping block at the end lists which bit stands for which input.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;

public class VideoCreateActivityBindingImpl extends VideoCreateActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID fill binding slots 4 to 14 of the 15-slot array built in the
        // constructor; slots 0 to 3 hold the tagged views read in the private constructor (root,
        // next button, button container, title).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolBarCancel, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.toolBarSave, 8);
        sViewsWithIds.put(R.id.previewContainer, 9);
        sViewsWithIds.put(R.id.buttonCut, 10);
        sViewsWithIds.put(R.id.buttonCutText, 11);
        sViewsWithIds.put(R.id.buttonAudio, 12);
        sViewsWithIds.put(R.id.buttonLayout, 13);
        sViewsWithIds.put(R.id.lottie_loading_view, 14);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.LinearLayout buttonContainer;
    @NonNull
    private final android.widget.TextView titleView;

    public VideoCreateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 passed to mapBindings must cover the largest slot index, 14, used in
        // sViewsWithIds; adding a view with a higher slot means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VideoCreateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields and matches slots 0 and 1, which onFieldChange
        // and updateLiveDataRegistration use.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.Button) bindings[1]
            , (com.tencent.qqmusiccall.frontend.widget.LoadingLottieView) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mDirtyFlags = -1;
        this.nextButton.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.buttonContainer = (android.widget.LinearLayout) bindings[2];
        this.buttonContainer.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // This replaces the -1 set above with only the invalidateAll bit. That bit still selects
        // every branch in executeBindings, because each mask (0xf, 0xd, 0xe, 0x8) contains 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing discards other pending bits, which loses nothing
                // because 0x8 alone passes every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings zeroes the flags.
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
            setViewModel((VideoCreateViewModel) variable);
        }
        else {
            // Unknown ids return false without touching state, so a caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoCreateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x4 is set here, so executeBindings re-reads both LiveData values but does
            // not reapply the next-button background, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the busy-hint LiveData, matching the
        // registrations in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MediatorLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MediatorLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MediatorLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the loading bit 0x1; any other field id leaves the flags unchanged
        // and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MediatorLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Same rule as the loading handler, but this one sets the busy-hint bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that arrives while views
            // are updating sets a fresh bit and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        java.lang.String viewModelTitleGet = null;
        VideoCreateViewModel viewModel = this.viewModel;
        MediatorLiveData<java.lang.String> viewModelTitle = null;
        MediatorLiveData<java.lang.Boolean> viewModelLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0x1, 0x4 and 0x8. For example, when the loading LiveData fires the
                // dirty value is 0x1: 0x1 & 0xd is nonzero, so loading is re-read, while 0x1 & 0xe
                // is zero, so the title is left alone.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            viewModelLoading = viewModel.getLoadingInitialAudio();
                        }
                        // Registering even a null LiveData matters: with no view model it drops
                        // the observer that was on the previous view model's loading flag.
                        updateLiveDataRegistration(0, viewModelLoading);


                        viewModelLoadingGet = ViewDataBinding.safeUnbox((Boolean) (viewModelLoading != null ? viewModelLoading.getValue() : null));
                }
                // 0xe is bits 0x2, 0x4 and 0x8, so the busy hint is re-read when it changes, when
                // the view model is replaced, or on invalidateAll.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getBusyHint();
                        }
                        updateLiveDataRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            viewModelTitleGet = viewModelTitle.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, which in this class happens through invalidateAll or
            // the initial all-ones flags, not on a view model or LiveData change.
            LayoutBindingAdapters.setRoundBackgroundColor(this.nextButton, R.attr.colorAccent, (java.lang.Float)null, (java.lang.Float)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The buttons show once the loading flag read above is off (no view model or value reads as off).
            LayoutBindingAdapters.setVisible(this.buttonContainer, !viewModelLoadingGet, (android.view.animation.Animation)null, (android.view.animation.Animation)null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A missing view model or an unset LiveData leaves viewModelTitleGet null, and that
            // null is passed to setText as is.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoadingInitialAudio()
        flag 1 (0x2L): viewModel.getBusyHint()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
