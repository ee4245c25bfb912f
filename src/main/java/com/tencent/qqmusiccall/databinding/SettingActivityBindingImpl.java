/*
 * Binds the settings screen layout to a SettingViewModel. The model's rootCell2 feeds the
 * RecyclerView. Its enabled LiveData picks the sign-out button's text tint and rounded background
 * colours, and its title LiveData sets the button text. A click on the button calls toggleLogin.
 * Setters and observer callbacks only set bits in mDirtyFlags under the instance lock and request
 * a rebind. executeBindings later takes and clears those bits in one step and reapplies only the
 * views whose bits are set. The three observed sources occupy local field slots 0, 1 and 2, and
 * each is re-registered whenever its value is re-read.
 */
package com.tencent.qqmusiccall.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters;
import com.tencent.blackkey.frontend.frameworks.d.binding.BindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.profile.setting.cell.SettingViewModel;
import com.tencent.qqmusiccall.frontend.usecase.setting.SettingRootCell;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class SettingActivityBindingImpl extends SettingActivityBinding
        implements OnClickListener.Listener  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings places app_bar at index 3 and
     * toolbar at index 4 of the bindings array, and the constructor casts them back from there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final android.widget.Button signOutBtn;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Walks the inflated hierarchy once, collecting 5 views into an array ordered by binding
     * index, then hands that array to the private constructor.
     */
    public SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots: rootCell2, enabled and title.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.tencent.blackkey.frontend.widget.CenteredTitleToolbar) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags drops the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.signOutBtn = (android.widget.Button) bindings[2];
        this.signOutBtn.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Schedules the first bind, so the views are filled even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x10. That bit is part of every mask in
                // executeBindings, so a full invalidation rebinds every view and also attaches the
                // click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is waiting for executeBindings; this layout has no child bindings to
        // ask.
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
        // 37: binding id of the item variable
        if (37 == variableId) {
            setItem((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the cell bindings, the view model itself is not registered as an observable; only its
     * rootCell2, enabled and title are watched, once executeBindings reads them. Bit 0x8 lies in
     * masks 0x19, 0x1a and 0x1c, so a new item refreshes the list, the colours and the text
     * together.
     */
    @Override
    public void setItem(SettingViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot 0, 1 or 2 to the handler that marks its bit. Any other
     * slot is ignored and returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onItemChanged((SettingRootCell) object, fieldId);
        case 1 :
            return onEnabledChanged((MediatorLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onTitleChanged((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(SettingRootCell ItemObj, int fieldId) {
        // Only fieldId 0, the id data binding uses for a change to the whole object, marks the
        // list dirty. Property-specific notifications return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(MediatorLiveData<java.lang.Boolean> ItemEnabled, int fieldId) {
        // LiveData observers report each new value with fieldId 0, so every emission of enabled
        // marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<java.lang.String> ItemTitle, int fieldId) {
        if (fieldId == 0) {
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
            // Copying and zeroing under the lock means a change that arrives mid-bind sets a fresh
            // bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel item_ = this.item;
        SettingRootCell item;
        int textColorAttr;
        int backgroundColorAttr;
        java.lang.String ItemTitleGetValue;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is item (0x8), rootCell2 (0x1) or a full invalidation (0x10). Re-reading
            // rootCell2 and passing it to updateRegistration moves the slot 0 observer off any
            // previous cell; with a null item the slot is cleared.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item_ != null) {
                    // read item.rootCell2
                    item = (SettingRootCell) item_.getRootCell2();
                } else {
                    item = null;
                }
                updateRegistration(0, item);
            } else {
                item = null;
            }
            // 0x1a combines item, enabled and full invalidation. Example: the enabled LiveData
            // emits, so only bit 0x2 is set. Then only this branch and the tint and background
            // block run, and the list and text are left untouched.
            long enabledDirtyFlags = dirtyFlags & 0x1aL;
            if (enabledDirtyFlags != 0) {
                MediatorLiveData<java.lang.Boolean> ItemEnabled;
                if (item_ != null) {
                    // read item.enabled
                    ItemEnabled = item_.getEnabled();
                } else {
                    ItemEnabled = null;
                }
                updateLiveDataRegistration(1, ItemEnabled);
                // A LiveData with no value yet, or a null item, unboxes to false, so the button
                // then takes the colours of the false branch.
                boolean ItemEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox((Boolean) (ItemEnabled != null ? ItemEnabled.getValue() : null));
                if (enabledDirtyFlags != 0) {
                    if (ItemEnabledGetValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // Enabled true picks subtitleTextColor and textBackground; false picks
                // titleTextColor and colorAccent.
                textColorAttr = ItemEnabledGetValue ? R.attr.subtitleTextColor : R.attr.titleTextColor;
                backgroundColorAttr = ItemEnabledGetValue ? R.attr.textBackground : R.attr.colorAccent;
            } else {
                // Zero is only a placeholder. The adapters below apply these values under the same
                // 0x1a mask, so a zero never reaches the button.
                textColorAttr = 0;
                backgroundColorAttr = 0;
            }
            // 0x1c combines item, title and full invalidation. The same mask guards setText below,
            // so the null title set by the other branches is never written.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.String> ItemTitle;
                if (item_ != null) {
                    // read item.title
                    ItemTitle = item_.getTitle();
                } else {
                    ItemTitle = null;
                }
                updateLiveDataRegistration(2, ItemTitle);
                if (ItemTitle != null) {
                    ItemTitleGetValue = ItemTitle.getValue();
                } else {
                    ItemTitleGetValue = null;
                }
            } else {
                ItemTitleGetValue = null;
            }
        } else {
            ItemTitleGetValue = null;
            item = null;
            textColorAttr = 0;
            backgroundColorAttr = 0;
        }
        // The click listener depends on no data, so it is attached only on a full invalidation
        // from the constructor or invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.signOutBtn.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.signOutBtn, ItemTitleGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapters.setTintAttr(this.signOutBtn, textColorAttr);
            LayoutBindingAdapters.setRoundBackgroundColor(this.signOutBtn, backgroundColorAttr, (java.lang.Float) null, (java.lang.Float) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model passes a null cell to bindListViewModel.
            BindingAdapters.bindListViewModel(this.recyclerView, item, false, false);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        SettingViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        // A click while no view model is set does nothing. Otherwise the clicked view is forwarded
        // to toggleLogin.
        if (itemJavaLangObjectNull) {
            item.toggleLogin(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.rootCell2
        flag 1 (0x2L): item.enabled
        flag 2 (0x4L): item.title
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L), flag 7 (0x80L): item.enabled is false
        flag 6 (0x40L), flag 8 (0x100L): item.enabled is true
    flag mapping end*/
}
