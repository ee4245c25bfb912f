/*
 * Renders one song-list header cell from a SonglistHeaderItem: its texts, cover, count, badge
 * visibility and favor-button tint. setItem registers the item as observable slot 0 and raises
 * 0x1. A change notification on the item raises 0x1 for field id 0, meaning all properties, or 0x2
 * for property 33. executeBindings reads the item's display fields when 0x1 or the full-refresh
 * bit 0x4 is set, and recomputes the favor tint when any of the three bits is set. It wires the
 * click listeners and the rounded background only on a full pass. Taps on the favor button and on
 * the item layout go through _internalCallbackOnClick to item.onOperation, each with its own
 * action.
 */
package com.tencent.qqmusiccall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.qqmusiccall.R;

public class SonglistHeaderItemCellBindingImpl extends SonglistHeaderItemCellBinding implements com.tencent.qqmusiccall.generated.callback.OnClickListener.Listener {

    /**
     * mCallback1 carries source id 2 and is attached to itemLayout; mCallback2 carries id 1 and is
     * attached to favorButton. The switch in _internalCallbackOnClick relies on this pairing.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because every view in this layout is reached through a binding tag, so none is
        // mapped by id alone.
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout rootLayout;

    public SonglistHeaderItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 10 slots: the root layout at 0 and the nine base-class views at 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SonglistHeaderItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.summaryView.setTag(null);
        this.descriptionView.setTag(null);
        this.favorButton.setTag(null);
        this.countView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.itemLayout.setTag(null);
        this.extraView.setTag(null);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.tencent.qqmusiccall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is part of every mask tested in executeBindings,
                // so the first pass binds everything.
                mDirtyFlags = 0x4L;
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
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem Item) {
        // Registration comes first, so the observer moves from the old item to the new one; a null
        // item just drops it.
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
                return onChangeItem((com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem Item, int fieldId) {
        // Field id 0 refreshes every display field (0x1), while id 33 raises 0x2, which only
        // reaches the favor tint. Example: a notification with id 33 gives mask 0x2; 0x2 & 0x5 = 0
        // skips the texts and cover, and 0x2 & 0x7 ≠ 0 updates the tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem item = this.item;
        java.lang.String itemExtra = null;
        int itemBadgeVisibleViewVISIBLEViewGONE = 0;
        java.lang.String itemSummary = null;
        java.lang.String itemTitle = null;
        java.lang.String itemCoverUrl = null;
        java.math.BigDecimal itemCount = null;
        java.lang.String itemDescription = null;
        int itemIsFavoredViewFavorColorViewSubtitleTextColor = 0;
        boolean itemBadgeVisible = false;
        boolean itemIsFavored = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is a new item (0x1) or a full pass (0x4); only then are the text, cover, count
            // and badge fields re-read.
            if ((dirtyFlags & 0x5L) != 0) {


                // With a null item every value keeps its default: null texts, cover and count, and
                // a hidden badge.
                if (item != null) {
                    // read item.extra
                    itemExtra = item.getExtra();
                    // read item.badgeVisible
                    itemBadgeVisible = item.isBadgeVisible();
                    // read item.summary
                    itemSummary = item.getSummary();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                    // read item.count
                    itemCount = item.getCount();
                    // read item.description
                    itemDescription = item.getDescription();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemBadgeVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read item.badgeVisible ? View.VISIBLE : View.GONE
                itemBadgeVisibleViewVISIBLEViewGONE = ((itemBadgeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // isFavored is read under the wider 0x7 mask, so a 0x2-only change still recomputes
            // it.
            if (item != null) {
                // read item.isFavored
                itemIsFavored = item.isFavored();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemIsFavored) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.isFavored ? favorColor : subtitleTextColor (theme attributes)
                itemIsFavoredViewFavorColorViewSubtitleTextColor = ((itemIsFavored) ? (R.attr.favorColor) : (R.attr.subtitleTextColor));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.summaryView, itemSummary);
            TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
            this.countView.setVisibility(itemBadgeVisibleViewVISIBLEViewGONE);
            // The count is a BigDecimal and may be null when the item is null.
            com.tencent.blackkey.frontend.adapters.databinding.TextViewBindingAdapters.setLargeNumber(this.countView, itemCount, false);
            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setImageResource(this.coverImage, itemCoverUrl, 0.0f, 0, 0, false, 0, (java.lang.String) null, (com.bumptech.glide.request.RequestListener) null);
            TextViewBindingAdapter.setText(this.extraView, itemExtra);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.badgeView.setVisibility(itemBadgeVisibleViewVISIBLEViewGONE);
        }
        // Listeners and the rounded accent background don't depend on the item, so they are set
        // only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.favorButton.setOnClickListener(mCallback2);
            this.itemLayout.setOnClickListener(mCallback1);
            com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters.setRoundBackgroundColor(this.itemLayout, R.attr.colorAccent, (java.lang.Float)null, (java.lang.Float)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters.setTintAttr(this.favorButton, itemIsFavoredViewFavorColorViewSubtitleTextColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item is copied into a local before the null check, so the check and the call use the
        // same object; with no item the tap does nothing.
        switch (sourceId) {
            // favor button
            case 1: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem item = this.item;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onOperation(callbackArg_0, com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem.SonglistHeaderItemAction.getFavorAction());
                }
                break;
            }
            // item layout
            case 2: {
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem item = this.item;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.onOperation(callbackArg_0, com.tencent.qqmusiccall.frontend.usecase.songlist.home.SonglistHeaderItem.SonglistHeaderItemAction.getLayoutAction());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
