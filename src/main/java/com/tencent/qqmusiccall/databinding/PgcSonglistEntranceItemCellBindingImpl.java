/*
 * Fills a song-list entrance cell from a PgcSongListEntranceCell. Thumbnail, icon and badge images
 * load from URLs and are hidden when the URL is empty; the title and description are set as text;
 * a click on the root calls the item's onOperation. The item is observed in slot 0, and
 * onItemChanged maps each property id to its own dirty bit, so executeBindings refreshes only the
 * affected view. Bit 0x1 (whole item) and 0x40 (full invalidation) refresh every view, while
 * corner radii and the click listener are applied only on the 0x40 pass.
 */
package com.tencent.qqmusiccall.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.blackkey.frontend.adapters.databinding.ImageBindingAdapters;
import com.tencent.blackkey.frontend.adapters.databinding.LayoutBindingAdapters;
import com.tencent.qqmusiccall.R;
import com.tencent.qqmusiccall.generated.callback.OnClickListener;
import com.tencent.qqmusiccall.frontend.usecase.ringtone.PgcSongListEntranceCell;

public class PgcSonglistEntranceItemCellBindingImpl extends PgcSonglistEntranceItemCellBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // arrow_more has an id but no expressions, so mapBindings places it at slot 6.
        sViewsWithIds.put(R.id.arrow_more, 6);
    }

    private final ConstraintLayout rootView;
    /**
     * Created once in the constructor; its id 1 is passed back to _internalCallbackOnClick as the
     * position.
     */
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1;

    public PgcSonglistEntranceItemCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, badge 1, icon 2, thumbnail 3, title 4, description 5, arrow 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PgcSonglistEntranceItemCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the item.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.thumbnailView.setTag(null);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // The click listener already exists here, so the first pass under 0x40 can attach it to
        // the root.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask in executeBindings, so the first pass sets every view.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 is the id of the item variable; other ids return false.
        if (8 == variableId) {
            setItem((com.tencent.qqmusiccall.frontend.usecase.ringtone.PgcSongListEntranceCell) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PgcSongListEntranceCell item) {
        // Registering before storing moves observation to the new item, so its property changes
        // reach onItemChanged.
        updateRegistration(0, item);
        this.mItem = item;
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
                return onItemChanged((PgcSongListEntranceCell) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(PgcSongListEntranceCell object, int fieldId) {
        // fieldId 0 sets 0x1, which every mask includes. For a single property, id 25 sets 0x8,
        // which only mask 0x49 matches, so only the thumbnail reloads. Ids 28, 27, 20 and 38
        // likewise map to badge, icon, title and description; unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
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
            mDirtyFlags = 0;
        }
        java.lang.String itemIconUrl = null;
        boolean itemIconUrlNotEmpty = false;
        java.lang.String itemBadgeUrl = null;
        boolean itemBadgeUrlNotEmpty = false;
        java.lang.String itemThumbnailUrl = null;
        boolean itemThumbnailUrlNotEmpty = false;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        int itemDescriptionLength = 0;
        boolean itemDescriptionLengthGtZero = false;
        PgcSongListEntranceCell item = mItem;

        // 0x7f covers all seven bits, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x45 is whole item, icon property or full invalidation. TextUtils.isEmpty is
                // true for null or "", so a null item or blank URL marks the icon hidden.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (item != null) {
                            // read item.getIconUrl()
                            itemIconUrl = item.getIconUrl();
                        }
                        // read item.getIconUrl() is not empty
                        itemIconUrlNotEmpty = !TextUtils.isEmpty(itemIconUrl);
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (item != null) {
                            // read item.getBadgeUrl()
                            itemBadgeUrl = item.getBadgeUrl();
                        }
                        // read item.getBadgeUrl() is not empty
                        itemBadgeUrlNotEmpty = !TextUtils.isEmpty(itemBadgeUrl);
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (item != null) {
                            // read item.getThumbnailUrl()
                            itemThumbnailUrl = item.getThumbnailUrl();
                        }
                        // read item.getThumbnailUrl() is not empty
                        itemThumbnailUrlNotEmpty = !TextUtils.isEmpty(itemThumbnailUrl);
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (item != null) {
                            // read item.getTitle()
                            itemTitle = item.getTitle();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (item != null) {
                            // read item.getDescription()
                            itemDescription = item.getDescription();
                        }

                        // A null description keeps length 0, so the description is hidden; "abc"
                        // has length 3 and is shown.
                        if (itemDescription != null) {
                            // read item.getDescription().length()
                            itemDescriptionLength = itemDescription.length();
                        }
                        itemDescriptionLengthGtZero = itemDescriptionLength > 0;
                }
        }
        // Corner radii and the click listener do not depend on the item, so they are set only on a
        // full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {

                LayoutBindingAdapters.setLayoutRoundCornerRadius(this.thumbnailView, this.thumbnailView.getResources().getDimension(R.dimen.common_round_item_radius));
                LayoutBindingAdapters.setLayoutRoundCornerRadius(this.iconView, this.iconView.getResources().getDimension(R.dimen.common_round_item_radius));
                LayoutBindingAdapters.setLayoutRoundCornerRadius(this.badgeView, this.badgeView.getResources().getDimension(R.dimen.common_round_item_radius));
                this.rootView.setOnClickListener(clickListener);
                LayoutBindingAdapters.setLayoutRoundCornerRadius(this.rootView, this.rootView.getResources().getDimension(R.dimen.common_round_item_radius));
        }
        if ((dirtyFlags & 0x49L) != 0) {

                    ImageBindingAdapters.setImageResource(this.thumbnailView, itemThumbnailUrl, 0.0f, 0, 0, false, 0, null, null);
                    // Visibility comes from the non-empty check, so an empty URL hides the
                    // thumbnail even though the image call still runs with it.
                    LayoutBindingAdapters.setVisibleGoneIfVisible(this.thumbnailView, itemThumbnailUrlNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x45L) != 0) {

                    ImageBindingAdapters.setImageResource(this.iconView, itemIconUrl, 0.0f, 0, 0, false, 0, null, null);
                    LayoutBindingAdapters.setVisibleGoneIfVisible(this.iconView, itemIconUrlNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x43L) != 0) {

                    ImageBindingAdapters.setImageResource(this.badgeView, itemBadgeUrl, 0.0f, 0, 0, false, 0, null, null);
                    LayoutBindingAdapters.setVisibleGoneIfVisible(this.badgeView, itemBadgeUrlNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
                // The description view is hidden when the description is null or has zero length.
                LayoutBindingAdapters.setVisibleGoneIfVisible(this.descriptionView, itemDescriptionLengthGtZero, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int position, View view1) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        PgcSongListEntranceCell item = mItem;


        // mItem is read at click time, so a click while no item is bound does nothing; otherwise
        // onOperation receives the clicked view and 0.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onOperation(view1, 0);
        }
    }
}
