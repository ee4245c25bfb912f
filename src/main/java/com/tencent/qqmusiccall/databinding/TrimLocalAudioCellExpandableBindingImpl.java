/*
 * Binds a LocalTrimAudioItemCell to an expandable cell: an included ringtone cell sits on top, and
 * an ExpandableLayout holds set-ringtone, share and rename buttons plus a more button. setItem and
 * onChangeItem record dirty bits. executeBindings later clears them and applies only the affected
 * values to the views and the four child bindings. Clicks and long clicks return through numbered
 * wrappers to the callback methods, which forward them to item.onOperation. dirtyFlags is guarded
 * by synchronized(this) after construction.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.trim.viewmodel.LocalTrimAudioItemCell;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.generated.callback.OnLongClickListener;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TrimLocalAudioCellExpandableBindingImpl extends TrimLocalAudioCellExpandableBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static  {
        // Slots 0 to 5 are views of this layout and 6 to 9 are included bindings. The root (0)
        // includes the ringtone cell at 6, and frames 2, 3 and 4 include the button bindings at 7,
        // 8 and 9.
        includes = new IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"ringtone_item_cell"}, new int[]{6}, new int[]{R.layout.ringtone_item_cell});
        includes.setIncludes(2, new String[]{"ringtone_item_panel_button"}, new int[]{7}, new int[]{R.layout.ringtone_item_panel_button});
        includes.setIncludes(3, new String[]{"ringtone_item_panel_button"}, new int[]{8}, new int[]{R.layout.ringtone_item_panel_button});
        includes.setIncludes(4, new String[]{"ringtone_item_panel_button"}, new int[]{9}, new int[]{R.layout.ringtone_item_panel_button});
        viewsWithIds = null;
    }

    /**
     * Bit 0x1 means the item was replaced or fully changed, 0x2 means property id 41 changed, and
     * 0x4 means a full rebind. The initial all-bits value is replaced by 0x4 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final RingtoneItemCellBinding ringtoneCell;
    private final FrameLayout ringFrame;
    private final RingtoneItemPanelButtonBinding ringButton;
    private final FrameLayout shareFrame;
    private final RingtoneItemPanelButtonBinding shareButton;
    private final FrameLayout renameFrame;
    private final RingtoneItemPanelButtonBinding renameButton;
    private final ImageButton moreButton;
    private final View.OnClickListener moreClickListener;
    private final View.OnLongClickListener cellLongClickListener;
    private final View.OnClickListener expandClickListener;
    private final View.OnClickListener cellClickListener;

    public TrimLocalAudioCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private TrimLocalAudioCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared for the single observed item, in slot 0.
        super(bindingComponent, root, 1
                , (ExpandableLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // The lookup tags mapBindings used are cleared once each view is held in a field.
        expandableLayout.setTag(null);
        ringtoneCell = (RingtoneItemCellBinding) bindings[6];
        setContainedBinding(ringtoneCell);
        ringFrame = (FrameLayout) bindings[2];
        ringFrame.setTag(null);
        ringButton = (RingtoneItemPanelButtonBinding) bindings[7];
        setContainedBinding(ringButton);
        shareFrame = (FrameLayout) bindings[3];
        shareFrame.setTag(null);
        shareButton = (RingtoneItemPanelButtonBinding) bindings[8];
        setContainedBinding(shareButton);
        renameFrame = (FrameLayout) bindings[4];
        renameFrame.setTag(null);
        renameButton = (RingtoneItemPanelButtonBinding) bindings[9];
        setContainedBinding(renameButton);
        moreButton = (ImageButton) bindings[5];
        moreButton.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        // Wrapper ids map to callbacks: 4 is the more button, 2 the cell long click, 3 the
        // expandable layout click and 1 the cell click. The order of creation does not matter.
        moreClickListener = new OnClickListener(this, 4);
        cellLongClickListener = new OnLongClickListener(this, 2);
        expandClickListener = new OnClickListener(this, 3);
        cellClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces pending bits. The 0x7 and 0x5 masks still match 0x4, so a
            // full rebind also reapplies the item.
            dirtyFlags = 4;
        }
        ringtoneCell.invalidateAll();
        ringButton.invalidateAll();
        shareButton.invalidateAll();
        renameButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as this binding or any of the four children has pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ringtoneCell.hasPendingBindings()) {
            return true;
        }
        if (ringButton.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        if (renameButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled; for other ids it returns false so the caller knows
        // nothing was set.
        if (8 == variableId) {
            setItem((LocalTrimAudioItemCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(LocalTrimAudioItemCell Item) {
        // The item is registered in slot 0 before it is stored, so its later property changes
        // reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Variable 8 is reported as changed, then a rebind is requested; views update only when
        // executeBindings runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ringtoneCell.setLifecycleOwner(lifecycleOwner);
        ringButton.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
        renameButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LocalTrimAudioItemCell) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(LocalTrimAudioItemCell Item, int fieldId) {
        // Id 0 marks all properties changed and sets 0x1. Id 41 sets 0x2, which affects only the
        // expanded state. Other ids return false.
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
        // The bits are taken and reset atomically, so updates made during the bind are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalTrimAudioItemCell item = this.item;
        int position3 = 0;
        int position2 = 0;
        boolean isPlaying1 = false;
        int ringtonePosition_RING1 = 0;
        // These action ids are fixed and used only by the constant button setup below.
        if ((dirtyFlags & 0x4L) != 0) {

                    ringtonePosition_RING1 = RingtoneActionIds.actionSetRingtone();

                    position3 = RingtoneActionIds.actionRename();

                    position2 = RingtoneActionIds.actionShare();
        }
        if ((dirtyFlags & 0x7L) != 0) {

                    // isPlaying is re-read for any dirty bit; with a null item it is false and the
                    // panel collapses.
                    isPlaying1 = item != null ? item.isPlaying() : false;
        }
        // This runs only on a full rebind (0x4), for example the first pass after construction:
        // listeners, labels, icons, action ids and tints.
        if ((dirtyFlags & 0x4L) != 0) {
            this.expandableLayout.setOnClickListener(expandClickListener);
            this.ringtoneCell.setClickListener(cellClickListener);
            this.ringtoneCell.setLongClickListener(cellLongClickListener);
            this.ringButton.setAction("设铃声");
            this.ringButton.setIcon(R.drawable.ic_ring_white_24px);
            this.ringButton.setPosition(ringtonePosition_RING1);
            this.ringButton.setTint(R.attr.subtitleTextColor);
            this.shareButton.setAction("分享");
            this.shareButton.setIcon(R.drawable.ic_bk_share_white_30dp);
            this.shareButton.setPosition(position2);
            this.shareButton.setTint(R.attr.subtitleTextColor);
            this.renameButton.setAction("重命名");
            this.renameButton.setIcon(R.drawable.ic_mode_edit_white_24dp);
            this.renameButton.setPosition(position3);
            this.renameButton.setTint(R.attr.subtitleTextColor);
            this.moreButton.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, flags 0x2 after a change to property 41 skip the 0x4 and 0x5 blocks and
            // reach only this call.
            expandableLayout.setExpanded(isPlaying1);
        }
        // Child bindings receive the new item when it was replaced (0x1) or on a full rebind
        // (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.ringtoneCell.setItem(item);
            this.ringButton.setItem(item);
			this.shareButton.setItem(item);
			this.renameButton.setItem(item);
        }
        // Each child then applies its own pending bindings with the inputs just set.
        executeBindingsOn(ringtoneCell);
		executeBindingsOn(ringButton);
		executeBindingsOn(shareButton);
		executeBindingsOn(renameButton);
	}

	@Override
	public final void _internalCallbackOnClick(int callbackId, View callbackView) {
		switch(callbackId) {
			case 3: {
				// the expand click needs no action here
	        	break;
	        }
			case 1: {

				final LocalTrimAudioItemCell item = this.item;
				if(item != null) {

					// A cell click sends the item-click action id; it is ignored when no item is
					// set.
					item.onOperation(callbackView, RingtoneActionIds.actionItemClick());
				}
	        	break;
	        }
			case 4: {

				final LocalTrimAudioItemCell item = this.item;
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
        // Every long click comes from wrapper id 2, so callbackId is unused. Without an item the
        // method returns false and the long click is not consumed.
        final LocalTrimAudioItemCell item = this.item;
        boolean handledLongClick = false;
        if(item != null) {

            handledLongClick = item.onOperation(callbackView, 98);
        }
        return handledLongClick;
    }
}
