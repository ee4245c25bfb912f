/*
 * Binds a TrimItem to an expandable list cell: an included cell layout sits on top, and an
 * ExpandableLayout holds three included action buttons and a more button. setItem and onChangeItem
 * only record dirty bits. executeBindings, run later by the binding framework, clears those bits
 * and pushes the affected values into the views and child bindings. Clicks and long clicks come
 * back through numbered listener wrappers to _internalCallbackOnClick and
 * _internalCallbackOnLongClick, which forward them to the item's onOperation. After construction,
 * dirtyFlags is read and written only inside synchronized(this).
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.TrimItem;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.generated.callback.OnLongClickListener;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TrimInfoItemCellExpandableBindingImpl extends TrimInfoItemCellExpandableBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static  {
        // There are ten binding slots: indexes 0 to 5 are views of this layout and 6 to 9 are
        // included child bindings. Each setIncludes call names the parent slot (0 is the root, 2
        // to 4 are the button frames) and the slot its included binding fills.
        includes = new IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"trim_info_item_cell"}, new int[]{6}, new int[]{R.layout.trim_info_item_cell});
        includes.setIncludes(2, new String[]{"ringtone_item_panel_button"}, new int[]{7}, new int[]{R.layout.ringtone_item_panel_button});
        includes.setIncludes(3, new String[]{"ringtone_item_panel_button"}, new int[]{8}, new int[]{R.layout.ringtone_item_panel_button});
        includes.setIncludes(4, new String[]{"ringtone_item_panel_button"}, new int[]{9}, new int[]{R.layout.ringtone_item_panel_button});
        viewsWithIds = null;
    }

    /**
     * Bit 0x1 means the item was replaced or changed as a whole, 0x2 means item property id 41
     * changed, and 0x4 means a full rebind of listeners and constant button data. The field starts
     * with all bits set, but the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    private final TrimInfoItemCellBinding trimInfoItemCell;
    private final FrameLayout ringFrame;
    private final RingtoneItemPanelButtonBinding ringButton;
    private final FrameLayout shareFrame;
    private final RingtoneItemPanelButtonBinding shareButton;
    private final FrameLayout cutFrame;
    private final RingtoneItemPanelButtonBinding cutButton;
    private final ImageButton moreButton;
    private final View.OnClickListener expandClickListener;
    private final View.OnClickListener cellClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnLongClickListener cellLongClickListener;

    public TrimInfoItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills a 10-entry array by slot index, which the
        // private constructor then casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private TrimInfoItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the item in slot 0.
        super(bindingComponent, root, 1
                , (ExpandableLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Each setTag(null) drops the lookup tag mapBindings relied on, once the view is held in a
        // field.
        expandableLayout.setTag(null);
        trimInfoItemCell = (TrimInfoItemCellBinding) bindings[6];
        setContainedBinding(trimInfoItemCell);
        ringFrame = (FrameLayout) bindings[2];
        ringFrame.setTag(null);
        ringButton = (RingtoneItemPanelButtonBinding) bindings[7];
        setContainedBinding(ringButton);
        shareFrame = (FrameLayout) bindings[3];
        shareFrame.setTag(null);
        shareButton = (RingtoneItemPanelButtonBinding) bindings[8];
        setContainedBinding(shareButton);
        cutFrame = (FrameLayout) bindings[4];
        cutFrame.setTag(null);
        cutButton = (RingtoneItemPanelButtonBinding) bindings[9];
        setContainedBinding(cutButton);
        moreButton = (ImageButton) bindings[5];
        moreButton.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // Each wrapper carries the id the callback methods switch on: 1 is the cell click, 2 the
        // cell long click, 3 the expandable layout click and 4 the more button.
        expandClickListener = new OnClickListener(this, 3);
        cellClickListener = new OnClickListener(this, 1);
        moreClickListener = new OnClickListener(this, 4);
        cellLongClickListener = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so pending bits are replaced by 0x4. Because the
            // 0x7 and 0x5 masks in executeBindings still match 0x4, the item-dependent steps also
            // rerun.
            dirtyFlags = 4;
        }
        trimInfoItemCell.invalidateAll();
        ringButton.invalidateAll();
        shareButton.invalidateAll();
        cutButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; children are asked only when this binding has nothing
            // pending, and the first child with pending work ends the check.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (trimInfoItemCell.hasPendingBindings()) {
            return true;
        }
        if (ringButton.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        if (cutButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (8 == variableId) {
            setItem((TrimItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TrimItem Item) {
        // Registering the new item in slot 0 makes its property changes arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 8 changed, then executeBindings is
        // scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        trimInfoItemCell.setLifecycleOwner(lifecycleOwner);
        ringButton.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
        cutButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so every other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TrimItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(TrimItem Item, int fieldId) {
        // Field id 0 signals a change to all properties and is treated like a new item (0x1). Id
        // 41 sets only 0x2, which executeBindings uses just for the expanded state.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so changes that arrive during this pass stay
        // set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrimItem item = this.item;
        boolean shareVisible3 = false;
        boolean isPlaying1 = false;
        if ((dirtyFlags & 0x7L) != 0) {

                    // canShare is read only when bit 0x1 or 0x4 is set. With only 0x2 it stays
                    // false, but it is not applied then, because setVisible runs under the 0x5
                    // mask. A null item yields false for both values.
                    shareVisible3 = (dirtyFlags & 0x5L) != 0
                        ? item != null ? item.canShare() : false
                        : false;

                    isPlaying1 = item != null ? item.isPlaying() : false;
        }
        int position3 = 0;
        int position2 = 0;
        int ringtonePosition_RING1 = 0;
        if ((dirtyFlags & 0x4L) != 0) {

                    // The action ids are fixed values, so they are fetched only on a full rebind.
                    position3 = RingtoneActionIds.actionTrim();

                    position2 = RingtoneActionIds.actionShare();

                    ringtonePosition_RING1 = RingtoneActionIds.actionSetRingtone();
        }
        // For example, after invalidateAll the flags are 0x4, so this block, setExpanded and the
        // item block all run. After a change to property 41 the flags are 0x2, and only
        // setExpanded runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.expandableLayout.setOnClickListener(expandClickListener);
            this.trimInfoItemCell.setClickListener(cellClickListener);
            this.trimInfoItemCell.setLongClickListener(cellLongClickListener);
            this.ringButton.setAction("设铃声");
            this.ringButton.setIcon(R.drawable.ic_ring_white_24px);
            this.ringButton.setPosition(ringtonePosition_RING1);
            this.ringButton.setTint(R.attr.subtitleTextColor);
            this.shareButton.setAction("分享");
            this.shareButton.setIcon(R.drawable.ic_bk_share_white_30dp);
            this.shareButton.setPosition(position2);
            this.shareButton.setTint(R.attr.subtitleTextColor);
            this.cutButton.setAction("剪辑");
            this.cutButton.setIcon(R.drawable.ic_my_ringtone_cut);
            this.cutButton.setPosition(position3);
            this.cutButton.setTint(R.attr.subtitleTextColor);
            this.moreButton.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The panel is expanded exactly while item.isPlaying() returns true; a null item
            // collapses it.
            expandableLayout.setExpanded(isPlaying1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.trimInfoItemCell.setItem(item);
            this.ringButton.setItem(item);
            // The share frame follows canShare, with no enter or exit animation.
            LayoutBindingAdapters.setVisible(this.shareFrame,
				 shareVisible3,
				(Animation) null,
				(Animation) null);
			this.shareButton.setItem(item);
			this.cutButton.setItem(item);
        }
        // Children rebind only after all their inputs above have been set.
        executeBindingsOn(trimInfoItemCell);
		executeBindingsOn(ringButton);
		executeBindingsOn(shareButton);
		executeBindingsOn(cutButton);
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, View callbackView) {
		switch(callbackId) {
			case 3: {
				// the expand click needs no action here
	        	break;
	        }
			// A cell click passes the fixed code 99 to the item; nothing happens while no item is
			// set.
			case 1: {

				final TrimItem item = this.item;
				if(item != null) {

					item.onOperation(callbackView, 99);
				}
	        	break;
	        }
			case 4: {

				final TrimItem item = this.item;
				if(item != null) {

					// The more button sends the more action id to the item.
					item.onOperation(callbackView, RingtoneActionIds.actionMore());
				}
	        	break;
	        }
		}
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int callbackId, View callbackView) {
        // Only one long-click wrapper exists (id 2), so callbackId is not checked. The method
        // returns the item's result, or false with no item, which leaves the long click
        // unconsumed.
        final TrimItem item = this.item;
        boolean handledLongClick = false;
        if(item != null) {

            handledLongClick = item.onOperation(callbackView, 98);
        }
        return handledLongClick;
    }
}
