/*
 * Binds the recommend-ringtone header: a title, a play button and an action button. Two things are
 * observed: the header model in slot 0 and, in slot 1, the ObservableBoolean returned by
 * item.getRefreshing(). Dirty bits are 0x1 for the item, 0x2 for that boolean and 0x4 for a full
 * rebind. executeBindings chooses work per bit: the title follows 0x1 or 0x4, the refresh
 * animation on playButton follows any bit, and click listeners are attached only on 0x4. Clicks
 * return through _internalCallbackOnClick, which calls close for playButton and refresh for
 * actionButton on the current model.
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

public class SearchRecommendRingtoneHeaderBindingImpl extends SearchRecommendRingtoneHeaderBinding implements OnClickListener.Listener {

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
    private final android.widget.ImageButton playButton;
    @NonNull
    private final android.widget.ImageButton actionButton;

    public SearchRecommendRingtoneHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tag-found slots: 0 is the root, 1 the title, 2 the play button and 3 the action
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchRecommendRingtoneHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the item and 1 for its refreshing flag.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.playButton = (android.widget.ImageButton) bindings[2];
        this.playButton.setTag(null);
        this.actionButton = (android.widget.ImageButton) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit here is 0x4, since 0x1 and 0x2 are taken by the two observed
            // slots.
            mDirtyFlags = 0x4L;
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
            setItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader Item) {
        // Only the item is registered here; the refreshing boolean is registered during
        // executeBindings, after the item has been read.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader) object, fieldId);
            // Slot 1 holds whatever ObservableBoolean item.getRefreshing() returned on the last
            // binding pass.
            case 1:
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // item
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // item.refreshing
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Sets only the refreshing bit, so the next pass redoes the animation without
                // touching the title.
                mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock; a toggle during this pass sets 0x2 again for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTitle = null;
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader item = this.mItem;
        boolean androidxDatabindingObservableDynamicUtilSafeUnboxSelected = false;
        androidx.databinding.ObservableBoolean selected = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // The title is read only when the item changed or on a full rebind. For example,
                // flags 0x2 from a refreshing toggle give 0x2 & 0x5 == 0, so itemTitle stays null.
                if ((dirtyFlags & 0x5L) != 0 && item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
                // The refreshing flag is re-read on any bit, since a new item may bring a
                // different ObservableBoolean.
                if (item != null) {
                    // read item.refreshing
                    selected = item.getRefreshing();
                }
            // Moves slot 1 to the current boolean, so later toggles on it set bit 0x2. With a null
            // item, selected is null here.
            updateRegistration(1, selected);

            // A null boolean leaves the value false, so the animation is set off.
            if (selected != null) {
                // read item.refreshing.get()
                androidxDatabindingObservableDynamicUtilSafeUnboxSelected = selected.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners never change, so they are attached only on a full rebind.
            this.playButton.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for every bit, passing true when the refreshing flag is set and false when it
            // is clear or missing.
            com.tencent.qqmusiccall.frontend.usecase.search.binding.SearchBindingAdapter.setRefreshAnimation(this.playButton, androidxDatabindingObservableDynamicUtilSafeUnboxSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Guarded by 0x5 to match the read above, so a toggle-only pass never writes the
            // unread null title over the one already shown.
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
        com.tencent.qqmusiccall.frontend.usecase.search.viewmodel.SearchRecommendHeader item = this.mItem;

        // callbackId picks the button: 1 is playButton and calls item.close, and 2 is actionButton
        // and calls item.refresh. A null item makes either click do nothing.
        switch(callbackId) {
            case 1: {
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.close(callbackArg_0);
                }
                break;
            }
            case 2: {
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.refresh(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // listener callbacks
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
}
