/*
 * Binds one IconCell to a row made of a container, an icon and a title, and sends row clicks back
 * to the item. Setting the item or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, reads tint, title and resource
 * id from the item, and pushes them into the views. The click listener is attached only on a full
 * rebind. The item is not registered as observable, so changes inside it show only after setItem
 * runs again.
 */
package com.tencent.blackkey.platform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell;
import com.tencent.blackkey.platform.BR;
import com.tencent.blackkey.platform.click.PositionClickListener;

public class ActionsheetAction0CellBindingImpl extends ActionsheetAction0CellBinding implements PositionClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0x1: item changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout container;
    private final ImageView icon;
    private final TextView title;
    private final android.view.View.OnClickListener clickListener;

    public ActionsheetAction0CellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into an array indexed 0 to 2, which the private
        // constructor casts to container, icon and title in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionsheetAction0CellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to find each view, leaving the view's tag free for
        // other use.
        this.container.setTag(null);
        this.icon = ((ImageView) bindings[1]);
        this.icon.setTag(null);
        this.title = ((TextView) bindings[2]);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass both attaches the click listener and fills
        // the views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending item bit, which loses nothing:
                // executeBindings tests 0x3 for the view updates, so 0x2 alone still refreshes
                // them.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; any other id returns false to tell the caller the variable
        // does not belong to this binding.
        if (BR.item == variableId) {
            setItem((IconCell) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * Stores the item, sets bit 0x1 and schedules a rebind; a null item is accepted and leads to
     * default values on the next pass.
     */
    public void setItem(IconCell Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.blackkey.frontend.frameworks.actionsheet.IconCell Item = item;
        int itemResId = 0;
        java.lang.String itemTitle = null;
        java.lang.Integer itemTint = null;

        // Either bit re-reads the item; with a null item the locals keep 0 and null, and those
        // defaults are what the adapters below receive.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read item.tint
                    itemTint = Item.getTintColor();
                    // read item.title
                    itemTitle = Item.getTitle();
                    // read item.resId
                    itemResId = Item.getResId();
                }
        }
        // Only a full rebind reattaches the listener: after setItem alone dirtyFlags is 0x1, and
        // 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageOrClear(this.icon, itemResId);
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTint(this.icon, itemTint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        IconCell Item = item;



        boolean Item_JavaLangObjectNull = false;



        Item_JavaLangObjectNull = (Item) != (null);
        if (Item_JavaLangObjectNull) {





            Item.onOperation(callbackArg_1, 99);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is registered here, so no change notification has
        // anything to mark dirty.
        return false;
    }
}
