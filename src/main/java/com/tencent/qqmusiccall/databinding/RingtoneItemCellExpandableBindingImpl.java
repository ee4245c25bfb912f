/*
 * Binds a RingtoneItem to an expandable list row. The row holds an included item cell and a panel
 * of three included buttons (ring, favorite, share), and the panel opens while the item is
 * playing. Setters and observed item property changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits, recomputes only the values whose
 * masks match, pushes them into the root views and the four included bindings, and runs those
 * bindings in the same pass. Clicks and long clicks on the row go back to the item's handleClick
 * with an action id.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.generated.callback.OnLongClickListener;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements both listener interfaces so the OnClickListener and OnLongClickListener wrappers
 * created in the constructor can call back into this object with the source id each was given.
 */
public class RingtoneItemCellExpandableBindingImpl extends RingtoneItemCellExpandableBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings uses eight slots: slots 0 to 3 are views of this layout, and slots 4 to 7
        // receive the included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) includes the item cell into slot 4. The view at slot 2 includes three
        // copies of the panel button layout into slots 5, 6 and 7, which the constructor takes as
        // the ring, favorite and share buttons.
        sIncludes.setIncludes(0, new String[] {"ringtone_item_cell"}, new int[] {4}, new int[] {R.layout.ringtone_item_cell});
        sIncludes.setIncludes(2, new String[] {"ringtone_item_panel_button", "ringtone_item_panel_button", "ringtone_item_panel_button"}, new int[] {5, 6, 7}, new int[] {R.layout.ringtone_item_panel_button, R.layout.ringtone_item_panel_button, R.layout.ringtone_item_panel_button});
        // No view is looked up by id; every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    private final RingtoneItemCellBinding ringtoneItemCell;
    private final LinearLayout buttonPanel;
    private final RingtoneItemPanelButtonBinding ringButton;
    private final RingtoneItemPanelButtonBinding favoriteButton;
    private final RingtoneItemPanelButtonBinding shareButton;
    private final ImageView panelIcon;
    // listeners
    private final View.OnClickListener expandClickListener;
    private final View.OnLongClickListener cellLongClickListener;
    private final View.OnClickListener cellClickListener;
    private final View.OnClickListener panelIconClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the static
     * bit.
     */
    private long mDirtyFlags = -1L;

    public RingtoneItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills the eight-element array that the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RingtoneItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ExpandableLayout) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // The tags were only needed so mapBindings could find these views, so they are cleared
        // once the views are held.
        this.contentLayout.setTag(null);
        this.expandableLayout.setTag(null);
        this.ringtoneItemCell = (RingtoneItemCellBinding) bindings[4];
        // Registered as a child of this binding, as are the three buttons below; each of the four
        // is later run through executeBindingsOn.
        setContainedBinding(this.ringtoneItemCell);
        this.buttonPanel = (LinearLayout) bindings[2];
        this.buttonPanel.setTag(null);
        this.ringButton = (RingtoneItemPanelButtonBinding) bindings[5];
        setContainedBinding(this.ringButton);
        this.favoriteButton = (RingtoneItemPanelButtonBinding) bindings[6];
        setContainedBinding(this.favoriteButton);
        this.shareButton = (RingtoneItemPanelButtonBinding) bindings[7];
        setContainedBinding(this.shareButton);
        this.panelIcon = (ImageView) bindings[3];
        this.panelIcon.setTag(null);
        setRootTag(root);
        // listeners
        expandClickListener = new OnClickListener(this, 3);
        // Source ids are what the callbacks switch on: 1 is a cell click, 2 a cell long click, 3 a
        // click on the expandable layout and 4 a panel icon click.
        cellLongClickListener = new OnLongClickListener(this, 2);
        cellClickListener = new OnClickListener(this, 1);
        panelIconClickListener = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the static bit 0x20 is set, yet every mask in executeBindings includes 0x20, so
            // a full invalidation refreshes every value. The children keep their own dirty state,
            // so they are invalidated separately.
            mDirtyFlags = 0x20L;
        }
        ringtoneItemCell.invalidateAll();
        ringButton.invalidateAll();
        favoriteButton.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ringtoneItemCell.hasPendingBindings()) {
            return true;
        }
        if (ringButton.hasPendingBindings()) {
            return true;
        }
        if (favoriteButton.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 8 is the item. Any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((RingtoneItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(RingtoneItem Item) {
        // Observes the item as local field 0, replacing any earlier registration, so its property
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is part of every item-derived mask, so a new item refreshes all item values
            // and hands the item to the children.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to each included binding so that all four observe with the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        ringtoneItemCell.setLifecycleOwner(lifecycleOwner);
        ringButton.setLifecycleOwner(lifecycleOwner);
        favoriteButton.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is ever registered, so any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onItemFieldChanged((RingtoneItem) object, fieldId);
        }
        return false;
    }
    // dirty bits: 0x1 whole item, 0x2 playing, 0x4 favor action, 0x8 favorite, 0x10 share action, 0x20 static bindings
    private boolean onItemFieldChanged(RingtoneItem Item, int fieldId) {
        // Maps item property ids to dirty bits and returns true to request a rebind; an unlisted
        // property returns false and causes no work. Field id 0 sets the same bit as assigning a
        // new item.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int favoriteTint = 0;
        String favorAction = null;
        String shareAction = null;
        boolean isExpande = false;
        boolean isFavorite = false;
        int shareActionId = 0;
        int ringActionId = 0;
        int favoriteActionId = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves every derived value at its default: null action texts, not expanded,
        // not favorite.
        RingtoneItem Item = this.item;

        if ((dirtyFlags & 0x3fL) != 0) {

                // Each value is read only when its own bit, the whole-item bit 0x1 or the static
                // bit 0x20 is set. Here 0x25 is 0x20, 0x4 and 0x1 combined, for the favor action.
                if (((dirtyFlags & 0x25L) != 0)) {
                    if (Item != null) {
                        favorAction = Item.getFavorAction();
                    }
                }

                if (((dirtyFlags & 0x31L) != 0)) {
                    if (Item != null) {
                        shareAction = Item.getShareAction();
                    }
                }

                // Example: a change to playing alone sets 0x2. Then 0x23 matches here and at
                // setExpanded, while 0x21, 0x25, 0x29 and 0x31 do not, so only the panel's
                // expanded state changes.
                if (((dirtyFlags & 0x23L) != 0)) {
                    if (Item != null) {
                        isExpande = Item.isPlaying();
                    }
                }

                if (((dirtyFlags & 0x29L) != 0)) {
                    if (Item != null) {
                        isFavorite = Item.isFavorite();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(isFavorite) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // Example: when isFavorite is true the tint is R.attr.favorColor; when it
                        // is false, or the item is null, the tint is R.attr.subtitleTextColor. It
                        // is an attribute id, passed on through the button's setTint.
                        favoriteTint = ((isFavorite) ? (R.attr.favorColor) : (R.attr.subtitleTextColor));
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Action ids are fetched only on the static pass. They become each button's
                // position, which the button hands to the item when it is clicked.
                shareActionId = RingtoneActionIds.getShareAction();
                ringActionId = RingtoneActionIds.getRingAction();
                favoriteActionId = RingtoneActionIds.getFavoriteAction();
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.expandableLayout.setOnClickListener(this.expandClickListener);
            this.ringtoneItemCell.setClickListener(this.cellClickListener);
            this.ringtoneItemCell.setLongClickListener(this.cellLongClickListener);
            // The ring button's label, icon and tint are fixed. The favorite and share labels come
            // from the item, and the favorite tint comes from isFavorite.
            this.ringButton.setAction("\u8bbe\u94c3\u58f0");
            this.ringButton.setIcon(R.drawable.ic_ring_white_24px);
            this.ringButton.setPosition(ringActionId);
            this.ringButton.setTint(R.attr.subtitleTextColor);
            this.favoriteButton.setIcon(R.drawable.ic_favorite_white_24dp);
            this.favoriteButton.setPosition(favoriteActionId);
            this.shareButton.setIcon(R.drawable.ic_bk_share_white_30dp);
            this.shareButton.setPosition(shareActionId);
            this.shareButton.setTint(R.attr.subtitleTextColor);
            this.panelIcon.setOnClickListener(this.panelIconClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The panel is expanded exactly while the item reports that it is playing.
            this.expandableLayout.setExpanded(isExpande);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // All four children get the same item reference; a null item is passed on as it is.
            this.ringtoneItemCell.setItem(Item);
            this.ringButton.setItem(Item);
            this.favoriteButton.setItem(Item);
            this.shareButton.setItem(Item);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.favoriteButton.setAction(favorAction);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.favoriteButton.setTint(favoriteTint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.shareButton.setAction(shareAction);
        }
        // Runs each child's pending bindings now, so the values set above appear in this same pass
        // rather than on the child's own schedule.
        executeBindingsOn(this.ringtoneItemCell);
        executeBindingsOn(this.ringButton);
        executeBindingsOn(this.favoriteButton);
        executeBindingsOn(this.shareButton);
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        // Only the cell's long click uses this callback, so sourceId is not checked. With no item,
        // false is returned and the long click is not consumed.
        RingtoneItem Item = this.item;
        boolean itemNotNull = (Item) != (null);
        if (itemNotNull) {

            // The result of handleClick decides whether the long click counts as consumed.
            return Item.handleClick(view, 98);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // id 3 (the expandable layout itself) triggers no action
        switch (sourceId) {
        // A cell click sends the cell action id; with no item the click is ignored.
        case 1: {
            RingtoneItem Item = this.item;
            boolean itemNotNull = (Item) != (null);
            if (itemNotNull) {

                Item.handleClick(view, RingtoneActionIds.getCellAction());
            }
            break;
        }
        // A panel icon click sends the panel icon action id; with no item the click is ignored.
        case 4: {
            RingtoneItem Item = this.item;
            boolean itemNotNull = (Item) != (null);
            if (itemNotNull) {

                Item.handleClick(view, RingtoneActionIds.getPanelIconAction());
            }
            break;
        }
        }
    }
}
