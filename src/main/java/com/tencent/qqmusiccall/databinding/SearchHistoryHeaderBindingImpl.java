/*
 * Binds the search-history header: a title text view and an action button whose clicks are
 * forwarded to the header model. setItem registers the model as observed slot 0, so both a new
 * model and the model's own all-properties change set dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings copies the title on either bit but attaches the click listener only on 0x2, once
 * per full rebind. The click handler reads mItem at click time, so it acts on whichever model is
 * current then.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class SearchHistoryHeaderBindingImpl extends SearchHistoryHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageButton actionButton;

    public SearchHistoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tag-found slots: 0 is the root layout, 1 the title and 2 the action button.
        // sViewsWithIds is null because no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchHistoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionButton = (android.widget.ImageButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of the item variable
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader Item) {
        // Moves observation to the new model in slot 0, so its later change notifications arrive
        // through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item variable changed; 8 is the same id that
        // setVariable checks.
        notifyPropertyChanged(8);
        // Schedules executeBindings rather than binding immediately, so several setter calls in a
        // row collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader Item, int fieldId) {
        // Only the all-properties id 0 dirties the header; a notification for any single property
        // returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            // Snapshot and reset under the lock, so changes made during this pass set new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader item = this.mItem;

        // 0x3 covers both a new item and a full rebind. A null item leaves itemTitle null, and
        // that null is what gets written to titleView.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind; an
            // item-only pass (flags 0x1) skips this.
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchHistoryHeader item = this.mItem;

        // mItem was copied into a local above and is tested here, so a null model makes the click
        // do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // callbackId is not checked because this binding creates only one callback; the
            // clicked view is passed on to the model's clear.
            item.clear(callbackArg_0);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // listener callbacks
    private final View.OnClickListener mCallback1;
}
