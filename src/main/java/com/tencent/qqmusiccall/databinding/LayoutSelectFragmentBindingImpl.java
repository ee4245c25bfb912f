/*
 * Shows which of three video layouts is chosen in a VideoCreateViewModel: FitCenter, CenterCrop or
 * VerticalStack, each drawn as a framed option with an indicator view and a label. setViewModel
 * and changes of the model's layout LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings reads the current layout value and shows the indicator of the matching option.
 * It tints that option's label with the accent attribute and the others with the subtitle
 * attribute. The rounded frame backgrounds are constant and are applied only on a full
 * invalidation.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel;

public class LayoutSelectFragmentBindingImpl extends LayoutSelectFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 18 come from ids; slots 0 to 9 are the views held privately below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.buttonToggle, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.layoutFitCenter, 13);
        sViewsWithIds.put(R.id.layoutCenterCrop, 14);
        sViewsWithIds.put(R.id.layoutSlice, 15);
        sViewsWithIds.put(R.id.textView1, 16);
        sViewsWithIds.put(R.id.textView2, 17);
        sViewsWithIds.put(R.id.textView3, 18);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final FrameLayout fitCenterFrame;
    private final View fitCenterIndicator;
    private final TextView fitCenterLabel;
    private final FrameLayout centerCropFrame;
    private final View centerCropIndicator;
    private final TextView centerCropLabel;
    private final androidx.constraintlayout.widget.ConstraintLayout sliceRoot;
    private final View sliceIndicator;
    private final TextView sliceLabel;

    public LayoutSelectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots, numbered 0 through 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutSelectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, which holds the layout LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fitCenterFrame = (android.widget.FrameLayout) bindings[1];
        this.fitCenterFrame.setTag(null);
        this.fitCenterIndicator = (android.view.View) bindings[2];
        this.fitCenterIndicator.setTag(null);
        this.fitCenterLabel = (android.widget.TextView) bindings[3];
        this.fitCenterLabel.setTag(null);
        this.centerCropFrame = (android.widget.FrameLayout) bindings[4];
        this.centerCropFrame.setTag(null);
        this.centerCropIndicator = (android.view.View) bindings[5];
        this.centerCropIndicator.setTag(null);
        this.centerCropLabel = (android.widget.TextView) bindings[6];
        this.centerCropLabel.setTag(null);
        this.sliceRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.sliceRoot.setTag(null);
        this.sliceIndicator = (android.view.View) bindings[8];
        this.sliceIndicator.setTag(null);
        this.sliceLabel = (android.widget.TextView) bindings[9];
        this.sliceLabel.setTag(null);
        setRootTag(root);
        // Sets only flag 0x4, so the first pass draws the backgrounds and, since 0x4 also lies in
        // mask 0x7, computes the selection state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value of the field.
                mDirtyFlags = 0x4L;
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
        // 37 is the BR id of the bound variable
        if (37 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel ViewModel) {
        // The view model itself is not observed; only its layout LiveData is, once executeBindings
        // registers it.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in mask 0x7 but not in 0x4, so a new model updates indicators and labels
            // without redrawing the backgrounds.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered with updateLiveDataRegistration in executeBindings.
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.Layout>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.VideoCreateViewModel.Layout> ViewModelState, int fieldId) {
        // field id 0 stands for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    // A new LiveData value marks 0x1, which likewise falls inside mask 0x7 and
                    // outside 0x4.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a change made during binding
            // schedule a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoCreateViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<VideoCreateViewModel.Layout> viewModelLayout = null;
        VideoCreateViewModel.Layout viewModelLayoutValue = null;
        boolean fitCenterSelected = false;
        boolean centerCropSelected = false;
        boolean verticalStackSelected = false;
        int fitCenterTextColor = 0;
        int centerCropTextColor = 0;
        int verticalStackTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.layout
                    viewModelLayout = viewModel.getLayout();
                }
            // Re-registering on every pass follows a replaced view model to its LiveData; a null
            // model registers null in slot 0.
            updateLiveDataRegistration(0, viewModelLayout);

                if (viewModelLayout != null) {
                    // With no model, or a LiveData holding no value, this stays null.
                    viewModelLayoutValue = viewModelLayout.getValue();
                }

            // Enum constants are compared by identity; a null value makes all three false, so no
            // indicator shows and every label gets the subtitle attribute.
            fitCenterSelected = viewModelLayoutValue == VideoCreateViewModel.Layout.FitCenter;
            verticalStackSelected = viewModelLayoutValue == VideoCreateViewModel.Layout.VerticalStack;
            centerCropSelected = viewModelLayoutValue == VideoCreateViewModel.Layout.CenterCrop;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= fitCenterSelected ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= verticalStackSelected ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= centerCropSelected ? 0x100L : 0x80L;
            }

            // the selected layout's label uses the accent colour
            verticalStackTextColor = verticalStackSelected ? R.attr.colorAccent : R.attr.subtitleTextColor;
            // Theme attribute ids, not colour values, are chosen here; for a CenterCrop value this
            // gives R.attr.colorAccent while the other two get R.attr.subtitleTextColor.
            centerCropTextColor = centerCropSelected ? R.attr.colorAccent : R.attr.subtitleTextColor;
            fitCenterTextColor = fitCenterSelected ? R.attr.colorAccent : R.attr.subtitleTextColor;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same hex string and 2.0f argument go to all three frames and do not depend on
            // the model, which is why they run only under flag 0x4.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColorHex(this.fitCenterFrame, "#1AFFFFFF", 2.0f, null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColorHex(this.centerCropFrame, "#1AFFFFFF", 2.0f, null);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColorHex(this.sliceRoot, "#1AFFFFFF", 2.0f, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each option pairs its indicator visibility and label tint: the fitCenter views
            // follow FitCenter, the centerCrop views follow CenterCrop and the slice views follow
            // VerticalStack.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.fitCenterIndicator, fitCenterSelected, null, null);
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTintAttr(this.fitCenterLabel, fitCenterTextColor);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.centerCropIndicator, centerCropSelected, null, null);
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTintAttr(this.centerCropLabel, centerCropTextColor);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setVisible(this.sliceIndicator, verticalStackSelected, null, null);
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setTintAttr(this.sliceLabel, verticalStackTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.layout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.layout.getValue() == Layout.FitCenter false
        flag 4 (0x10L): viewModel.layout.getValue() == Layout.FitCenter true
        flag 5 (0x20L): viewModel.layout.getValue() == Layout.VerticalStack false
        flag 6 (0x40L): viewModel.layout.getValue() == Layout.VerticalStack true
        flag 7 (0x80L): viewModel.layout.getValue() == Layout.CenterCrop false
        flag 8 (0x100L): viewModel.layout.getValue() == Layout.CenterCrop true
    flag mapping end*/
}
