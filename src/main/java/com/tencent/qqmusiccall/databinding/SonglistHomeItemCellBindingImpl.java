/*
 * Renders one song-list home cell from a SongListHomeItemCell: a name, a cover, a play count and a
 * badge. It watches four observable slots: the item (0) and three ObservableFields taken from it,
 * namely getTitle (1), getListenNum (2) and getPicture (3). Each slot raises its own dirty bit
 * (0x1, 0x2, 0x4, 0x8), so executeBindings re-reads and re-registers only what changed. Bit 0x10
 * comes from item property 42 and only affects play-count visibility, and 0x20 is the full
 * refresh. Clicks and long clicks on the root layout go to item.onOperation with codes 99 and 98.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.R;

public class SonglistHomeItemCellBindingImpl extends SonglistHomeItemCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener, com.tencent.qqmusiccall.generated.callback.OnLongClickListener.Listener {

    /**
     * mCallback6 is the long-click listener with source id 2, and mCallback5 is the click listener
     * with source id 1; both are attached to rootLayout.
     */
    private final android.view.View.OnLongClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;
    private final android.widget.TextView nameView;

    public SonglistHomeItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 5 slots: root 0, cover 1, name 2, count 3 and badge 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SonglistHomeItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: the item and its three ObservableFields.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.countView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // nameView is kept here because the base class has no field for it.
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.coverImage.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.tencent.qqmusiccall.generated.callback.OnLongClickListener(this, 2);
        mCallback5 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell Item) {
        // Registration comes first, so the observer moves to the new item; a null item drops it,
        // and the three field slots are then cleared in executeBindings.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell) object, fieldId);
            case 1 :
                return onChangeItemSubtitleLiveData((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemCountLiveData((ObservableField<java.math.BigDecimal>) object, fieldId);
            case 3 :
                return onChangeItemCoverUrlLiveData((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell Item, int fieldId) {
        // Field id 0 means the whole item changed (0x1); id 42 raises only 0x10. Example: a
        // notification with id 42 gives mask 0x10, and 0x10 & 0x31 ≠ 0 updates visibility, while
        // the masks 0x23, 0x25 and 0x29 are all 0, so name, count and cover stay untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSubtitleLiveData(ObservableField<java.lang.String> ItemSubtitleLiveData, int fieldId) {
        // A change on the title field raises 0x2, which only reaches the name block (mask 0x23).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCountLiveData(ObservableField<java.math.BigDecimal> ItemCountLiveData, int fieldId) {
        // A change on the listen-count field raises 0x4, which only reaches the count text (mask
        // 0x25).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCoverUrlLiveData(ObservableField<java.lang.String> ItemCoverUrlLiveData, int fieldId) {
        // A change on the picture field raises 0x8, which only reaches the cover image (mask
        // 0x29).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell item = this.item;
        ObservableField<java.lang.String> itemSubtitleLiveData = null;
        java.lang.String itemSubtitleLiveDataGet = null;
        ObservableField<java.math.BigDecimal> itemCountLiveData = null;
        java.math.BigDecimal itemCountLiveDataGet = null;
        int itemPlayCountVisibleViewVISIBLEViewGONE = 0;
        ObservableField<java.lang.String> itemCoverUrlLiveData = null;
        java.lang.String itemCoverUrlLiveDataGet = null;
        boolean itemPlayCountVisible = false;

        // 0x3f is any of the six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {


                // read item != null ? item.playCountVisible : false
                itemPlayCountVisible = (item) != (null) ? item.getPlayCountVisible() : false;
                if((dirtyFlags & 0x31L) != 0) {
                    if(itemPlayCountVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read item.playCountVisible ? View.VISIBLE : View.GONE
                itemPlayCountVisibleViewVISIBLEViewGONE = ((itemPlayCountVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Runs on a new item (0x1), a title field change (0x2) or a full pass; it re-registers
            // slot 1 so the observer follows the title field of the current item.
            if ((dirtyFlags & 0x23L) != 0) {
                if (item != null) {
                    // read item.subtitle
                    itemSubtitleLiveData = item.getTitle();
                }
                updateRegistration(1, itemSubtitleLiveData);

                if (itemSubtitleLiveData != null) {
                    // read item.subtitle.get()
                    itemSubtitleLiveDataGet = itemSubtitleLiveData.get();
                }
            }
            // The same pattern for the count: a new item, a count field change (0x4) or a full
            // pass moves slot 2 to the current getListenNum field.
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    // read item.count
                    itemCountLiveData = item.getListenNum();
                }
                updateRegistration(2, itemCountLiveData);

                if (itemCountLiveData != null) {
                    // read item.count.get()
                    itemCountLiveDataGet = itemCountLiveData.get();
                }
            }
            // The same pattern for the cover: bit 0x8 or a new item moves slot 3 to the current
            // getPicture field.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.coverUrl
                    itemCoverUrlLiveData = item.getPicture();
                }
                updateRegistration(3, itemCoverUrlLiveData);

                if (itemCoverUrlLiveData != null) {
                    // read item.coverUrl.get()
                    itemCoverUrlLiveDataGet = itemCoverUrlLiveData.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Count and badge always share one visibility value.
            this.countView.setVisibility(itemPlayCountVisibleViewVISIBLEViewGONE);
            this.badgeView.setVisibility(itemPlayCountVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setLargeNumber(this.countView, itemCountLiveDataGet, false);
        }
        // Listeners and the cover's corner radius don't depend on the item, so they are set only
        // on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(mCallback5);
            this.rootLayout.setOnLongClickListener(mCallback6);
            // getDimension resolves the dimension resource to pixels as a float.
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setLayoutRoundCornerRadius(this.coverImage, this.coverImage.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, itemSubtitleLiveDataGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.coverImage, itemCoverUrlLiveDataGet, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell item = this.item;

        // operation code 98: long click
        return (item) != (null) ? item.onOperation(callbackArg_0, 98) : false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SongListHomeItemCell item = this.item;

        // With a null item the click is ignored; otherwise it is reported with code 99.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // operation code 99: click
            item.onOperation(callbackArg_0, 99);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
