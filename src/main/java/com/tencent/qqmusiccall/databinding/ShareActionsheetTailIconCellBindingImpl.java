/*
 * Binds one share cell, made of a container row with a leading icon, a title and a trailing icon,
 * to a TailIconCell model. Changes reach the views through a bit mask of dirty flags. setItem and
 * the observer callbacks set bits and schedule a pass; executeBindings then copies and clears the
 * mask under the lock and updates only the views those bits cover. Bit 0x1 marks the model, 0x2
 * its tail-icon ObservableInt and 0x4 a full rebind. Clicks on the container are sent back to the
 * model.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;

public class ShareActionsheetTailIconCellBindingImpl extends ShareActionsheetTailIconCellBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id-only views, so mapBindings finds all four views
        // by their binding tags.
        sViewsWithIds = null;
    }
    // dirty flags
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.ImageView tailIcon;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ShareActionsheetTailIconCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 entries; the private constructor reads index 0 as the
        // container, 1 as the icon, 2 as the title and 3 as the tail icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShareActionsheetTailIconCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the cell model and slot 1 observes its tail-icon
        // ObservableInt.
        super(bindingComponent, root, 2
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tag once the view is mapped leaves the view's tag free for other
        // uses.
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.tailIcon = (android.widget.ImageView) bindings[3];
        this.tailIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new OnClickListener(this, 1);

        // bind all binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it. Bit 0x4 alone still triggers
                // every branch of executeBindings, because each test (0x5, 0x7, 0x4) includes that
                // bit.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false, so the caller knows nothing
        // was stored.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell Item) {
        // Moves observation slot 0 to the new model, and drops the listener on the previous one,
        // before the field is replaced.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding of property 8, then schedules a pass that will see
        // bit 0x1.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        // Dispatches an observed change by slot: 0 is the model, 1 is the tail-icon ObservableInt,
        // and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell) object, branch);
            case 1 :
                return onChangeIndicator((androidx.databinding.ObservableInt) object, branch);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell Item, int fieldId) {
        // fieldId 0 is data binding's id for a change to the whole object. A change to a single
        // property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndicator(androidx.databinding.ObservableInt Indicator, int fieldId) {
        // A new int value sets bit 0x2, so only the tail icon is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask together means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int itemResId = 0;
        java.lang.String itemTitle = null;
        int indicatorGet = 0;
        com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell item = this.item;
        java.lang.Integer itemTintColor = null;
        androidx.databinding.ObservableInt indicator = null;

        // Example: after only the tail-icon value changes, the mask is 0x2. Masking with 0x5 gives
        // 0, so icon, tint and title are skipped, while both 0x7 branches still refresh the tail
        // icon.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model, resId stays 0 and title and tint stay null; these values reach
            // the adapters unchanged.
            if (item != null) {
                // read item.tintColor
                itemTintColor = item.getTintColor();
                // read item.title
                itemTitle = item.getTitle();
                // read item.resId
                itemResId = item.getResId();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.tailIcon
                    indicator = item.getTailIcon();
                }
                // Re-registers slot 1 on each such pass, so a model with a different
                // ObservableInt, or a null one, moves the listener along with it.
                updateRegistration(1, indicator);


                if (indicator != null) {
                    // read item.tailIcon.get()
                    indicatorGet = indicator.get();
                }
        }
        // The click listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The icon, its tint and the title are all driven by bit 0x1 or 0x4, so they are
            // always refreshed together.
            ImageBindingAdapters.setImageOrClear(this.iconView, itemResId);
            ImageBindingAdapters.setTint(this.iconView, itemTintColor);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // indicatorGet stays 0 when the model or its ObservableInt is null.
            ImageBindingAdapters.setImageOrClear(this.tailIcon, indicatorGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.tencent.qqmusiccall.frontend.usecase.share.ShareActionSheet.TailIconCell item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The model was read into a local once, so the null check and the call use the same object
        // even if setItem runs in between.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // Forwards the clicked view together with the fixed value 99; with no model bound, the
            // click does nothing.
            item.onOperation(callbackArg_0, 99);
        }
    }
}
