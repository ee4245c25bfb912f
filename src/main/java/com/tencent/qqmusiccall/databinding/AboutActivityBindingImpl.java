/*
 * Binds an AboutViewModel to the about screen. The model's title LiveData, list state and three
 * page items are observed in slots 0 to 4, each with a dirty bit. The model itself has bit 0x20,
 * and the first pass has bit 0x40. Setters and change callbacks only set bits and request a
 * rebind. executeBindings then takes the bits atomically, re-reads only the affected properties,
 * re-registers their observers and pushes values to the title, the recycler view and three
 * included cell bindings. Those cell bindings are given their items and executed within the same
 * pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tencent.qqmusiccall.R;

public class AboutActivityBindingImpl extends AboutActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 is the total slot count that mapBindings fills. Slot 4, the list layout, includes
        // about_page_cell three times, and those inclusions fill slots 5, 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(4,
            new String[] {"about_page_cell", "about_page_cell", "about_page_cell"},
            new int[] {5, 6, 7},
            new int[] {R.layout.about_page_cell,
                R.layout.about_page_cell, R.layout.about_page_cell});
        // Views located by id go to slots 8 to 13. Slots 0 to 4 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.about_logo, 9);
        sViewsWithIds.put(R.id.about_text_logo, 10);
        sViewsWithIds.put(R.id.copy_right_en, 11);
        sViewsWithIds.put(R.id.copy_right_cn, 12);
        // Slot 13 is exposed as footerText through the parent constructor.
        sViewsWithIds.put(R.id.textView10, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView titleText;
    /**
     * This binding owns each cell binding: it contains, invalidates, gives a lifecycle owner to
     * and executes each one.
     */
    private final com.tencent.qqmusiccall.databinding.AboutPageCellBinding pageCellFirst;
    private final com.tencent.qqmusiccall.databinding.AboutPageCellBinding pageCellSecond;
    private final com.tencent.qqmusiccall.databinding.AboutPageCellBinding pageCellThird;

    public AboutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 14-entry array. The private
        // constructor then casts the entries by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AboutActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, matching the cases handled in onFieldChange(). Each bindings index must agree
        // with the slot tables above.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.tencent.blackkey.frontend.widget.CenteredTitleToolbar) bindings[8]
            );
        // The tags that identified these views are cleared once the view is held in a field.
        this.recyclerView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.pageCellFirst = (com.tencent.qqmusiccall.databinding.AboutPageCellBinding) bindings[5];
        // Registers the cell as contained by this binding, so that the cell's rebind requests go
        // through this binding.
        setContainedBinding(this.pageCellFirst);
        this.pageCellSecond = (com.tencent.qqmusiccall.databinding.AboutPageCellBinding) bindings[6];
        setContainedBinding(this.pageCellSecond);
        this.pageCellThird = (com.tencent.qqmusiccall.databinding.AboutPageCellBinding) bindings[7];
        setContainedBinding(this.pageCellThird);
        this.listLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // This must come last: it calls invalidateAll on the three cells, so all of them must
        // already be assigned.
        invalidateAll();
    }

    /**
     * Resets to the first-pass flag 0x40 alone, then resets the three cells. Because 0x40 is part
     * of every mask in executeBindings, the next pass reads every view model property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        pageCellFirst.invalidateAll();
        pageCellSecond.invalidateAll();
        pageCellThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageCellFirst.hasPendingBindings()) {
            return true;
        }
        if (pageCellSecond.hasPendingBindings()) {
            return true;
        }
        if (pageCellThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 37 is the viewModel variable id here. Any other id is left unset, and the method returns
        // false.
        if (37 == variableId) {
            setViewModel((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel ViewModel) {
        // The reference is stored before the bit is set, so a pass started by the rebind request
        // sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every property mask (0x61, 0x62, 0x64, 0x68 and 0x70), so a new
            // model causes all five properties to be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each cell gets the same owner, so the four bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pageCellFirst.setLifecycleOwner(lifecycleOwner);
        pageCellSecond.setLifecycleOwner(lifecycleOwner);
        pageCellThird.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot passed with each property in executeBindings. Only a fieldId of 0 marks the
     * matching flag dirty; any other change returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeState((com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel) object, fieldId);
            case 2 :
                return onChangeFirstItem((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem) object, fieldId);
            case 3 :
                return onChangeSecondItem((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem) object, fieldId);
            case 4 :
                return onChangeThirdItem((com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler maps one slot to one bit: slot 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to
     * 0x10. Returning true makes ViewDataBinding request a rebind.
     */
    private boolean onChangeTitleData(androidx.lifecycle.LiveData<java.lang.String> TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstItem(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem FirstItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem ThirdItem, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during the
            // pass therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleDataGet = null;
        com.tencent.blackkey.frontend.frameworks.viewmodel.BaseViewModel stateGet = null;
        androidx.lifecycle.LiveData<java.lang.String> titleData = null;
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel viewModel = mViewModel;
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem firstItem = null;
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem secondItem = null;
        com.tencent.qqmusiccall.frontend.usecase.about.AboutViewModel.AboutPageItem thirdItem = null;

        // 0x7f covers all seven bits, so the reads below are skipped only when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: after onChangeTitleData, only 0x1 is set. 0x61 matches here, but 0x62,
            // 0x64, 0x68 and 0x70 do not, so only the title is re-read and set.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleData
                        titleData = viewModel.getTitleData();
                    }
                    // Slot 0 must match case 0 in onFieldChange(). This runs even when titleData is null.
                    updateLiveDataRegistration(0, titleData);


                    if (titleData != null) {
                        // read viewModel.titleData.getValue()
                        titleDataGet = titleData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        stateGet = viewModel.getState();
                    }
                    // Observes stateGet in slot 1. When the model is null, null is passed, and the
                    // previous observer is dropped.
                    updateRegistration(1, stateGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstItem
                        firstItem = viewModel.getFirstItem();
                    }
                    // Slots 2, 3 and 4 hold the three page items and must match cases 2 to 4 in
                    // onFieldChange.
                    updateRegistration(2, firstItem);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondItem
                        secondItem = viewModel.getSecondItem();
                    }
                    updateRegistration(3, secondItem);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdItem
                        thirdItem = viewModel.getThirdItem();
                    }
                    updateRegistration(4, thirdItem);
            }
        }
        // This uses the same mask as the read above, so stateGet is pushed only in a pass that
        // actually read it. Otherwise its null default would replace the recycler view's state.
        if ((dirtyFlags & 0x62L) != 0) {

            com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters.bindListViewModel(this.recyclerView, stateGet, false, false);
        }
        // This runs only on the first pass. The radius comes from a dimension resource and does
        // not depend on the model, so it is applied once after each invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        // titleDataGet is null when the model or the LiveData is null or the LiveData holds no
        // value. setText then receives null.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleDataGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Each cell's setItem registers the item in the cell's slot 0 and marks the cell
            // dirty.
            this.pageCellFirst.setItem(firstItem);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.pageCellSecond.setItem(secondItem);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.pageCellThird.setItem(thirdItem);
        }
        // The cells run after their setItem calls in this pass, so they render the items just
        // handed to them.
        executeBindingsOn(this.pageCellFirst);
        executeBindingsOn(this.pageCellSecond);
        executeBindingsOn(this.pageCellThird);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleData
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.firstItem
        flag 3 (0x8L): viewModel.secondItem
        flag 4 (0x10L): viewModel.thirdItem
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
