/*
 * Binds one expandable ringtone row to a RingtoneItem. The row is made of an included ringtone
 * cell and, inside the expandable part, two included panel buttons for favoriting and using the
 * ringtone. setItem or a property notification from the item sets a dirty bit. executeBindings
 * pushes the derived values into the included bindings and then runs their own pending work. The
 * panel is expanded only while the item is playing. A click on the cell sends the click action id
 * to the item, and a long click sends 98.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneActionIds;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.RingtoneItem;
import com.tencent.qqmusiccall.frontend.usecase.workshop.videocreate.musicselect.viewmodel.MusicSelectUtils;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.generated.callback.OnLongClickListener;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SelectRingtoneItemCellExpandableBindingImpl extends SelectRingtoneItemCellExpandableBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // views
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 6 view slots. The root (slot 0) includes ringtone_item_cell at slot 3, and the
        // LinearLayout at slot 2 includes two ringtone_item_panel_button layouts at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"ringtone_item_cell"}, new int[] {3}, new int[] {R.layout.ringtone_item_cell});
        sIncludes.setIncludes(2, new String[] {"ringtone_item_panel_button", "ringtone_item_panel_button"}, new int[] {4, 5}, new int[] {R.layout.ringtone_item_panel_button, R.layout.ringtone_item_panel_button});
        sViewsWithIds = null;
    }

    /**
     * The constructor's final invalidateAll replaces this with 0x20.
     */
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    private final RingtoneItemCellBinding ringtoneCell;
    private final LinearLayout personalLayout;
    private final RingtoneItemPanelButtonBinding favoritePanelButton;
    private final RingtoneItemPanelButtonBinding selectPanelButton;
    private final View.OnClickListener secondClickListener;
    /**
     * Listener id 1 is handed to the ringtone cell and is the only click id that
     * _internalCallbackOnClick acts on.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Listener id 2 is the ringtone cell's long click; its callback ignores the id and forwards to
     * the item.
     */
    private final View.OnLongClickListener secondLongClickListener;

    public SelectRingtoneItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectRingtoneItemCellExpandableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot: the RingtoneItem in slot 0.
        super(bindingComponent, root, 1
                , (ExpandableLayout) bindings[1]
                , (LinearLayout) bindings[0]
        );
        this.expandableLayout.setTag(null);
        this.ringtoneCell = (RingtoneItemCellBinding) bindings[3];
        // Each included binding is attached to this parent, which is what lets executeBindingsOn
        // run it at the end of each pass.
        setContainedBinding(this.ringtoneCell);
        this.personalLayout = (LinearLayout) bindings[2];
        this.personalLayout.setTag(null);
        this.favoritePanelButton = (RingtoneItemPanelButtonBinding) bindings[4];
        setContainedBinding(this.favoritePanelButton);
        this.selectPanelButton = (RingtoneItemPanelButtonBinding) bindings[5];
        setContainedBinding(this.selectPanelButton);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new OnClickListener(this, 3);
        firstClickListener = new OnClickListener(this, 1);
        secondLongClickListener = new OnLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-refresh bit. The included bindings are invalidated too, because
            // they keep their own flags and would otherwise skip their own views.
            mDirtyFlags = 0x20L;
        }
        ringtoneCell.invalidateAll();
        favoritePanelButton.invalidateAll();
        selectPanelButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, because it only runs during this binding's
        // executeBindings.
        if (ringtoneCell.hasPendingBindings()) {
            return true;
        }
        if (favoritePanelButton.hasPendingBindings()) {
            return true;
        }
        if (selectPanelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8: item
        if (8 == variableId) {
            setItem((RingtoneItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RingtoneItem item) {
        // Registering in slot 0 moves observation from the previous item to this one, so its
        // property changes reach onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is forwarded because each included binding keeps its own owner.
        ringtoneCell.setLifecycleOwner(lifecycleOwner);
        favoritePanelButton.setLifecycleOwner(lifecycleOwner);
        selectPanelButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((RingtoneItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (the whole item) sets 0x1, which lies in every item mask below; the named
     * properties map to 0x2–0x10. Any other property id returns false and causes no rebind.
     */
    private boolean onItemChanged(RingtoneItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isPlaying
        else if (fieldId == 41) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        // favorAction
        else if (fieldId == 35) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        // isFavor
        else if (fieldId == 33) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        // selected
        else if (fieldId == 13) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemFavorAction = null;
        RingtoneItem item = this.item;
        boolean itemIsPlaying = false;
        int itemSelectedColorAttrResoColor = 0;
        int itemIsFavorColorAttrResoColor = 0;
        int useActionId = 0;
        int favorActionId = 0;

        // 0x3f covers the five item bits and the full-refresh bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x25 is favorAction 0x4 plus the item bit 0x1 and 0x20; otherwise
                // itemFavorAction stays null, which the setAction call below only reads under the
                // same mask.
                if ((dirtyFlags & 0x25L) != 0 && item != null) {
                    // read item.favorAction
                    itemFavorAction = item.getFavorAction();
                }
                // read item.isPlaying
                itemIsPlaying = (dirtyFlags & 0x23L) != 0 && item != null ? item.isPlaying() : false;

                // 0x29 is isFavor 0x8 plus 0x1 and 0x20.
                if ((dirtyFlags & 0x29L) != 0) {
                    boolean itemIsFavor = false;
                    if(item != null) {
                        // read item.isFavor
                        itemIsFavor = item.isFavored();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(itemIsFavor) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // A favored item tints the favorite button with the favorColor theme
                    // attribute; an unfavored or null item uses subtitleTextColor.
                    itemIsFavorColorAttrResoColor = itemIsFavor ? R.attr.favorColor : R.attr.subtitleTextColor;
                }
                // 0x31 is selected 0x10 plus 0x1 and 0x20.
                if ((dirtyFlags & 0x31L) != 0) {
                    boolean itemSelected = false;
                    if(item != null) {
                        // read item.selected
                        itemSelected = item.getSelected();
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(itemSelected) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // A selected item tints the use button with colorAccent; an unselected or null
                    // item uses subtitleTextColor.
                    itemSelectedColorAttrResoColor = itemSelected ? R.attr.colorAccent : R.attr.subtitleTextColor;
                }
        }
        // The action ids are fetched only on a full refresh, because they are used only in the
        // fixed setup block that follows.
        if ((dirtyFlags & 0x20L) != 0) {
            useActionId = MusicSelectUtils.getUseActionId();
            favorActionId = RingtoneActionIds.getFavorActionId();
        }
        // This fixed setup happens once per full refresh: listeners, icons, the use button's label
        // and each button's position, which is its action id.
        if ((dirtyFlags & 0x20L) != 0) {
            this.expandableLayout.setOnClickListener(secondClickListener);
            this.ringtoneCell.setClickListener(firstClickListener);
            this.ringtoneCell.setLongClickListener(secondLongClickListener);
            this.favoritePanelButton.setIcon(R.drawable.ic_favorite_white_24dp);
            this.favoritePanelButton.setPosition(favorActionId);
            this.selectPanelButton.setAction("使用");
            this.selectPanelButton.setIcon(R.drawable.ic_check_circle_white_24dp);
            this.selectPanelButton.setPosition(useActionId);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // A null item or one that is not playing collapses the panel; the mask 0x23
            // re-evaluates this on isPlaying, a new item or a full refresh.
            this.expandableLayout.setExpanded(itemIsPlaying);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A new item (0x1) or a full refresh hands the same item to all three included
            // bindings.
            this.ringtoneCell.setItem(item);
            this.favoritePanelButton.setItem(item);
            this.selectPanelButton.setItem(item);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.favoritePanelButton.setAction(itemFavorAction);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.favoritePanelButton.setTint(itemIsFavorColorAttrResoColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.selectPanelButton.setTint(itemSelectedColorAttrResoColor);
        }
        // The included bindings run after their variables are set above, so they display this
        // pass's values within the same pass.
        executeBindingsOn(ringtoneCell);
        executeBindingsOn(favoritePanelButton);
        executeBindingsOn(selectPanelButton);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Only source id 1, the cell click, sends an operation; a null item makes the click do
        // nothing.
        switch(sourceId) {
            case 1: {
                RingtoneItem item = this.item;
                if (item != null) {
                    item.onOperation(view, RingtoneActionIds.getClickActionId());
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        // The long click is consumed only when the item's onOperation returns true; with a null
        // item it returns false.
        RingtoneItem item = this.item;
        boolean result = false;

        if (item != null) {
            result = item.onOperation(view, 98);
        }
        return result;
    }
}
